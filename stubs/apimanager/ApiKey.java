// Stand-in for the Play services sign-in API (com.google.android.gms.common): the key of an API, under the name app.pdf.ui.TaskRunnable's dead mode 6 imports;
// not the real library.
package apimanager;

public class ApiKey {
}
