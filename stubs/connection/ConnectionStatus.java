// Stand-in for the Play services sign-in API (com.google.android.gms.common): a connection result code, under the name app.pdf.ui.TaskRunnable's dead modes 6 and default imports;
// not the real library.
package connection;

public class ConnectionStatus {

    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectionStatus{code=" + code + "}";
    }
}
