/*
 * Decides once, in the constructor, whether ads are on, and getADFlag then returns that cached
 * answer. A change to the online parameters only shows up in a new instance. The app's versionName
 * and its UMENG_CHANNEL manifest meta-data are compared with the online versionNameList and
 * ChannelList. Blanks are stripped from the online lists first, so "huawei, oppo" matches as
 * "huawei,oppo".
 */
package com.renrizo.fruitlink;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.renrizo.base.utils.DecoderTools;
import com.renrizo.base.utils.NetTools;
import com.umeng.analytics.MobclickAgent;

/**
 * Reads the online parameters when built. getADFlag() follows the rule of
 * GuideMainActivity.getADFlag(): versionNameList and ChannelList against this versionName and
 * UMENG_CHANNEL.
 */
public class ControlAdSDK
{
	private Context context;
	private boolean adFlag = false;

	public ControlAdSDK(Context context)
	{
		this.context = context;
		// "NULL" stays when the package lookup fails, and it then matches only a list that
		// literally contains NULL.
		String versionName = "NULL";
		String ChannelName = "NULL";
		try
		{
			PackageManager packageManager = context.getPackageManager();
			versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
			ChannelName = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
		}
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		String UM_versionName = DecoderTools.replaceBlank(
				MobclickAgent.getConfigParams(context, "versionNameList"));
		String UM_channelName = DecoderTools.replaceBlank(
				MobclickAgent.getConfigParams(context, "ChannelList"));
		// Ads are on when a non-empty list leaves out this app's value, and either list alone is
		// enough; an empty list never turns them on. Commas wrap both sides so only whole entries
		// match. For versionName 1.0 and the list "1.0,1.1", ",1.0,1.1," contains ",1.0,", which
		// gives false; the list "2.0" gives true; and "1.10" would not match "1.1".
		adFlag = (!(","+UM_versionName+",").contains(","+versionName+",") && !UM_versionName.equals(""))
				|| (!(","+UM_channelName+",").contains(","+ChannelName+",") && !UM_channelName.equals(""));
	}

	public boolean getADFlag()
	{
		return adFlag;
	}

	/**
	 * True when the device has a network connection.
	 */
	public boolean getIP()
	{
		return NetTools.isConnect(context);
	}
}
