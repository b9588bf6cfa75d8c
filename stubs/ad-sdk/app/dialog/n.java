// Stand-in for the ad SDK's built init config: it keeps the builder's debug flag and extras.
package app.dialog;

public final class n extends d {
    public n(d.a builder, Object unused) {
        this.d = builder.d;
        this.f = builder.h;
    }
}
