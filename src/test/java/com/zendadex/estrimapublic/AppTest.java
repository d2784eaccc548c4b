/*
 * Checks the started app: the splash image sits on top of the content view, and the host
 * registered exactly the expected modules and view managers.
 */
package com.zendadex.estrimapublic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AppTest extends AppRun {
    @Test
    public void startShowsTheSplashAndRegistersEveryModule() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash is expected as the last child of android.R.id.content, which puts it above
        // the rest.
        ImageView splash = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.drawable.bootsplash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        // Comparing lists checks key order too, so registration order matters: the first package's
        // module comes first, then MainNativePackage's four.
        assertEquals(Arrays.asList("StripeServicePayNative", "StripeReactNative", "AdyenReactNative", "FirebaseAuth", "SMSReader"),
                Arrays.asList(host.nativeModules.keySet().toArray()));
        assertEquals(Collections.singleton("ServicePayButton"), host.viewManagers.keySet());
    }
}
