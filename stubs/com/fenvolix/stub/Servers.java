/*
 * Starts the stand-ins for the servers the app talks to, on loopback; the tests and the start command call it.
 */
package com.fenvolix.stub;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class Servers {
    private Servers() {
    }

    /** The loopback address that the hosts file (build/hosts) gives the servers' names. */
    static InetAddress host() throws UnknownHostException {
        return InetAddress.getByName("main.example");
    }

    public static synchronized void start() throws Exception {
        ApiServer.start();
        MsgServer.start();
        PushServer.start();
        CallServer.start(true);
    }
}
