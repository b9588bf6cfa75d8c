// Stand-in for the ad SDK's init config (its builder and the fields the game reads); not the SDK itself.
package app.dialog;

import java.util.Map;

public class d {
    public boolean d;
    public Map<String, Object> f;

    public static final class a {
        public String a;
        public String b;
        public boolean c;
        public boolean d;
        public BaseDialog e;
        public int f;
        public boolean g;
        public Map<String, Object> h;
    }
}
