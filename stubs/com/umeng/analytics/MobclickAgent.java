// Stand-in for Umeng's analytics SDK. The online parameters come from the JSON object file
// umeng_online_config.json in the app's files folder instead of Umeng's server; nothing is recorded.
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class MobclickAgent {
    private static UmengOnlineConfigureListener listener;

    private static JSONObject readConfig(Context context) {
        try {
            File file = new File(context.getFilesDir(), "umeng_online_config.json");
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The parameter's value, "" when the key or the file is missing. */
    public static String getConfigParams(Context context, String key) {
        return readConfig(context).optString(key, "");
    }

    /** Hands the parameters to the listener on the main thread. */
    public static void updateOnlineConfig(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDataReceived(readConfig(context));
                }
            }
        });
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
        listener = configureListener;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
