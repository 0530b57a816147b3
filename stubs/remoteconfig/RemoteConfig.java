// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, renamed remoteconfig.RemoteConfig): fetch() reads the properties file named by system property remoteconfig.file (UTF-8; absent/unreadable = fetch fails); defaults come from the app asset remote_config_defaults.properties.
package remoteconfig;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import firebaseinit.FirebaseInitializer;

public class RemoteConfig {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remoteconfig");
        t.setDaemon(true);
        return t;
    });
    private static RemoteConfig instance;
    private static Context owner;

    public final Executor executor = EXECUTOR;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private ConfigSettings settings = new ConfigSettings(new ConfigSettings.Builder());
    private String lastFetchStatus = "NO_FETCH_YET";
    private long lastFetchTime = -1;

    private RemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance per initialized application. */
    public static synchronized RemoteConfig getInstance() {
        Context app = FirebaseInitializer.context();
        if (instance == null || owner != app) {
            instance = new RemoteConfig(app);
            owner = app;
        }
        return instance;
    }

    synchronized void applySettings(ConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized long getLong(String key) {
        Long value = parseLong(active.get(key));
        if (value == null) value = parseLong(defaults.get(key));
        return value != null ? value : 0L;
    }

    private static Long parseLong(String s) {
        if (s == null) return null;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Unlike Firebase, this reads on the calling thread, is already complete when returned, and
     * fails with a plain IOException.
     */
    public synchronized c6.c0_2<Void> fetch() {
        c6.c0_2<Void> task = new c6.c0_2<>();
        String path = System.getProperty("remoteconfig.file");
        try {
            if (path == null) throw new IOException("Remote Config server not set (system property remoteconfig.file)");
            try (InputStream in = new FileInputStream(path)) {
                fetched = read(in);
            }
        } catch (IOException e) {
            lastFetchStatus = "FAILURE";
            task.setException(e);
            return task;
        }
        lastFetchStatus = "SUCCESS";
        lastFetchTime = System.currentTimeMillis();
        task.setResult(null);
        return task;
    }

    /** Makes the last fetched values active; true when that changed the active values. */
    public synchronized c6.c0_2<Boolean> activate() {
        c6.c0_2<Boolean> task = new c6.c0_2<>();
        boolean changed = fetched != null && !fetched.equals(active);
        if (changed) {
            active.clear();
            active.putAll(fetched);
        }
        task.setResult(changed);
        return task;
    }

    public synchronized tasks.PendingTask<Boolean> fetchAndActivate() {
        c6.c0_2<Void> fetch = fetch();
        if (!fetch.isSuccessful()) {
            c6.c0_2<Boolean> failed = new c6.c0_2<>();
            failed.setException(fetch.getException());
            return failed;
        }
        return activate();
    }

    /**
     * Firebase returns an info object; this gives a text line whose status is only NO_FETCH_YET,
     * SUCCESS or FAILURE, never a throttled state.
     */
    public synchronized String getInfo() {
        return "lastFetchStatus=" + lastFetchStatus
                + ", lastFetchTimeMillis=" + lastFetchTime
                + ", minimumFetchIntervalSeconds=" + settings.minimumFetchIntervalSeconds
                + ", fetchTimeoutSeconds=" + settings.fetchTimeoutSeconds;
    }

    /** Replaces the defaults with the app's remote_config_defaults.properties asset, if it ships one. */
    public synchronized void loadDefaults() {
        // Firebase takes defaults from a map or an XML resource; here only this properties asset
        // is read, and a missing or unreadable asset keeps the current defaults.
        if (context == null) return;
        try (InputStream in = context.getAssets().open("remote_config_defaults.properties")) {
            Map<String, String> values = read(in);
            defaults.clear();
            defaults.putAll(values);
        } catch (IOException e) {
            // no defaults asset: nothing to load
        }
    }

    private static Map<String, String> read(InputStream in) throws IOException {
        Properties p = new Properties();
        p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (String name : p.stringPropertyNames()) values.put(name, p.getProperty(name));
        return values;
    }
}
