// Stand-in for Google's ad library, which no registry here serves: a request that asks nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
