// Stand-in for the old AdMob SDK's AdRequest, which no registry here serves. It holds nothing: the
// stand-in AdView fetches no ad.
package com.google.ads;

/**
 * No targeting setters, unlike the real AdRequest.
 */
public class AdRequest
{
	public AdRequest()
	{}
}
