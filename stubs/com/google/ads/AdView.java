/*
 * Stand-in for the ad service's SDK, which no registry serves: only what MainGreekActivity calls.
 * There is no ad network here, so a request never gets an ad: loadAd reports the failure to the
 * listener, posted on the main looper, never from inside loadAd itself.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A plain View that draws nothing and ignores its size and unit id, unlike the SDK's banner.
 */
public class AdView extends View implements Ad {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener adListener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (adListener != null)
					adListener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NETWORK_ERROR);
			}
		});
	}

	/**
	 * Always false here, so a stock AdView is never ready; the SDK reports true once an ad has
	 * loaded.
	 */
	public boolean isReady() {
		return false;
	}

	public boolean isRefreshing() {
		return false;
	}

	/**
	 * Only cancels pending failure callbacks, so a destroyed view never reports to its listener.
	 */
	public void destroy() {
		mainHandler.removeCallbacksAndMessages(null);
	}
}
