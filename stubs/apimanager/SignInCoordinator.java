// Stand-in for the Play services sign-in API (com.google.android.gms.common): the sign-in coordinator, under the name app.pdf.ui.TaskRunnable's dead default mode imports;
// not the real library.
package apimanager;

import java.util.Set;

import apiclient.ApiClient;
import signin.ClientConnector;

public class SignInCoordinator {

    public ClientConnector connector;
    public Set scopes;
    public ApiClient client;
}
