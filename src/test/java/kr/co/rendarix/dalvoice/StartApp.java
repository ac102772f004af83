// The README's start command (mvn -o -q test -Dtest=StartApp): the app in Robolectric with the stand-in server on
// a loopback port (-Dport=N, else a free one) and the app's server setting pointed at it. Starts SplashActivity as
// the launcher does, signs in on LoginActivity as a seeded user, lets it settle, prints the texts on screen and writes a PNG of it (target/start.png), then
// does the same for the other bottom tabs (target/start-tab1.png ...). Not a test: surefire runs it only by name.
package kr.co.rendarix.dalvoice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.List;

import app.api.PrefsHelper;
import kr.co.rendarix.dalvoice.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        String url = server.start(Integer.getInteger("port", 0));
        System.out.println("Stand-in server: " + url);
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "server_url", url);
        StartTest.bindPlayerService();
        AccountsTest.noFacebookBackgroundWork();
        try {
            // Signed out, the app opens LoginActivity: a seeded user (stubs/server/seed.json) signs in through its fields.
            Intent main = AccountsTest.signIn("mina@test.example", "mina1234");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            String[] names = {"home", "new stories", "search", "my profile"};
            for (int tab = 0; tab < names.length; tab++) {
                if (tab > 0) activity.binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(tab).select();
                settle(activity);
                List<String> texts = StartTest.texts(activity);
                String png = "target/start" + (tab == 0 ? "" : "-tab" + tab) + ".png";
                System.out.println("== Tab " + tab + " (" + names[tab] + "), " + StartTest.tabScreen(activity).getClass().getSimpleName() + ": " + png);
                for (String t : texts) System.out.println("  " + t.replace('\n', ' '));
                writePng(activity.getWindow().getDecorView(), png);
            }
        } finally {
            server.stop();
        }
    }

    /** Idles until the texts on screen stop changing (images and lists arrive from the server). */
    static void settle(MainActivity activity) throws InterruptedException {
        String last = "";
        int same = 0;
        for (int i = 0; i < 100 && same < 10; i++) {
            StartTest.settle(null, 100);
            String now = StartTest.texts(activity).toString();
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    static void writePng(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
