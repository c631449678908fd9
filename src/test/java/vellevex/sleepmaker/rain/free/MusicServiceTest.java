/*
 * Drives MusicService by hand with the intents main produced when rows were tapped. The service is
 * created and given two start commands in turn. Its private _mediaPlayer is read by reflection to
 * check three things: that the first track plays on a loop, that the second start releases the
 * first player, and that playback ends once the 3 s timer set before the taps runs out.
 */
package vellevex.sleepmaker.rain.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest
{
	@Test
	public void playsTheTappedTrackOnALoopUntilTheTimerEndsAndANewStartStopsTheOldPlayer()
	{
		// Robolectric's MediaPlayer plays a source only once it knows its length: each track lasts 1 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Application app = activity.getApplication();
		((RainFreeApp) app).setTimer(3);
		ListView list = activity.findViewById(R.id.list);
		shadowOf(list).performItemClick(2);

		// The service is built from the intent main asked to start, so it gets the track and timer
		// main sent.
		ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, shadowOf(app).getNextStartedService());
		controller.create().startCommand(0, 1);
		// Read right after each start, since a start replaces the field's player.
		MediaPlayer first = ReflectionHelpers.getField(controller.get(), "_mediaPlayer");
		assertEquals(R.raw.gentle_onto_forest_foliage, controller.get().soundId);
		assertTrue(first.isPlaying());
		assertTrue(first.isLooping());

		shadowOf(list).performItemClick(3);
		controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		MediaPlayer second = ReflectionHelpers.getField(controller.get(), "_mediaPlayer");
		// END is the state MediaPlayer enters after release(), so the old player was freed.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.gentle_onto_porch_roof, controller.get().soundId);
		// At 2 s the new player still plays. By 4 s the 3 s timer has passed and playback has
		// stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(second.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(second.isPlaying());
	}
}
