/*
 * Starts the stand-ins for the servers the app talks to, on loopback; the tests and the start command call it.
 */
package com.fenvolix.stub;

public final class Servers {
    private Servers() {
    }

    public static synchronized void start() throws Exception {
        ApiServer.start();
        MsgServer.start();
        PushServer.start();
        CallServer.start(true);
    }
}
