/*
 * Runs an HTTP server on the loopback address at a port the system picks, serving files under root
 * for /models/ and /apk/ on daemon threads, while the longer /apk/latest context takes the update
 * check. A "bytes=N-" start at or past the file's end gets 416, a positive start gets 206 from
 * that byte, and anything else gets 200 with the whole file.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (https://server.example), which can't be had here: a small HTTP
 * server on 127.0.0.1 that serves the model files under /models/&lt;file&gt; and the APK under
 * /apk/&lt;file&gt; from a folder (root/models, root/apk), honouring "Range: bytes=N-" as the
 * resumable download asks.
 */
public final class StubServer implements Closeable {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    public final File root;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });

    public StubServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/models/", this::serveFile);
        server.createContext("/apk/", this::serveFile);
        UploadEndpoint.register(server);
        UpdateEndpoint.register(server, root);
        server.createContext("/remove", new RemoveEndpoint());
        server.setExecutor(executor);
        server.start();
    }

    /** The base URL that stands for https://server.example. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path.substring(1));
            if (path.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long length = file.length();
            long offset = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
            if (matcher != null && matcher.matches()) {
                offset = Long.parseLong(matcher.group(1));
                if (offset >= length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
            }
            if (offset > 0) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + offset + "-" + (length - 1) + "/" + length);
            }
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(offset > 0 ? 206 : 200, length - offset);
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
                in.seek(offset);
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}
