/*
 * Runs authentication through a singly linked chain of handlers. A handler whose authType matches
 * the context's marks the context PROCESSING, keeps a reference to it and runs the subclass's
 * doAuthenticate. When that fails, or the handler does not match, the request moves to the next
 * handler. The handler that succeeds, or the last one reached, marks the context PROCESS_END, and
 * cancel walks the chain marking each handler's stored context CANCELED.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.AuthContext;

public abstract class AuthHandler {

    protected AuthHandler next;
    protected AuthContext authContext;
    protected AuthContext.AuthType authType = AuthContext.AuthType.UNKNOWN;

    public AuthHandler() {
    }

    public AuthContext.AuthType getAuthType() {

        return this.authType;
    }

    public AuthHandler getNext() {
        return next;
    }

    public AuthContext getAuthContext() {
        return this.authContext;
    }

    public void setAuthContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    /**
     * Appends to the tail rather than replacing the successor: for a chain A->B, A.setNext(C)
     * yields A->B->C. A null argument is ignored.
     */
    public void setNext(AuthHandler next) {
        if (next == null) return;
        AuthHandler pre = this;
        while (pre.next != null) {
            pre = pre.next;
        }
        pre.next = next;
    }

    /**
     * A handler left at UNKNOWN never matches, even a context whose type is UNKNOWN too.
     */
    protected boolean canHandle(AuthContext authContext) {
        return getAuthType() != AuthContext.AuthType.UNKNOWN && this.authType == authContext.getAuthType();
    }

    protected abstract boolean doAuthenticate(AuthContext authContext);


    public boolean authenticate(AuthContext authContext) {
        boolean isAuthenticated = false;
        if(canHandle(authContext)) {
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            this.setAuthContext(authContext);
            isAuthenticated = this.doAuthenticate(authContext);
        }

        if(!isAuthenticated && getNext() != null) {
            isAuthenticated = getNext().authenticate(authContext);
        } else {
            authContext.setAuthState(AuthContext.AuthState.PROCESS_END);
        }

        return isAuthenticated;
    }

    /**
     * Marks authContext as canceled if this handler has handled a request, then cancels the rest
     * of the chain.
     */
    public void cancel() {
        if(this.getAuthContext() != null) {
            this.getAuthContext().setAuthState(AuthContext.AuthState.CANCELED);
        }
        if(this.getNext() != null) {
            this.getNext().cancel();
        }

    }
}
