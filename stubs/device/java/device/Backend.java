// Stand-in for the app-list backend: python3's http.server serves the JSON files and icons of
// stubs/backend on loopback, and AppConfig.baseUrl is pointed at it.
package device;

import java.io.File;
import java.net.Socket;

import elvavex.video.filmmaker.utils.AppConfig;

public class Backend {
    public static final int PORT = 8618;
    public static final String URL = "http://127.0.0.1:" + PORT + "/";
    private static Process server;

    /** Starts the server once for this JVM (it stops when the JVM does) and points the app at it. */
    public static synchronized void start() throws Exception {
        AppConfig.baseUrl = URL;
        if (server != null) {
            return;
        }
        File root = new File(System.getProperty("backend.dir", "stubs/backend"));
        server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(PORT), "--bind", "127.0.0.1",
                "--directory", root.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the backend stand-in did not start on port " + PORT);
    }
}
