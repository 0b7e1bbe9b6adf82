// Stand-in for the frame store's server: serves the item list and the item images from the files in
// stubs/store-server/data and records the store event reports. Run: StoreServer <port> [data folder].
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StoreServer {
    private final HttpServer server;
    private final File dataDir;
    /** The query of each report received, e.g. "event=6&item=1&action=7&value=0". */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private StoreServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/items", exchange -> sendFile(exchange, new File(dataDir, "items.json")));
        server.createContext("/images/", exchange ->
                sendFile(exchange, new File(dataDir, "images/" + new File(exchange.getRequestURI().getPath()).getName())));
        server.createContext("/report", exchange -> {
            reports.add(exchange.getRequestURI().getQuery());
            send(exchange, 200, ("recorded " + reports.size()).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public static StoreServer start(int port, File dataDir) throws IOException {
        return new StoreServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/store-server/data");
        start(port, dataDir);
        System.out.println("Store server on 127.0.0.1:" + port + ", data from " + dataDir.getAbsolutePath());
    }
}
