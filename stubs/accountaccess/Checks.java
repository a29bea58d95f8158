// Stand-in for the Play services sign-in API (com.google.android.gms.common): the precondition checks, under the name app.pdf.ui.TaskRunnable's dead default mode imports;
// not the real library.
package accountaccess;

public final class Checks {

    private Checks() {
    }

    public static Object notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
