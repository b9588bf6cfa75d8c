// Stand-in for the ad SDK's debug-log switch; the stand-in has no log to switch on.
package com.lorradex.pz;

public final class cg {
    public static void b() {
    }
}
