// Stand-in for Umeng's update SDK: there is no update server, so it does nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
