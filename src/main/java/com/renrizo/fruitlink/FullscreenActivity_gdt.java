/*
 * The same flow as the Baidu splash screen, but GDT's SplashAD takes the app id and the placement
 * id directly in its constructor, with no static setter. The ids are loaded first through
 * Constants.getAdIdData. Both callbacks open MainActivity and finish this screen, so back does not
 * return here.
 */
package com.renrizo.fruitlink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * GDT splash ad, then MainActivity.
 */
public class FullscreenActivity_gdt extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// As with any window feature request, this must come before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		FrameLayout adsParent = new FrameLayout(this);
		setContentView(adsParent);
		Constants.getAdIdData(this);
		new SplashAD(this, adsParent, Constants.getGDT_APPId(), Constants.getGDT_KaiPing(),
				new SplashADListener()
		{
			@Override
			public void onADDismissed()
			{
				jump();
			}

			@Override
			public void onNoAD(int errorCode)
			{
				jump();
			}
		});
	}

	private void jump()
	{
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
