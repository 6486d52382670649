package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A build the server offers: its number, version name, APK file name, size and sha256. */
public final class ApkRelease {
    public final int build;
    public final String version;
    public final String file;
    public final long size;
    public final String sha256;

    public ApkRelease(int build, String version, String file, long size, String sha256) {
        this.build = build;
        this.version = version;
        this.file = file;
        this.size = size;
        this.sha256 = sha256;
    }

    /**
     * Parses the answer of /apk/latest, a JSON object {"build", "version", "file", "size",
     * "sha256"}; null when it is unreadable, lacks a field or names a file outside the apk folder.
     */
    public static ApkRelease parse(byte[] content) {
        try {
            JSONObject json = new JSONObject(new String(content, StandardCharsets.UTF_8));
            String file = json.getString("file");
            if (file.isEmpty() || file.contains("/") || file.contains("..")) {
                return null;
            }
            return new ApkRelease(json.getInt("build"), json.optString("version", String.valueOf(json.getInt("build"))),
                    file, json.optLong("size", -1L), json.getString("sha256"));
        } catch (JSONException e) {
            return null;
        }
    }
}
