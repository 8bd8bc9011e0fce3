package com.fentelio.easypayslip;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fentelio.easypayslip.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubapi.ApiServer;

/**
 * The start: the server's replacement on this machine, then the manifest's launcher activity under
 * Robolectric, which runs its own start-up. Prints where it went and what it shows, and writes
 * target/screen.png. Run with: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * The server's latest and lowest supported app versions are the app's own unless -DlatestVersion
 * and -DlowestVersion give others.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(TestSupport.port(), System.getProperty("latestVersion", ApiServer.APP_VERSION),
                System.getProperty("lowestVersion", ApiServer.APP_VERSION));
        try {
            TestSupport.launch(LauncherActivity.class, null);
            Activity activity = TestSupport.launchNext();
            TestSupport.idle(1000);
            System.out.println("Reached: " + activity.getClass().getName());
            for (String text : TestSupport.texts(activity)) {
                System.out.println("  " + text);
            }
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/screen.png");
        } finally {
            server.stop();
        }
    }
}
