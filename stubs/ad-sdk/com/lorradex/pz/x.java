// Stand-in for the ad SDK's check for a bundled live-streaming module; the stand-in has none.
package com.lorradex.pz;

public final class x {
    public static boolean b() {
        return false;
    }
}
