/*
 * Resolves the app's launcher activity through the package manager instead of naming it, starts it
 * with the launcher intent, waits for it to hand off, and then starts the screen it chose. Native
 * graphics mode makes the decor view draw real pixels. That image is saved as a PNG under
 * target/screenshots, named after the screen, and the screen name and file path are printed.
 */
package com.dortara.myludo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.google.firebase.FirebaseStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: `mvn -B test -Dtest=StartApp` opens MyLudo from its launcher intent, as a phone does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    // Clears the Firebase state first, so the splash sees no signed-in player from an earlier
    // test.
    FirebaseStandIn.reset();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
    Class<? extends Activity> splashClass =
        Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
    // The real sleep gives the splash's background thread time to post its completion. idleFor
    // then advances virtual time so the posted and delayed steps run.
    Thread.sleep(1200); // the splash's progress thread
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // getNextStartedActivity returns null if the splash had started nothing by then.
    Intent next = shadowOf(splash).getNextStartedActivity();
    Activity screen = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("MyLudo started on: " + screen.getClass().getSimpleName());

    View root = screen.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size after setup, so the image covers the whole
    // window.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png");
    // mkdirs creates the folder on the first run; its result is ignored, so an existing folder
    // does no harm.
    png.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument of 100 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
  }
}
