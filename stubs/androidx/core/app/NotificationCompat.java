// Stand-in for androidx.core (served only as an AAR): Play services' classes link against these.
package androidx.core.app;

public class NotificationCompat {
    public static class Style {
    }

    public static class BigTextStyle extends Style {
    }
}
