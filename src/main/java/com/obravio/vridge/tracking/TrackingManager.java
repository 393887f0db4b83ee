/*
 * Runs one daemon thread that sends the head pose, a Finch mode flag and the controller list
 * through a TrackingSender, then sleeps for about one display frame. setTrackingSource and stop
 * are synchronized, and each new source stops the previous loop before starting its own. recenter
 * sends a reset through the same sender on the caller's thread.
 */
package com.obravio.vridge.tracking;

import com.obravio.vridge.Communication.NetworkClient;
import com.obravio.vridge.Communication.TrackingSender;
import com.obravio.vridge.StreamSessionController;

/**
 * Sends the head and controller tracking to the PC at the display rate, from its own thread.
 */
public class TrackingManager {

    private final TrackingSender sender;
    private InputSource inputSource;
    private Thread thread;
    private volatile boolean running;

    public TrackingManager(NetworkClient client) {
        sender = new TrackingSender(client);
    }

    public synchronized void setTrackingSource(final InputSource source) {
        stop();
        inputSource = source;
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Whole milliseconds from the device refresh rate, read once per thread start;
                // e.g. 60 Hz gives 1000 / 60 = 16 ms, slightly faster than the display.
                long period = 1000 / StreamSessionController.deviceInfo.getRefreshRate();
                while (running) {
                    ControllerManager controllers = source.getControllerManager();
                    // The second argument is true while isSteamVrMode is false; it and the
                    // controller list are reread on every pass.
                    sender.sendTracking(source.getHeadPose(), !controllers.getFinch().isSteamVrMode(), controllers.getControllers());
                    try {
                        Thread.sleep(period);
                    } catch (InterruptedException e) {
                        // An interrupt from stop() ends the loop at once instead of waiting for
                        // the next check of running.
                        return;
                    }
                }
            }
        });
        thread.setName("Tracking");
        thread.setDaemon(true);
        thread.start();
    }

    public void recenter() {
        sender.sendTrackingReset();
    }

    public synchronized void stop() {
        // Clearing running also ends a loop that has just passed its sleep and so misses the
        // interrupt.
        running = false;
        if (thread != null)
            thread.interrupt();
        thread = null;
    }

    public InputSource getInputSource() {
        return inputSource;
    }
}
