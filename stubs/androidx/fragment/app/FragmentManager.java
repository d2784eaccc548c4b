// Stand-in for androidx.fragment (served only as an AAR): starts transactions on its activity.
package androidx.fragment.app;

public class FragmentManager {
    final FragmentActivity activity;
    boolean stateSaved;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
