/*
 * Handles the crop screen's buttons, with the action code given at construction choosing the
 * behavior: free or fixed aspect ratio, rotating, saving, leaving, or resetting the back controls.
 * Each case drives the CropActivity's views directly, and the rotate and save cases defer further
 * work with a Handler delay.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.dalladex.pdfmerger.CropActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.StepRunnable;

public final class CropClickListener implements View.OnClickListener{
    /**
     * Action codes: 0 free crop, 1 fixed ratio, 2 rotate, 3 save, 4 leave; any other value resets
     * the back controls to their idle color.
     */
    public final int action;
    public final CropActivity activity;
    public CropClickListener(CropActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Cases 0 and 1 swap the same two views between a translucent #60FFFFFF highlight and
            // a transparent #00ffffff background, and swap the two button text colors, so each
            // must stay the mirror image of the other.
            case 0:
                ((CropActivity) activity).cropImageView.setFixedAspectRatio(false);
                ((CropActivity) activity).findViewById(R.id.fitView).setBackgroundColor(Color.parseColor("#60FFFFFF"));
                ((CropActivity) activity).editButton.setTextColor(((CropActivity) activity).getResources().getColor(R.color.gallery_background));
                ((CropActivity) activity).fitButton.setTextColor(((CropActivity) activity).getResources().getColor(R.color.money_background));
                ((CropActivity) activity).findViewById(R.id.freeView).setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
            case 1:
                ((CropActivity) activity).cropImageView.setFixedAspectRatio(true);
                ((CropActivity) activity).fitButton.setTextColor(((CropActivity) activity).getResources().getColor(R.color.gallery_background));
                ((CropActivity) activity).editButton.setTextColor(((CropActivity) activity).getResources().getColor(R.color.money_background));
                ((CropActivity) activity).findViewById(R.id.fitView).setBackgroundColor(Color.parseColor("#00ffffff"));
                ((CropActivity) activity).findViewById(R.id.freeView).setBackgroundColor(Color.parseColor("#60FFFFFF"));

                break;
            case 2:
                ((CropActivity) activity).rotateButton.setTextColor(((CropActivity) activity).getResources().getColor(R.color.gallery_background));
                // new Handler() binds to the click's thread, the main thread, so the TaskRunner
                // runs there 300 ms later, after the rotation below has been applied.
                new Handler().postDelayed(new TaskRunner(this, 0), 300);
                ((CropActivity) activity).cropImageView.rotateImage(90);
                break;
            case 3:
                // ProgressDialog.show displays the dialog at once; the delayed StepRunnable below
                // receives this dialog and holds the only reference passed on from here.
                final ProgressDialog progressDialog = ProgressDialog.show((CropActivity)activity, "Please Wait", "Image is processing");
                ((CropActivity) activity).findViewById(R.id.fitView).setBackgroundColor(Color.parseColor("#00ffffff"));
                ((CropActivity) activity).saveButton.setBackgroundColor(Color.parseColor("#60FFFFFF"));
                ((CropActivity) activity).saveButton.setTextColor(((CropActivity) activity).getResources().getColor(R.color.gallery_background));
                // The 1500 ms delay leaves the main thread free to draw the dialog and the
                // highlighted save button before the deferred step runs.
                new Handler().postDelayed(new StepRunnable(this, progressDialog, 14, false), 1500);
                break;
            case 4:
                ((CropActivity) activity).bottomLayout.setVisibility(View.INVISIBLE);
                ((CropActivity) activity).finish();
                // finish() comes before callSuperBackPressed, so the activity is already finishing when
                // the back handling runs.
                CropActivity.callSuperBackPressed((CropActivity) activity);
                break;
            // Unknown codes land here: back label and icon go to tool_idle and the bottom bar
            // hides, without finishing the activity.
            default:
                ((CropActivity) activity).backLabel.setTextColor(((CropActivity) activity).getResources().getColor(R.color.tool_idle));
                ((CropActivity) activity).backButton.setColorFilter(((CropActivity) activity).getResources().getColor(R.color.tool_idle));
                ((CropActivity) activity).bottomLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
