package app.ui.handlers;

import app.mediation.model.BaseConfig;

/**
 * Member-less subclass of the library type, created by its owning LoginHelper.
 */
public class LoginConfig extends BaseConfig {

    /**
     * The owner argument is accepted but not stored.
     */
    public LoginConfig(LoginHelper owner) {
    }
}
