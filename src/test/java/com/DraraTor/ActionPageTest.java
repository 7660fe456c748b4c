/*
 * Drives the app through its screens under Robolectric as a user would: it launches the timer
 * screen, steps the two pickers, arms the grenade, touches the pin, and advances the main looper's
 * clock to check the countdown, sounds and explosion screen. Each next screen comes from the
 * intent the current activity started. Its action is checked and it is resolved through the
 * manifest, so the declared actions must reach the expected activities. Every media player created
 * during a test goes into one shared list for the sound checks.
 */
package com.DraraTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionPageTest {
	private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void giveMedia() {
		// The host knows no media until told; each sound lasts its default second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Records every player created from here on, so assertPlaying can search them all, even
		// ones the activity no longer holds.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** Opens the activity that the manifest resolves the intent to, as the system would. */
	private Activity open(Intent intent) throws Exception {
		// Resolution goes through the manifest's intent filters; if nothing matches, info is null
		// and the next line throws, failing the test.
		ResolveInfo info = packageManager.resolveActivity(intent, 0);
		Class<? extends Activity> page = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are attached and clickable.
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	private Activity launch() throws Exception {
		return open(packageManager.getLaunchIntentForPackage("com.DraraTor"));
	}

	private Activity next(Activity from, String action) throws Exception {
		// Takes the oldest started intent not yet taken, so calling this once per screen follows
		// the chain in order.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(action, started.getAction());
		return open(started);
	}

	private static void press(NumberPicker picker, int button, int times) {
		for (int i = 0; i < times; i++) {
			picker.findViewById(button).performClick();
		}
	}

	private static void assertShows(int value, NumberPicker picker) {
		// Checks both the stored value and the shown text, since setCurrent updates them together.
		assertEquals(value, picker.getCurrent());
		assertEquals(String.valueOf(value), ((TextView) picker.findViewById(R.id.timepicker_input)).getText().toString());
	}

	private static void touch(Activity page, int view) {
		// Sends only a press with no matching release, so the screens must react on the press
		// itself.
		page.findViewById(view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private void assertPlaying(int sound) {
		// A player that was started and later moved to another state no longer counts.
		assertTrue(players.stream().anyMatch(player -> player.getSourceResId() == sound
				&& player.getState() == ShadowMediaPlayer.State.STARTED));
	}

	/** Picks the delay on the timer screen and arms the grenade with the set button. */
	private Activity arm(int minutes, int seconds) throws Exception {
		Activity timer = launch();
		// Both pickers start at 0, so n presses pick n while n stays within the picker's range.
		press(timer.findViewById(R.id.picker), R.id.increment, minutes);
		press(timer.findViewById(R.id.picker2), R.id.increment, seconds);
		timer.findViewById(R.id.settimer).performClick();
		return next(timer, "com.KevvApps.Flash.CLEARSCREEN2");
	}

	private Activity pullPin(int minutes, int seconds) throws Exception {
		Activity grenade = arm(minutes, seconds);
		touch(grenade, R.id.pullpin);
		return grenade;
	}

	@Test
	public void launcherOpensTimerScreen() throws Exception {
		Activity page = launch();
		assertTrue(page instanceof ActionPage);
		assertTrue(page.findViewById(R.id.picker) instanceof NumberPicker);
		assertTrue(page.findViewById(R.id.picker2) instanceof NumberPicker);
		assertFalse(((Button) page.findViewById(R.id.settimer)).getText().toString().isEmpty());
		assertTrue(page.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void pickersStepWithinTheirRanges() throws Exception {
		Activity page = launch();
		NumberPicker minutes = page.findViewById(R.id.picker);
		NumberPicker seconds = page.findViewById(R.id.picker2);
		assertShows(0, minutes);
		press(minutes, R.id.decrement, 1);
		assertShows(0, minutes);
		// Eleven presses from 0 end at 10, so the last press was clamped at the upper end.
		press(minutes, R.id.increment, 11);
		assertShows(10, minutes);
		// 61 presses stop at 60; one decrement then gives 59, so the clamp leaves the value
		// usable.
		press(seconds, R.id.increment, 61);
		assertShows(60, seconds);
		press(seconds, R.id.decrement, 1);
		assertShows(59, seconds);
	}

	@Test
	public void setButtonArmsGrenade() throws Exception {
		Activity grenade = arm(0, 0);
		assertTrue(grenade instanceof ActionPage2);
		assertNotNull(grenade.findViewById(R.id.pullpin));
		assertTrue(grenade.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void pulledPinCountsDownAndBackStays() throws Exception {
		Activity armed = arm(1, 2);
		// The system kills the process and brings this screen back alone, without the timer screen.
		ActionPage.timerminutes = ActionPage.timerseconds = null;
		// Reopens with the same intent, so the screen has only what that intent carries.
		Activity grenade = open(armed.getIntent());
		touch(grenade, R.id.pullpin);
		assertPlaying(R.raw.a);
		assertNotNull(grenade.findViewById(R.id.pulledpin));
		// One minute two seconds is 62000 ms; idling 61999 ms stops one millisecond short, so no
		// next screen may have started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61999));
		assertNull(shadowOf(grenade).getNextStartedActivity());
		grenade.onBackPressed();
		assertEquals("TOO LATE TO TURN BACK NOW...FLASH EM'!", ShadowToast.getTextOfLatestToast());
		// Back during the countdown must show the toast and leave the screen open.
		assertFalse(grenade.isFinishing());
	}

	@Test
	public void countdownEndExplodesUntilTouchOrBack() throws Exception {
		Activity grenade = pullPin(0, 3);
		// 3000 ms is exactly the picked delay, so the countdown's end has run by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(grenade.isFinishing());
		Activity explosion = next(grenade, "com.KevvApps.Flash.CLEARSCREEN3");
		assertTrue(explosion instanceof ActionPage3);
		assertPlaying(R.raw.b);
		touch(explosion, R.id.flames);
		assertTrue(explosion.isFinishing());
		// A fresh explosion screen opened directly checks that back alone also closes it.
		Activity again = open(new Intent("com.KevvApps.Flash.CLEARSCREEN3"));
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}
}
