// Stand-in for the ad SDK's early process set-up; nothing to prepare in the stand-in.
package com.lorradex.yl;

import android.content.Context;

public final class ab {
    public static void b(Context context) {
    }
}
