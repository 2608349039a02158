/*
 * Stand-in for the app's HTTP API server (Contentbean.API_URL, http://main.example:8585/android/*.ashx),
 * which can't be had. It runs on loopback, keeps what the app posts in memory (Store) and answers
 * from what it stored. Each actions class of this package, named in ACTION_CLASSES, registers the actions
 * of its jobs; a request names its page by the path and its action by the form field "action".
 */
package com.fenvolix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ApiServer {
    public static final int PORT = 8585;

    /** One action of one page: answers the posted form with a JSONObject, JSONArray or String. */
    public interface Action {
        Object handle(Form form) throws Exception;
    }

    /** The fields of a request: query and body, urlencoded or multipart; an uploaded file reads as its URL. */
    public static final class Form {
        public final Map<String, String> fields = new HashMap<>();

        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    /** The actions classes, each with a static register(). */
    private static final String[] ACTION_CLASSES = {
            "LoginActions", "ChatActions", "PostingActions", "MediaActions", "FeedActions", "PersonalActions", "ResumeActions", "CoreActions", "GroupActions"};

    public static final Store store = new Store();
    private static final Map<String, Action> ACTIONS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static File uploads;

    private ApiServer() {
    }

    public static void on(String page, String action, Action handler) {
        ACTIONS.put(key(page, action), handler);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        uploads = Files.createTempDirectory("uploads").toFile();
        for (String actionClass : ACTION_CLASSES) {
            try {
                Class.forName(ApiServer.class.getPackage().getName() + "." + actionClass).getDeclaredMethod("register").invoke(null);
            } catch (ReflectiveOperationException e) {
                // an actions class that is not in the build serves nothing
            }
        }
        server = HttpServer.create(new InetSocketAddress(Servers.host(), 0), 0);
        server.createContext("/", ApiServer::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        PathFront.start(Servers.host(), PORT, server.getAddress().getPort());
    }

    /** The stored file behind an uploaded file's "/upload/<name>" URL. */
    static File uploaded(String url) {
        return new File(uploads, url.substring(8));
    }

    /** The usual answer: {"status": status, "info": info}; a null info is left out. */
    static JSONObject status(String status, String info) throws JSONException {
        return new JSONObject().put("status", status).put("info", info);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String key(String page, String action) {
        return (page + "#" + action).toLowerCase(Locale.ROOT);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        int code = 200;
        try {
            if (path.startsWith("/upload/")) {
                // a picture's thumbnail ("thumb_<name>", CTools.getThumbImage) is answered from the stored picture
                answer = Files.readAllBytes(new File(uploads, path.substring(8).replaceFirst("^thumb_", "")).toPath());
            } else {
                Form form = new Form();
                parseUrlEncoded(exchange.getRequestURI().getRawQuery(), form);
                parseBody(exchange, form);
                String page = path.substring(path.lastIndexOf('/') + 1).replace(".ashx", "");
                Action action = ACTIONS.get(key(page, form.get("action")));
                if (action == null) {
                    code = 404;
                    answer = ("no action " + page + "#" + form.get("action")).getBytes(StandardCharsets.UTF_8);
                } else {
                    answer = String.valueOf(action.handle(form)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", (path.endsWith(".aspx") ? "text/html" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parseUrlEncoded(String raw, Form form) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange exchange, Form form) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("multipart/")) {
            parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), form);
            return;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                File saved = new File(uploads, System.nanoTime() + "_" + sized(new File(fileName).getName(), bytes));
                Files.write(saved.toPath(), bytes);
                form.fields.put(name, "/upload/" + saved.getName());
            } else {
                form.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A picture's name gets its size before the extension ("a.jpg" -> "a_600_800.jpg"), as the feed lists read it. */
    private static String sized(String name, byte[] bytes) {
        java.awt.image.BufferedImage image;
        try {
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null; // not a picture ImageIO reads: the name stays as it came
        }
        int dot = name.lastIndexOf('.');
        if (image == null || dot < 0) {
            return name;
        }
        return name.substring(0, dot) + "_" + image.getWidth() + "_" + image.getHeight() + name.substring(dot);
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
