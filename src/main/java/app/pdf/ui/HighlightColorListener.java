/*
 * Handles the highlight screen's buttons through one click listener whose choice number, fixed at
 * construction, picks the action. Most choices pick a color: they write it into the activity's
 * highlightColor, repaint the currently selected highlight layout with it if there is one, and
 * move the selection marker from the previously chosen CircleButton to the clicked one. The
 * remaining choices close the screen, ask to confirm deleting the selected highlight, or start a
 * delayed save behind a progress dialog. All shared state lives in public fields of the
 * HighLightActivity, so every instance built on the same activity reads and writes the same
 * highlightColor, firstLayout and colorCircleButton.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import at.markushi.ui.CircleButton;

import com.dalladex.pdfmerger.HighLightActivity;
import androidx.appcompat.app.AlertDialog;
import listeners.CancelDialogListener;

/**
 * Instances with different choice values can share one activity; color clicks on any of them then
 * move the same single marker and overwrite the same stored color.
 */
public final class HighlightColorListener implements View.OnClickListener
{
    /**
     * Selects the branch of onClick: 15, 16 and 17 are the actions that do not set a color, and
     * any value no case names, such as 21 or -1, falls to the default color branch.
     */
    public final int choice;
    /**
     * The activity whose fields this listener reads and changes; it also serves as the Context for
     * resources, dialogs and toasts.
     */
    public final HighLightActivity activity;

    /**
     * Stores both arguments as given; a choice outside the named cases is only noticed by landing
     * in the default color branch.
     */
    public HighlightColorListener(HighLightActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    /**
     * Runs exactly one branch and returns, with no fall-through between cases. The clicked view
     * matters only to color branches, which require it to be a CircleButton.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Color branches 0 to 12, 18 to 20 and default read a color resource, while 13 and 14 use
        // fixed ARGB values; apart from that the steps of every color branch are identical.
        switch (this.choice) {
            case 0:
                // Resolves the color resource to a packed ARGB int and stores it first, so
                // highlightColor changes even when no highlight layout is selected and the repaint
                // below is skipped.
                this.activity.highlightColor = this.activity.getResources().getColor(2131034184);
                // With a null firstLayout only the stored color and the button marker change in
                // this branch.
                if (this.activity.firstLayout != null) {
                    // Drops any existing background drawable before the plain color fill is
                    // applied.
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    // invalidate schedules a redraw with the new color; requestLayout additionally
                    // schedules a new measure and layout pass for the view.
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                // The marker is removed from the previously chosen button before the field is
                // overwritten; doing this after the assignment would clear the button just
                // clicked. Clicking the same button twice still works: its marker is cleared and
                // then set again at once.
                if (this.activity.colorCircleButton != null) {
                    // setBackgroundResource(0) leaves the old button with no background drawable
                    // at all, rather than restoring whatever background it had before being
                    // marked.
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                // The cast throws ClassCastException if this listener is attached to a view that
                // is not a CircleButton, and that happens after the color and layout have already
                // been changed.
                this.activity.colorCircleButton = (CircleButton) view;
                // Marks the clicked button with the selection background drawable; the next color
                // click removes it again through the null check above.
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            // Choices 1 to 12 repeat the steps of choice 0 exactly and differ only in which color
            // resource id they read.
            case 1:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034185);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 2:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034186);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 3:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034187);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 4:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034188);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            // The mapping from choice to color is fixed only by the literal id in each branch;
            // moving a button to another color means changing the choice it is built with or this
            // literal, nothing else.
            case 5:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034172);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 6:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034173);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 7:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034174);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 8:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034175);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 9:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034176);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 10:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034177);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 11:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034179);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 12:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034180);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            // Choice 13 uses a literal instead of a resource: -1 as an ARGB int is 0xFFFFFFFF,
            // which is opaque white.
            case 13:
                // A literal bypasses getResources(), so this color does not vary with the theme or
                // resource configuration the way the resource-based colors can.
                this.activity.highlightColor = -1;
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            // MEASURED_STATE_MASK is 0xFF000000; read as a color it means alpha 255 with zero red,
            // green and blue, so opaque black.
            case 14:
                this.activity.highlightColor = ViewCompat.MEASURED_STATE_MASK;
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            // Closes the highlight screen without touching highlightColor, firstLayout or the
            // button marker.
            case 15:
                this.activity.finish();
                return;
            // Delete request: it goes ahead only for a selected highlight layout whose layout
            // height is not zero.
            case 16:
                // A null layout and a zero-height layout lead to the same toast, so both are
                // treated as no selection.
                if (this.activity.firstLayout != null) {
                    // getLayoutParams() is read without a null check, so the selected layout must
                    // already have layout params when this runs.
                    if (this.activity.firstLayout.getLayoutParams().height != 0) {
                        // ask before deleting the selected highlight line
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
                        dialog.setMessage("Do you want to delete ?");
                        // The method returns right after show() without waiting for an answer;
                        // what happens next is left to DialogClickListener kind 2 for Yes and
                        // CancelDialogListener kind 1 for No.
                        dialog.setPositiveButton("Yes", new DialogClickListener(this.activity, 2));
                        dialog.setNegativeButton("No", new CancelDialogListener(1));
                        dialog.create().show();
                        return;
                    }
                    // Reached when a layout is selected but its layout height is zero.
                    Toast.makeText(this.activity, "please select the highlight line", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached when no layout is selected at all.
                Toast.makeText(this.activity, "please select the highlight line", Toast.LENGTH_SHORT).show();
                return;
            case 17:
                // The progress dialog is stored on the activity rather than in a local, so code
                // that later runs with the activity can reach it; nothing in this listener
                // dismisses it.
                this.activity.progressDialog = ProgressDialog.show(this.activity, "Please Wait", "Image is processing");
                // Tints the save icon and the status text with the same color resource
                // immediately, before the delayed work begins.
                this.activity.saveButton.setColorFilter(this.activity.getResources().getColor(2131034935));
                this.activity.statusText.setTextColor(this.activity.getResources().getColor(2131034935));
                // new Handler() binds to the looper of the calling thread, the main thread for a
                // click, so TaskRunner kind 8 runs there about 1500 ms later; it is handed this
                // listener, whose activity field is public.
                new Handler().postDelayed(new TaskRunner(this, 8), 1500L);
                return;
            // Choices 18 to 20 come after the non-color actions in the switch but follow the same
            // color steps as choice 0.
            case 18:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034181);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 19:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034171);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            case 20:
                this.activity.highlightColor = this.activity.getResources().getColor(2131034182);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
            // Catches choice 21 and every other value no case names, including negatives, and
            // applies one more color resource with the same steps.
            default:
                // Because the default branch also sets a color, a mistyped choice silently becomes
                // this color rather than failing.
                this.activity.highlightColor = this.activity.getResources().getColor(2131034183);
                if (this.activity.firstLayout != null) {
                    this.activity.firstLayout.setBackgroundResource(0);
                    this.activity.firstLayout.setBackgroundColor(this.activity.highlightColor);
                    this.activity.firstLayout.invalidate();
                    this.activity.firstLayout.requestLayout();
                }
                if (this.activity.colorCircleButton != null) {
                    this.activity.colorCircleButton.setBackgroundResource(0);
                }
                this.activity.colorCircleButton = (CircleButton) view;
                this.activity.colorCircleButton.setBackgroundResource(2131165655);
                return;
        }
    }
}
