/*
 * Uses reflection to find each generated view-binding class from the file names in the databinding
 * source folder, and calls each class's static inflate(LayoutInflater, ViewGroup, boolean) against
 * a themed activity.
 */
package com.fentelio.easypayslip;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Every layout of databinding/ inflates with the app's theme and binds all its views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // A set-up AppCompatActivity supplies the app's theme, which the layouts' attributes
        // resolve against.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory; if the folder is missing, listFiles
        // returns null and the length check fails.
        File[] files = new File("src/main/java/com/fentelio/easypayslip/databinding").listFiles();
        assertTrue(files.length >= 112);
        for (File file : files) {
            String name = file.getName().replace(".java", "");
            Class<?> type = Class.forName("com.fentelio.easypayslip.databinding." + name);
            Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            try {
                // Each layout gets a fresh FrameLayout as its parent and is not attached to it.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity), false);
                assertNotNull(name, binding.getRoot());
            } catch (Exception e) {
                // Reflection wraps the layout's own exception, so its cause is unwrapped and the
                // failure is named after the binding class.
                throw new AssertionError(name, e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
