/*
 * Thrown when the phone has no decoder for HEVC video.
 */
package com.obravio.vridge.video;

public class HevcNotSupportedException extends Exception {
    public HevcNotSupportedException(String message) {
        super(message);
    }
}
