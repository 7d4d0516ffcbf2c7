/*
 * Answers connectivity questions from ConnectivityManager's active network, where null means there
 * is no network at all.
 */
package com.renrizo.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTools
{
	/**
	 * True when the active network is a connected Wi-Fi network.
	 */
	public static boolean isWifiEnable(Context context)
	{
		NetworkInfo info = getActiveNetwork(context);
		// Needs both the connected state and the Wi-Fi type. Mobile data, or a Wi-Fi network that
		// is still connecting, gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * True when any network is connected.
	 */
	public static boolean isConnect(Context context)
	{
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo getActiveNetwork(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is deprecated on newer APIs but still returns the default network
		// or null; it needs the ACCESS_NETWORK_STATE permission.
		return manager.getActiveNetworkInfo();
	}
}
