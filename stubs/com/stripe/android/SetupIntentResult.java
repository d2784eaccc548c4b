// Stand-in for the Stripe Android SDK (payment service): a confirmed setup intent and its outcome
// (1 succeeded, 2 failed, 3 canceled).
package com.stripe.android;

import com.stripe.android.model.SetupIntent;

public class SetupIntentResult {
    private final SetupIntent intent;
    private final int outcome;
    private final String failureMessage;

    SetupIntentResult(SetupIntent intent, int outcome, String failureMessage) {
        this.intent = intent;
        this.outcome = outcome;
        this.failureMessage = failureMessage;
    }

    public SetupIntent getIntent() {
        return intent;
    }

    public int getOutcome() {
        return outcome;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
