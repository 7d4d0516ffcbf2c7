// Stand-in for Baidu's interstitial ad: loaded when it has an ad id; shown as one plain view naming
// the ad id over the activity, which a tap removes.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadAd() {
        // Here readiness comes at once from a non-empty id, while Baidu's SDK fetches the ad over
        // the network and becomes ready only later.
        ready = adPlaceId != null && !adPlaceId.isEmpty();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        TextView label = SplashAd.adLabel(context, "Interstitial ad " + adPlaceId + " (" + AdView.appSid + ")");
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        });
        activity.addContentView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
