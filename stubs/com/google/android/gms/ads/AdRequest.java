// Stand-in for the Google Mobile Ads SDK, which is not served as a jar here: no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
