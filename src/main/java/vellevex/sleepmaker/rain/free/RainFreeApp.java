/*
 * Stores the sleep-timer length, in seconds, in private shared preferences so every activity reads
 * the same value.
 */
package vellevex.sleepmaker.rain.free;

import android.app.Application;
import android.content.SharedPreferences;

public class RainFreeApp extends Application
{
	private static String TIMER = "TIMER_VALUE";
	private SharedPreferences prefs;
	
	public void setTimer(Integer timer)
	{
		prefs = getSharedPreferences("RAINFREE_OPTS.PREFS", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(TIMER, timer);
		editor.commit();
	}
	
	public int getTimer()
	{
		prefs = getSharedPreferences("RAINFREE_OPTS.PREFS", MODE_PRIVATE);
		int timer = prefs.getInt(TIMER, 6000);
		// An unset timer reads as 6000 seconds (1 h 40 min); a stored zero or negative becomes
		// 300.
		return timer > 0 ? timer : 300;
	}
}
