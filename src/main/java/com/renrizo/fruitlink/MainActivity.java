/*
 * Hosts the Cocos2d-x game and acts as the static bridge the game side calls into. onCreate stores
 * the instance in _activity and constructs LongAdSDK so its static Handler exists. It also starts
 * MobclickAgent online config and update checks and initialises the ad libraries. It then
 * registers a listener that reloads ad ids and, when getADFlag() is true, creates MyAdView on the
 * UI thread. The static preference getters read default SharedPreferences through _activity, so
 * onCreate must run before them.
 */
package com.renrizo.fruitlink;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobads.AdView;
import com.game.cyb.os.I;
import com.renrizo.base.utils.LogTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;
import com.vfp.AdManager;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class MainActivity extends Cocos2dxActivity {

	/**
	 * Set in onCreate and never cleared; GetActivity and the preference getters read it.
	 */
	static MainActivity _activity = null;
	
	private ControlAdSDK controlAdSDK;

	Context context = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		_activity = this;
		context = this;
		
		ApplicationInfo appInfo = null;
		try 
		{
			appInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		String ChannelName = appInfo.metaData.getString("UMENG_CHANNEL");
		if (!ChannelName.equals("") && ChannelName == null) {}
		
		// The instance is not kept; constructing it installs LongAdSDK's static Handler on this
		// thread.
		new LongAdSDK(this);
		
		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.update(this);//版本更新

		I.i(this, "fmsd", "fmsd_Fruitlink");
		
		AdManager.getInstance().init(context, "YOUR_APP_ID", "oppo");
		
		controlAdSDK =new ControlAdSDK(context);
		
		MobclickAgent.updateOnlineConfig(context);
		// Runs when online parameters arrive. ControlAdSDK is rebuilt here so its flag reflects
		// the new values. MyAdView.getInstance is passed through runOnUiThread so it runs on the
		// UI thread.
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() 
		{
			
			@Override
			public void onDataReceived(JSONObject arg0) 
			{
				LogTools.e("Touch", "updateOnlineConfig1!!!");
					Constants.getAdIdData(context);
					AdView.setAppSid(context, Constants.getBaidu_APPId());
					controlAdSDK =new ControlAdSDK(context);
					if(controlAdSDK.getADFlag())
					{
						MainActivity.this.runOnUiThread(
								new Runnable() {
									@Override
									public void run()
									{
										LogTools.e("Touch", "updateOnlineConfig2!!!");
										MyAdView.getInstance(MainActivity.this);
									}
								});	
					}
			}	
		});	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	
	// 返回键不做处理
	@Override
	public void onBackPressed() {
	}

	public static String GetSDPath()
	{
		return Environment.getExternalStorageDirectory().getPath();
	}
	
	public static Activity GetActivity()
	{
		return _activity;
	}
	
	public String GetPackageName()
	{
		return this.getPackageName();
	}
	
	public static int GetIntPref(int n)
	{
		// Returns -1 when nothing is stored for level n; for example, n = 3 reads key
		// ShuiGuobreakXing3.
		int nValue = -1;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(_activity);
        return prefs.getInt("ShuiGuobreakXing" + n, nValue);
	}
	
	public static int GetSoundPref()
	{
		int nValue = -1;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(_activity);
        return prefs.getInt("ShuiGuobreakSound", nValue);
	}
	
	public static int GetTiaoZhanPref(int n)
	{
		int nValue = -1;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(_activity);
        return prefs.getInt("ShuiGuobreakXingLevTime" + n, nValue);
	}
	
	public static int SetUmengWin(int nLev, int nType) 
	{
		// Pads the level to three digits: 5 gives 005, 42 gives 042 and 150 gives 150. Above 1000
		// the offset is removed, so 1005 gives 5, while exactly 1000 stays 1000. The method always
		// returns 0.
		String strLev = "00" + nLev;
		if(nLev > 9)
			strLev = "0" + nLev;
		if(nLev > 99)
			strLev = nLev + "";
		if(nLev > 1000)
			strLev = (nLev - 1000) + "";
		HashMap<String, String> map = new HashMap<String, String>(); 
		map.put("Name", "Fruit Break");
		map.put("Level", "Level_" + strLev);
        return 0;
	}
	
	public static void SetUmengTuiGuang2() 
	{
	}
}
