/*
 * Checks ShareScreen, the result screen, as it is opened with a producer's intent extras:
 * "fromactivity", "name", "sendingfileUri" and, optionally, "mPdfString" and "viewpdf". Each test
 * calls Host.setUp(), writes a PDF with SavedFilesTest.savedPdf, builds the screen, presses its
 * controls and reads the next started activity from the shadow. chosen() unwraps chooser intents.
 * URIs for opening and sending are compared with providerUri(name), the FileProvider address of
 * the screen's private copy, not with the MediaStore URI passed in. Later tests also check the
 * history database, the installed-app checks, the multi-file list, the leave prompt and the rate
 * dialog.
 */
package com.dalladex.pdfmerger;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import static com.dalladex.pdfmerger.SavedFilesTest.chosen;
import static com.dalladex.pdfmerger.SavedFilesTest.providerUri;
import static com.dalladex.pdfmerger.SavedFilesTest.resultScreen;
import static com.dalladex.pdfmerger.SavedFilesTest.savedPdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J19: a producer hands its PDF to ShareScreen, which records it in the history and opens, shares, mails it.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareScreenTest {

    @Test
    public void resultScreenRecordsTheFileAndOpensSharesAndMailsIt() throws Exception {
        Host.setUp();
        Uri uri = savedPdf("joined.pdf");
        ShareScreen screen = resultScreen("joined.pdf", uri);
        // The history row names the file and gives the size of the copy kept for open and share.
        long size = new File(screen.getFilesDir(), "joined.pdf").length();
        // The history lives in SQLite as database "PdfMerger.db" with a table of the same name; it
        // is opened read-only so the check cannot change it.
        File history = screen.getDatabasePath("PdfMerger.db");
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(history.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = database.rawQuery("SELECT name, Size FROM PdfMerger", null)) {
            // One result screen gives exactly one history row.
            assertEquals(1, rows.getCount());
            assertTrue(rows.moveToFirst());
            // The "name" column holds the content URI string, not the display name.
            assertEquals(uri.toString(), rows.getString(0));
            // Size is in KB with at most two decimals and no trailing zeros: 1536 bytes gives 1.5
            // and so "1.5 KB", while 2048 bytes gives "2 KB".
            assertEquals(new DecimalFormat("#.##").format(size / 1024.0) + " KB", rows.getString(1));
        }

        screen.findViewById(R.id.openfilebutton).performClick();
        Intent open = chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(providerUri("joined.pdf"), open.getData());
        assertEquals("application/pdf", open.getType());

        screen.findViewById(R.id.sharefilebutton).performClick();
        Intent send = chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(providerUri("joined.pdf"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Mailing also goes through a chooser, but its inner intent is bound to a fixed mail-app
        // package.
        screen.findViewById(R.id.newfilebutton).performClick();
        Intent mail = chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals(providerUri("joined.pdf"), mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // WhatsApp and the image-to-PDF app are used only when installed; otherwise a toast, or the store page.
    @Test
    public void otherAppsAreUsedOnlyWhenInstalled() throws Exception {
        Host.setUp();
        Uri uri = savedPdf("joined.pdf");
        ShareScreen screen = resultScreen("joined.pdf", uri);
        screen.findViewById(R.id.whatsapp).performClick();
        // With no matching package installed, nothing is started and only the toast appears.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("WhatsApp not installed, Please try later", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_nav_photo).performClick();
        // A missing converter app leads to its store page through a market: URI.
        assertEquals(Uri.parse("market://details?id=com.dalladex.imagetopdfconverter"), shadowOf(screen).getNextStartedActivity().getData());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // installPackage registers the package with the shadow package manager, so the screen's
        // install check now passes.
        shadowOf(screen.getPackageManager()).installPackage(whatsApp);
        screen.findViewById(R.id.whatsapp).performClick();
        // Once the app is installed, the send intent is started directly rather than through a
        // chooser, so chosen() is not used.
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(providerUri("joined.pdf"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // Several results (a split) are listed: a row opens its own file, its menu sends the file of its row.
    @Test
    public void aListOfResultsOpensAndSendsTheChosenFile() throws Exception {
        Host.setUp();
        ArrayList<String> parts = new ArrayList<>();
        parts.add(savedPdf("part1.pdf").toString());
        parts.add(savedPdf("part2.pdf").toString());
        // "mPdfString" carries one URI string per row; "sendingfileUri" and "name" refer to the
        // second part.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareScreen.class)
                .putExtra("fromactivity", "splitactivity").putExtra("name", "part2.pdf")
                .putExtra("sendingfileUri", parts.get(1)).putExtra("mPdfString", parts).putExtra("viewpdf", "text");
        ShareScreen screen = Robolectric.buildActivity(ShareScreen.class, intent).setup().get();
        // Idling lets the RecyclerView lay out its rows before the children are counted.
        Host.idle(100);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("part2.pdf", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        list.getChildAt(1).performClick();
        Intent open = chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(providerUri("part2.pdf"), open.getData());

        list.getChildAt(0).findViewById(R.id.pdf_menu_button).performClick();
        // performIdentifierAction runs the menu's share item without the popup being shown.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.share, 0);
        Intent send = chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The menu on row 0 sends part1, not the file named by "sendingfileUri", so each row acts
        // on its own file.
        assertEquals(providerUri("part1.pdf"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // Close asks before leaving: Stay keeps the screen, Leave closes it.
    @Test
    public void closeAsksBeforeLeaving() throws Exception {
        Host.setUp();
        Uri uri = savedPdf("joined.pdf");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareScreen.class)
                .putExtra("fromactivity", "mainactivity").putExtra("name", "joined.pdf").putExtra("sendingfileUri", uri.toString());
        ActivityController<ShareScreen> controller = Robolectric.buildActivity(ShareScreen.class, intent).setup();
        ShareScreen screen = controller.get();
        // The delete-file button brings up the leave prompt; done_button plays the Stay role and
        // mergemorFiles the Leave role.
        screen.findViewById(R.id.deletefilebutton).performClick();
        screen.findViewById(R.id.done_button).performClick();
        assertFalse(screen.findViewById(R.id.toolBarLayout).isShown());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.deletefilebutton).performClick();
        screen.findViewById(R.id.mergemorFiles).performClick();
        assertTrue(screen.isFinishing());
        // The remaining lifecycle is driven through the controller so that the finishing activity
        // is torn down.
        controller.pause().stop().destroy();
    }

    // The rate dialog shows on each result until the user rates: "later" only closes it, "rate" opens the
    // store page and it is not shown again.
    @Test
    public void rateDialogShowsUntilTheUserRates() throws Exception {
        Host.setUp();
        Uri uri = savedPdf("joined.pdf");
        resultScreen("joined.pdf", uri);
        // getLatestDialog returns the dialog the newest screen created, which is the rate dialog
        // here.
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.rate_later_btn).performClick();
        assertFalse(first.isShowing());

        ShareScreen screen = resultScreen("joined.pdf", uri);
        Dialog second = ShadowDialog.getLatestDialog();
        // A different instance shows that "later" did not stop the next screen from creating a new
        // dialog.
        assertNotSame(first, second);
        second.findViewById(R.id.rate_app_btn).performClick();
        assertFalse(second.isShowing());
        // "Rate" opens this app's store page through a market: URI.
        assertEquals(Uri.parse("market://details?id=com.dalladex.pdfmerger"), shadowOf(screen).getNextStartedActivity().getData());

        resultScreen("joined.pdf", uri);
        // The latest dialog is still the second one, so the third screen created none after the
        // user rated.
        assertSame(second, ShadowDialog.getLatestDialog());
    }
}
