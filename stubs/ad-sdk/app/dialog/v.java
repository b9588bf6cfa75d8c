// Stand-in for the ad SDK's application-context holder.
package app.dialog;

import android.content.Context;

public final class v {
    private static Context context;

    public static void b(Context c) {
        context = c.getApplicationContext();
    }

    public static Context a() {
        return context;
    }
}
