package com.obravio.vridge.Communication;

public interface FrameStatsListener {
    /**
     * NetworkClient sends these as FrameClientStats flag, first and second.
     */
    void onFrameStats(boolean flag, int first, int second);
}
