// Stand-in for an outside SDK that the game host starts; it does nothing.
package com.game.cyb.os;

import android.content.Context;

public class I {
    public static void i(Context context, String appKey, String appName) {
    }
}
