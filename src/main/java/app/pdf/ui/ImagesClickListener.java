/*
 * Handles every button of the ImagesToPdf screen in one class, with kind picking the action. Most
 * cases change panel visibility or the pathText and isProcessing fields that other screen code
 * reads. Case 1 starts the delayed conversion, case 8 removes the current image from the parallel
 * lists and clears the temp folders once none remain, and case 13 opens the image picker.
 * Visibility codes are the View constants: 0 visible, 4 invisible, 8 gone.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;
import com.dalladex.pdfmerger.MultipleImageSelection.MultiImageSelectorActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.mm;

import gallery.GalleryApplication;

import java.io.File;

public final class ImagesClickListener implements View.OnClickListener {

    public final int kind;
    public final ImagesToPdf activity;

    public ImagesClickListener(ImagesToPdf activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // kind is fixed per instance, so each view needs its own listener created with the
        // matching number.
        switch (kind) {
            case 0: {
                ImagesToPdf activity = this.activity;
                activity.hideSoftKeyboard(view);
                // Dismisses the keyboard for the tapped view, then hides the menu panel.
                activity.menuPanel.setVisibility(4);
                return;
            }
            case 1: {
                ImagesToPdf activity = this.activity;
                // The button stays unclickable; nothing in this case turns it back on.
                activity.deleteButton.setClickable(false);
                // One bitmap gives the singular message, any other count the plural.
                String message = activity.bitmaps.size() == 1 ? "Image is converting to pdf" : "Images are converting to pdf";
                activity.progressDialog = ProgressDialog.show(activity, "Please wait", message);
                Handler handler = new Handler();
                activity.hideSoftKeyboard(view);
                // The 2.5 s delay gives the dialog time to appear before the conversion work in
                // TaskRunner kind 10.
                handler.postDelayed(new TaskRunner(this, 10), 2500L);
                return;
            }
            case 2: {
                ImagesToPdf activity = this.activity;
                // Cases 2 to 6 share one pattern: hide the menu buttons, show one option button,
                // then set pathText and isProcessing for that option; case 3 also sets
                // isMenuShowing.
                activity.hideMenuButtons();
                activity.findViewById(R.id.addTextButton).setVisibility(View.VISIBLE);
                activity.pathText = "auto";
                activity.isProcessing = false;
                return;
            }
            case 3: {
                ImagesToPdf activity = this.activity;
                activity.hideMenuButtons();
                activity.findViewById(R.id.addWaterMark).setVisibility(View.VISIBLE);
                activity.pathText = "auto";
                activity.isProcessing = false;
                activity.isMenuShowing = true;
                return;
            }
            case 4: {
                ImagesToPdf activity = this.activity;
                activity.hideMenuButtons();
                activity.findViewById(R.id.imageButton).setVisibility(View.VISIBLE);
                activity.pathText = "Portrait";
                activity.isProcessing = false;
                return;
            }
            case 5: {
                ImagesToPdf activity = this.activity;
                activity.hideMenuButtons();
                activity.findViewById(R.id.removePageIndex).setVisibility(View.VISIBLE);
                activity.pathText = "LandScape";
                activity.isProcessing = false;
                return;
            }
            case 6: {
                ImagesToPdf activity = this.activity;
                activity.hideMenuButtons();
                activity.findViewById(R.id.removeAllPages).setVisibility(View.VISIBLE);
                activity.pathText = "auto";
                // Only this option sets isProcessing to true; cases 2 to 5 reset it to false.
                activity.isProcessing = true;
                return;
            }
            case 7: {
                ImagesToPdf activity = this.activity;
                activity.showPopup_main(view);
                return;
            }
            case 8: {
                ImagesToPdf activity = this.activity;
                activity.optionsPanel.setVisibility(4);
                // The same index is removed from all four lists so the entries stay aligned;
                // pageCount must be a valid index in each of them.
                activity.bitmaps.remove(activity.pageCount);
                activity.galleryNames.remove(activity.pageCount);
                activity.selectedImages.remove(activity.pageCount);
                GalleryApplication.pendingPaths.remove(activity.pageCount);
                // A new adapter is built, so the grid rebinds every position after the removal
                // shifts the indexes.
                activity.thumbnailAdapter = new PreviewAdapter(activity, 0);
                activity.thumbnailAdapter.notifyDataSetChanged();
                activity.imageGrid.setAdapter(activity.thumbnailAdapter);
                TextView countText = activity.countText;
                countText.setText(activity.bitmaps.size() + "");
                // With no images left, the controls are hidden and three temp folders are emptied
                // and removed.
                if (activity.galleryNames.size() <= 0) {
                    activity.moreButton.setVisibility(4);
                    activity.mergeButton.setVisibility(4);
                    activity.addButton.setVisibility(8);
                    activity.shareOptionsPanel.setVisibility(4);
                    activity.bottomPanel.setVisibility(8);

                    File destDir = new File(activity.getExternalFilesDir(Environment.getExternalStorageDirectory() + "/PdfMerger/temp") + "");

                    // Children are deleted one level deep, then the folder itself.
                    if (destDir.isDirectory()) {
                        String[] children = destDir.list();
                        int index = 0;
                        while (true) {
                            if (index >= children.length) {
                                break;
                            }

                            String child = children[index];
                            (new File(destDir, child)).delete();
                            ++index;
                        }

                        destDir.delete();
                    }

                    // Second location, whose path comes from mm.externalStoragePath with the same
                    // folder name.
                    String rootPath = mm.externalStoragePath(new StringBuilder(), "/PdfMerger/temp");
                    destDir = new File(rootPath);
                    if (destDir.isDirectory()) {
                        String[] children = destDir.list();

                        for (int i = 0; i < children.length; ++i) {
                            String child = children[i];
                            (new File(destDir, child)).delete();
                        }
                    }

                    // Unlike the first folder, this delete runs even when the path is not a
                    // directory.
                    destDir.delete();
                    // Third location, the Images1 folder under the external storage root.
                    destDir = new File(Environment.getExternalStorageDirectory(), "PdfMerger/Images1");
                    if (destDir.isDirectory()) {
                        String[] children = destDir.list();
                        int index = 0;
                        while (true) {
                            if (index >= children.length) {
                                break;
                            }

                            String child = children[index];
                            (new File(destDir, child)).delete();
                            ++index;
                        }
                    }

                    destDir.delete();
                }

                TextView countText1 = activity.countText;
                // The count is refreshed again from selectedImages, which this case shortened in
                // step with bitmaps.
                countText1.setText(activity.selectedImages.size() + "");
                activity.isProcessing = false;
                activity.optionsPanel.setVisibility(4);
                return;
            }
            case 9: {
                ImagesToPdf activity = this.activity;
                activity.homePanel.setVisibility(8);
                // Leaving the screen: finish() is called before the inherited back handling runs
                // through callSuperOnBackPressed.
                activity.finish();
                ImagesToPdf.callSuperOnBackPressed(activity);
                return;
            }
            // Cases 10 to 12 only hide a panel: mainPanel and homePanel become gone, optionsPanel
            // invisible.
            case 10: {
                ImagesToPdf activity = this.activity;
                activity.mainPanel.setVisibility(8);
                return;
            }
            case 11: {
                ImagesToPdf activity = this.activity;
                activity.homePanel.setVisibility(8);
                return;
            }
            case 12: {
                ImagesToPdf activity = this.activity;
                activity.optionsPanel.setVisibility(4);
                return;
            }
            case 13: {
                ImagesToPdf activity = this.activity;
                Intent intent;
                // The picker opens only when isAppInBackground reports false; otherwise the click
                // does nothing.
                if (!activity.isAppInBackground(activity)) {
                    // API 29 and above use MultiImageSelForHigherVersion and older releases
                    // MultiImageSelectorActivity; both get the getActivity extra naming this
                    // screen.
                    if (Build.VERSION.SDK_INT >= 29) {
                        intent = new Intent(activity, MultiImageSelForHigherVersion.class);
                    } else {
                        intent = new Intent(activity, MultiImageSelectorActivity.class);
                    }
                    intent.putExtra("getActivity", "imagetopdf");
                    // The picker publishes its own new picks as pendingPaths; the paths already
                    // shown are kept to go back in front of them (request 1).
                    activity.earlierPaths = GalleryApplication.pendingPaths;
                    activity.startActivityForResult(intent, 1);
                }

                return;
            }
            case 14: {
                ImagesToPdf activity = this.activity;
                // With no images there is nothing to preview, so only the back button is
                // re-enabled.
                if (activity.bitmaps.size() <= 0) {
                    activity.backButton.setClickable(true);
                    return;
                }

                activity.mainPanel.setVisibility(0);
                activity.getApplicationContext();
                // Orientation 1 is vertical, and the list is not reversed.
                LinearLayoutManager lm = new LinearLayoutManager(activity, 1, false);
                activity.previewList.setLayoutManager(lm);
                activity.previewList.setHasFixedSize(true);
                activity.getApplicationContext();

                // Kind 1 of PreviewAdapter fills this list, while case 8 uses kind 0 for the grid.
                PreviewAdapter adapter = new PreviewAdapter(activity, 1);
                activity.previewList.setAdapter(adapter);
                break;
            }
            // Any kind above 14 lands here: with no bitmaps a short toast is shown, otherwise
            // TaskRunner kind 11 runs on the UI thread.
            default: {
                ImagesToPdf activity = this.activity;
                if (activity.bitmaps.size() == 0) {
                    Toast.makeText(activity, "Please select some files first", 0).show();
                    return;
                }

                activity.runOnUiThread(new TaskRunner(this, 11));
            }
        }
    }
}
