package com.dalladex.pdfmerger.MultipleImageSelection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import image.picker.SelectionCallback;
import image.picker.SignatureController;

/**
 * The image picker below API 29: it only hosts the picker fragment, which shows the gallery,
 * collects the chosen paths and hands them on when done.
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements SelectionCallback {

    /**
     * Paths come back to the caller under "select_result"; a captured photo is appended to
     * whatever this list already holds.
     */
    public ArrayList<String> resultList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a container id, and a generated one cannot clash with ids
        // declared in resources.
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the fragment manager restores the picker itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            // Several pictures; the camera tile shows by default.
            Bundle arguments = new Bundle();
            arguments.putInt("select_count_mode", 1);
            SignatureController fragment = new SignatureController();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    /**
     * A photo taken in single-select mode is the whole result.
     */
    public final void onImageCaptured(File file) {
        resultList.add(file.getAbsolutePath());
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", resultList);
        setResult(RESULT_OK, data);
        finish();
    }
}
