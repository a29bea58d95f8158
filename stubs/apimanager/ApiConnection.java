// Stand-in for the Play services sign-in API (com.google.android.gms.common): a managed API connection, under the name app.pdf.ui.TaskRunnable's dead mode 6 imports;
// not the real library.
package apimanager;

import connection.ConnectionStatus;

public interface ApiConnection {

    void onConnectionFailed(ConnectionStatus status, Exception error);
}
