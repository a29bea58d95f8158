/*
 * Robolectric tests for the page editor (PdfFillersActivity) that ImagesToPdf opens for one
 * picture. openFillers reaches the editor the way a user does, through the picked-image grid and
 * its popup. editor and blankEditor start it directly with an intent naming a folder that holds
 * temp_img.png. The tests add text boxes, stickers and comments, then check the picture Save
 * returns, the "temp_position" it echoes and the exit paths. PdfFillersActivity.textStyler and
 * activeSticker are static, so they carry over between tests in the same run, and one test clears
 * textStyler first.
 */
package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.textoverlay.CommentDialog;
import app.textoverlay.DraggableTextView;
import app.textoverlay.EditModeController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J13: ImagesToPdf's photo popup "Pdf Fillers" -> PdfFillersActivity: a text box, a sticker, a comment, Save -> the
// page comes back to ImagesToPdf with the text and the sticker drawn on it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PdfFillersTest {

    // Opens the fillers editor on the first picked image, as the photo popup does.
    static ShadowActivity.IntentForResult openFillers(ImagesToPdf images) throws Exception {
        // Cells are added only after the pick is handled, so wait for the first cell before using
        // it.
        RecyclerView list = images.findViewById(R.id.grid_images);
        Host.waitFor(() -> list.getChildCount() > 0);
        // Clicking the first cell's remove_image view brings up the popup that choose() picks "Pdf
        // Fillers" from.
        list.getChildAt(0).findViewById(R.id.remove_image).performClick();
        Host.idle(100);
        ImagesToPdfTest.choose("Pdf Fillers");
        // (the earlier screens' starts come first in the list of starts for a result)
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // A lambda cannot assign a local variable, so each polled start is stored in the
        // one-element array. Polling continues past starts of other activities until one for
        // PdfFillersActivity turns up.
        Host.waitFor(() -> (started[0] = shadowOf(images).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PdfFillersActivity.class.getName()));
        assertEquals(PdfFillersActivity.class.getName(), started[0].intent.getComponent().getClassName());
        // The editor has to be started for a result with request code 3. The test later replays
        // this same intent through receiveResult.
        assertEquals(3, started[0].requestCode);
        return started[0];
    }

    /**
     * Counts only exact ARGB matches, so antialiased edges and blended pixels are left out. A
     * 720x480 page means 345,600 getPixel calls.
     */
    static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void textStickerAndCommentAreSavedIntoThePage() throws Exception {
        Host.setUp();
        ImagesToPdfTest.picture("white.png", 300, 200, Color.WHITE);
        ImagesToPdf images = ImagesToPdfTest.pickImages(1);
        ShadowActivity.IntentForResult started = openFillers(images);
        // Robolectric records started activities without launching them, so the editor is built by
        // hand from the captured intent.
        PdfFillersActivity fillers = Robolectric.buildActivity(PdfFillersActivity.class, started.intent).setup().get();
        Host.idle(100);

        // a text box, given its words through the comment dialog (a double tap), then red, a font and bold
        fillers.findViewById(R.id.text_tool_button).performClick();
        // The text tool stores the box it just added in the static textStyler.
        DraggableTextView box = PdfFillersActivity.textStyler;
        // Two down/up pairs at the same point, with all event times set to 0, form the double tap
        // that opens the comment dialog.
        for (int tap = 0; tap < 2; tap++) {
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        CommentDialog comment = fillers.commentDialog;
        assertTrue(comment.isShowing());
        comment.editText.setText("HELLO");
        comment.doneButton.performClick();
        // Done copies the dialog's words into the box.
        assertEquals("HELLO", box.getText());
        // The saved page is later searched for pure Color.RED pixels, so this swatch has to apply
        // exactly that colour.
        fillers.findViewById(R.id.text_color_03).performClick();
        fillers.findViewById(R.id.font_alger).performClick();
        fillers.findViewById(R.id.bold_button).performClick();

        // a sticker from the sticker strip
        fillers.findViewById(R.id.sticker_tool_button).performClick();
        // Stickers in the strip are found by string tag; the reference colour below is read from
        // shape_1.
        fillers.findViewById(R.id.sticker_scroll).findViewWithTag("1").performClick();
        Host.idle(100);
        Bitmap sticker = BitmapFactory.decodeResource(fillers.getResources(), R.drawable.shape_1);
        // The centre pixel of the sticker resource serves as its reference colour. The sticker
        // drawn onto the page must reproduce this exact value on more than 1000 pixels.
        int stickerColour = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);

        // Save -> "Yes"
        fillers.findViewById(R.id.save_tool_button).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the save 1.6 seconds of idle time before its result is checked.
        Host.idle(1600);
        assertTrue(fillers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fillers).getResultCode());
        Intent result = shadowOf(fillers).getResultIntent();
        // The index of the edited page comes back unchanged, 0 here because the first picked
        // picture was edited.
        assertEquals(0, result.getIntExtra("temp_position", -1));
        // "data" names a folder, and the edited page is read back from temp_img.png inside it.
        Bitmap saved = BitmapFactory.decodeFile(new File(result.getStringExtra("data"), "temp_img.png").getPath());
        // the 3:2 page fills the 720 px wide screen
        assertEquals(720, saved.getWidth());
        assertEquals(480, saved.getHeight());
        assertTrue(count(saved, Color.RED) > 50);
        assertTrue(count(saved, stickerColour) > 1000);

        // Hands the result back to ImagesToPdf. An equal red count shows its first page now holds
        // the saved picture, pixel for pixel in red.
        shadowOf(images).receiveResult(started.intent, Activity.RESULT_OK, result);
        Bitmap page = (Bitmap) images.bitmaps.get(0);
        assertEquals(count(saved, Color.RED), count(page, Color.RED));
    }

    // The editor as ImagesToPdf opens it (StepRunnable kind 18): the page saved as temp_img.png in the app's "Pdf Merger" folder.
    static PdfFillersActivity editor() throws Exception {
        // Leaves exactly one text box on the sticker canvas, which the delete test relies on.
        PdfFillersActivity fillers = blankEditor();
        fillers.findViewById(R.id.text_tool_button).performClick();
        return fillers;
    }

    // The same editor before any text box is added.
    static PdfFillersActivity blankEditor() throws Exception {
        Host.setUp();
        // getDir creates the app-private folder if it is missing. A white 300x200 PNG is written
        // there as the page to edit.
        File folder = RuntimeEnvironment.getApplication().getDir("Pdf Merger", Context.MODE_PRIVATE);
        Bitmap page = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (OutputStream out = new FileOutputStream(new File(folder, "temp_img.png"))) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // "crop_image" carries the folder path; "temp_position" is the page index the editor is
        // expected to return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfFillersActivity.class)
                .putExtra("crop_image", folder.getPath()).putExtra("temp_position", 2);
        PdfFillersActivity fillers = Robolectric.buildActivity(PdfFillersActivity.class, intent).setup().get();
        Host.idle(100);
        return fillers;
    }

    // The first editor of a run has no text box: the shadow colours do nothing until one is added. The sticker
    // size bar sets the scale in tenths.
    @Test
    public void shadowColoursWaitForATextBoxAndTheStickerBarScalesInTenths() throws Exception {
        // The static box may remain from an earlier test in the same run, so clear it to act as
        // the first editor.
        PdfFillersActivity.textStyler = null;
        PdfFillersActivity fillers = blankEditor();
        fillers.findViewById(R.id.shadow_color_02).performClick();
        fillers.findViewById(R.id.shadow_color_19).performClick();
        // Both clicks were ignored, so no swatch got a selection circle.
        assertNull(fillers.selectorCircleA);
        fillers.findViewById(R.id.text_tool_button).performClick();
        fillers.findViewById(R.id.shadow_color_02).performClick();
        // shadow_color_02 is opaque yellow, and the selection circle moves to that swatch.
        assertEquals(Color.argb(255, 255, 255, 0), PdfFillersActivity.textStyler.getShadowColor());
        assertEquals(fillers.findViewById(R.id.shadow_color_02), fillers.selectorCircleA);

        // The bar's progress is divided by ten: 25 gives 2.5 and 5 gives 0.5.
        fillers.strokeSeek.setProgress(25);
        assertEquals(2.5f, fillers.stickerScale, 0f);
        fillers.strokeSeek.setProgress(5);
        assertEquals(0.5f, fillers.stickerScale, 0f);
    }

    @Test
    public void aTextBoxGoesWithItsDeleteHandleAndStickersStopAtFive() throws Exception {
        PdfFillersActivity fillers = editor();
        ViewGroup canvas = fillers.findViewById(R.id.sticker_canvas);
        // Only the text box from editor() is on the canvas.
        assertEquals(1, canvas.getChildCount());
        PdfFillersActivity.textStyler.deleteImageView.performClick();
        assertEquals(0, canvas.getChildCount());

        fillers.findViewById(R.id.sticker_tool_button).performClick();
        View strip = fillers.findViewById(R.id.sticker_scroll);
        // Clicks tags 1 through 6. The canvas holds at most five, so the sixth is refused with a
        // toast.
        for (int tag = 1; tag <= 6; tag++) {
            strip.findViewWithTag(String.valueOf(tag)).performClick();
        }
        assertEquals(5, canvas.getChildCount());
        assertEquals("Please remove some stickers to add new stickers", ShadowToast.getTextOfLatestToast());
        // the active sticker's delete corner removes it, which makes room for one more
        Host.idle(100);
        // activeSticker is the sticker added last, the fifth.
        EditModeController last = PdfFillersActivity.activeSticker;
        // A single ACTION_DOWN at the centre of deleteRect is enough to delete, with no ACTION_UP.
        last.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                last.deleteRect.exactCenterX(), last.deleteRect.exactCenterY(), 0));
        assertEquals(4, canvas.getChildCount());
        assertEquals(View.GONE, fillers.fontScroller.getVisibility());
        strip.findViewWithTag("6").performClick();
        assertEquals(5, canvas.getChildCount());
        // the first sticker's rotate corner (its top-left) brings it to the front of the list
        Host.screenshot(fillers, "fillers-stickers");
        // The sticker's matrix maps its local origin to the screen position of its top-left
        // corner, where the rotate handle is.
        EditModeController first = fillers.stickerItems.get(0);
        float[] corner = {0, 0};
        first.matrix.mapPoints(corner);
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, corner[0], corner[1], 0));
        // Touching the handle moves the sticker to the end of stickerItems, index 4 of five.
        assertEquals(first, fillers.stickerItems.get(4));
    }

    @Test
    public void theCommentDialogKeepsEmptyWordsOutAndSavesThemTrimmed() throws Exception {
        PdfFillersActivity fillers = editor();
        DraggableTextView box = PdfFillersActivity.textStyler;
        CommentDialog comment = fillers.commentDialog;
        // the placeholder is not copied into the field; empty words keep the dialog open
        box.editImageView.performClick();
        assertEquals("", comment.editText.getText().toString());
        comment.doneButton.performClick();
        assertTrue(comment.isShowing());
        assertEquals("Please write something to save text!!", ShadowToast.getTextOfLatestToast());
        // cancel drops what was typed
        comment.editText.setText("draft");
        comment.cancelButton.performClick();
        assertFalse(comment.isShowing());
        assertEquals("Double tap to Edit", box.getText());
        // done saves the trimmed words, which the next opening shows
        box.editImageView.performClick();
        // Leading and trailing spaces are trimmed on Done, so the box reads "HELLO".
        comment.editText.setText("  HELLO ");
        comment.doneButton.performClick();
        assertFalse(comment.isShowing());
        assertEquals("HELLO", box.getText());
        box.editImageView.performClick();
        assertEquals("HELLO", comment.editText.getText().toString());
    }

    @Test
    public void boldStaysOnAcrossFontChangesUntilItIsTurnedOff() throws Exception {
        PdfFillersActivity fillers = editor();
        DraggableTextView box = PdfFillersActivity.textStyler;
        // getFonttype reports the bold flag, which font clicks leave as it is and only the bold
        // button toggles.
        assertFalse(box.getFonttype());
        fillers.findViewById(R.id.bold_button).performClick();
        assertTrue(box.getFonttype());
        fillers.findViewById(R.id.font_alger).performClick();
        assertTrue(box.getFonttype());
        fillers.findViewById(R.id.font_castellar).performClick();
        assertTrue(box.getFonttype());
        fillers.findViewById(R.id.bold_button).performClick();
        assertFalse(box.getFonttype());
        fillers.findViewById(R.id.font_alger).performClick();
        assertFalse(box.getFonttype());
    }

    @Test
    public void leavingWithoutSavingReturnsNoPage() throws Exception {
        PdfFillersActivity fillers = editor();
        // Save -> "No" stays in the editor
        fillers.findViewById(R.id.save_tool_button).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // "No" closes the question and keeps the editor open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(100);
        assertFalse(ask.isShowing());
        assertFalse(fillers.isFinishing());
        // back only shows and hides the exit panel; "Stay" hides it; "Exit" leaves with no result
        View panel = fillers.findViewById(R.id.fillers_exit_panel);
        // The first back press shows the exit panel and the second hides it; neither finishes the
        // activity.
        fillers.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        fillers.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        fillers.findViewById(R.id.exit_tool_button).performClick();
        fillers.findViewById(R.id.fillers_stay_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(fillers.isFinishing());
        // Exit then finishes with RESULT_CANCELED, so ImagesToPdf gets no page.
        fillers.findViewById(R.id.exit_tool_button).performClick();
        fillers.findViewById(R.id.fillers_exit_button).performClick();
        assertTrue(fillers.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fillers).getResultCode());
    }

    // The page's picture gone from the folder named by "crop_image": the editor closes instead of crashing, and
    // ImagesToPdf gets no page back.
    @Test
    public void aMissingPagePictureClosesTheEditor() throws Exception {
        Host.setUp();
        // An empty cache folder with no temp_img.png in it.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty");
        folder.mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfFillersActivity.class).putExtra("crop_image", folder.getPath());
        // setup() runs the creation steps, during which the editor finishes itself.
        ActivityController<PdfFillersActivity> editor = Robolectric.buildActivity(PdfFillersActivity.class, intent).setup();
        assertTrue(editor.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor.get()).getResultCode());
        // Destroys the finished editor to close its lifecycle.
        editor.destroy();
    }
}
