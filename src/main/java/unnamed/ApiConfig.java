package unnamed;

/**
 * The server addresses of this build. Each is read from a System property (swoo.serverBase,
 * swoo.uploadBase, swoo.removeUrl) and defaults to the address the code was written with; runs and
 * tests point them at the stand-in server on 127.0.0.1.
 */
public final class ApiConfig {
    /** The app's server: model files, the APK, the update check. */
    public static String serverBase = System.getProperty("swoo.serverBase", "https://server.example");
    /** The training-sample upload server. */
    public static String uploadBase = System.getProperty("swoo.uploadBase", "https://upload.example");
    /** The server-side background removal endpoint. */
    public static String removeUrl = System.getProperty("swoo.removeUrl", "https://api.example/remove");
    /** Whether this build names a server at all (a blank swoo.serverBase means none). */
    public static boolean hasServer = !serverBase.trim().isEmpty();

    private ApiConfig() {
    }
}
