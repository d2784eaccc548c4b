// Stand-in for react-native-bootsplash: shows the splash drawable over the activity.
package com.zoontek.rnbootsplash;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

public class RNBootSplash {
    public static void init(int drawableResId, Activity activity) {
        ImageView splash = new ImageView(activity);
        splash.setImageResource(drawableResId);
        splash.setScaleType(ImageView.ScaleType.CENTER);
        // Unlike the library, nothing here ever hides the splash.
        activity.addContentView(splash, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
