/*
 * Lets code on any thread request ad, exit and rating actions through static methods that post
 * message codes to one static Handler. The constructor replaces that Handler and binds it to the
 * constructing thread's Looper. So a LongAdSDK must be constructed before any static method is
 * called, or handler is null. Codes 0, 1, 4 and 5 are handled; 2, 3 and 11 match no case and are
 * dropped.
 */
package com.renrizo.fruitlink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class LongAdSDK 
{
	private ControlAdSDK controlAdSDK;
	/**
	 * Set by the first exit request and cleared by mHandler 2000 ms later. A second request made
	 * while it is true ends the process.
	 */
	private static boolean isExit = false;
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			isExit = false;
		}
	};
	private static Handler handler;
	private Activity activity;
	public LongAdSDK(Activity activity) 
	{
		controlAdSDK = new ControlAdSDK(activity);
		this.activity = activity;
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				switch(msg.what)
				{
				case 0://退出游戏
					exit();
					break;
				case 1:
					Log.v("", "showTableScreen2");
					// Ads are shown only when controlAdSDK.getADFlag() is true at the moment the
					// message is handled, not when it was posted.
					if(controlAdSDK.getADFlag())
					{
						MyAdView myAdView = MyAdView.getInstance(activity);
						myAdView.ShowChaPing();
					}
					break;
				case 4://开屏广告
					Log.v("", "showTableScreen4");
					if(controlAdSDK.getADFlag())
					{
						MyAdView myAdView = MyAdView.getInstance(activity);
						myAdView.ShowKaiPing();
					}
					break;
				case 5:
					Uri uri = Uri.parse("market://details?id=" + MainActivity.getContext().getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					MainActivity.getContext().startActivity(intent);
					break;
				}
			}
		};
	}
	
	/**
	 * 显示插屏广告
	 */
	public static void onShowGameAd0() {
		Log.e("Touch", "onShowGameAd0");
		Message msg = new Message();
		msg.what = 1; // 1表示显示广告
		handler.sendMessage(msg);
	}
	
	public static void onShowGameAd1() {
		Log.e("Touch", "onShowGameAd1");
		Message msg = new Message();
		msg.what = 11;
		handler.sendMessage(msg);
	}
	
	public static void onGamePause() {
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}
	
	public static void onGameAgain() {
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);
	}
	
	/**
	 * 显示全屏画面
	 */
	public static void onFullScreen() {
		Message msg = new Message();
		msg.what = 4;
		handler.sendMessage(msg);
	}

	/**
	 * 退出游戏
	 */
	public static void onExit() {
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	}
	
	/**
	 * 去评分界面
	 */
	public static void onRate() {
		Message msg = new Message();
		msg.what = 5;
		handler.sendMessage(msg);
	}
	

	/**
	 * 退出游戏
	 */
	private void exit() {
		// First call: shows the toast and arms a two-second window. A second call inside that
		// window exits.
		if (!isExit) {
			isExit = true;
			Toast.makeText(activity.getApplicationContext(), "再按一次返回键，退出游戏！",
				       Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			MyApplication.exit();
			System.exit(0);
		}
	}
}
