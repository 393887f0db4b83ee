/*
 * Pairs the engine context with one Finch object created along with the manager. The controller
 * list is fetched from the context on every call, while getFinch always returns that same Finch,
 * so its mode flag is shared by all callers.
 */
package com.obravio.vridge.tracking;

import org.gearvrf.GVRContext;
import org.gearvrf.openvr.FrameworkController;

import java.util.List;

/**
 * The controllers the engine tracks.
 */
public class ControllerManager {

    private final GVRContext context;
    private final Finch finch = new Finch();

    public ControllerManager(GVRContext context) {
        this.context = context;
    }

    public List<FrameworkController> getControllers() {
        return context.getControllers();
    }

    public Finch getFinch() {
        return finch;
    }
}
