/*
 * Lets the user pick a sleep-timer length in hours and minutes with two spinners and saves it
 * through RainFreeApp. When the screen is created, both spinners are filled from string-array
 * resources. They are preselected from the stored timer, split into whole hours and leftover
 * minutes. Selection listeners copy each spinner position into _hours and _minutes, and the button
 * writes their sum back in seconds, so nothing is saved until it is pressed.
 */
package vellevex.sleepmaker.rain.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class About extends Activity
{
	private Button _setTimeButton;
	public int _hours;
	public int _minutes;
	private TextView aboutView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		
		Spinner hours_spinner = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.hours_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hours_spinner.setAdapter(adapter);
		hours_spinner.setOnItemSelectedListener(new HoursOnItemSelectedListener());
		
		Spinner minutes_spinner = (Spinner) findViewById(R.id.spinner2);
		ArrayAdapter<CharSequence> minutesAdapter = ArrayAdapter.createFromResource(
		        this, R.array.minutes_array, android.R.layout.simple_spinner_item);
		minutesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		minutes_spinner.setAdapter(minutesAdapter);
		minutes_spinner.setOnItemSelectedListener(new MinutesOnItemSelectedListener());
		
		// Spinner positions are used directly as counts, so position 1 in the hours array stands
		// for one hour; a stored 5400 seconds selects hours position 1 and minutes position 30.
		_hours = getHours();
		_minutes = getMinutes();
		hours_spinner.setSelection(_hours);
		minutes_spinner.setSelection(_minutes);
		
		_setTimeButton = (Button) findViewById(R.id.setTime);
		_setTimeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setTimerToPrefs();
			}
		});
	}
	private int getHours()
	{
		int timerInSeconds = ((RainFreeApp) getApplication()).getTimer();
		int hours = timerInSeconds / (60 * 60);
		return hours;
	}
	
	private int getMinutes()
	{
		int timerInSeconds = ((RainFreeApp) getApplication()).getTimer();
		// Seconds left over after whole minutes are dropped, so 3725 seconds shows as 1 h 2 min
		// and is saved back as 3720.
		int remainder = timerInSeconds % (60 * 60);
		int minutes = remainder / 60;
		return minutes;
	}
	/**
	 * Saves hours*3600 + minutes*60; with both spinners at 0 it stores 0, which getTimer then
	 * turns into 300.
	 */
	private void setTimerToPrefs()
	{
		((RainFreeApp) getApplication()).setTimer(_hours * 60 * 60 + _minutes * 60);
		Toast.makeText(getApplicationContext(), "Timer updated", Toast.LENGTH_SHORT).show();
	}
	
	public class HoursOnItemSelectedListener implements AdapterView.OnItemSelectedListener 
	{
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
	    {
	    	_hours = pos;
	    }

	    public void onNothingSelected(AdapterView parent) 
	    {
	      // Do nothing.
	    }
	}
	public class MinutesOnItemSelectedListener implements AdapterView.OnItemSelectedListener 
	{
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
	    {
	    	_minutes = pos;
	    }

	    public void onNothingSelected(AdapterView parent) 
	    {
	      // Do nothing.
	    }
	}
}
