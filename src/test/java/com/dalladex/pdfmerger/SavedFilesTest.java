package com.dalladex.pdfmerger;

import android.app.Activity;
import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static com.dalladex.pdfmerger.Host.home;
import static com.dalladex.pdfmerger.MergeTest.inDocuments;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J17: home "Saved files" -> SavedPdfFiles lists the app's PDFs; a row opens, shares and deletes its file.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SavedFilesTest {

    // A PDF as a producer saves it: a MediaStore row under Documents/PdfMerger with the PDF behind it.
    static Uri savedPdf(String name) throws Exception {
        // With no noise the PDF holds only the paragraph.
        return savedPdf(name, 0);
    }

    // noise: bytes of random (incompressible) pixels the PDF carries, to give it a size.
    static Uri savedPdf(String name, int noise) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Documents/PdfMerger is the folder the lists keep to; see
        // onlyTheAppsFilesStillOnDiskAreListed.
        Uri uri = Host.pdfFile(Environment.DIRECTORY_DOCUMENTS + "/PdfMerger", name);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Document document = new Document();
            PdfWriter.getInstance(document, out);
            document.open();
            document.add(new Paragraph("saved " + name));
            if (noise > 0) {
                byte[] pixels = new byte[noise];
                // The fixed seed gives the same bytes, and so the same file size, on every run.
                // Random bytes barely compress, so the size grows with noise.
                new Random(1).nextBytes(pixels);
                // The image is noise/300 wide, 100 high, with 3 components of 8 bits. That takes
                // noise/300*300 bytes, which equals noise only for multiples of 300: 30000 gives a
                // 100x100 RGB image.
                Image image = Image.getInstance(noise / 300, 100, 3, 8, pixels);
                // However many pixels there are, the drawn image stays within 300 points, so it
                // fits on one page.
                image.scaleToFit(300, 300);
                document.add(image);
            }
            document.close();
        }
        return uri;
    }

    // The producer then hands the file to the result screen, as every producer does.
    static ShareScreen resultScreen(String name, Uri uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareScreen.class)
                .putExtra("fromactivity", "mainactivity").putExtra("name", name)
                .putExtra("sendingfileUri", uri.toString()).putExtra("viewpdf", "text");
        return Robolectric.buildActivity(ShareScreen.class, intent).setup().get();
    }

    // The chooser's inner intent, as a user's pick would receive it.
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent as EXTRA_INTENT; asserts run on that intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static Uri providerUri(String name) {
        // Files are handed out under the FileProvider authority and its "files" path, by file
        // name.
        return Uri.parse("content://com.dalladex.pdfmerger.provider/files/" + name);
    }

    // A list row's open button hands the file to a viewer (and is taken again only once the viewer had time to come
    // up); its share button sends it. Both go through the FileProvider. The row is the second of list.
    static void opensAndShares(Activity screen, ListView list, String name) {
        View openButton = list.getChildAt(1).findViewById(R.id.file_delete_button);
        openButton.performClick();
        Intent open = chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(providerUri(name), open.getData());
        assertEquals("application/pdf", open.getType());
        assertFalse(openButton.isClickable());
        // Idling 2000 ms covers the wait before the open button takes taps again.
        Host.idle(2000);
        assertTrue(openButton.isClickable());

        list.getChildAt(1).findViewById(R.id.share_new_button).performClick();
        Intent send = chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(providerUri(name), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    static SavedPdfFiles openSavedFiles(StartActivity home) {
        home.findViewById(R.id.savedFilesOption).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SavedPdfFiles.class.getName(), next.getComponent().getClassName());
        SavedPdfFiles saved = Robolectric.buildActivity(SavedPdfFiles.class, next).setup().get();
        // The list is given time to load before callers read rows.
        Host.idle(100);
        return saved;
    }

    @Test
    public void savedFilesListOpensSharesAndDeletesAFile() throws Exception {
        Host.setUp();
        savedPdf("notes.pdf");
        Uri uri = savedPdf("report.pdf");
        // The result screen makes the private copy that open and share hand on. Without it they
        // only toast (see aFileWithoutItsPrivateCopyIsNotHandedOn).
        resultScreen("report.pdf", uri);
        SavedPdfFiles saved = openSavedFiles(home());
        ListView list = saved.findViewById(R.id.filesList);
        assertEquals(Arrays.asList("notes.pdf", "report.pdf"), titles(list));

        opensAndShares(saved, list, "report.pdf");

        // Delete asks first: Cancel keeps the file, Delete removes the chosen row's file and no other.
        list.getChildAt(0).findViewById(R.id.share_edit_button).performClick();
        // button5 cancels: the prompt (container) hides and the file stays.
        saved.findViewById(R.id.button5).performClick();
        assertFalse(saved.findViewById(R.id.container).isShown());
        assertTrue(inDocuments("notes.pdf").exists());
        list.getChildAt(0).findViewById(R.id.share_edit_button).performClick();
        // button11 confirms the deletion.
        saved.findViewById(R.id.button11).performClick();
        // The list is given time to redraw before the titles are read.
        Host.idle(100);
        assertFalse(inDocuments("notes.pdf").exists());
        assertTrue(inDocuments("report.pdf").exists());
        assertEquals(Arrays.asList("report.pdf"), titles(list));

        list.getChildAt(0).findViewById(R.id.share_edit_button).performClick();
        saved.findViewById(R.id.button11).performClick();
        assertFalse(inDocuments("report.pdf").exists());
        // With no rows left, textView3 shows as the empty state.
        assertTrue(saved.findViewById(R.id.textView3).isShown());
    }

    // Without media access the tile asks for it and opens nothing; a refusal offers the app's settings page.
    @Test
    public void savedFilesAskForMediaAccessFirst() throws Exception {
        Host.setUp();
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.savedFilesOption).performClick();
        // Every intent started must be a permission request. This drains them all, so
        // SavedPdfFiles was never started.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        // A denial is fed back as the user's answer.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Host.idle(500);
        // The snackbar action appears only after the denial has been handled, hence the idle
        // above.
        home.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A "package:" URI points the settings screen at this app's own details page.
        assertEquals(Uri.parse("package:" + home.getPackageName()), settings.getData());
    }

    // Both lists hold the PDFs under Documents/PdfMerger that are still on disk: not other media, nor a row
    // whose file was removed.
    @Test
    public void onlyTheAppsFilesStillOnDiskAreListed() throws Exception {
        Host.setUp();
        savedPdf("a.pdf");
        savedPdf("gone.pdf");
        savedPdf("b.pdf");
        // Only the file goes; its MediaStore row remains, so the lists must check the disk
        // themselves.
        inDocuments("gone.pdf").delete();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.png");
        photo.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // A picture in the Images collection, outside Documents/PdfMerger, must not be listed.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        StartActivity home = home();
        // Home's recent list and the saved-files screen apply the same filter.
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), titles(HomeFilesTest.recentFiles(home, 2)));
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), titles(openSavedFiles(home).findViewById(R.id.filesList)));
    }

    // A listed file removed outside the app keeps its row, at 0 KB, when either list draws again.
    @Test
    public void aFileRemovedWhileListedKeepsItsRow() throws Exception {
        Host.setUp();
        savedPdf("a.pdf");
        savedPdf("b.pdf");
        StartActivity home = home();
        ListView recent = HomeFilesTest.recentFiles(home, 2);
        SavedPdfFiles saved = openSavedFiles(home);
        ListView list = saved.findViewById(R.id.filesList);
        // The file is removed after both lists were drawn.
        inDocuments("a.pdf").delete();
        // These are redraws, not reloads. The rows keep their entries, and the missing file's size
        // shows as 0 KB.
        home.pendingTask.notifyDataSetChanged();
        saved.fileAdapter.notifyDataSetChanged();
        Host.idle(100);
        for (ListView shown : new ListView[]{recent, list}) {
            assertEquals(Arrays.asList("a.pdf", "b.pdf"), titles(shown));
            assertEquals("0 KB", HomeFilesTest.text(shown, 0, R.id.date_view));
        }
    }

    // Open and share hand on the app's private copy made by the result screen; without it nothing is started.
    @Test
    public void aFileWithoutItsPrivateCopyIsNotHandedOn() throws Exception {
        Host.setUp();
        // The MediaStore row and file exist, but no result screen ran, so no private copy was
        // made.
        savedPdf("restored.pdf");
        SavedPdfFiles saved = openSavedFiles(home());
        View row = ((ListView) saved.findViewById(R.id.filesList)).getChildAt(0);
        row.findViewById(R.id.file_delete_button).performClick();
        row.findViewById(R.id.share_new_button).performClick();
        assertNull(shadowOf(saved).getNextStartedActivity());
        // Nothing was started, so the open button was never disabled.
        assertTrue(row.findViewById(R.id.file_delete_button).isClickable());
        assertEquals("File not found in internal storage", ShadowToast.getTextOfLatestToast());
    }

    // Back asks before leaving: Stay keeps the screen, Leave closes it.
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Host.setUp();
        StartActivity home = home();
        home.findViewById(R.id.savedFilesOption).performClick();
        // The controller is kept so that the screen can be torn down at the end.
        ActivityController<SavedPdfFiles> screen = Robolectric.buildActivity(SavedPdfFiles.class, shadowOf(home).getNextStartedActivity()).setup();
        SavedPdfFiles saved = screen.get();
        // No files are saved in this test, so the empty state shows.
        assertTrue(saved.findViewById(R.id.textView3).isShown());
        saved.onBackPressed();
        // button9 is Stay: toolbar2 hides and the screen keeps running.
        saved.findViewById(R.id.button9).performClick();
        assertFalse(saved.findViewById(R.id.toolbar2).isShown());
        assertFalse(saved.isFinishing());
        saved.onBackPressed();
        // button7 is Leave.
        saved.findViewById(R.id.button7).performClick();
        assertTrue(saved.isFinishing());
        // This runs the rest of the lifecycle so the finished screen does not outlive the test.
        screen.pause().stop().destroy();
    }
}
