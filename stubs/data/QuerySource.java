// Stand-in for the ads-adservices library's AdServicesInfo (the AdServices extension version), read by
// app.util.QueryHelper; not the real library: it asks the platform for the extension version itself.
package data;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class QuerySource {

    private QuerySource() {
    }

    public static int getResult() {
        // AdServices ships as an extension of API 30 (R); older platforms have none.
        return Build.VERSION.SDK_INT >= 30 ? SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) : 0;
    }
}
