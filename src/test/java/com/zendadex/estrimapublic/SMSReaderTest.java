/*
 * Checks the SMS module. requestReadSMS listens for the SMS Retriever broadcast and sends a
 * successful message as smsReceived. requestHint opens the phone number hint picker and sends the
 * picked number as hintReceived. retrieved imitates the system broadcast, carrying a status and a
 * message.
 */
package com.zendadex.estrimapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Map;

import org.junit.Test;

public class SMSReaderTest extends AppRun {
    private void retrieved(int status, String message) {
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
    }

    @Test
    public void retrievedSmsIsSent() throws Exception {
        call("SMSReader", "requestReadSMS");
        // A timeout status is expected to send nothing, and the listener must still accept the
        // success broadcast that follows.
        retrieved(CommonStatusCodes.TIMEOUT, "late");
        assertNull(event("smsReceived"));
        retrieved(CommonStatusCodes.SUCCESS, "<#> Your code is 123456");
        assertEquals(Map.of("message", "<#> Your code is 123456"), event("smsReceived"));
    }

    @Test
    public void pickedHintNumberIsSent() throws Exception {
        call("SMSReader", "requestHint");
        // The hint picker starts through an IntentSender with request code 1, and results are fed
        // back with that same code.
        assertEquals(1, screen.getLastIntentSenderRequest().requestCode);
        // A canceled pick sends no event.
        screen.callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(event("hintReceived"));
        Credential credential = new Credential.Builder("+34600000004").build();
        screen.callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, credential));
        assertEquals(Map.of("number", "+34600000004"), event("hintReceived"));
    }
}
