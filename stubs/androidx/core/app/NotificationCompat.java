// Stand-in for androidx.core (served only as an AAR): Play services' classes link against it.
package androidx.core.app;

public class NotificationCompat {
}
