/*
 * Static fields shared by every screen hold the ad SDK ids. They start as empty strings and stay
 * empty until getAdIdData(context) copies them from MobclickAgent's online parameters. For that
 * reason each ad screen and MyAdView calls getAdIdData before reading a getter. The getters return
 * whatever the last load left.
 */
package com.renrizo.fruitlink;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Ad ids, loaded from the online parameters by getAdIdData().
 */
public class Constants
{
	private static String Baidu_APPId = "";
	private static String Baidu_ChaPing = "";
	private static String Baidu_KaiPing = "";
	private static String GDT_APPId = "";
	private static String GDT_KaiPing = "";

	public static void getAdIdData(Context context)
	{
		// Each call overwrites all five fields, so a key missing online replaces an earlier value
		// with whatever getConfigParams returns for an absent key.
		Baidu_APPId = MobclickAgent.getConfigParams(context, "Baidu_APPId");
		Baidu_ChaPing = MobclickAgent.getConfigParams(context, "Baidu_ChaPing");
		Baidu_KaiPing = MobclickAgent.getConfigParams(context, "Baidu_KaiPing");
		GDT_APPId = MobclickAgent.getConfigParams(context, "GDT_APPId");
		GDT_KaiPing = MobclickAgent.getConfigParams(context, "GDT_KaiPing");
	}

	public static String getBaidu_APPId()
	{
		return Baidu_APPId;
	}

	public static String getBaidu_ChaPing()
	{
		return Baidu_ChaPing;
	}

	public static String getBaidu_KaiPing()
	{
		return Baidu_KaiPing;
	}

	public static String getGDT_APPId()
	{
		return GDT_APPId;
	}

	public static String getGDT_KaiPing()
	{
		return GDT_KaiPing;
	}
}
