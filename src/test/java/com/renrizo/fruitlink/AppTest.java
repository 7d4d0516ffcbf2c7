/*
 * A base for the Robolectric tests that sets the online parameters, the network state and the main
 * looper's clock, and drives activities by touch. A test writes parameters with params before it
 * builds the screen that reads them. It then advances time with idle, so posted and delayed
 * callbacks, such as a splash's timed dismissal, run.
 */
package com.renrizo.fruitlink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Robolectric's application for the current test; each test gets a fresh one, so files and
	 * preferences do not carry over between tests.
	 */
	protected final Application app = RuntimeEnvironment.getApplication();

	/** Writes the online parameters, given as key, value, key, value... */
	protected void params(String... keyValues) throws Exception {
		JSONObject json = new JSONObject();
		// Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException at
		// the last key. A later duplicate key replaces an earlier one.
		for (int i = 0; i < keyValues.length; i += 2) {
			json.put(keyValues[i], keyValues[i + 1]);
		}
		// Replaces the whole file on each call, so keys from an earlier params call are gone.
		// splashOpensTheGame relies on this to drop the splash id.
		Files.write(new File(app.getFilesDir(), "umeng_online_config.json").toPath(), json.toString().getBytes("UTF-8"));
	}

	/** TYPE_WIFI, TYPE_MOBILE, or -1 for none. */
	protected void network(int type) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type leaves no active network, which NetTools reports as not connected;
		// otherwise there is a connected network of that type.
		shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	static void idle(long millis) {
		// Moves the paused main looper's clock forward and runs every task due by then; idle(0)
		// runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static GuideMainActivity launch() {
		// setup() runs create, start, resume and the first layout, so any activity started from
		// those callbacks is already recorded.
		return Robolectric.buildActivity(GuideMainActivity.class).setup().get();
	}

	static String nextScreen(Activity activity) {
		// Each call pops the next recorded start, and it throws NullPointerException when nothing
		// was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
	}

	/** A swipe from x0 to x1 (a tap when they are equal), through the activity's touch handling. */
	static void touch(Activity activity, float x0, float x1) {
		long t = SystemClock.uptimeMillis();
		// All three events share down time t and a fixed y of 200, so only x varies; the MOVE at
		// the midpoint gives a movement step between DOWN and UP.
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 200, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 200, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 200, 0));
	}

	/** Whether a shown view in the activity's window holds the text. */
	static boolean shows(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Matching is a case-insensitive substring of the view's text, and views that are not
		// VISIBLE are skipped, so a removed or hidden ad label counts as not shown.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}
}
