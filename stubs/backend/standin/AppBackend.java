/*
 * Test support for the backend stand-in: starts it (once per test class loader) and points the
 * app's server setting, SharedPreferences key "serverAddress", at it, as the settings screen would,
 * and the IM SDK stand-in at its chat relay.
 */
package standin;

import android.app.Application;
import android.content.Context;
import com.aliyun.im.AliVCIMEngine;
import com.aliyun.im.interaction.WebSocketRelay;
import com.bytedance.sdk.openadsdk.AdServer;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.robolectric.RuntimeEnvironment;

public final class AppBackend {
    /** The app's preferences file (SpHelper) and its package (the manifest's). */
    private static final String PREFS = "jhdjks";
    private static final String PACKAGE = "com.dxvs.android";

    private static Backend backend;
    private static File backendData;

    private AppBackend() {
    }

    /** Starts the stand-in on the data folder given by -Ddata (default stubs/backend/data). */
    public static Backend start() {
        return start(new File(System.getProperty("data", "stubs/backend/data")));
    }

    /**
     * Starts the stand-in (or reuses the running one: requests, test replies and follows are reset) and
     * sets serverAddress. Before the Application is made (@LazyApplication), the setting is
     * written to the preferences file the app will read; after, through SharedPreferences.
     */
    public static synchronized Backend start(File data) {
        try {
            if (backend != null && !data.equals(backendData)) {
                backend.stop();
                backend = null;
            }
            if (backend == null) {
                backend = Backend.start(data, 0);
                backendData = data;
                // The IM SDK stand-in reaches its service, the live rooms' group chat, through the
                // chat relay.
                AliVCIMEngine.setRelay(new WebSocketRelay(backend.wsHost()));
                // The ad SDK stand-in's network asks the backend's ad config whether a placement fills.
                AdServer.setAddress(backend.url());
            }
            backend.reset();
            pointApp(backend.url());
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void pointApp(String url) throws IOException {
        Application app = RuntimeEnvironment.application;
        if (app != null) {
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("serverAddress", url).commit();
            return;
        }
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir")
                .resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve(PREFS + ".xml"), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n"
                + "<map>\n    <string name=\"serverAddress\">" + url + "</string>\n</map>\n")
                .getBytes(StandardCharsets.UTF_8));
    }
}
