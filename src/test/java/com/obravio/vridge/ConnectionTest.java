/*
 * Runs the app under Robolectric against the PC server on loopback and checks the connection life
 * cycle: the discovery port, the handshake's device info, reconnecting after a loss, shutdown,
 * resume, refusal of rapid connect attempts, and a handshake that never gets an answer. Each test
 * starts through SessionTest's launch or connect, and SessionTest's tearDown stops whatever is
 * left. Packets from the phone are told apart by channel: 10 carries the handshake, 20 control
 * messages, 3 frame statistics and 2 measurements.
 */
package com.obravio.vridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.Display;

import com.obravio.vridge.Communication.EnetConnectionWrapper;
import com.obravio.vridge.Communication.NetworkClient;
import com.obravio.vridge.Communication.registry.ClientRegistry;
import com.obravio.vridge.discovery.DiscoveryService;
import com.obravio.vridge.proto.ControlCode;
import com.obravio.vridge.proto.DeviceInfo;
import com.obravio.vridge.settings.RemoteSettingsBridge;
import com.sun.jna.Pointer;

import org.junit.Test;
import org.robolectric.android.internal.DisplayConfig;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.net.DatagramSocket;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.function.Consumer;

import pcserver.PcServer;

public class ConnectionTest extends SessionTest {

    /**
     * Gives the default display one mode at the given rate (Robolectric's shadow has no public call
     * that reaches Display.getRefreshRate on SDK 35).
     */
    private static void setRefreshRate(float rate) throws Exception {
        // changeDisplay is private, so it is reached by reflection; it is static, which is why
        // invoke gets a null receiver.
        Method change = ShadowDisplayManager.class.getDeclaredMethod("changeDisplay", int.class, Consumer.class);
        change.setAccessible(true);
        change.invoke(null, Display.DEFAULT_DISPLAY, (Consumer<DisplayConfig>) config -> {
            // The mode is made the only mode and the current one, so the display reports exactly
            // the given refresh rate.
            config.supportedModes = new Display.Mode[]{new Display.Mode(7, 320, 470, rate)};
            config.modeId = 7;
        });
    }

    @Test
    public void startBuildsTheViewAndControllerAndListensForThePc() {
        launch(false);

        assertTrue(activity.get().getGVRContext().getRemoteSettingsProxy() instanceof RemoteSettingsBridge);
        // The app already listens on the discovery port, so binding it again must throw
        // BindException. An AssertionError is not an Exception, so it escapes the catch and fails
        // the test if the bind succeeds.
        try (DatagramSocket other = new DatagramSocket(DiscoveryService.PORT)) {
            throw new AssertionError("discovery port is free");
        } catch (Exception e) {
            assertTrue(e instanceof BindException);
        }
    }

    @Test
    public void beaconLeadsToHandshakeAndConnected() throws Exception {
        // 59.4 Hz is expected to reach the PC as 60.
        setRefreshRate(59.4f);
        connect(false);

        PcServer.Received hello = AppHarness.awaitPacket(pc, r -> r.channel == 10, 5000);
        DeviceInfo info = hello.message.getHandshake().getDeviceInfo();
        assertEquals(60, info.getRefreshRate());
        assertEquals(Build.MODEL, info.getModel());
        assertEquals(Build.VERSION.SDK_INT, info.getSdkVersion());
        assertTrue(info.getScreenResolution().getFirst() > 0 && info.getScreenResolution().getSecond() > 0);
        assertEquals(45f, info.getFov().getW(), 0f);
        assertEquals("2.6.3", info.getAppVersion());
        assertEquals(20603, info.getAppVersionCode());

        // After the handshake the phone asks the PC for full streaming, so tracking-only is false.
        PcServer.Received trackingOnly = awaitControl(c -> c.getCode() == ControlCode.SetTrackingOnly);
        assertFalse(trackingOnly.message.getControl().getBoolValue());
    }

    @Test
    public void refreshRateSnapsOnlyNearSixtyOrWhenUnreadable() throws Exception {
        float[] fov = {1, 2, 3, 4};
        setRefreshRate(61.2f);
        // 61.2 Hz snaps to 60, 62 Hz is kept, and 5 Hz, taken as unreadable, falls back to 60.
        assertEquals(60, StreamSessionController.buildDeviceInfo(true, fov).getRefreshRate());
        setRefreshRate(62f);
        assertEquals(62, StreamSessionController.buildDeviceInfo(true, fov).getRefreshRate());
        setRefreshRate(5f);
        assertEquals(60, StreamSessionController.buildDeviceInfo(true, fov).getRefreshRate());
    }

