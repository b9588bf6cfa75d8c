// Stand-in for the ad SDK's entry point: it holds the config and checks arguments; starting needs nothing in the stand-in.
package app.dialog;

import android.content.Context;

public final class u {
    public static d a;

    public static void a(Object value, String message) {
        if (value == null) throw new IllegalArgumentException(message);
    }

    /** The init callback; the game passes one with nothing to override. */
    public interface a {
    }

    public static final class b {
        public static final b a = new b();

        public void b(Context context, d config, u.a callback) {
        }
    }
}
