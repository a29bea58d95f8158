/*
 * Handles every tap in the PDF text editor through one listener whose action, fixed at
 * construction, picks a branch. Branches 0 to 3 each open one tool panel, or close it when it was
 * already open. Branches 4 to 7 apply text formatting through apply_format, with 4 to 6 also
 * marking the active alignment button, and branch 8 leaves the screen. Branches 10 to 28, except
 * 18, set the shadow colour of the static PdfFillersActivity.textStyler at the activity's current
 * shadowRadius and move the selection ring to the tapped colour button, which is tracked in
 * selectorCircleA. The default branch ends text and sticker editing.
 */
package app.pdf.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.mm;

import app.textoverlay.ControlItemsView;
import app.textoverlay.DraggableTextView;
import app.textoverlay.EditModeController;

/** Router for the PDF editor's tap handlers; case picks the target method. */
public final class PdfEditorClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 28 each have a case; any other value falls to the default branch.
     */
    public final int action;
    /**
     * The editor screen whose panels, buttons and fields every branch reads or changes.
     */
    public final PdfFillersActivity activity;

    public PdfEditorClickHandler(PdfFillersActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each branch ends in return, so no case falls through to the next one.
        switch (action) {

            case 0: {
                PdfFillersActivity act = activity;
                // Visibility is read before hideScrollViews and resetToolButtons run, so the
                // decision rests on what the user saw. If the panel was open, the tap only closes
                // it; if it was closed, it is shown after the others are hidden.
                boolean isVisible = act.shapeScroll.getVisibility() == View.VISIBLE;
                act.hideScrollViews();
                act.resetToolButtons();
                if (!isVisible) {
                    // flipHorizontalButton and labelSize get tool_active through mm only when the
                    // panel opens, after resetToolButtons, so a closing tap leaves them as
                    // resetToolButtons set them.
                    mm.tintIcon(act, R.color.tool_active, act.flipHorizontalButton);
                    mm.colorLabel(act, R.color.tool_active, act.labelSize);
                    // Shown last, so hideScrollViews cannot undo it within this tap.
                    act.shapeScroll.setVisibility(View.VISIBLE);
                }
                return;
            }

            case 1: {
                PdfFillersActivity act = activity;
                // Same toggle as branch 0, applied to colorListLayout and paired with
                // rotateLeftButton and labelFont.
                boolean isVisible = act.colorListLayout.getVisibility() == View.VISIBLE;
                act.hideScrollViews();
                act.resetToolButtons();
                if (!isVisible) {
                    mm.tintIcon(act, R.color.tool_active, act.rotateLeftButton);
                    mm.colorLabel(act, R.color.tool_active, act.labelFont);
                    act.colorListLayout.setVisibility(View.VISIBLE);
                }
                return;
            }

            case 2: {
                PdfFillersActivity act = activity;
                // Same toggle, applied to sizeScroll and paired with rotateRightButton and
                // labelColor.
                boolean isVisible = act.sizeScroll.getVisibility() == View.VISIBLE;
                act.hideScrollViews();
                act.resetToolButtons();
                if (!isVisible) {
                    mm.tintIcon(act, R.color.tool_active, act.rotateRightButton);
                    mm.colorLabel(act, R.color.tool_active, act.labelColor);
                    act.sizeScroll.setVisibility(View.VISIBLE);
                }
                return;
            }

            case 3: {
                PdfFillersActivity act = activity;
                boolean isVisible = act.colorPanel.getVisibility() == View.VISIBLE;
                act.hideScrollViews();
                act.resetToolButtons();
                // Opening is refused when no text is selected: the toast appears instead of
                // colorPanel, yet the panels are already hidden and the tool_active calls have
                // already run.
                if (!isVisible) {
                    mm.tintIcon(act, R.color.tool_active, act.flipVerticalButton);
                    mm.colorLabel(act, R.color.tool_active, act.labelSpacing);
                    if (PdfFillersActivity.textStyler == null) {
                        Toast.makeText(
                                        act.getApplicationContext(),
                                        "Please add Text",
                                        Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Reached only when text exists and the panel was closed before the tap.
                        act.colorPanel.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }

            case 4: {
                PdfFillersActivity act = activity;
                // Branches 4 to 7 pass the tapped view itself to apply_format and differ only in
                // which alignment button they handle afterwards.
                act.apply_format(view);
                mm.tintIcon(act, R.color.tool_active, act.alignLeftButton);
                // The other two alignment buttons get setColorFilter(0), so of the three only the
                // tapped one receives tool_active.
                act.alignRightButton.setColorFilter(0);
                act.alignCenterButton.setColorFilter(0);
                return;
            }

            case 5: {
                PdfFillersActivity act = activity;
                act.apply_format(view);
                act.alignLeftButton.setColorFilter(0);
                // Same pattern as branch 4, with alignRightButton as the button passed with
                // tool_active.
                mm.tintIcon(act, R.color.tool_active, act.alignRightButton);
                act.alignCenterButton.setColorFilter(0);
                return;
            }

            case 6: {
                PdfFillersActivity act = activity;
                act.apply_format(view);
                act.alignLeftButton.setColorFilter(0);
                act.alignRightButton.setColorFilter(0);
                // Same pattern, with alignCenterButton as the button passed with tool_active.
                mm.tintIcon(act, R.color.tool_active, act.alignCenterButton);
                return;
            }

            case 7: {
                PdfFillersActivity act = activity;
                // No alignment button is touched here, so the alignment marking from branches 4 to
                // 6 stays as it was.
                act.apply_format(view);
                return;
            }

            case 8: {
                PdfFillersActivity act = activity;
                // menuPanel is hidden first, then finish is requested before
                // performDefaultBackPressed runs on the same activity.
                act.menuPanel.setVisibility(View.GONE);
                act.finish();
                PdfFillersActivity.performDefaultBackPressed(act);
                return;
            }

            case 9: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                // With text selected, isEditing makes taps alternate. A tap while it is false
                // calls apply_format, passes underlineButton with tool_active to mm and sets it
                // true. The next tap flips the underline paint bit directly, sets a transparent
                // filter on the button and sets it false.
                if (act != null) {
                    // underline text
                    if (!activity.isEditing) {
                        activity.apply_format(view);
                        mm.tintIcon(activity, R.color.tool_active, activity.underlineButton);
                        activity.isEditing = true;
                    } else if (activity.isEditing) {
                        // XOR toggles only the underline bit and keeps the other paint flags: a
                        // set bit is cleared and a clear bit is set.
                        act.textView.setPaintFlags(act.textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
                        // An alpha of 00 makes this filter colour fully transparent.
                        activity.underlineButton.setColorFilter(Color.parseColor("#00ffffff"));
                        // Resetting the flag sends the following tap back to the apply_format
                        // branch.
                        activity.isEditing = false;
                    }
                }
                return;
            }

            case 10: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act != null) {
                    // Every shadow colour does nothing while no text is selected; cases 11 to 28
                    // (except 18) return early for it.
                    int color = Color.argb(255, 176, 23, 31);
                    // shadowRadius comes from the activity, where HighlightSeekBarHandler kind 0
                    // stores the seek bar value, so a colour pick keeps the chosen radius.
                    act.setShadow(color, activity.shadowRadius);
                    // Null before the first pick; after that it holds the last tapped colour
                    // button, whose background is cleared so that at most one of these buttons
                    // keeps selection_circle.
                    if (activity.selectorCircleA != null) {
                        activity.selectorCircleA.setBackgroundResource(0);
                    }
                    // The tapped view is cast to CircleButton, so the cast throws if this listener
                    // is set on any other kind of view.
                    activity.selectorCircleA = (CircleButton) view;
                    // The new button gets its ring after the old one is cleared; tapping the same
                    // button twice clears and sets the same view, so its ring stays.
                    activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                }
                return;
            }

            case 11: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                // Repeats branch 10 with a different colour, written as an early return instead of
                // a wrapping if.
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 255, 255, 0);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 12: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 255, 0, 0);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 13: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 0, 255, 255);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 14: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                // parseColor takes a #RRGGBB string here, which gives a fully opaque colour, the
                // same alpha 255 as the argb branches.
                int color = Color.parseColor("#1A37DF");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 15: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 255, 0, 255);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 16: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 142, 56, 142);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 17: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 113, 113, 198);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 18: {
                // Closes menuPanel and passes tool_idle to mm with colorButton and menuLabel;
                // unlike its neighbours, it ignores textStyler and leaves selectorCircleA alone.
                PdfFillersActivity act = activity;
                act.menuPanel.setVisibility(View.GONE);
                mm.tintIcon(act, R.color.tool_idle, act.colorButton);
                mm.colorLabel(act, R.color.tool_idle, act.menuLabel);
                return;
            }

            case 19: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                // Branches 19 to 28 continue the colour run after the menu branch 18.
                int color = Color.argb(255, 142, 142, 56);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 20: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 198, 113, 113);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 21: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.argb(255, 255, 165, 0);
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 22: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                // From branch 22 on, colours are given as hex strings rather than argb parts; both
                // produce opaque ints for setShadow.
                int color = Color.parseColor("#2e9f83");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 23: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.parseColor("#666633");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 24: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.parseColor("#ffcc66");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 25: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.parseColor("#006699");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 26: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.parseColor("#f58996");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 27: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                int color = Color.parseColor("#900c3e");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            case 28: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act == null) {
                    return;
                }
                // Last colour in the run; like the others, it replaces the previous shadow colour
                // and leaves the radius unchanged.
                int color = Color.parseColor("#FFFFFF");
                act.setShadow(color, activity.shadowRadius);
                if (activity.selectorCircleA != null) {
                    activity.selectorCircleA.setBackgroundResource(0);
                }
                activity.selectorCircleA = (CircleButton) view;
                activity.selectorCircleA.setBackgroundResource(R.drawable.selection_circle);
                return;
            }

            default: {
                // Assigning textStyler to a ControlItemsView variable shows that DraggableTextView
                // is a ControlItemsView; the control items are hidden only when text exists.
                ControlItemsView controlItemsView = PdfFillersActivity.textStyler;
                if (controlItemsView != null) {
                    controlItemsView.setControlItemsHidden(true);
                }
                // activeSticker is a second static on PdfFillersActivity; a null one is skipped,
                // so the branch also works when no sticker is placed.
                EditModeController editModeController = PdfFillersActivity.activeSticker;
                if (editModeController != null) {
                    editModeController.setInEdit(false);
                }
                PdfFillersActivity act = activity;
                // Panels are hidden after both edit states end, then the delete and rotate buttons
                // and labels get tool_idle through mm.
                act.hideEditPanels();
                mm.tintIcon(act, R.color.tool_idle, act.deleteButton);
                mm.colorLabel(act, R.color.tool_idle, act.deleteLabel);
                mm.tintIcon(act, R.color.tool_idle, act.rotateButton);
                mm.colorLabel(act, R.color.tool_idle, act.rotateLabel);
                return;
            }

        }
    }
}