    @Test
    public void lostConnectionListensAgainAndReconnects() throws Exception {
        connect(false);

        // Counts are taken before the action, so awaitLog waits for a new line and not one already
        // logged.
        long lost = AppHarness.count(NOT_CONNECTED);
        pc.stop();
        assertTrue(AppHarness.awaitLog(NOT_CONNECTED, lost, 10000));

        long connectedBefore = AppHarness.count(CONNECTED);
        pc = AppHarness.startPc(false);
        assertTrue(AppHarness.awaitLog(CONNECTED, connectedBefore, 15000));
    }

    @Test
    public void reconnectToTheSameAddressEndsTheOldReceiveThread() throws Exception {
        connect(false);
        NetworkClient client = ClientRegistry.getInstance().getClient();
        // The receive thread is read by reflection so the test can check that it ends after the
        // reconnect.
        Thread old = ReflectionHelpers.getField(client, "receiveThread");
        // Four seconds pass first, so the reconnect is not refused as too frequent (see
        // connectAttemptsWithinFourSecondsAreRefused).
        AppHarness.run(4000);

        assertTrue(client.connect(InetAddress.getLoopbackAddress()));
        old.join(2000);
        assertFalse(old.isAlive());
        assertTrue(client.connected);
    }

    @Test
    public void shutdownClearsTheRegistryAndDisconnects() throws Exception {
        connect(false);

        // The field is set to null so tearDown does not destroy the activity a second time.
        activity.pause().stop().destroy();
        activity = null;

        assertNull(ClientRegistry.getInstance().getClient());
        assertTrue(AppHarness.logged("Connection disconnected."));
    }

    @Test
    public void resumeAsksForVideoAndSendsFrameStats() throws Exception {
        connect(false);
        // Cleared so that only packets sent after the pause and resume are matched.
        pc.received.clear();

        activity.pause().resume();

        assertNotNull(awaitControl(c -> c.getCode() == ControlCode.SetTrackingOnly && !c.getBoolValue()));
        // The frame stats sent on resume carry prewait -1, and the next lines expect clean false
        // and allowedDrop -1.
        PcServer.Received stats = AppHarness.awaitPacket(pc, r -> r.channel == 3 && r.message.getFrameStats().getPrewait() == -1, 5000);
        assertFalse(stats.message.getFrameStats().getClean());
        assertEquals(-1, stats.message.getFrameStats().getAllowedDrop());
    }

    @Test
    public void connectAttemptsWithinFourSecondsAreRefused() throws Exception {
        launch(false);
        NetworkClient client = new NetworkClient();
        InetAddress loopback = InetAddress.getLoopbackAddress();

        // No PC is started, so neither attempt connects; the log must show that an attempt was
        // refused as too frequent.
        assertFalse(client.connect(loopback));
        assertFalse(client.connect(loopback));
        assertTrue(AppHarness.logged("Ignoring connection request - too frequent"));
    }

    @Test
    public void handshakeThatNeverComesFailsCleanly() throws Exception {
        launch(false);
        // A bare ENet host on the PC port accepts the connection but never sends a handshake
        // reply.
        EnetConnectionWrapper.Address address = new EnetConnectionWrapper.Address();
        address.port = (short) PcServer.PORT;
        Pointer host = EnetConnectionWrapper.ENET.enet_host_create(address, 1, 0, 0, 0);
        Thread silentPc = new Thread(() -> {
            EnetConnectionWrapper.Event event = new EnetConnectionWrapper.Event();
            // The host is serviced every 10 ms so ENet can complete the connection; interrupting
            // the thread ends the loop.
            while (!Thread.interrupted())
                EnetConnectionWrapper.ENET.enet_host_service(host, event, 10);
        });
        silentPc.start();
        try {
            NetworkClient client = new NetworkClient();
            assertFalse(client.connect(InetAddress.getLoopbackAddress()));
            assertFalse(client.connected);
            assertTrue(AppHarness.logged("Error during handshake."));
        } finally {
            silentPc.interrupt();
            // Joined before the host is destroyed, so enet_host_service never runs on a destroyed
            // host.
            silentPc.join();
            EnetConnectionWrapper.ENET.enet_host_destroy(host);
        }
    }
}
