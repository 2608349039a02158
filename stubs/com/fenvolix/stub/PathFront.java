/*
 * Part of the stand-in for the app's HTTP API server: the front door on the API port. The app
 * builds some addresses as Contentbean.File_URL + "/android/..." ("http://host:8585//android/..."),
 * which the real server takes, but the JDK's HttpServer refuses any request path starting with
 * "//". The front takes each connection, folds the leading slashes of the request path into one,
 * asks for "Connection: close" (one request a connection) and passes the bytes on both ways to
 * ApiServer's HttpServer.
 */
package com.fenvolix.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class PathFront {
    private PathFront() {
    }

    /** Listens on host:port and hands every request to the HttpServer on backPort. */
    static void start(InetAddress host, int port, int backPort) throws IOException {
        ServerSocket listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(host, port));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = listener.accept();
                    daemon(() -> serve(client, new InetSocketAddress(host, backPort)));
                } catch (IOException e) {
                    return;
                }
            }
        }, "api-front");
        accept.setDaemon(true);
        accept.start();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "api-front-conn");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket client, InetSocketAddress back) {
        try (Socket c = client; Socket server = new Socket()) {
            server.connect(back);
            InputStream in = c.getInputStream();
            String head = readHead(in);
            if (head == null) {
                return;
            }
            String[] request = head.split("\r\n", 2)[0].split(" ", 3);
            if (request.length == 3) {
                request[1] = request[1].replaceFirst("^/{2,}", "/");
                head = String.join(" ", request) + head.substring(head.split("\r\n", 2)[0].length());
            }
            OutputStream toServer = server.getOutputStream();
            toServer.write(closing(head));
            toServer.flush();
            daemon(() -> {
                try {
                    in.transferTo(toServer);
                } catch (IOException e) {
                    // the answer is complete or the client left
                }
            });
            InputStream fromServer = server.getInputStream();
            String answer = readHead(fromServer);
            if (answer == null) {
                return;
            }
            OutputStream toClient = c.getOutputStream();
            toClient.write(closing(answer));
            fromServer.transferTo(toClient);
        } catch (IOException e) {
            // the client or the server closed the connection
        }
    }

    /** A request's or answer's head with "Connection: close" in place of its own Connection header. */
    private static byte[] closing(String head) {
        StringBuilder out = new StringBuilder();
        String[] lines = head.split("\r\n");
        out.append(lines[0]).append("\r\nConnection: close\r\n");
        for (int i = 1; i < lines.length; i++) {
            if (!lines[i].regionMatches(true, 0, "Connection:", 0, 11)) {
                out.append(lines[i]).append("\r\n");
            }
        }
        return out.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The request line and headers up to the blank line, or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; (b = in.read()) != -1; ) {
            head.write(b);
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                String text = head.toString(StandardCharsets.ISO_8859_1);
                return text.substring(0, text.length() - 4);
            }
        }
        return null;
    }
}
