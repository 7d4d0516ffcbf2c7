/*
 * Tests the recommendation made by a tap on the guide's last page. With the toggle left on, an app
 * from DodingAdList that is not installed goes to PullLoadService as "single_ad": Cards, since
 * Chess is installed. The start preference then becomes "1", so later launches skip the guide, and
 * the game opens. The last test checks the notification's title and view intent, and that the
 * service stops itself.
 */
package com.renrizo.fruitlink;

import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.renrizo.base.model.TjAtom;
import com.renrizo.base.service.PullLoadService;
import com.renrizo.base.utils.IoTools;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The tap on the guide's last page and the recommended-app notification. */
public class RecommendTest extends AppTest {
	static final String CHESS = "{\"name\":\"Chess\",\"packageName\":\"com.example.chess\",\"url\":\"http://h/c\"}";
	static final String TWO_APPS = "{\"ads\":[" + CHESS
			+ ",{\"name\":\"Cards\",\"packageName\":\"com.example.cards\",\"url\":\"http://h/d\"}]}";

	/** On a first launch with Chess installed: swipes to the last page, clicks the toggle, taps. */
	GuideMainActivity tapLastPage(String adList, int clicks) throws Exception {
		// An empty start preference marks a first launch, so the guide is shown.
		IoTools.saveStringInPreferences("com.renrizo.fruitlinkStartKP", "", app);
		params("PushChannelList", "huawei", "DodingAdList", adList);
		network(TYPE_WIFI);
		PackageInfo chess = new PackageInfo();
		chess.packageName = "com.example.chess";
		// Registers Chess with the shadow package manager, so a package lookup finds it.
		shadowOf(app.getPackageManager()).installPackage(chess);
		GuideMainActivity guide = launch();
		// Three 100 px left swipes reach page 3, the fourth and last page.
		for (int i = 0; i < 3; i++) {
			touch(guide, 300, 200);
		}
		for (int i = 0; i < clicks; i++) {
			guide.findViewById(R.id.ImageView_bg).performClick();
		}
		// A tap at x 150 with no movement; on the last page this triggers the recommendation and
		// opens the game.
		touch(guide, 150, 150);
		return guide;
	}

	@Test
	public void tapOnLastPageRecommendsAndOpensTheGame() throws Exception {
		GuideMainActivity guide = tapLastPage(TWO_APPS, 0);
		assertEquals("1", IoTools.getStringInPreferences("com.renrizo.fruitlinkStartKP", app));
		TjAtom ad = (TjAtom) shadowOf(guide).getNextStartedService().getSerializableExtra("single_ad");
		assertEquals("com.example.cards", ad.getPackageName());
		assertEquals(".MainActivity", nextScreen(guide));
		assertTrue(guide.isFinishing());
		assertEquals(".MainActivity", nextScreen(launch())); // no guide again
	}

	@Test
	public void tapBranches() throws Exception {
		// toggle off; only an installed app; not JSON: the game opens without a recommendation
		String[][] cases = {{TWO_APPS, "1"}, {"{\"ads\":[" + CHESS + "]}", "0"}, {"no json", "0"}};
		for (String[] c : cases) {
			GuideMainActivity guide = tapLastPage(c[0], Integer.parseInt(c[1]));
			assertNull(c[0], shadowOf(guide).getNextStartedService());
			assertEquals(".MainActivity", nextScreen(guide));
		}
		GuideMainActivity guide = tapLastPage(" \n", 0); // blank: only the game opens
		assertNull(shadowOf(guide).getNextStartedService());
		assertEquals(".MainActivity", nextScreen(guide));
	}

	@Test
	public void serviceNotifiesTheRecommendedApp() {
		// The service is built directly from an intent, without the guide.
		Intent intent = new Intent(app, PullLoadService.class)
				.putExtra("single_ad", new TjAtom("Cards", "com.example.cards", "http://h/d"));
		// startCommand(0, 1) passes flags 0 and startId 1, which becomes the notification id.
		PullLoadService service = Robolectric.buildService(PullLoadService.class, intent).create().startCommand(0, 1).get();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Cards", notification.extras.getString(Notification.EXTRA_TITLE));
		// getSavedIntent reads back the Intent that the PendingIntent was made from.
		Intent view = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://h/d", view.getDataString());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
