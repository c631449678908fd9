/*
 * Main screen that lists every raw sound resource, starts MusicService for the tapped track and
 * shows a countdown alternating the track name with the time left. playTrack records the current
 * track and timer, hands them to the service as extras and starts the display timer. The display
 * timer counts _timerValue down once a second and brings the list back when it ends. Returning
 * from About restarts the display and, while playing, the service with the new timer; the stop
 * button stops the service and runs the display timer's finish step.
 */
package vellevex.sleepmaker.rain.free;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class main extends Activity
{
	private ArrayList<TrackList> list;
	private ListView lv;
	private CountDownTimer _timer;
	private CountDownTimer _displayTimer;
	private Integer _timerValue;
	private Boolean _isPlaying;
	private Button _playButton;
	private Button _stopButton;
	private Button _aboutButton;
	private TextView _nowPlaying;
	private MediaPlayer _mediaPlayer;
	private Intent _musicService;
	private Boolean _comeFromSetTimer;
	private static int _timerStaticValue;
	private int _currentTrackId;
	private Boolean _flipTimer;
	private String _currentTrack;
	
	/**
	 * Read at construction; onResume fetches the application again whenever this is still null.
	 */
	RainFreeApp app = (RainFreeApp) getApplication();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		lv = (ListView) findViewById(R.id.list);
		list = new ArrayList<TrackList>();
		// Each public field of R.raw becomes one row, its int value the resource id and its name
		// the label.
		Field[] fields = R.raw.class.getFields();

		for (Field f : fields)
		{
			try
			{
				TrackList tl = new TrackList();
				tl.TrackId = f.getInt(null);
				tl.TrackName = f.getName();
				list.add(tl);
			}
			catch (Exception e)
			{}
		}
		TracklistAdapter adapter = new TracklistAdapter(this, R.layout.listitems, list);
		lv.setAdapter(adapter);
		_nowPlaying = ((TextView) findViewById(R.id.nowPlaying));
		_nowPlaying.setVisibility(View.INVISIBLE);
		_comeFromSetTimer = false;
		_timerStaticValue = 0;
		_timerValue = 0;
		_isPlaying = false;
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> a, View v, int position, long id)
			{
				playTrack(list.get(position).TrackId, v, list.get(position).TrackName);
			}
		});
		_aboutButton = (Button) findViewById(R.id.aboutButton);
		_aboutButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				_comeFromSetTimer = true;
				Intent intent = new Intent(v.getContext(), About.class);
				startActivity(intent);
			}
		});
		_stopButton = (Button) findViewById(R.id.stopButton);
		_stopButton.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				if (_musicService != null)
				{
					stopService(_musicService);
					_displayTimer.cancel();
					// Calling onFinish by hand after cancel resets the list, the label and
					// _timerValue to the stored timer, which cancel alone would skip.
					_displayTimer.onFinish();
					lv.setVisibility(View.VISIBLE);
					_nowPlaying.setVisibility(View.INVISIBLE);
					_isPlaying = false;
				}
			}
		});
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// Each finger lift toggles the list between visible and invisible, uncovering or hiding
		// the now-playing label behind it.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			int visible = lv.getVisibility();
			if (visible == View.VISIBLE)
			{
				lv.setVisibility(View.INVISIBLE);
			}
			else if (visible == View.INVISIBLE)
			{
				lv.setVisibility(View.VISIBLE);
			}
		}

		return super.onTouchEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back sends the task to the background instead of finishing, so the activity, its
			// timers and the service keep running.
			moveTaskToBack(true);
			ret = true;
		}
		else
		{
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (app == null)
		{
			app = (RainFreeApp) getApplication();
		}
		if (_comeFromSetTimer)
		{
			_timerValue = app.getTimer();
			if (_displayTimer != null)
			{
				startDisplayTimer();
			}
			// Resending the start intent makes the service rebuild its player and restart with the
			// new timer.
			if (_musicService != null && _isPlaying)
			{
				_musicService.replaceExtras(getMusicServiceExtras());
				startService(_musicService);
			}
		}
		else if (_timerStaticValue > 0)
		{
			// resume with timer from displayTimer
			startDisplayTimer();
		}
		_comeFromSetTimer = false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Only a positive remaining time is remembered; onResume uses it just as a flag and
		// restarts the display from _timerValue.
		if (_timerValue > 0)
		{
			_timerStaticValue = _timerValue;
		}
	}

	static String formatIntoHHMMSS(int secTimerValue)
	{
		int hours = secTimerValue / (60 * 60);
		int remainder = secTimerValue % (60 * 60);
		int minutes = remainder / 60;
		int seconds = remainder % 60;
		// Each part is zero-padded to two digits, for example 3725 becomes 01:02:05; hours above
		// 99 keep all their digits.
		return (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
	}

	private void startDisplayTimer(int timer)
	{
		// -1 means keep the current _timerValue, which is how onResume continues a countdown.
		if (timer != -1)
		{
			_timerValue = timer;
		}

		if (_displayTimer != null)
		{
			_displayTimer.cancel();
		}
		_displayTimer = new CountDownTimer(_timerValue * 1000, 1000)
		{

			public void onTick(long millisUntilFinished)
			{
				if (_flipTimer)
				{
					if (_currentTrack.charAt(0) == 'z')
					{
						_nowPlaying.setText(_currentTrack.replace("z", "").replaceAll("_", " "));
					}
					else
					{
						_nowPlaying.setText(_currentTrack.replaceAll("_", " "));
					}
				}
				else
				{
					_nowPlaying.setText("Time Remaining: " + formatIntoHHMMSS(_timerValue));
				}
				// _timerValue drops by one each tick, and every time it reaches a multiple of 5
				// the label switches. Starting at 300, the name shows for ticks 300 to 296, then
				// the time for 295 to 291.
				_timerValue--;
				if (_timerValue % 5 == 0)
				{
					_flipTimer = !_flipTimer;
				}
			}

			public void onFinish()
			{
				lv.setVisibility(View.VISIBLE);
				_nowPlaying.setVisibility(View.INVISIBLE);
				_timerValue = app.getTimer();
				_isPlaying = false;
			}
		}.start();
	}

	private void startDisplayTimer()
	{
		startDisplayTimer(-1);
	}

	private void playTrack(int trackId, View v, String trackName)
	{
		_flipTimer = true;
		_currentTrack = trackName;
		_currentTrackId = trackId;
		_isPlaying = true;
		// The track id and timer must be set before getMusicServiceExtras, which packs the current
		// field values.
		_timerValue = app.getTimer();
		if (_musicService != null)
		{
			stopService(_musicService);
			_musicService.replaceExtras(getMusicServiceExtras());
			startService(_musicService);
		}
		else
		{
			_musicService = new Intent(this, MusicService.class);
			_musicService.putExtras(getMusicServiceExtras());
			startService(_musicService);
		}
		try
		{
			lv.setVisibility(View.INVISIBLE);
			_nowPlaying.setVisibility(View.VISIBLE);
			_nowPlaying.setText(trackName.replaceAll("_", " "));
			startDisplayTimer();
			_nowPlaying.setVisibility(View.VISIBLE);
			_nowPlaying.setText(trackName.replaceAll("_", " "));
		}
		catch (Exception e)
		{
			Log.d(e.getMessage(), "Track Playing Issue");
		}
	}

	private Bundle getMusicServiceExtras()
	{
		Bundle bundle = new Bundle();
		bundle.putInt("TRACK_ID", _currentTrackId);
		bundle.putInt("TIMER", _timerValue);
		return bundle;
	}
}
