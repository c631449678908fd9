// Stand-in for the old AdMob SDK's AdView, which no registry here serves. It uses no network:
// loadAd shows a plain placeholder banner with the word "Ad".
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Ignores the request; the real AdView fetches an ad.
	 */
	public void loadAd(AdRequest request)
	{
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
}
