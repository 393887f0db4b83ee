/*
 * Passes a priority, a tag and a message straight to the Android log.
 */
package com.obravio.vridge.util.log;

import android.util.Log;

public class LogReporter {

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
