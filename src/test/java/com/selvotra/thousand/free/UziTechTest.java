/*
 * Robolectric tests of the splash activity, started from the app's launcher intent. They move the
 * main looper's virtual clock with runFor to check the bullet animation, the darkening text and
 * the hand-off to TenThousand. They also cover tapping to skip and how pause and resume affect the
 * timed ticks.
 */
package com.selvotra.thousand.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UziTechTest {

	private static void runFor(long millis) {
		// idleFor advances the paused main looper's clock and runs every message that falls due in
		// that span, so timed posts fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static ActivityController<UziTech> startFromLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// This confirms that the manifest makes the splash the launcher activity.
		assertEquals(UziTech.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(UziTech.class, launcher).setup();
	}

	private static void assertStartsMainScreen(UziTech splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TenThousand.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launcherShowsBulletsDarkensTextThenOpensMainScreen() throws Exception {
		UziTech splash = startFromLauncher().get();
		// The splash sets continueGame to true in the shared "TenThousand" file when it starts.
		assertTrue(splash.getSharedPreferences("TenThousand", Context.MODE_PRIVATE).getBoolean("continueGame", false));
		TextView text = (TextView) splash.findViewById(R.id.softwaretext);

		// The first tick comes after one second, then one bullet each 20 ms.
		runFor(2200);
		// The bullet ids b0 to b59 are read from R.id by reflection. The 2200 ms is 1000 ms plus
		// 60 bullets times 20 ms.
		for (int i = 0; i <= 59; i++) {
			int id = R.id.class.getField("b" + i).getInt(null);
			assertEquals("b" + i, View.VISIBLE, splash.findViewById(id).getVisibility());
		}
		assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Ticks 161 to 223 darken the text by 63 steps.
		runFor(3300);
		// 263172 is 0x040404, so each step takes 4 from red, green and blue. After 63 steps the
		// colour is 0xFF030303.
		assertEquals(0xFFFFFFFF - 63 * 263172, text.getCurrentTextColor());
		assertNull(shadowOf(splash).getNextStartedActivity());

		runFor(1000);
		assertStartsMainScreen(splash);
	}

	@Test
	public void tapSkipsToMainScreenAtNextTick() throws Exception {
		UziTech splash = startFromLauncher().get();
		splash.findViewById(R.id.root).performClick();
		// One second is enough because the first tick comes after a second, and the tap is acted
		// on at that tick.
		runFor(1000);
		assertStartsMainScreen(splash);
	}

	@Test
	public void pauseStopsTheTicksAndResumeStartsThemAgain() throws Exception {
		ActivityController<UziTech> controller = startFromLauncher();
		runFor(1500);
		controller.pause().stop();
		// Ten seconds pass with no activity started, which shows the ticks stopped.
		runFor(10000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		controller.restart().start().resume();
		// Reaching the main screen a second after this tap shows that resuming scheduled the ticks
		// again.
		controller.get().findViewById(R.id.root).performClick();
		runFor(1000);
		assertStartsMainScreen(controller.get());
	}
}
