// Stand-in for the old ads SDK, which no registry serves. It always has an ad: loadAd tells the
// listener onReceiveAd through the main looper, and show() opens no screen, it only logs and tells
// the listener that the ad was presented and dismissed.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private AdListener listener;

	/**
	 * Both arguments are ignored here; the SDK's constructor keeps them to request and show its
	 * ads.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		Log.i("InterstitialAd", "show");
		if (listener != null) {
			listener.onPresentScreen(this);
			listener.onDismissScreen(this);
		}
	}

	public void stopLoading() {
	}
}
