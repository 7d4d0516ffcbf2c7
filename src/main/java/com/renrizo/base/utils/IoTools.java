/*
 * Static helpers over the app's default SharedPreferences, so other code that reads the default
 * preferences sees these values. Each call fetches the preferences again, and writes use commit(),
 * which blocks until the value is on disk.
 */
package com.renrizo.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the default shared preferences.
 */
public class IoTools
{
	public static void saveStringInPreferences(String key, String value, Context context)
	{
		getPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * Returns "" when the key is absent.
	 */
	public static String getStringInPreferences(String key, Context context)
	{
		// A stored empty string and an absent key both give "", so callers cannot tell them apart.
		return getPreferences(context).getString(key, "");
	}

	public static void saveIntegerInPreferences(String key, int value, Context context)
	{
		getPreferences(context).edit().putInt(key, value).commit();
	}

	private static SharedPreferences getPreferences(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
