// Stand-in for Google's ad library, which no registry here serves: only the size the gallery asks for.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Sizeless, unlike the real 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
