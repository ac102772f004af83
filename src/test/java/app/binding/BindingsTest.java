/*
 * Guards two kinds of hand-held resource use. One test scans every source file under src/main/java
 * for literal resource ids, decimal or hex. It requires each id to name, in the packaged
 * resources, a resource of the type its type byte maps to in TYPES. The other test inflates one
 * binding per root view kind with a themed inflater. It then checks by reflection that every
 * public field was found and sits inside the binding's root.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kr.co.rendarix.dalvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Maps the type byte, bits 16 to 23 of an id, to the resource type name Resources should
     * report; ids with any other type byte are skipped.
     */
    private static final Map<Integer, String> TYPES = Map.of(0x06, "color", 0x08, "drawable", 0x0a, "id", 0x0d, "layout", 0x13, "string");

    /** Every numeric resource id in the code names a resource of the type its type byte stands for. */
    @Test
    public void numericIdsResolveToTheirTypes() throws IOException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Map<Integer, String> ids = new TreeMap<>();
        // Decimal ids of this package start with 213, since 0x7f000000 is 2130706432; hex ids are
        // matched by their 7f prefix.
        Pattern literal = Pattern.compile("\\b(213[0-9]{7})\\b|\\b0x(7f[0-9a-fA-F]{6})\\b");
        List<Path> files;
        // The path is relative to the working directory, so the test has to run from the module
        // directory.
        try (Stream<Path> s = Files.walk(Paths.get("src/main/java"))) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Matcher m = literal.matcher(Files.readString(f));
            while (m.find()) {
                long v = m.group(1) != null ? Long.parseLong(m.group(1)) : Long.parseLong(m.group(2), 16);
                // Keeps only ids with package byte 0x7f and a known type byte. For example,
                // 0x7f0a0012, also written 2131361810, has type byte 0x0a, so the expected type is
                // id. An id found in several files keeps the last file it was seen in.
                if (v >> 24 == 0x7f && TYPES.containsKey((int) (v >> 16) & 0xff)) ids.put((int) v, f.getFileName().toString());
            }
        }
        // Guards against a scan that found nothing, which would let the loop below pass with no
        // checks.
        assertTrue(ids.size() > 400);
        for (Map.Entry<Integer, String> e : ids.entrySet()) {
            String expected = TYPES.get((e.getKey() >> 16) & 0xff);
            assertEquals(Integer.toHexString(e.getKey()) + " in " + e.getValue(), expected, res.getResourceTypeName(e.getKey()));
        }
    }

    /** A binding of each root kind inflates its layout and finds every view it holds. */
    @Test
    public void bindingOfEachRootKindFindsItsViews() throws Exception {
        // Wrapped in the app theme so that views whose layouts use theme attributes can inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewBinding[] bindings = {
                DrawerMainBinding.inflate(inflater),        // DrawerLayout, with includes
                MainToolbarLayout.inflate(inflater),        // CoordinatorLayout
                ShopLayoutBinding.inflate(inflater),        // ConstraintLayout, with includes
                HoneyPointBinding2.inflate(inflater),       // LinearLayout
                ImageUploadListBinding.inflate(inflater),   // FrameLayout
                ChangePasswordBinding.inflate(inflater),    // ScrollView
                ImageCardBinding.inflate(inflater),         // CardView
                TagBinding.inflate(inflater),               // TextView
                LiveFragmentBinding.inflate(inflater),      // SwipeRefreshLayout
        };
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
            for (Field field : binding.getClass().getFields()) {
                // Only instance fields hold views or nested bindings; static fields are skipped.
                if (Modifier.isStatic(field.getModifiers())) continue;
                Object value = field.get(binding);
                assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), value);
                // Fields that are not views, such as bindings of included layouts, are only
                // checked for null.
                if (value instanceof View) assertTrue(isInside((View) value, binding.getRoot()));
            }
        }
    }

    private static boolean isInside(View view, View root) {
        // Climbs parents while they are views; the walk ends at the first parent that is not a
        // view, or at null.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) return true;
        }
        return false;
    }
}
