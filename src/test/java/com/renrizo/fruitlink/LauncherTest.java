/*
 * Tests the launch screen GuideMainActivity and the two splash screens. The route depends on
 * network state, on whether the guide has been shown, and on the online parameters. With no
 * network, the launcher goes straight to the game. On a first launch on Wi-Fi with PushChannelList
 * huawei, it shows the guide; otherwise the ad flag and OpenData choose a splash or the game.
 * Every route must finish the launcher, so back does not lead to it.
 */
package com.renrizo.fruitlink;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher's routes, the guide and the splash screens. */
public class LauncherTest extends AppTest {
	/**
	 * OpenData that names baidu as the splash platform, written as JSON.
	 */
	static final String OPEN_BAIDU = "{\"platforms\":[{\"name\":\"baidu\",\"percent\":99}]}";

	@Test
	public void withoutNetworkOpensTheGameAtOnce() throws Exception {
		// The ad flag is on and a splash is configured, yet having no network still wins.
		params("ChannelList", "huawei", "OpenData", OPEN_BAIDU);
		network(-1);
		GuideMainActivity guide = launch();
		assertEquals(".MainActivity", nextScreen(guide));
		assertTrue(guide.isFinishing()); // back does not return to it
	}

	@Test
	public void firstLaunchOnWifiShowsTheFourGuidePages() throws Exception {
		// PushChannelList huawei together with Wi-Fi is what brings up the guide on a first
		// launch.
		params("PushChannelList", "huawei");
		network(TYPE_WIFI);
		GuideMainActivity guide = launch();
		assertEquals(4, ((ViewFlipper) guide.findViewById(R.id.viewflipper)).getChildCount());
		assertNull(shadowOf(guide).getNextStartedActivity());
	}

	@Test
	public void swipesPageThroughTheGuideAndTheToggleFlips() throws Exception {
		params("PushChannelList", "huawei");
		network(TYPE_WIFI);
		GuideMainActivity guide = launch();
		ViewFlipper flipper = guide.findViewById(R.id.viewflipper);
		View toggle = guide.findViewById(R.id.ImageView_bg);
		// Two right-to-left swipes of 100 px move from page 0 to page 2, where the toggle stays
		// hidden until at most 600 ms have passed.
		touch(guide, 300, 200);
		touch(guide, 300, 200);
		assertEquals(2, flipper.getDisplayedChild());
		assertEquals(View.GONE, toggle.getVisibility());
		idle(600);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		toggle.performClick();
		// The first click turns the background to in_false and the second back to in_true.
		assertEquals(R.drawable.in_false, shadowOf(toggle.getBackground()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(R.drawable.in_true, shadowOf(toggle.getBackground()).getCreatedFromResId());
		touch(guide, 100, 200); // 100 px right: stays
		assertEquals(2, flipper.getDisplayedChild());
		// A 150 px swipe to the right goes back one page and hides the toggle again, so the back
		// threshold is above 100 px and at most 150 px.
		touch(guide, 100, 250);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(View.GONE, toggle.getVisibility());
		touch(guide, 100, 250);
		touch(guide, 100, 250); // no page before the first
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void laterLaunchesRouteBySplashPlatform() throws Exception {
		network(TYPE_MOBILE);
		// With the flag on (huawei), JSON OpenData picks the baidu or gdt splash; the non-JSON
		// value "baidu" and the flag off (oppo) both open the game.
		String[][] cases = {{"huawei", OPEN_BAIDU, ".FullscreenActivity_baidu"},
			{"huawei", "{\"platforms\":[{\"name\":\"gdt\",\"percent\":99}]}", ".FullscreenActivity_gdt"},
			{"huawei", "baidu", ".MainActivity"}, {"oppo", OPEN_BAIDU, ".MainActivity"}};
		for (String[] c : cases) {
			params("PushChannelList", "huawei", "ChannelList", c[0], "OpenData", c[1]); // no Wi-Fi: no guide
			GuideMainActivity guide = launch();
			assertEquals(c[2], nextScreen(guide));
			assertTrue(guide.isFinishing());
		}
	}

	@Test
	public void adFlagRule() throws Exception {
		network(-1);
		// One guide serves every case, and its getADFlag follows each new params call. So the
		// guide computes the flag when asked, not at launch, and it agrees with a new
		// ControlAdSDK.
		GuideMainActivity guide = launch();
		String[][] cases = {{"", "", "false"}, {"2.0", "", "true"}, {"1.0,1.1", "", "false"},
			{"", "huawei", "true"}, {"", "huawei, oppo", "false"}, {"1.0", "vivo", "true"}};
		for (String[] c : cases) {
			params("versionNameList", c[0], "ChannelList", c[1]);
			// The message c[0] + c[1] names the failing case.
			assertEquals(c[0] + c[1], Boolean.parseBoolean(c[2]), guide.getADFlag());
			assertEquals(c[0] + c[1], Boolean.parseBoolean(c[2]), new ControlAdSDK(guide).getADFlag());
		}
	}

	/** The splash names its ad id, then opens the game; with no ad id it opens the game at once. */
	void splashOpensTheGame(Class<? extends Activity> screen, String... ids) throws Exception {
		// ids holds key, value, key, value, so ids[3] is the splash ad id that the label must
		// show.
		params(ids);
		Activity splash = Robolectric.buildActivity(screen).setup().get();
		assertTrue(shows(splash, ids[3]));
		// Nothing starts while the splash is up; after its 3000 ms, the game opens.
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(3000);
		assertEquals(".MainActivity", nextScreen(splash));
		assertTrue(splash.isFinishing());
		// Rewritten with only the app id, so the splash id is absent, the ad fails at once, and
		// the game opens without idling.
		params(ids[0], ids[1]);
		assertEquals(".MainActivity", nextScreen(Robolectric.buildActivity(screen).setup().get()));
	}

	@Test
	public void baiduSplashShowsThenOpensTheGame() throws Exception {
		splashOpensTheGame(FullscreenActivity_baidu.class, "Baidu_APPId", "app7", "Baidu_KaiPing", "kp7");
	}

	@Test
	public void gdtSplashShowsThenOpensTheGame() throws Exception {
		splashOpensTheGame(FullscreenActivity_gdt.class, "GDT_APPId", "gapp", "GDT_KaiPing", "gkp");
	}
}
