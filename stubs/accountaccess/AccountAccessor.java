// Stand-in for the Play services sign-in API (com.google.android.gms.common): the account accessor binder interface, under the name app.pdf.ui.TaskRunnable's dead default mode imports;
// not the real library.
package accountaccess;

public interface AccountAccessor {
}
