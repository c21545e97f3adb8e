package com.selvotra.thousand.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main screen that the splash opens. Of the main screen only its Settings button is here:
 * it opens the settings screen.
 */
public class TenThousand extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		findViewById(R.id.Settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An explicit intent naming Preferences opens the settings screen without an
				// intent filter, and the test checks this class name.
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), Preferences.class);
				startActivity(intent);
			}
		});
	}
}
