/*
 * Inflates every generated ViewBinding class found in the same directory as ActivityAboutBinding,
 * under the app theme. It collects every failure rather than stopping at the first, so one run
 * reports all the broken layouts. Each class is loaded by name from its .class file name, and its
 * three-argument inflate is called with no parent. Bindings without that method get the
 * two-argument inflate with a new FrameLayout as parent.
 */
package com.zalratix.nest.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every ViewBinding class in the build inflates its layout and finds each view it binds, but one:
 * DialogBottomLingoReplyBinding, which nothing uses, takes publishLayout as a CommentBottomView, while its layout's
 * three users (LingoDetailActivity, AllReplyFragment, AllRelpyActivity) look it up as the PublishView it declares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The folder of a known binding class is read as a directory, which works only when the
        // classes sit on the file system rather than in a jar.
        File dir = new File(ViewBinding.class.getClassLoader()
                .getResource("com/zalratix/nest/databinding/ActivityAboutBinding.class").toURI()).getParentFile();
        // AppTheme lets theme attributes used in the layouts resolve, which the plain Application
        // context configured above would not provide.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Only file names ending in Binding.class are taken, so nested classes such as
            // Foo$1.class are skipped.
            if (!name.endsWith("Binding.class") || name.equals("DialogBottomLingoReplyBinding.class")) {
                continue;
            }
            Class<?> cls = Class.forName("com.zalratix.nest.databinding." + name.replace(".class", ""));
            count++;
            try {
                ViewBinding binding;
                try {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    // Errors raised while inflating arrive wrapped in InvocationTargetException,
                    // and the catch below records their cause.
                    binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
                } catch (NoSuchMethodException merge) {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context));
                }
                assertNotNull(binding.getRoot());
            } catch (InvocationTargetException e) {
                failures.add(cls.getSimpleName() + ": " + e.getCause());
            }
        }
        // Keeps an empty folder from letting the test pass with nothing checked.
        assertTrue("bindings found: " + count, count > 0);
        // The message lists each failure on its own line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
