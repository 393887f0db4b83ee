/*
 * Exercises RateCounter's rate and text forms, then OverlayStats' shared static counters, checking
 * the one-line format labels and what a tick resets.
 */
package com.obravio.vridge.overlay.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OverlayStatsTest {

    @Test
    public void rateCounterAveragesAndDescribes() {
        long before = System.currentTimeMillis();
        RateCounter counter = new RateCounter("Frames", "f");
        counter.add(50);

        // Taking the counter's start as roughly `before`, 50 counts over 2000 ms give 25 per
        // second. The 0.5 tolerance absorbs the milliseconds between the clock reads.
        assertEquals(25.0, counter.ratePerSecond(before + 2000), 0.5);
        assertTrue(counter.describeAt(before + 2000).matches("f: 50 \\(2\\d\\.\\d\\d\\)"));
        assertTrue(counter.describe().startsWith("Frames: 50 ("));
        assertEquals("Total: 3", totalOf(3).describe());

        counter.reset();
        assertEquals(0, counter.getCount());
    }

    private static RateCounter totalOf(int count) {
        RateCounter counter = new RateCounter("Total", "t", false);
        counter.add(count);
        return counter;
    }

    @Test
    public void formatListsEveryCounterAndTickKeepsOnlyTheSpsTotal() {
        OverlayStats.packetsRx.increment();
        OverlayStats.spsTotal.increment();
        // The counters are static and shared, so the sps total is read rather than assumed to be
        // 1. After tickAll it must be unchanged while packetsRx returns to 0.
        long sps = OverlayStats.spsTotal.getCount();

        String line = OverlayStats.format(System.currentTimeMillis());
        assertTrue(line.startsWith("| rx: "));
        for (String label : new String[]{"tx", "fr", "fd", "dd", "dr", "sps", "noloc"})
            assertTrue(label, line.contains("| " + label + ": "));

        OverlayStats.tickAll();
        assertEquals(0, OverlayStats.packetsRx.getCount());
        assertEquals(sps, OverlayStats.spsTotal.getCount());
    }
}
