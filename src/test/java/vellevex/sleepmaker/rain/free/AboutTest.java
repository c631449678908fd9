/*
 * Robolectric tests of the About screen, reached as a user reaches it: through main's about
 * button. The screen's two spinners are checked against the timer stored in RainFreeApp, both as
 * read at start and as written by the Set Time button. Because that timer lives in the
 * application, setting it before open() decides what the spinners show.
 */
package vellevex.sleepmaker.rain.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest
{
	/**
	 * Builds About from the very intent main started, so About gets whatever extras main sends.
	 * The main looper is then idled so work posted during setup has run before any spinner is
	 * read.
	 */
	private About open()
	{
		main activity = Robolectric.buildActivity(main.class).setup().get();
		activity.findViewById(R.id.aboutButton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return about;
	}

	@Test
	public void spinnersShowTheStoredTimerAndSetTimeStoresTheChoice()
	{
		About about = open();
		Spinner hours = about.findViewById(R.id.spinner1);
		Spinner minutes = about.findViewById(R.id.spinner2);
		// Unset, the timer is 6000 s: 1 hour and 40 minutes.
		assertEquals("1", hours.getSelectedItem());
		assertEquals("40", minutes.getSelectedItem());

		// The entries are consecutive whole numbers from 0, so index 2 is 2 h and index 5 is 5
		// min. That is 7200 + 300 = 7500 s in the check below.
		hours.setSelection(2);
		minutes.setSelection(5);
		// Idling lets any selection callbacks run before Set Time is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		about.findViewById(R.id.setTime).performClick();
		assertEquals(2 * 3600 + 5 * 60, ((RainFreeApp) about.getApplication()).getTimer());
		assertEquals("Timer updated", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aStoredZeroReadsBackAsFiveMinutes()
	{
		RainFreeApp app = (RainFreeApp) RuntimeEnvironment.getApplication();
		// A stored 0 reads back as 300 s, so the spinners show 0 h 5 min and not 0 h 0 min.
		app.setTimer(0);
		assertEquals(300, app.getTimer());
		About about = open();
		assertEquals("0", ((Spinner) about.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("5", ((Spinner) about.findViewById(R.id.spinner2)).getSelectedItem());
	}
}
