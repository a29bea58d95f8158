// Stand-in for the Play services sign-in API (com.google.android.gms.common): the proxy of a remote account accessor, under the name app.pdf.ui.TaskRunnable's dead default mode imports;
// not the real library.
package accountaccess;

import android.os.IBinder;

public class AccountAccessorProxy implements AccountAccessor {

    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public AccountAccessorProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }
}
