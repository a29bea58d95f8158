// Stand-in for the Play services sign-in API (com.google.android.gms.common): the result of resolving an account, under the name app.pdf.ui.TaskRunnable's dead default mode imports;
// not the real library.
package accountaccess;

import android.os.IBinder;

import connection.ConnectionStatus;

public class ResolveAccountResult {

    public ConnectionStatus status;
    public IBinder binder;
}
