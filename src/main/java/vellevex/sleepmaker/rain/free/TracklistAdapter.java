/*
 * Rows are reused: a row the ListView passes back is refilled rather than inflated again. Each
 * row's text is read from the list item at the same position, so changing that list changes what
 * the rows show.
 */
package vellevex.sleepmaker.rain.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each track as one row of the given layout, with its TrackName in txtTrack.
 */
public class TracklistAdapter extends ArrayAdapter<TrackList>
{
	/**
	 * Kept so getView can inflate the same row layout that the base adapter was given.
	 */
	private int _layout;

	public TracklistAdapter(Context context, int layout, ArrayList<TrackList> tracks)
	{
		super(context, layout, tracks);
		_layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		// A new row is inflated only when no recycled one is offered. attachToRoot is false
		// because the ListView adds the row itself.
		if (row == null)
		{
			row = LayoutInflater.from(getContext()).inflate(_layout, parent, false);
		}
		((TextView) row.findViewById(R.id.txtTrack)).setText(getItem(position).TrackName);
		return row;
	}
}
