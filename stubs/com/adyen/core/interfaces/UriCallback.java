// Stand-in for the Adyen Checkout SDK 1.x (payment service): takes the URI a redirect returned to.
package com.adyen.core.interfaces;

import android.net.Uri;

public interface UriCallback {
    void completionWithUri(Uri uri);
}
