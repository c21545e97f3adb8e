/*
 * Robolectric tests of the settings screen. They check that it opens from the main screen's
 * Settings button, saves entered text to the "TenThousand" shared preferences and shows stored
 * values or defaults as summaries. They also check that it refuses a zero or non-numeric threshold
 * and disables the ScoreSamurai prompt once that package is installed. enter drives a preference
 * dialog the way a user would, and stored reads the same file the screen writes.
 */
package com.selvotra.thousand.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.EditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/**
	 * Writing to this file before start() lets a test decide what the screen loads.
	 */
	private static SharedPreferences stored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TenThousand", Context.MODE_PRIVATE);
	}

	private static Preferences start() {
		// Each call builds and resumes a new screen, so it reads the storage and installed
		// packages as they are at that moment.
		return Robolectric.buildActivity(Preferences.class).setup().get();
	}

	/** Types a value into the preference's dialog and presses OK, as the user does. */
	private static EditTextPreference enter(Preferences screen, String key, String value) {
		EditTextPreference preference = (EditTextPreference) screen.findPreference(key);
		preference.getEditText().setText(value);
		// Pressing the positive button only records which button was hit.
		preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
		// The dismiss is where a DialogPreference reports a positive close to EditTextPreference,
		// which then saves the text and runs the change listener. Without it nothing would be
		// stored.
		preference.onDismiss(null);
		return preference;
	}

	@Test
	public void settingsOpenFromMainScreenAndStoreWhatIsEntered() {
		TenThousand main = Robolectric.buildActivity(TenThousand.class).setup().get();
		main.findViewById(R.id.Settings).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());
		Preferences screen = Robolectric.buildActivity(Preferences.class, intent).setup().get();

		assertEquals("Ann", enter(screen, "Player3", "Ann").getSummary());
		assertEquals("1200", enter(screen, "threshold", "1200").getSummary());
		assertEquals("Ann", stored().getString("Player3", null));
		assertEquals("1200", stored().getString("threshold", null));
	}

	@Test
	public void summariesShowStoredValuesElseDefaults() {
		stored().edit().putString("Player2", "Bob").commit();
		Preferences screen = start();
		// With nothing stored, the threshold falls back to 900 and each player falls back to
		// "Player N".
		assertEquals("900", screen.findPreference("threshold").getSummary());
		assertEquals("Player 1", screen.findPreference("Player1").getSummary());
		assertEquals("Bob", screen.findPreference("Player2").getSummary());
		assertEquals("Player 4", screen.findPreference("Player4").getSummary());
	}

	@Test
	public void thresholdRefusesZeroWithToastAndNonNumbersSilently() {
		stored().edit().putString("threshold", "500").commit();
		Preferences screen = start();

		// Both the unchanged summary and the unchanged stored "500" show that the change listener
		// refused the zero.
		assertEquals("500", enter(screen, "threshold", "0").getSummary());
		assertEquals(screen.getString(R.string.ShakeSensitivityG0), ShadowToast.getTextOfLatestToast());
		assertEquals("500", stored().getString("threshold", null));

		// The earlier toast is cleared, so the null check below covers only the "abc" entry.
		ShadowToast.reset();
		assertEquals("500", enter(screen, "threshold", "abc").getSummary());
		assertNull(ShadowToast.getLatestToast());
		assertEquals("500", stored().getString("threshold", null));
	}

	@Test
	public void askInstallScoreSamuraiDisabledOnceItIsInstalled() {
		assertTrue(start().findPreference("AskInstallScoreSamurai").isEnabled());

		// The package is registered under the name that ScoreSamurai.isInstalled asks the package
		// manager for.
		PackageInfo app = new PackageInfo();
		app.packageName = "com.simboly.scoresamurai.android";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		assertFalse(start().findPreference("AskInstallScoreSamurai").isEnabled());
	}
}
