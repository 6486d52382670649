package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app server's update check (GET /apk/latest), which can't be had here. A test
 * publishes a build with {@link #publish}: the APK goes to root/apk/swoo-&lt;build&gt;.apk beside
 * its version name. The endpoint answers with the newest published build as JSON
 * ({"build", "version", "file", "size", "sha256"}, the hash computed from the file), or 404 when
 * none is published; the APK itself is served by StubServer's /apk/ folder.
 */
public final class UpdateEndpoint {
    private static final Pattern APK = Pattern.compile("swoo-(\\d+)\\.apk");

    private UpdateEndpoint() {
    }

    public static void register(HttpServer server, File root) {
        server.createContext("/apk/latest", exchange -> answer(exchange, new File(root, "apk")));
    }

    /** Publishes an APK as build number build with the given version name. */
    public static void publish(File root, int build, String version, byte[] apk) throws IOException {
        File dir = new File(root, "apk");
        dir.mkdirs();
        Files.write(new File(dir, "swoo-" + build + ".apk").toPath(), apk);
        Files.write(new File(dir, "swoo-" + build + ".version").toPath(), version.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, File dir) throws IOException {
        try (exchange) {
            File newest = null;
            int newestBuild = -1;
            File[] files = dir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                Matcher matcher = APK.matcher(file.getName());
                if (matcher.matches() && Integer.parseInt(matcher.group(1)) > newestBuild) {
                    newestBuild = Integer.parseInt(matcher.group(1));
                    newest = file;
                }
            }
            if (newest == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] apk = Files.readAllBytes(newest.toPath());
            File versionFile = new File(dir, "swoo-" + newestBuild + ".version");
            String version = versionFile.isFile() ? Files.readString(versionFile.toPath()).trim() : String.valueOf(newestBuild);
            String json = "{\"build\":" + newestBuild + ",\"version\":\"" + version + "\",\"file\":\"" + newest.getName()
                    + "\",\"size\":" + apk.length + ",\"sha256\":\"" + sha256(apk) + "\"}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
