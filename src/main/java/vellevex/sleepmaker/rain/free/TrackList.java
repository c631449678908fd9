/*
 * One row of the track list: a raw resource id and the resource field name used as its label.
 */
package vellevex.sleepmaker.rain.free;

public class TrackList
{
	public String TrackName;
	public Integer TrackId;
	
	public TrackList()
	{}
}
