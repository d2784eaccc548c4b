// Stand-in for the Stripe Android SDK (payment service): the Google Pay environment.
package com.stripe.android.googlepaylauncher;

public enum GooglePayEnvironment {
    Production
}
