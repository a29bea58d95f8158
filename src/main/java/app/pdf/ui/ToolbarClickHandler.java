/*
 * Routes three kinds of click by mode, casting target to match: modes 0 and 1 expect
 * MultiImageSelForHigherVersion, and any other mode expects a Dialog, which is cancelled. Mode 0
 * opens the system image picker through pickLauncher unless ten or more paths are pending. Mode 1
 * hands selectedPaths to the static GalleryApplication.pendingPaths and leaves the picker.
 * Depending on sourceActivity, it then either starts ImagesToPdf or returns RESULT_OK.
 */
package app.pdf.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;
import com.dalladex.pdfmerger.R;

import gallery.GalleryApplication;

import java.util.List;

/** Router for view click handlers; case picks the target method. */
public final class ToolbarClickHandler implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ToolbarClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0: {
                MultiImageSelForHigherVersion act = (MultiImageSelForHigherVersion) target;

                // pendingPaths is the list that mode 1 last assigned; that assignment shares
                // selectedPaths itself, not a copy, so after one tap on the next button this limit
                // counts the live selection.
                if (GalleryApplication.pendingPaths.size() >= 10) {
                    Toast.makeText(act, "Maximum number of images selected",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    act.pickLauncher.launch(pickIntent);
                }
                return;
            }

            case 1: {
                MultiImageSelForHigherVersion act = (MultiImageSelForHigherVersion) target;

                // The next button is made unclickable and recoloured first; only the
                // empty-selection branch restores it, because the other outcomes either finish the
                // activity or return early.
                act.nextButton.setClickable(false);
                act.nextButton.setColorFilter(act.getResources().getColor(R.color.actionbar_bg_color));
                act.titleLabel.setTextColor(act.getResources().getColor(R.color.actionbar_bg_color));
                GalleryApplication.pendingPaths = act.selectedPaths;
                if (act.toast != null) {
                    act.toast.cancel();
                }
                if (GalleryApplication.pendingPaths.size() == 0) {
                    Toast.makeText(act, "Please select images", Toast.LENGTH_SHORT).show();
                    act.nextButton.setClickable(true);
                    act.nextButton.setColorFilter(act.getResources().getColor(R.color.disableColor));
                    act.titleLabel.setTextColor(act.getResources().getColor(R.color.disableColor));
                } else {
                    GalleryApplication.pendingPaths = act.selectedPaths;

                    try {
                        ActivityManager am = (ActivityManager) act.getSystemService(Activity.ACTIVITY_SERVICE);
                        // When the top activity of the top task belongs to another package, the
                        // handoff stops here and the button stays disabled; any exception from
                        // this check is ignored and the handoff continues.
                        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                        if (!taskInfo.isEmpty()) {
                            ComponentName topActivity = taskInfo.get(0).topActivity;
                            if (!topActivity.getPackageName().equals(act.getPackageName())) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // A switch on a String throws NullPointerException when sourceActivity is
                    // null; only the exact value "main" starts ImagesToPdf, and every other value
                    // returns RESULT_OK with an empty Intent.
                    switch (act.sourceActivity) {
                        case "main":
                            act.startActivity(new Intent(act, ImagesToPdf.class));
                            break;
                        default:
                            act.setResult(Activity.RESULT_OK, new Intent());
                            break;
                    }
                    act.finish();
                }
                return;
            }

            default: {
                Dialog dialog = (Dialog) target;
                dialog.cancel();
                return;
            }

        }
    }
}
