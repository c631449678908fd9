/*
 * Robolectric tests of main, the track list screen. Tapping a row starts MusicService with that
 * track and the stored timer, hides the list, and shows a label. Every 5 s, timed on the main
 * looper, the label alternates between the track name and the remaining time. Each test gets a
 * fresh activity from start(). The shadow application queues the intents of started and stopped
 * services in order, and each getNext call removes one. Waits advance the main looper's clock
 * instead of sleeping, so timed updates run at once.
 */
package vellevex.sleepmaker.rain.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	/**
	 * Kept so tests can pause, stop, restart and resume the same activity.
	 */
	private ActivityController<main> controller;
	private main activity;
	private ListView list;
	private TextView label;
	private ShadowApplication services;

	@Before
	public void start()
	{
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.list);
		label = activity.findViewById(R.id.nowPlaying);
		services = shadowOf(activity.getApplication());
	}

	private void tap(int row)
	{
		shadowOf(list).performItemClick(row);
	}

	private void waitSeconds(int seconds)
	{
		// Runs every task due within the given seconds. With 0 it runs only tasks already due,
		// which is how a test sees the label's first update.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void startListsTheNineTracksWithTheBannerAndNoLabel()
	{
		assertEquals(9, list.getAdapter().getCount());
		// Position 8 is the last of the nine rows. Passing null as convertView makes the adapter
		// inflate a fresh row.
		View row = list.getAdapter().getView(8, null, list);
		assertEquals("z_heavy_torrential_downpour", ((TextView) row.findViewById(R.id.txtTrack)).getText().toString());
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
		assertEquals(View.INVISIBLE, label.getVisibility());
	}

	@Test
	public void playStartsTheServiceAndAlternatesNameAndTimeInTheLabel()
	{
		tap(0);
		Intent service = services.getNextStartedService();
		assertEquals(MusicService.class.getName(), service.getComponent().getClassName());
		assertEquals(R.raw.gentle_constant_fall, service.getIntExtra("TRACK_ID", 0));
		// With no timer stored, the service gets the 6000 s default.
		assertEquals(6000, service.getIntExtra("TIMER", 0));
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, label.getVisibility());
		waitSeconds(0);
		assertEquals("gentle constant fall", label.getText().toString());
		waitSeconds(5);
		// After 5 s the label shows the countdown: 6000 − 5 = 5995 s, which is 01:39:55.
		assertEquals("Time Remaining: 01:39:55", label.getText().toString());
		waitSeconds(5);
		assertEquals("gentle constant fall", label.getText().toString());

		// Another track replaces the first, and its leading 'z' is not shown.
		tap(8);
		// Starting a second track first stops the running service, then starts it again with the
		// new track.
		assertEquals(MusicService.class.getName(), services.getNextStoppedService().getComponent().getClassName());
		assertEquals(R.raw.z_heavy_torrential_downpour, services.getNextStartedService().getIntExtra("TRACK_ID", 0));
		waitSeconds(0);
		// The shown name may keep surrounding spaces, so only the trimmed text is compared.
		assertEquals("heavy torrential downpour", label.getText().toString().trim());
	}

	@Test
	public void stopEndsServiceAndCountdownAndDoesNothingBeforeAnyPlay()
	{
		activity.findViewById(R.id.stopButton).performClick();
		// Before any play there is nothing to stop, so no stop intent is recorded.
		assertNull(services.getNextStoppedService());
		assertEquals(View.VISIBLE, list.getVisibility());

		tap(0);
		waitSeconds(1);
		activity.findViewById(R.id.stopButton).performClick();
		assertEquals(MusicService.class.getName(), services.getNextStoppedService().getComponent().getClassName());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, label.getVisibility());
		// The text is captured after stop, so the check proves that the countdown no longer
		// changes it.
		String shown = label.getText().toString();
		waitSeconds(10);
		assertEquals(shown, label.getText().toString());
	}

	@Test
	public void newTimerFromAboutRestartsCountdownAndService()
	{
		tap(0);
		// Removes the first start from the queue, so the later getNextStartedService returns the
		// restart.
		services.getNextStartedService();
		waitSeconds(0);
		activity.findViewById(R.id.aboutButton).performClick();
		assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Leaving and coming back with 600 s stored makes main restart the service with the same
		// track and the new timer. Five seconds later that shows 600 − 5 = 595 s, which is
		// 00:09:55.
		controller.pause().stop();
		((RainFreeApp) activity.getApplication()).setTimer(600);
		controller.restart().resume();

		Intent service = services.getNextStartedService();
		assertEquals(R.raw.gentle_constant_fall, service.getIntExtra("TRACK_ID", 0));
		assertEquals(600, service.getIntExtra("TIMER", 0));
		waitSeconds(5);
		assertEquals("Time Remaining: 00:09:55", label.getText().toString());
	}

	@Test
	public void countdownEndShowsTheListAgain()
	{
		((RainFreeApp) activity.getApplication()).setTimer(60);
		tap(0);
		// Sixty-one seconds lets the 60 s countdown reach zero, after which the list comes back
		// and the label hides.
		waitSeconds(61);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, label.getVisibility());
	}

	@Test
	public void tapsToggleTheListBackKeepsPlayingAndReturnKeepsTheCountdown()
	{
		long now = SystemClock.uptimeMillis();
		// Only ACTION_UP toggles the list: the down leaves it visible, the first up hides it and
		// the second up shows it again.
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, list.getVisibility());
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(View.INVISIBLE, list.getVisibility());
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(View.VISIBLE, list.getVisibility());

		tap(0);
		waitSeconds(1);
		// Back is consumed: the task moves behind others instead of finishing, and the service is
		// not stopped.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());
		assertNull(services.getNextStoppedService());

		// The countdown keeps running while the activity is stopped, so on return the label shows
		// less time than before leaving.
		controller.pause().stop();
		waitSeconds(5);
		controller.restart().resume();
		waitSeconds(0);
		assertEquals("Time Remaining: 01:39:53", label.getText().toString());
	}

	@Test
	public void timeIsShownAsHoursMinutesSeconds()
	{
		// 3725 s is 1 h, 2 min and 5 s. Every part is padded to two digits.
		assertEquals("01:02:05", main.formatIntoHHMMSS(3725));
		assertEquals("12:59:00", main.formatIntoHHMMSS(12 * 3600 + 59 * 60));
	}
}
