/*
 * Starts the app and prints the module and view-manager names its React host registered. It then
 * renders the activity's window into a bitmap and writes it to target/screen.png.
 */
package com.zendadex.estrimapublic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app: mvn -B test -Dtest=AppStart. Prints what the host registered and saves target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppRun {
    @Test
    public void start() throws Exception {
        System.out.println("Native modules: " + host.nativeModules.keySet());
        System.out.println("View managers: " + host.viewManagers.keySet());
        // Idling runs pending layout work so the decor view has its size before it is drawn.
        idle();
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view's width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
