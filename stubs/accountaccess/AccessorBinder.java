// Stand-in for the Play services sign-in API (com.google.android.gms.common): the account accessor binder stub, under the name app.pdf.ui.TaskRunnable's dead default mode imports;
// not the real library.
package accountaccess;

public final class AccessorBinder {

    public static int version;

    private AccessorBinder() {
    }
}
