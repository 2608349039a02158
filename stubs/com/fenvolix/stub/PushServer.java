/*
 * Stand-in for the push/notification socket (ThridSocket's im-gateway.example:9091, a plain-text
 * "command^field^..." protocol), which can't be had. A connection names its user with the login
 * "4^userId^..." or the heartbeat "1^userId^flag" and leaves with "3^userId"; a chat push
 * "13^from^to^text^isGroup..." reaches user "to" as "13^from^text"; a new-message notice "2^from^to"
 * (MessageSorketManager) reaches "to" as "2^from^新消息"; the notices 90-96 ("cmd^fromId^nickname^toId^...")
 * reach user toId as sent. Users who are not connected get nothing, as with the real push socket.
 */
package com.fenvolix.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushServer {
    public static final int PORT = 9091;
    private static ServerSocket server;
    private static final Map<String, Socket> users = new ConcurrentHashMap<>();
    /** every frame delivered, as "toId:frame" (tests read it) */
    public static final List<String> delivered = new ArrayList<>();

    private PushServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(PORT, 50, Servers.host());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serve(s), "PushServerConn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "PushServerAccept");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                handle(s, new String(buf, 0, len, StandardCharsets.UTF_8).trim());
            }
        } catch (IOException e) {
            // closed
        } finally {
            users.values().remove(s);
            try {
                s.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static void handle(Socket s, String frame) {
        String[] f = frame.split("\\^");
        if (f.length < 2) {
            return;
        }
        switch (f[0]) {
            case "4":
            case "1":
                users.put(f[1], s);
                break;
            case "2":
                if (f.length >= 3) {
                    send(f[2], "2^" + f[1] + "^新消息");
                }
                break;
            case "3":
                users.remove(f[1]);
                break;
            case "13":
                if (f.length >= 4) {
                    send(f[2], "13^" + f[1] + "^" + f[3]);
                }
                break;
            case "90":
            case "91":
            case "92":
            case "93":
            case "94":
            case "95":
            case "96":
                if (f.length >= 4) {
                    send(f[3], frame);
                }
                break;
            default:
                break;
        }
    }

    private static void send(String userId, String frame) {
        Socket to = users.get(userId);
        if (to == null) {
            return;
        }
        try {
            OutputStream out = to.getOutputStream();
            out.write(frame.getBytes(StandardCharsets.UTF_8));
            out.flush();
            synchronized (delivered) {
                delivered.add(userId + ":" + frame);
            }
        } catch (IOException e) {
            users.values().remove(to);
        }
    }
}
