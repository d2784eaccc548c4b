// Stand-in for androidx.fragment (served only as an AAR): a fragment with arguments and a view.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    private Bundle arguments;

    public Bundle getArguments() {
        return arguments;
    }

    /**
     * The androidx class throws here once the fragment is added and its state is saved, but this
     * stub never checks.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
