/*
 * Login and registration actions of the replacement API server (login_reg.ashx, verify_code).
 * Part of the stand-in for the app's server.
 */
package com.fenvolix.stub;

final class LoginActions {
    private LoginActions() {
    }

    static void register() {
    }
}
