/*
 * A runner rather than an assertion test: it follows the app's screens from GuideMainActivity as a
 * device would and saves the last one as target/screen.png. An optional file named by the params
 * system property becomes the online parameters, and Wi-Fi is always on. NATIVE graphics mode
 * makes view.draw produce real pixels.
 */
package com.renrizo.fruitlink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the Android host would; see README.md. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		String params = System.getProperty("params", "");
		if (!params.isEmpty()) {
			Files.copy(new File(params).toPath(), new File(app.getFilesDir(), "umeng_online_config.json").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		network(ConnectivityManager.TYPE_WIFI);
		Activity activity = null;
		// Each screen is built with the intent that started it and given 5000 ms, longer than
		// SplashAd's 3000 ms, so timed moves fire. The loop ends when a screen starts nothing.
		for (Intent intent = new Intent(app, GuideMainActivity.class); intent != null;
				intent = shadowOf(activity).getNextStartedActivity()) {
			// The class comes from the intent's component, so only explicit intents can be
			// followed.
			Class<?> screen = Class.forName(intent.getComponent().getClassName());
			activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
			System.out.println("Screen: " + screen.getSimpleName());
			idle(5000);
		}
		View view = activity.getWindow().getDecorView();
		// Needs the decor view to be laid out already, because a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
