/*
 * Base of the session tests. launch registers the phone's decoders (H.264, and HEVC on request)
 * and starts the activity; connect also starts the PC server and waits until the phone logs
 * CONNECTED. awaitControl narrows the PC's received packets to control messages on channel 20.
 * tearDown destroys the activity and stops the PC if the test left them set, so tests that shut
 * down the activity themselves set the field to null.
 */
package com.obravio.vridge;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pcserver.PcServer;

/**
 * The app as Robolectric starts it, and the PC stand-in on 127.0.0.1 over real ENet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SessionTest {

    protected static final String CONNECTED = "Connection state: CONNECTED";
    protected static final String NOT_CONNECTED = "Connection state: NOT_CONNECTED";
    protected static final String BACKGROUND = "Connection state: BACKGROUND";

    protected ActivityController<MainActivity> activity;
    protected PcServer pc;

    protected void launch(boolean phoneHasHevc) {
        AppHarness.registerDecoders(phoneHasHevc);
        activity = AppHarness.launch();
    }

    protected void connect(boolean pcSendsHevc) throws Exception {
        // The phone never gets an HEVC decoder here; only the PC's codec is chosen.
        launch(false);
        startPc(pcSendsHevc);
    }

    protected void startPc(boolean sendsHevc) throws Exception {
        pc = AppHarness.startPc(sendsHevc);
        // Waits for the first CONNECTED line; if one was logged before, this returns at once.
        assertTrue(AppHarness.awaitLog(CONNECTED, 0, 15000));
    }

    protected void pcTypes(String command) {
        // Fails the test when the PC server does not accept the command.
        assertTrue(pc.command(command));
    }

    protected PcServer.Received awaitControl(java.util.function.Predicate<com.obravio.vridge.proto.ControlMessage> match) throws InterruptedException {
        return AppHarness.awaitPacket(pc, r -> r.channel == 20 && r.message.hasControl() && match.test(r.message.getControl()), 5000);
    }

    @After
    public void tearDown() {
        if (activity != null)
            activity.pause().stop().destroy();
        if (pc != null)
            pc.stop();
    }
}
