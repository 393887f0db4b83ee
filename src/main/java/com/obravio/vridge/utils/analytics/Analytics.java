package com.obravio.vridge.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.obravio.vridge.utils.AppLog;

/**
 * No analytics service is available to this build: each event is written to the log and nothing
 * else.
 */
public class Analytics {

    public static void init(Context context, boolean enabled) {
        AppLog.debug("Analytics: init, enabled " + enabled);
    }

    public static void logEvent(String name, Bundle params) {
        AppLog.info("Analytics event: " + name + " " + params);
    }

    public static void endSession() {
        AppLog.info("Analytics: session ended");
    }
}
