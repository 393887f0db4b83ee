package com.obravio.vridge;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import pcserver.PcServer;

/**
 * The host's part, as a phone would play it: the phone's video decoders, the activity's start, and
 * its main looper kept running in step with the clock.
 */
public class AppHarness {

    public static void registerDecoders(boolean hevc) {
        addDecoder("c2.android.avc.decoder", "video/avc");
        if (hevc)
            addDecoder("c2.android.hevc.decoder", "video/hevc");
    }

    private static void addDecoder(String name, String mime) {
        ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        MediaCodecInfo.CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(mime, 1920, 1080))
                .setIsEncoder(false)
                .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                .build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setCapabilities(capabilities).build());
    }

    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Runs the main looper for the given time, one frame at a time.
     */
    public static void run(long millis) throws InterruptedException {
        runUntil(() -> false, millis);
    }

    /**
     * Runs the main looper until the condition holds or the time is up; returns the condition.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean())
                return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
        }
        return condition.getAsBoolean();
    }

    public static boolean logged(String text) {
        return count(text) > 0;
    }

    public static long count(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg != null && log.msg.contains(text)).count();
    }

    /**
     * Runs the looper until the text is logged once more than the given count.
     */
    public static boolean awaitLog(String text, long before, long timeoutMillis) throws InterruptedException {
        return runUntil(() -> count(text) > before, timeoutMillis);
    }

    public static PcServer startPc(boolean hevc) throws Exception {
        PcServer pc = new PcServer(InetAddress.getLoopbackAddress(), hevc);
        pc.start();
        return pc;
    }

    /**
     * Waits for the first packet from the phone that matches, running the looper meanwhile.
     */
    public static PcServer.Received awaitPacket(PcServer pc, Predicate<PcServer.Received> match, long timeoutMillis)
            throws InterruptedException {
        PcServer.Received[] found = new PcServer.Received[1];
        runUntil(() -> {
            PcServer.Received next;
            while (found[0] == null && (next = pc.received.poll()) != null) {
                if (match.test(next))
                    found[0] = next;
            }
            return found[0] != null;
        }, timeoutMillis);
        return found[0];
    }
}
