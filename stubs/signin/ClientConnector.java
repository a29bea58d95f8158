// Stand-in for the Play services sign-in API (com.google.android.gms.common): the connector of one client to its service, under the name app.pdf.ui.TaskRunnable's dead modes 6 and default imports;
// not the real library.
package signin;

import connection.ConnectionStatus;

public abstract class ClientConnector {

    public Object manager;
    public Object apiKey;
    public Object client;
    public Object accessor;
    public Object scopes;
    public boolean ready;

    public abstract void fail(ConnectionStatus status);
}
