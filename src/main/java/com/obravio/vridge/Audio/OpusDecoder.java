package com.obravio.vridge.Audio;

import android.util.Log;

import io.github.jaredmdobson.concentus.OpusException;

/**
 * Opus decoding for AudioDecoder, on the pure-Java Concentus decoder.
 */
public class OpusDecoder {

    private static final String logTag = "OpusDecoder";

    private static io.github.jaredmdobson.concentus.OpusDecoder decoder;
    private static int channels;

    /**
     * Returns 0 when the decoder is ready, or the Opus error code.
     */
    public static synchronized int init(int sampleRate, int channelCount) {
        try {
            decoder = new io.github.jaredmdobson.concentus.OpusDecoder(sampleRate, channelCount);
            channels = channelCount;
            return 0;
        } catch (OpusException e) {
            Log.e(logTag, "Init failed", e);
            return -1;
        }
    }

    /**
     * Decodes one Opus packet into 16-bit interleaved PCM and returns the bytes written, or 0 when
     * the packet cannot be decoded.
     */
    public static synchronized int decode(byte[] data, int offset, int length, byte[] pcm) {
        try {
            int samples = decoder.decode(data, offset, length, pcm, 0, pcm.length / (2 * channels), false);
            return samples * 2 * channels;
        } catch (OpusException e) {
            Log.e(logTag, "Decode failed", e);
            return 0;
        }
    }
}
