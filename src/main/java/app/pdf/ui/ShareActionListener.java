/*
 * Routes the share screen's buttons through one click listener keyed by an action number. Three
 * actions hand the current PDF to another app: each resolves it to a File, on API 29 and up by
 * copying the screen's sendingfileUri with ShareScreen.copyUriToFile and below that by naming
 * pdfName inside a PdfMerger folder of external storage, then wraps it in a FileProvider content
 * URI and starts a SEND intent. Other actions open the file through ShareScreen.openFile or show
 * and hide the toolbar.
 */
package app.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalladex.pdfmerger.ShareScreen;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Objects;

public final class ShareActionListener implements View.OnClickListener
{
    /**
     * 0 mails the PDF, 1 shares it through a chooser, 2 and 3 open it, 4 sends it to one messaging
     * package, 5 shows the toolbar, 6 hides it and goes back; anything else hides it.
     */
    public final int action;
    public final ShareScreen screen;

    public ShareActionListener(ShareScreen activity, int action) {
        this.action = action;
        this.screen = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ShareScreen activity = this.screen;
                DecimalFormat decimalFormat = ShareScreen.SIZE_FORMAT;
                // API 29 and up read the PDF through sendingfileUri; older versions build the path
                // directly from pdfName.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        // If the copy throws, nothing is mailed.
                        activity.outputFile = ShareScreen.copyUriToFile(activity, activity.sendingfileUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // Creates the folder when it is missing; outputFile is only formed as a path
                    // here and is not checked for existence before it is shared.
                    activity.pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PdfMerger/");
                    if (!activity.pdfFolder.exists()) {
                        activity.pdfFolder.mkdirs();
                    }
                    activity.outputFile = new File(activity.pdfFolder, activity.pdfName);
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("application/pdf");
                // setPackage limits the intent to one mail app's package, so the chooser lists
                // only that package's matching activities.
                intent.setPackage("com.google.android.gm");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
                intent.putExtra("android.intent.extra.SUBJECT", "Created by Pdf Merger App");
                Context applicationContext = activity.getApplicationContext();
                Objects.requireNonNull(applicationContext);
                // The authority must match a FileProvider declared by the app, and getUriForFile
                // throws IllegalArgumentException when the file lies outside that provider's
                // configured paths.
                Uri contentUri = FileProvider.getUriForFile(applicationContext, "com.dalladex.pdfmerger.provider", activity.outputFile);
                intent.putExtra("android.intent.extra.STREAM", contentUri);
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
                activity.startActivity(Intent.createChooser(intent, "Pick an Email provider"));
                return;
            case 1:
                ShareScreen activity2 = this.screen;
                // The share button is disabled before the copy; within this method only the
                // copy-failure path schedules EnableButtonsRunnable kind 1, 3000 ms later.
                activity2.shareButton.setClickable(false);
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        activity2.outputFile = ShareScreen.copyUriToFile(activity2, activity2.sendingfileUri);
                    } catch (IOException e2) {
                        new Handler().postDelayed(new EnableButtonsRunnable(activity2, 1), 3000L);
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    activity2.pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PdfMerger/");
                    if (!activity2.pdfFolder.exists()) {
                        activity2.pdfFolder.mkdirs();
                    }
                    activity2.outputFile = new File(activity2.pdfFolder, activity2.pdfName);
                }
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                Context applicationContext2 = activity2.getApplicationContext();
                Objects.requireNonNull(applicationContext2);
                Uri contentUri2 = FileProvider.getUriForFile(applicationContext2, "com.dalladex.pdfmerger.provider", activity2.outputFile);
                intent2.putExtra("android.intent.extra.STREAM", contentUri2);
                intent2.setType("application/pdf");
                // This TEXT extra and the one set two lines later use the same key, so the later
                // putExtra replaces this value and only that one reaches the receiver.
                intent2.putExtra("android.intent.extra.TEXT", "Pdf Merger");
                intent2.putExtra("android.intent.extra.SUBJECT", "Created by Pdf Merger App");
                intent2.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
                // setFlags replaces all existing flags and addFlags then adds write access, so the
                // receiving app gets both read and write permission on the content URI.
                intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity2.startActivity(Intent.createChooser(intent2, ""));
                return;
            case 2:
                ShareScreen activity3 = this.screen;
                // The open button stays disabled while openFile runs and is re-enabled here only
                // when openFile throws IOException.
                activity3.openButton.setClickable(false);
                try {
                    activity3.openFile();
                    return;
                } catch (IOException e3) {
                    activity3.openButton.setClickable(true);
                    e3.printStackTrace();
                    return;
                }
            case 3:
                ShareScreen activity4 = this.screen;
                // Same call as action 2, but no button is disabled or re-enabled around it.
                try {
                    activity4.openFile();
                    return;
                } catch (IOException e4) {
                    e4.printStackTrace();
                    return;
                }
            case 4:
                ShareScreen activity5 = this.screen;
                activity5.getPackageManager().getLaunchIntentForPackage("com.whatsapp.android");
                DecimalFormat decimalFormat2 = ShareScreen.SIZE_FORMAT;
                // Installation is tested with getPackageInfo, which throws NameNotFoundException
                // for an absent package; whatsAppInstalled starts true and is cleared only in that
                // catch.
                PackageManager pm = activity5.getPackageManager();
                boolean whatsAppInstalled = true;
                try {
                    pm.getPackageInfo("com.whatsapp", 1);
                } catch (PackageManager.NameNotFoundException e5) {
                    // thrown when WhatsApp is not installed
                    whatsAppInstalled = false;
                }
                if (whatsAppInstalled) {
                    Intent intent3 = new Intent();
                    // The intent names the target package directly and, unlike actions 0 and 1, is
                    // started without a chooser around it.
                    intent3.setPackage("com.whatsapp");
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            activity5.outputFile = ShareScreen.copyUriToFile(activity5, activity5.sendingfileUri);
                        } catch (IOException e6) {
                            e6.printStackTrace();
                            return;
                        }
                    } else {
                        activity5.pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PdfMerger/");
                        if (!activity5.pdfFolder.exists()) {
                            activity5.pdfFolder.mkdirs();
                        }
                        activity5.outputFile = new File(activity5.pdfFolder, activity5.pdfName);
                    }
                    intent3.setAction("android.intent.action.SEND");
                    Context applicationContext3 = activity5.getApplicationContext();
                    Objects.requireNonNull(applicationContext3);
                    Uri contentUri3 = FileProvider.getUriForFile(applicationContext3, "com.dalladex.pdfmerger.provider", activity5.outputFile);
                    intent3.putExtra("android.intent.extra.STREAM", contentUri3);
                    intent3.setType("application/pdf");
                    activity5.startActivity(intent3);
                    return;
                }
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity5, "WhatsApp not installed, Please try later", 0).show();
                return;
            case 5:
                // 0 is View.VISIBLE.
                this.screen.toolbarLayout.setVisibility(0);
                return;
            case 6:
                ShareScreen activity6 = this.screen;
                // 4 is View.INVISIBLE; the toolbar is hidden before ShareScreen.superBackPressed
                // is called with the activity.
                activity6.toolbarLayout.setVisibility(4);
                ShareScreen.superBackPressed(activity6);
                return;
            default:
                // Any other action only hides the toolbar, with INVISIBLE so it keeps its layout
                // space.
                this.screen.toolbarLayout.setVisibility(4);
                return;
        }
    }
}
