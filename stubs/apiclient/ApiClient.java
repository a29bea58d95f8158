// Stand-in for the Play services sign-in API (com.google.android.gms.common): an API client, under the name app.pdf.ui.TaskRunnable's dead modes 6 and default imports;
// not the real library.
package apiclient;

import java.util.Set;

import accountaccess.AccountAccessor;

public interface ApiClient {

    boolean requiresSignIn();

    void getRemoteService(AccountAccessor accessor, Set scopes);

    Set defaultScopes();

    void disconnect(String reason);

    void disconnect();
}
