/*
 * Only records the banner view it finds and the interstitial switch.
 */
package com.bravator.videoselfiewithmusic;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service: it shows no ads and calls no network. It keeps the banner view it
 * finds and the interstitial switch, so the screens run as they would with ads.
 */
public class AdMobUtils {
	Activity activity;
	View banner;
	boolean interstitialVisible;

	public AdMobUtils(Activity activity) {
		this.activity = activity;
	}

	public void loadBanner(int viewId) {
		banner = activity.findViewById(viewId);
	}

	public void setInterestitialVisibleJNI(boolean visible) {
		interstitialVisible = visible;
	}

	public void loadInterstitial() {
	}
}
