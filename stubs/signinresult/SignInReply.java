// Stand-in for the Play services sign-in API (com.google.android.gms.common): the reply to a sign-in, under the name app.pdf.ui.TaskRunnable's dead default mode imports;
// not the real library.
package signinresult;

import accountaccess.ResolveAccountResult;
import connection.ConnectionStatus;

public class SignInReply {

    public ConnectionStatus status;
    public ResolveAccountResult accountResult;
}
