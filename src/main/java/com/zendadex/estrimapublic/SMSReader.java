/*
 * Gives JavaScript two phone-number helpers built on Google Play services. requestHint opens the
 * phone-number hint picker and sends the chosen number as a hintReceived event. requestReadSMS
 * starts the SMS Retriever and sends the text of the retrieved message as an smsReceived event.
 * Both results arrive asynchronously, the hint through onActivityResult and the SMS through a
 * broadcast receiver, so the script should subscribe before calling either method.
 */
package com.zendadex.estrimapublic;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class SMSReader extends ReactContextBaseJavaModule implements ActivityEventListener{
    /**
     * Request code that onActivityResult matches to pick out the hint picker's result.
     */
    private static final int CREDENTIAL_PICKER_REQUEST = 1;
    private static final int SMS_CONSENT_REQUEST = 2;

    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action before reading retriever extras from the intent.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Only SUCCESS emits an event; any other status code is dropped silently.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // The full message text is read from the broadcast extras and
                            // forwarded unchanged.
                            String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                            WritableMap data = Arguments.createMap();
                            data.putString("message", message);
                            sendEvent("smsReceived", data);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }
            }
        }
    };

    SMSReader(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration is needed for the hint picker's result to reach onActivityResult.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "SMSReader";
    }

    private void sendEvent(String eventName,
            WritableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @ReactMethod
    private void requestReadSMS() {
        // The success and failure listeners take no action, so the script learns of a failure to
        // start only by never receiving smsReceived.
        Task<Void> task = SmsRetriever.getClient(getReactApplicationContext()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed to start retriever
            }
        });

        // Registers the receiver against the application context each time this method is called.
        getReactApplicationContext().registerReceiver(smsVerificationReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
    }

    @ReactMethod
    private void requestHint() throws IntentSender.SendIntentException {
        // Asks the picker for phone-number identifiers.
        HintRequest hintRequest =
                new HintRequest.Builder()
                        .setPhoneNumberIdentifierSupported(true)
                        .build();

        PendingIntent intent = Credentials.getClient(getReactApplicationContext())
                .getHintPickerIntent(hintRequest);

        // Launches the picker from the current activity under CREDENTIAL_PICKER_REQUEST; the
        // choice comes back in onActivityResult.
        getReactApplicationContext().getCurrentActivity().startIntentSenderForResult(intent.getIntentSender(),
                CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        switch(requestCode) {
            case CREDENTIAL_PICKER_REQUEST:
                // Needs RESULT_OK plus a non-null intent and credential; a dismissed picker sends
                // no event.
                if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
                    // Obtain the phone number from the result
                    if(intent != null) {
                        Credential credential = intent.getParcelableExtra(Credential.EXTRA_KEY);
                        if (credential != null) {
                            WritableMap data = Arguments.createMap();
                            // The credential id carries the phone number the user picked.
                            data.putString("number", credential.getId());
                            sendEvent("hintReceived", data);
                        }
                    }
                }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
