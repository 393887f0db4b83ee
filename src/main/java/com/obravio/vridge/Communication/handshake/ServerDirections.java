package com.obravio.vridge.Communication.handshake;

import com.obravio.vridge.proto.Directions;

/**
 * Keeps what the PC directed in its handshake answer: the codec of the video stream.
 */
public class ServerDirections {

    public static final String MIME_H264 = "video/avc";
    public static final String MIME_HEVC = "video/hevc";

    private static volatile boolean hevc = false;

    public static void apply(Directions directions) {
        hevc = directions.getHevc();
    }

    public static String getVideoMime() {
        return hevc ? MIME_HEVC : MIME_H264;
    }
}
