/*
 * Counts events and reports them as a running total plus a rate. increment and add raise both the
 * total and an interval count, and updateRate, run on each change and each description, turns the
 * interval count into events per second. reset clears both counts and restarts both clocks.
 */
package com.obravio.vridge.overlay.stats;

import java.util.Locale;

public class RateCounter {
    private String label;
    private String shortLabel;
    private boolean showRate;
    private long count;

    private long startTime;

    private long intervalStart;
    private long intervalCount;
    private double rate;

    private void updateRate(){
        long tm = System.currentTimeMillis();
        long diff = tm - intervalStart;

        // The rate is recomputed only once more than 1000 ms have passed; until then rate keeps
        // its last value, which is 0.0 before the first window closes.
        if(diff > 1000){
            // For example, 30 events over 1500 ms give 30 / 1500 * 1000 = 20.0 per second.
            rate = ((double)intervalCount)/((double)diff) * 1000;
            intervalCount = 0;
            intervalStart = System.currentTimeMillis();
        }

    }

    public RateCounter(String label, String shortLabel){
        this(label, shortLabel, true);
    }

    public RateCounter(String label, String shortLabel, boolean showRate){
        this.label = label;
        this.shortLabel = shortLabel;
        this.showRate = showRate;
        startTime = System.currentTimeMillis();
        intervalStart = startTime;
    }

    /**
     * Average since startTime, in events per second: 50 counted over 2000 ms gives 25.0. When now
     * equals startTime the float division gives Infinity, or NaN for a zero count.
     */
    public double ratePerSecond(long now){
        long diff = now - startTime;

        float s = count / (float) diff;

        return s * 1000.0;
    }

    public void add(int i){
        count += i;
        intervalCount += i;
        this.updateRate();
    }

    public void increment(){
        count++;
        intervalCount++;
        this.updateRate();
    }

    public long getCount(){
        return count;
    }

    public void reset(){
        count  = 0;
        intervalCount = 0;
        intervalStart = System.currentTimeMillis();
        startTime = System.currentTimeMillis();
    }

    public String describeAt(long now){
        if(showRate){
            updateRate();
            return shortLabel + ": " + count + " (" + String.format(Locale.US, "%.2f", ratePerSecond(now)) + ")";
        }else{
            return shortLabel + ": " + count;
        }
    }

    public String describe(){
        if(showRate){
            updateRate();
            // This prints the last windowed rate, while describeAt prints the average since
            // startTime, so the two figures can differ.
            return label + ": " + count + " (" + String.format(Locale.US, "%.2f", rate) + ")";
        }else{
            return label + ": " + count;
        }

    }
}
