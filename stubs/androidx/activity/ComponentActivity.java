// Stand-in for androidx.activity (served only as an AAR): an activity that hands the results of the
// activities it started for a callback to that callback, and the others to onActivityResult.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import java.util.function.BiConsumer;

public class ComponentActivity extends Activity {
    private final SparseArray<BiConsumer<Integer, Intent>> resultCallbacks = new SparseArray<>();

    public void startActivityForResult(Intent intent, int requestCode, BiConsumer<Integer, Intent> callback) {
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> callback = resultCallbacks.get(requestCode);
        resultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.accept(resultCode, data);
        }
    }
}
