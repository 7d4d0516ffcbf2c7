/*
 * A lazily created singleton that keeps the first Activity it is given together with its Baidu
 * interstitial. The constructor loads the ad ids, sets the app id and starts loading the
 * interstitial, so the first ShowChaPing may find no ad ready yet. ShowKaiPing builds a new splash
 * over the activity on each call.
 */
package com.renrizo.fruitlink;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

/**
 * The in-game Baidu ads: an interstitial (插屏) and a splash (开屏) over the activity's content.
 */
public class MyAdView
{
	/**
	 * Package-visible so tests can reset it to null. Later getInstance calls ignore their argument
	 * and keep the first activity, which stays referenced for as long as this field holds the
	 * instance.
	 */
	static MyAdView instance = null;
	private Activity activity;
	private InterstitialAd interAd;

	public static MyAdView getInstance(Activity activity)
	{
		if (instance == null)
		{
			instance = new MyAdView(activity);
		}
		return instance;
	}

	private MyAdView(Activity activity)
	{
		this.activity = activity;
		Constants.getAdIdData(activity);
		AdView.setAppSid(activity, Constants.getBaidu_APPId());
		interAd = new InterstitialAd(activity, Constants.getBaidu_ChaPing());
		interAd.loadAd();
	}

	public void ShowChaPing()
	{
		// When no ad is ready, this call shows nothing and only starts another load, so a later
		// call can show it.
		if (interAd.isAdReady())
		{
			interAd.showAd(activity);
		}
		else
		{
			interAd.loadAd();
		}
	}

	public void ShowKaiPing()
	{
		final FrameLayout adsParent = new FrameLayout(activity);
		// Added over the activity's existing content at full size instead of replacing it, so the
		// game's views stay in place underneath.
		activity.addContentView(adsParent, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		new SplashAd(activity, adsParent, new SplashAdListener()
		{
			@Override
			public void onAdDismissed()
			{
				((ViewGroup) adsParent.getParent()).removeView(adsParent);
			}

			@Override
			public void onAdFailed(String reason)
			{
				// Failure reuses the dismissal path, so the container is removed from the activity
				// in both cases.
				onAdDismissed();
			}
		}, Constants.getBaidu_KaiPing());
	}
}
