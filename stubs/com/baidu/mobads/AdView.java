// Stand-in for Baidu's ad SDK: keeps the app id that the ads below name.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    static String appSid = "";

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
