/*
 * Tests for the two image pickers that feed ImagesToPdf. The newer MultiImageSelForHigherVersion
 * shows a GridView and a tray of chosen pictures. The older MultiImageSelectorActivity hosts a
 * SignatureController fragment whose recycler grid starts with a camera tile. Pictures come from
 * ImagesToPdfTest.picture. The checks count cells with a loaded drawable and read the "Selected
 * Photos : n/10" label.
 */
package com.dalladex.pdfmerger;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.MultipleImageSelection.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import image.picker.SignatureController;

import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// The image pickers of J9 (MultiImageSelForHigherVersion; MultiImageSelectorActivity below Android 10): what they
// show, and what they let through to ImagesToPdf.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerTest {

    /**
     * Reads the picker's selected-count label.
     */
    static String selection(Activity picker) {
        return ((android.widget.TextView) picker.findViewById(R.id.selected_count_text)).getText().toString();
    }

    // How many of the cells show an image loaded into their ImageView of the id given.
    static int shown(ViewGroup cells, int imageId) {
        int count = 0;
        for (int i = 0; i < cells.getChildCount(); i++) {
            ImageView image = cells.getChildAt(i).findViewById(imageId);
            // A cell without that id, such as the camera tile, counts as not showing a picture.
            count += image != null && image.getDrawable() != null ? 1 : 0;
        }
        return count;
    }

    // Each picker's grid shows the gallery's pictures, and its tray the picked ones: the newer picker loads each
    // through its MediaStore uri, the one below Android 10 reads their files.
    @Test
    public void bothPickersShowThePictures() throws Exception {
        Host.setUp();
        ImagesToPdfTest.picture("red.png", 40, 40, Color.RED);
        ImagesToPdfTest.picture("blue.png", 40, 40, Color.BLUE);
        StartActivity home = Host.home();
        home.findViewById(R.id.mergeOption).performClick();
        // The merge tile starts the newer picker, built here from the intent home recorded.
        MultiImageSelForHigherVersion picker = Robolectric.buildActivity(MultiImageSelForHigherVersion.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = picker.findViewById(R.id.gallery_grid);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // performItemClick takes the view, its position and its row id; position and id are equal
        // here.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        RecyclerView tray = picker.findViewById(R.id.selected_recycler);
        // Thumbnails load after layout, so wait until grid and tray both show two.
        Host.waitFor(() -> shown(grid, R.id.img_view) == 2 && shown(tray, R.id.selected_photo) == 2);
        assertEquals(2, shown(grid, R.id.img_view));
        assertEquals(2, shown(tray, R.id.selected_photo));

        // The older picker, as the app opens it below Android 10: the camera tile, then the pictures.
        Intent older = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class).putExtra("getActivity", "main");
        FragmentActivity olderPicker = Robolectric.buildActivity(MultiImageSelectorActivity.class, older).setup().get();
        SignatureController fragment = (SignatureController) olderPicker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView olderGrid = fragment.imgGridRecycler;
        // Three cells are the camera tile plus the two pictures, and only the pictures have
        // thumbnails.
        Host.waitFor(() -> olderGrid.getChildCount() == 3 && shown(olderGrid, R.id.image_thumbnail) == 2);
        assertEquals(2, shown(olderGrid, R.id.image_thumbnail));
        // Child 1 is the first picture, since child 0 is the camera tile.
        olderGrid.getChildAt(1).performClick();
        Host.waitFor(() -> shown(fragment.selectedRecycler, R.id.selected_photo) == 1);
        assertEquals(1, shown(fragment.selectedRecycler, R.id.selected_photo));
    }

    // The older picker's tray: its remove button takes the picture out of the grid's selection too, and a photo
    // from the camera joins the tray and the count.
    @Test
    public void olderPickerTrayFollowsRemovalAndTheCamera() throws Exception {
        Host.setUp();
        ImagesToPdfTest.picture("red.png", 40, 40, Color.RED);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent older = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class).putExtra("getActivity", "main");
        FragmentActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, older).setup().get();
        SignatureController fragment = (SignatureController) picker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = fragment.imgGridRecycler;
        // Two cells: the camera tile and red.png.
        Host.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Host.waitFor(() -> fragment.selectedRecycler.getChildCount() == 1);
        fragment.selectedRecycler.getChildAt(0).findViewById(R.id.selected_remove).performClick();
        // Removing from the tray also clears the grid adapter's selectedPaths, and the label goes
        // back to 0.
        assertEquals(0, fragment.imageGridAdapter.selectedPaths.size());
        assertEquals("Selected Photos : 0/10", fragment.selectedPhotoText.getText().toString());

        grid.getChildAt(0).performClick();
        Intent photo = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        // A RESULT_OK with no data intent is enough for the captured photo to join the tray.
        shadowOf(picker).receiveResult(photo, Activity.RESULT_OK, null);
        Host.waitFor(() -> fragment.selectedRecycler.getChildCount() == 1);
        assertEquals(1, fragment.selectedRecycler.getChildCount());
        assertEquals("Selected Photos : 1/10", fragment.selectedPhotoText.getText().toString());
    }

    // Nothing picked: "Next" asks for images and stays; a file of under 10 bytes is not taken; at 10 images the grid stops adding.
    @Test
    public void selectionRules() throws Exception {
        Host.setUp();
        // A MediaStore row holding only three bytes, too short to be taken as an image.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "broken.png");
        Uri broken = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(broken)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Eleven valid pictures, one more than the cap of ten.
        for (int i = 0; i < 11; i++) {
            ImagesToPdfTest.picture("p" + i + ".png", 10, 10, Color.GRAY);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelForHigherVersion.class).putExtra("getActivity", "main");
        MultiImageSelForHigherVersion picker = Robolectric.buildActivity(MultiImageSelForHigherVersion.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gallery_grid);
        // Wait until every entry has a laid-out cell, so each position below has a child view.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getCount());
        picker.findViewById(R.id.done_next_button).performClick();
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        // The test expects broken.png at position 0; it is refused and the count stays at 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals("Selected Photos : 0/10", selection(picker));
        // Positions 1 to 11 give eleven valid clicks. The eleventh finds ten already picked, so it
        // is refused with "Maximum images selected".
        for (int i = 1; i < 12; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        assertEquals("Maximum images selected", ShadowToast.getTextOfLatestToast());
        assertEquals("Selected Photos : 10/10", selection(picker));
    }
}
