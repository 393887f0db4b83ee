/*
 * Shows the registered counters on a left-eye console. init builds the console only when
 * FeatureFlags.isEnabled() is true, and repeated update calls clear and rewrite the OverlayStats
 * lines.
 */
package com.obravio.vridge.overlay;

import com.obravio.vridge.FeatureFlags;
import com.obravio.vridge.overlay.stats.OverlayStats;

import org.gearvrf.GVRContext;
import org.gearvrf.debug.GVRConsole;

public class ConsoleOverlay {

    private static GVRConsole console;

    private static int frameCounter = 0;

    public static void init(GVRContext ctx){
        if(!FeatureFlags.isEnabled()){return;}

        console = new GVRConsole(ctx, GVRConsole.EyeMode.LEFT_EYE);
        console.setXOffset(100f);
        console.setYOffset(100f);
    }

    public static void update(){
        // A null console means init was never called or the flag was off, so update does nothing.
        if(null == console){
            return;
        }
        // Redraw the stats every 180 calls, starting with the first one.
        if(frameCounter++ % 180 == 0){
            console.clear();

            OverlayStats.writeTo(console);

        }
    }

}
