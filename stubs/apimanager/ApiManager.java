// Stand-in for the Play services sign-in API (com.google.android.gms.common): the API manager, under the name app.pdf.ui.TaskRunnable's dead mode 6 imports;
// not the real library.
package apimanager;

import java.util.HashMap;

public class ApiManager {

    public final HashMap<ApiKey, ApiConnection> connections = new HashMap<>();
}
