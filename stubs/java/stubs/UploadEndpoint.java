/*
 * Parses each POST body against the boundary taken from its Content-Type. If the parts named
 * "meta" and "image" are present, it appends the request to the shared received list and answers
 * {"stored": n}, where n is the list's size after the add; other methods get 405. parse needs the
 * body to open with the delimiter, and each part needs CRLF after its delimiter, a blank line
 * ending its headers and a following CRLF delimiter, while "--" after a delimiter ends the body. A
 * Content-Length that disagrees with the part's size, or a missing name, rejects the whole body,
 * and a repeated name keeps the last part.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the training-sample upload server (https://upload.example, the setting
 * swoo.uploadBase): POST /training-sample takes a multipart/form-data body, parses its parts and
 * keeps each request it received (headers and parts) for the tests to read. A request without a
 * boundary, with a malformed body or without its "meta" and "image" parts is refused with 400.
 */
public final class UploadEndpoint {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"?([^\";]+)\"?");

    /** One part of a received form: its headers (names in lower case) and its content. */
    public static final class Part {
        public final Map<String, String> headers;
        public final byte[] body;

        Part(Map<String, String> headers, byte[] body) {
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One received request: its headers (first value of each, names in lower case) and its parts by name. */
    public static final class Upload {
        public final Map<String, String> headers;
        public final Map<String, Part> parts;

        Upload(Map<String, String> headers, Map<String, Part> parts) {
            this.headers = headers;
            this.parts = parts;
        }
    }

    /** Every accepted upload, oldest first, across the stand-in servers of this run. */
    public static final List<Upload> received = Collections.synchronizedList(new ArrayList<>());

    private UploadEndpoint() {
    }

    public static void register(HttpServer server) {
        server.createContext("/training-sample", UploadEndpoint::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, Part> parts = boundary != null && type.startsWith("multipart/form-data") && boundary.find()
                    ? parse(body, boundary.group(1)) : null;
            if (parts == null || !parts.containsKey("meta") || !parts.containsKey("image")) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            received.add(new Upload(headers, parts));
            byte[] answer = ("{\"stored\":" + received.size() + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        }
    }

    /** The parts of a multipart body, or null if it is not well formed. */
    static Map<String, Part> parse(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = indexOf(body, delimiter, 0);
        if (at != 0) {
            return null;
        }
        while (true) {
            int lineEnd = at + delimiter.length;
            if (lineEnd + 2 <= body.length && body[lineEnd] == '-' && body[lineEnd + 1] == '-') {
                return parts;
            }
            if (lineEnd + 2 > body.length || body[lineEnd] != '\r' || body[lineEnd + 1] != '\n') {
                return null;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), lineEnd + 2);
            int next = headerEnd < 0 ? -1 : indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) {
                return null;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            String head = new String(body, lineEnd + 2, headerEnd - lineEnd - 2, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            String length = headers.get("content-length");
            String disposition = headers.get("content-disposition");
            Matcher name = disposition == null ? null : NAME.matcher(disposition);
            if ((length != null && Long.parseLong(length) != content.length) || name == null || !name.find()) {
                return null;
            }
            parts.put(name.group(1), new Part(headers, content));
            at = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
