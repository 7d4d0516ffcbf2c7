// Stand-in for an outside ad SDK that the game host starts; it does nothing.
package com.vfp;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String channel) {
    }
}
