/*
 * Creates the navigation host activity, then initializes the boot splash screen with the
 * bootsplash drawable.
 */
package com.zendadex.estrimapublic;

import android.os.Bundle;

import com.reactnativenavigation.NavigationActivity;
import com.zoontek.rnbootsplash.RNBootSplash;

public class MainActivity extends NavigationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RNBootSplash.init(R.drawable.bootsplash, this);
    }
}
