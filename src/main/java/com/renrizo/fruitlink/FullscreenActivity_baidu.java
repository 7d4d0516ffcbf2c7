/*
 * A full-screen launch screen that shows a Baidu splash ad in a bare FrameLayout, then leaves for
 * MainActivity. It loads the ad ids itself through Constants.getAdIdData, and the app id is set on
 * AdView before the SplashAd is built. Leaving calls finish(), so back does not return here.
 */
package com.renrizo.fruitlink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

/**
 * Baidu splash ad, then MainActivity.
 */
public class FullscreenActivity_baidu extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window flags and requestWindowFeature must come before any content is set, because
		// requestWindowFeature throws once setContentView has run.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		FrameLayout adsParent = new FrameLayout(this);
		setContentView(adsParent);
		Constants.getAdIdData(this);
		AdView.setAppSid(this, Constants.getBaidu_APPId());
		// Dismissal and failure both lead to jump(), so both a shown ad and a missing one end in
		// the game.
		new SplashAd(this, adsParent, new SplashAdListener()
		{
			@Override
			public void onAdDismissed()
			{
				jump();
			}

			@Override
			public void onAdFailed(String reason)
			{
				jump();
			}
		}, Constants.getBaidu_KaiPing());
	}

	private void jump()
	{
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
