/*
 * Read-only view of a sensor reading: enable and active flags, a label, a count, five float lists
 * and a scale.
 */
package com.obravio.vridge.data;

import java.util.List;

public interface SensorSnapshot {
    boolean isEnabled();
    boolean isActive();
    String getLabel();

    int getCount();

    List<Float> getSamples();
    List<Float> getOffsets();
    List<Float> getGains();
    List<Float> getWeights();
    List<Float> getBias();

    float getScale();
}
