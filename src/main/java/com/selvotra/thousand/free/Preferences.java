/*
 * Builds a settings screen from an XML resource, backed by a private shared-preferences store
 * named "TenThousand". Each entry's stored value is shown as its summary, and the summary is
 * updated whenever the value changes. The threshold entry accepts only positive integers, while
 * the four player-name entries accept any value.
 */
package com.selvotra.thousand.free;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.simboly.scoresamurai.android.api.ScoreSamurai;

public class Preferences extends PreferenceActivity {

	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The name and mode must be set before addPreferencesFromResource, so that the entries
	    // read and write this store rather than the default one.
	    getPreferenceManager().setSharedPreferencesName("TenThousand");
	    getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
	    addPreferencesFromResource(R.xml.preferences);
	    // The install prompt stays enabled only while the library reports that the app is not
	    // installed.
	    findPreference("AskInstallScoreSamurai").setEnabled(!ScoreSamurai.isInstalled(this));
	    // The defaults here only affect the summary shown while a key has never been stored.
	    findPreference("threshold").setSummary(getSharedPreferences("TenThousand", Context.MODE_PRIVATE).getString("threshold", "900"));
	    findPreference("Player1").setSummary(getSharedPreferences("TenThousand", Context.MODE_PRIVATE).getString("Player1", "Player 1"));
	    findPreference("Player2").setSummary(getSharedPreferences("TenThousand", Context.MODE_PRIVATE).getString("Player2", "Player 2"));
	    findPreference("Player3").setSummary(getSharedPreferences("TenThousand", Context.MODE_PRIVATE).getString("Player3", "Player 3"));
	    findPreference("Player4").setSummary(getSharedPreferences("TenThousand", Context.MODE_PRIVATE).getString("Player4", "Player 4"));
	    
	    Preference.OnPreferenceChangeListener changePlayerName = new Preference.OnPreferenceChangeListener(){
			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				// Returning true lets the new name be saved.
				preference.setSummary((String) newValue);
                return true;
            }
	    };
	    findPreference("threshold").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				boolean rt = true;
				try{
					int newv = Integer.parseInt((String)newValue);
					if(newv <= 0){
						Toast.makeText(getApplicationContext(), getString(R.string.ShakeSensitivityG0), Toast.LENGTH_LONG).show();
						// Throwing sends control to the catch block, which returns false so the
						// value is not saved. For example, "0" shows the toast and is rejected,
						// "abc" fails to parse and is rejected without a toast, and "1200" becomes
						// the summary and is saved.
						throw new NumberFormatException();
					}else{
						preference.setSummary((String) newValue);
					}
				}catch(NumberFormatException e){
					rt = false;
				}
				return rt;
			}
		});
	    
	    findPreference("Player1").setOnPreferenceChangeListener(changePlayerName);
	    findPreference("Player2").setOnPreferenceChangeListener(changePlayerName);
	    findPreference("Player3").setOnPreferenceChangeListener(changePlayerName);
	    findPreference("Player4").setOnPreferenceChangeListener(changePlayerName);
	}
}
