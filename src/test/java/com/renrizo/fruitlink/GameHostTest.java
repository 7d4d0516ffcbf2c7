/*
 * Tests MainActivity and the static LongAdSDK calls that reach it. Each test starts the game with
 * the Baidu ids app9, cp9 and kp9 as online parameters. ChannelList is set to huawei to turn the
 * ad flag on, or to oppo to turn it off, and the test then checks what appears in the window.
 * MyAdView's singleton is cleared before each test, because otherwise it would keep the previous
 * test's activity.
 */
package com.renrizo.fruitlink;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The game host and the bridge the native game calls. */
public class GameHostTest extends AppTest {
	@Before
	public void noAdViewYet() {
		MyAdView.instance = null;
	}

	MainActivity startGame(boolean adFlag) throws Exception {
		// The ad labels name their ad id, so cp9 and kp9 can be found later by text.
		params("Baidu_APPId", "app9", "Baidu_ChaPing", "cp9", "Baidu_KaiPing", "kp9",
				"ChannelList", adFlag ? "huawei" : "oppo");
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs tasks posted during startup before the test checks anything.
		idle(0);
		return game;
	}

	@Test
	public void onlineParametersLoadTheAds() throws Exception {
		startGame(true);
		assertEquals("app9", Constants.getBaidu_APPId());
		assertEquals("kp9", Constants.getBaidu_KaiPing());
		assertNotNull(MyAdView.instance);
		// Cleared so the second start shows whether MainActivity creates an ad view with the flag
		// off, instead of finding the first one.
		MyAdView.instance = null;
		startGame(false);
		assertNull(MyAdView.instance);
	}

	@Test
	public void bridgeGettersReadThePrefs() throws Exception {
		MainActivity game = startGame(false);
		PreferenceManager.getDefaultSharedPreferences(game).edit().putInt("ShuiGuobreakXing3", 2)
				.putInt("ShuiGuobreakSound", 1).putInt("ShuiGuobreakXingLevTime3", 40).commit();
		assertEquals(2, MainActivity.GetIntPref(3));
		assertEquals(1, MainActivity.GetSoundPref());
		assertEquals(40, MainActivity.GetTiaoZhanPref(3));
		// Level 4 was never stored, so -1 is what a missing key gives.
		assertEquals(-1, MainActivity.GetIntPref(4));
		assertEquals(-1, MainActivity.GetTiaoZhanPref(4));
		assertSame(game, MainActivity.GetActivity());
	}

	@Test
	public void interstitialShowsOnlyWithTheAdFlag() throws Exception {
		for (boolean adFlag : new boolean[] {true, false}) {
			MainActivity game = startGame(adFlag);
			// The call takes no activity; the test only checks that the cp9 interstitial appears
			// in the game's window with the flag on and not with it off.
			LongAdSDK.onShowGameAd0();
			idle(0);
			assertEquals(adFlag, shows(game, "cp9"));
		}
	}

	@Test
	public void fullScreenAdShowsOverTheGameUntilDismissed() throws Exception {
		MainActivity game = startGame(true);
		LongAdSDK.onFullScreen();
		idle(0);
		assertTrue(shows(game, "kp9"));
		// 3000 ms is SplashAd.SHOW_MILLIS, after which MyAdView's dismissal callback removes the
		// overlay.
		idle(3000);
		assertFalse(shows(game, "kp9"));
	}

	@Test
	public void exitAsksForASecondPressWithinTwoSeconds() throws Exception {
		startGame(false);
		LongAdSDK.onExit();
		idle(0);
		assertEquals("再按一次返回键，退出游戏！", ShadowToast.getTextOfLatestToast());
		// Waiting exactly 2000 ms already puts the second press outside the window, so it counts
		// as a first press again.
		idle(2000);
		LongAdSDK.onExit(); // after 2 s: a toast again, not the exit
		idle(0);
		assertEquals(2, ShadowToast.shownToastCount());
		// Lets any delay started by the second press run out before the test ends.
		idle(2000);
	}

	@Test
	public void rateOpensTheStoreListing() throws Exception {
		MainActivity game = startGame(false);
		LongAdSDK.onRate();
		idle(0);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.renrizo.fruitlink", intent.getDataString());
	}
}
