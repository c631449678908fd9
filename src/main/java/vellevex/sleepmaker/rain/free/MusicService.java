/*
 * Plays one looping raw sound resource in the background and stops it after a countdown. Each
 * start request carries the track id and the timer in seconds. onStart releases any earlier player
 * and creates a new one, then startTimer begins both the countdown and playback. onDestroy stops
 * and releases the player and cancels the countdown.
 */
package vellevex.sleepmaker.rain.free;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

public class MusicService extends Service
{

	public int soundId;
	public int timerSeconds;
	private int started;
	private MediaPlayer _mediaPlayer;
	private CountDownTimer _timer;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		_mediaPlayer.stop();
		_mediaPlayer.release();
		_timer.cancel();
	}

	@Override
	public void onCreate()
	{
	}

	@Override
	public void onStart(Intent intent, int startid)
	{
		Bundle bundle = intent.getExtras();

		soundId = bundle.getInt("TRACK_ID");
		timerSeconds = bundle.getInt("TIMER");
		// Stops and releases the previous player before it is replaced, so two tracks never play at
		// once.
		if (_mediaPlayer != null && _mediaPlayer.isPlaying())
		{
			_mediaPlayer.stop();
		}
		if (_mediaPlayer != null)
		{
			_mediaPlayer.release();
		}
		_mediaPlayer = MediaPlayer.create(MusicService.this, soundId);
		_mediaPlayer.setLooping(true);
		startTimer();
	}

	private void startTimer()
	{
		if (_timer != null)
		{
			_timer.cancel();
		}

		// Replacing any earlier countdown makes a new request reset the remaining time; when it
		// ends, only playback stops and the player stays allocated until the next start or
		// onDestroy.
		_timer = new CountDownTimer(timerSeconds * 1000, 1000)
		{
			public void onTick(long millisUntilFinished)
			{

			}
			public void onFinish()
			{
				if (_mediaPlayer != null && _mediaPlayer.isPlaying())
				{
					_mediaPlayer.stop();
				}
				started = 0;
			}
		}.start();
		_mediaPlayer.start();
	}

}
