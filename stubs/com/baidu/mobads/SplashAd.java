// Stand-in for Baidu's splash ad: shows one plain view naming the ad id in the container and is
// dismissed after three seconds; with an empty id it fails at once.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    static final long SHOW_MILLIS = 3000;

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String adPlaceId) {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            listener.onAdFailed("no ad id");
            return;
        }
        container.addView(adLabel(context, "Splash ad " + adPlaceId + " (" + AdView.appSid + ")"));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, SHOW_MILLIS);
    }

    static TextView adLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        return label;
    }
}
