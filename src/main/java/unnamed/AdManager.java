package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner and interstitial ads for one screen.
 */
public class AdManager {
	private InterstitialAd interstitial;

	public void loadBanner(AdView adView) {
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void loadInterstitial(Activity activity) {
		interstitial = new InterstitialAd(activity);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Shows the loaded interstitial and loads the next one. Does nothing while none is loaded.
	 */
	public void showInterstitial() {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}
}
