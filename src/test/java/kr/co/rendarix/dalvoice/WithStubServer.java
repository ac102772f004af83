// What the test classes share: the stand-in server started for each test (its address in the `server_url`
// preference) with the player service bound, and small helpers.
package kr.co.rendarix.dalvoice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.function.UnaryOperator;

import app.api.PrefsHelper;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

public abstract class WithStubServer {
    protected StubServer server;
    protected String base;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        base = server.start(0);
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "server_url", base);
        StartTest.bindPlayerService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Serves, from here on, the seed data as the edit changes its text. */
    void serveSeed(UnaryOperator<String> edit) throws IOException {
        server.stop();
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, edit.apply(Files.readString(Paths.get("stubs/server/seed.json"))));
        server = new StubServer(seed.toString());
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "server_url", server.start(0));
    }

    static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Signed in as a seeded user, as LoginActivity leaves it (what the live rooms read). */
    static void signIn(int customerNum, String nick) {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", customerNum);
        PrefsHelper.put(app, "PREF_NICK_NAME", nick);
        PrefsHelper.put(app, "PREF_IMG_SRC", "");
    }

    /** The first view of the type in the tree, depth first, or null. */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
