/*
 * Static wrappers that map the app's log levels onto android.util.Log methods under one fixed tag;
 * trace logs at verbose level, and exception also passes the throwable so that its stack trace is
 * logged.
 */
package com.obravio.vridge.utils;

import android.util.Log;

/**
 * The app's logger; every line goes to the Android log under one tag.
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void trace(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void fatal(String message) {
        Log.wtf(TAG, message);
    }

    public static void exception(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
