/*
 * Resolves a view id from its name at run time through Resources.getIdentifier, for code that
 * knows the id only as a string.
 */
package com.renrizo.base.utils;

import android.content.Context;

public class AppTools
{
	/**
	 * The id resource of the given name in this package, 0 when there is none.
	 */
	public static int getWidgetIdByName(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
