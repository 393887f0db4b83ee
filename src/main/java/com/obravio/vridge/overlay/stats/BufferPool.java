/*
 * Offers static lifecycle, mode, level and value hooks whose bodies are empty, so each call
 * returns without effect; applyValues just forwards to applyValuesAt with index 0.
 */
package com.obravio.vridge.overlay.stats;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BufferPool {

    /**
     * The 40 is only the starting capacity; ArrayDeque grows past it as needed.
     */
    private static Queue<ByteBuffer> bufferPool = new ArrayDeque<>(40);
    /**
     * Weak references let the listed buffers still be garbage-collected.
     */
    private static List<WeakReference<ByteBuffer>> buffers = new LinkedList<>();

    public static void onStop(){}
    public static void detach(Context context){}

    public static void onStart(){}
    public static void attach(Context context){}

    public static void setMode(int mode)
    {
    }

    public static void setLevel(int level){
    }

    public static void applyValues(float[] vals){
        applyValuesAt(vals, 0);
    }

    public static void applyValuesAt(float[] vals, int posesIndex){
    }

}
