/*
 * Forwards two platform calls: one sets the text direction on a StaticLayout builder, the other
 * asks StartActivity to request runtime permissions.
 */
package app.pdf.ui;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.dalladex.pdfmerger.StartActivity;

/** Static wrappers around platform calls that need API level 23. */
public abstract class ApiCompat {

    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic dir) {
        builder.setTextDirection(dir);
    }

    public static void requestStoragePermissions(StartActivity activity, String[] permissions) {
        // Request code 2 is passed back to the activity's permission result callback and
        // identifies this request there.
        activity.requestPermissions(permissions, 2);
    }
}
