/*
 * Opens a companion app from the share screen. The installed flag is fixed at construction and is
 * not checked again on click. When it is true, the package manager's launch intent for that
 * package is started. Otherwise the store app is asked to show the listing, with the web listing
 * as the fallback when no activity handles the market scheme.
 */
package app.pdf.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalladex.pdfmerger.ShareScreen;

/**
 * Custom click listener:
 * - If app is installed → open it.
 * - Otherwise → open Play Store page.
 */
public final class OpenImageToPdfListener implements View.OnClickListener {

    public final ShareScreen screen;
    public final boolean installed;

    public OpenImageToPdfListener(ShareScreen screen, boolean installed) {
        this.screen = screen;
        this.installed = installed;
    }

    @Override
    public void onClick(View v) {
        // The ShareScreen activity itself serves as the Context for both the package lookup and
        // starting the activity.
        Context ctx = screen;

        if (installed) {
            // Launch installed ImageToPdf app
            Intent launch = ctx.getPackageManager()
                    .getLaunchIntentForPackage("com.dalladex.imagetopdfconverter");
            // The launch intent is null when the package has no launcher activity or is no longer
            // present. In that case the click does nothing.
            if (launch != null) {
                ctx.startActivity(launch);
            }

        } else {
            // Try opening Play Store app first
            try {
                ctx.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.dalladex.imagetopdfconverter")
                ));
            } catch (ActivityNotFoundException e) {
                // Fallback to browser
                ctx.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.imagetopdfconverter")
                ));
            }
        }
    }
}
