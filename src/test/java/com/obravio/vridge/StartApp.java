package com.obravio.vridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, under Robolectric, and keeps it running for -Dseconds (60 by
 * default); -Dhevc=true gives the phone an HEVC decoder too. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppHarness.registerDecoders(Boolean.getBoolean("hevc"));

        ActivityController<MainActivity> activity = AppHarness.launch();
        AppHarness.run(Long.getLong("seconds", 60) * 1000);
        activity.pause().stop().destroy();
    }
}
