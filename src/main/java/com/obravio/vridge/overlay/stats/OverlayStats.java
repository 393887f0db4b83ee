/*
 * Keeps a static registry of RateCounter instances. The static block creates the named counters
 * and registers each one in allCounters and, unless hidden, in printCounters. format builds one
 * line from every counter's short label, writeTo prints only the visible counters with full labels
 * to a GVRConsole, and tickAll zeroes the counters. The counters are static fields set when the
 * class loads, so every caller shares the same instances.
 */
package com.obravio.vridge.overlay.stats;

import java.io.StringWriter;
import java.util.ArrayList;

import org.gearvrf.debug.GVRConsole;

public class OverlayStats {
    private static ArrayList<RateCounter> allCounters = new ArrayList<RateCounter>();
    /**
     * Subset of allCounters printed by writeTo; format still covers every counter, including
     * hidden ones.
     */
    private static ArrayList<RateCounter> printCounters = new ArrayList<RateCounter>();

    public static RateCounter packetsRx;
    public static RateCounter packetsTx;
    public static RateCounter framesRendered;
    public static RateCounter framesDecoded;
    public static RateCounter droppedAtDecoder;
    public static RateCounter droppedAtRenderer;
    public static RateCounter spsTotal;
    public static RateCounter noloFramesSent;
    static {

        packetsRx = registerCounter(new RateCounter("Packets rx", "rx"));
        packetsTx = registerCounter(new RateCounter("Packets tx", "tx"));
        framesRendered = registerCounter(new RateCounter("Frames rendered", "fr"));
        framesDecoded = registerCounter(new RateCounter("Frames decoded", "fd"));
        droppedAtDecoder = registerCounter(new RateCounter("Dropped @ decoder", "dd"));
        droppedAtRenderer = registerCounter(new RateCounter("Dropped @ renderer", "dr"));
        // showRate is false here, so this counter prints only its count, with no rate.
        spsTotal = registerCounter(new RateCounter("SPS total", "sps", false));
        // show is false, so this counter is left out of writeTo output but still appears in
        // format.
        noloFramesSent = addCounter(new RateCounter("NOLO Controller frames sent", "noloc", false), false);
    }

    /**
     * Joins every counter's short form at time now, e.g. "| rx: 10 (5.00) | tx: 4 (2.00) | ".
     */
    public static String format(long now){
        StringWriter sw = new StringWriter();
        sw.write("| ");
        for(RateCounter rc : allCounters){
            sw.write(rc.describeAt(now));
            sw.write(" | ");
        }
        return sw.toString();
    }

    public static void writeTo(GVRConsole console){
        for(RateCounter rc : printCounters){
            console.writeLine(rc.describe());
        }
    }

    public static void tickAll(){
        for(RateCounter rc : allCounters){
            // spsTotal is skipped so its running total survives each tick, while every other
            // counter restarts its count and rate window.
            if(rc == spsTotal){
                continue;
            }
            rc.reset();
        }
    }


    private static RateCounter registerCounter(RateCounter rc){
        return addCounter(rc, true);
    }

    private static RateCounter addCounter(RateCounter rc, boolean show){
        allCounters.add(rc);
        if(show){
            printCounters.add(rc);
        }
        return rc;
    }
}
