// Stands in for the "more apps" server: lists the apps of apps.json but the asking one, and serves their icons.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoreAppsServer {

    // apps.json is a flat array of flat objects, so each object is one {...} run without braces inside.
    private static final Pattern ENTRY = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final File dataDir;

    private MoreAppsServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static MoreAppsServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MoreAppsServer apps = new MoreAppsServer(server, dataDir);
        server.createContext("/apps", apps::listApps);
        server.createContext("/icons/", apps::sendIcon);
        server.start();
        return apps;
    }

    public void stop() {
        server.stop(0);
    }

    // Answers {"url": <icon base>, "list": [...]} with every entry whose id is not the form's appId.
    private void listApps(HttpExchange exchange) throws IOException {
        String appId = null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], "UTF-8").equals("appId")) {
                appId = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        String data = new String(Files.readAllBytes(new File(dataDir, "apps.json").toPath()), StandardCharsets.UTF_8);
        ArrayList<String> kept = new ArrayList<>();
        Matcher entry = ENTRY.matcher(data);
        while (entry.find()) {
            Matcher id = ID.matcher(entry.group());
            if (!(id.find() && id.group(1).equals(appId))) {
                kept.add(entry.group());
            }
        }
        String iconBase = "http://localhost:" + server.getAddress().getPort() + "/icons/";
        String json = "{\"url\": \"" + iconBase + "\", \"list\": [" + String.join(", ", kept) + "]}";
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void sendIcon(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File icon = new File(new File(dataDir, "icons"), name);
        if (icon.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
