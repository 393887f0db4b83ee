package com.obravio.vridge.api.client.java.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners that the API's error messages go to.
 */
public class APILogger {

    private static final List<ILog> listeners = new CopyOnWriteArrayList<>();

    public static void AddLogListener(ILog listener) {
        listeners.add(listener);
    }
}
