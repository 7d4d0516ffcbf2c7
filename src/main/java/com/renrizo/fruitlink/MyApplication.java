/*
 * A process-wide static list of activities. addActivity appends and allows duplicates, while exit
 * finishes each activity in order and then empties the list.
 */
package com.renrizo.fruitlink;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the activities handed to addActivity() so that exit() can finish them all.
 */
public class MyApplication extends Application
{
	/**
	 * Holds strong references until exit(), so an activity that finishes on its own stays listed.
	 * LinkedList is not synchronized, so calls belong on one thread.
	 */
	private static List<Activity> activityList = new LinkedList<Activity>();

	public static void addActivity(Activity activity)
	{
		activityList.add(activity);
	}

	public static void exit()
	{
		for (Activity activity : activityList)
		{
			activity.finish();
		}
		activityList.clear();
	}
}
