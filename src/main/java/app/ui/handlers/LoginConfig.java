package app.ui.handlers;

/**
 * Member-less subclass of the library type, created by its owning LoginHelper.
 */
public class LoginConfig extends f.c.b.a.n0.m.d {

    /**
     * The owner argument is accepted but not stored.
     */
    public LoginConfig(LoginHelper owner) {
    }
}
