// Stand-in for androidx.fragment (served only as an AAR): adds fragments without a container; on
// the main thread after commit each one gets its activity, then its view.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Fragment> added = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        added.add(fragment);
        return this;
    }

    public int commit() {
        if (manager.stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Fragment fragment : added) {
                fragment.activity = manager.activity;
                View view = fragment.onCreateView(LayoutInflater.from(manager.activity), null, null);
                if (view != null) {
                    fragment.onViewCreated(view, null);
                }
            }
        });
        return 0;
    }
}
