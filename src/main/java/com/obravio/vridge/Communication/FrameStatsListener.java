package com.obravio.vridge.Communication;

public interface FrameStatsListener {
    /**
     * NetworkClient sends these as FrameClientStats clean, prewait and allowedDrop.
     */
    void onFrameStats(boolean clean, int prewait, int allowedDrop);
}
