package com.dalladex.pdfmerger;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// The image picker of J9 (MultiImageSelForHigherVersion): what it lets through to ImagesToPdf.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerTest {

    static String selection(Activity picker) {
        return ((android.widget.TextView) picker.findViewById(R.id.selected_count_text)).getText().toString();
    }

    // Nothing picked: "Next" asks for images and stays; a file of under 10 bytes is not taken; at 10 images the grid stops adding.
    @Test
    public void selectionRules() throws Exception {
        Host.setUp();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "broken.png");
        Uri broken = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(broken)) {
            out.write(new byte[]{1, 2, 3});
        }
        for (int i = 0; i < 11; i++) {
            ImagesToPdfTest.picture("p" + i + ".png", 10, 10, Color.GRAY);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelForHigherVersion.class).putExtra("getActivity", "main");
        MultiImageSelForHigherVersion picker = Robolectric.buildActivity(MultiImageSelForHigherVersion.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gallery_grid);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getCount());
        picker.findViewById(R.id.done_next_button).performClick();
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals("Selected Photos : 0/10", selection(picker));
        for (int i = 1; i < 12; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        assertEquals("Maximum images selected", ShadowToast.getTextOfLatestToast());
        assertEquals("Selected Photos : 10/10", selection(picker));
    }
}
