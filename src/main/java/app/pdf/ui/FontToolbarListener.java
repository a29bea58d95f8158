/*
 * Handles clicks on the PDF filler screen's text toolbar by switching on the action index given at
 * construction, so one listener class serves many buttons. Most indices load a font file from the
 * app's assets into the activity's currentTypeface, pass it to the static textStyler with a mode
 * flag taken from AppSettings.styleMode, and move the selected-button highlight from the
 * activity's highlightedView to the clicked button. Index 2 and the default branch toggle a
 * scroller panel and tint a tool icon and label. Index 26 opens the menu panel, and index 13 shows
 * a progress dialog and hands work to a background thread. The state the font branches change
 * lives on the activity or in static fields, so every listener built for the same activity shares
 * one current typeface and one highlighted button.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.StepRunnable;
import com.google.android.gms.internal.ads.mm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds only two final fields and keeps no state of its own between clicks, so one instance can
 * serve every click on its button; everything that changes lives on the activity.
 */
public final class FontToolbarListener implements View.OnClickListener {
    // Selects which toolbar button this listener handles.
    public final int action;
    /**
     * Activity whose views, assets and fields every branch reads or updates; the listener holds it
     * strongly, so it stays reachable as long as a view still holds this listener.
     */
    public final PdfFillersActivity activity;

    /**
     * Nothing is checked here: a null activity only fails once a click dereferences it, and an
     * action outside 0 to 26 is not rejected but falls to the default branch.
     */
    public FontToolbarListener(PdfFillersActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Runs on the UI thread for each click. Every branch returns directly, so exactly one action's
     * steps run per click and nothing follows the switch.
     */
    @Override
    public final void onClick(View view) {
        // Assigned inside each branch rather than once up front, so the font branches touch
        // this.activity only after the textStyler check passes.
        PdfFillersActivity pdfFillersActivity;
        switch (this.action) {
            case 0:
                // A null static textStyler makes the whole case a no-op: no font is loaded,
                // currentTypeface keeps its old value and the highlight does not move.
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    // Typeface.createFromAsset throws a RuntimeException when the asset path can't
                    // be loaded; the field is assigned only after a successful load, so a failure
                    // leaves currentTypeface and the highlight untouched. Asset paths are matched
                    // exactly, including letter case.
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/broadw.TTF");
                    // Only a styleMode of exactly 1 passes 1 to applyTypeface; every other value,
                    // such as 0, 2 or a negative, passes 0. A new mode would have to be added in
                    // each font case, since the test is repeated in all of them.
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    // Clearing the old highlight before setting the new one keeps at most one font
                    // button marked; resource id 0 removes the background. Clicking the same
                    // button twice gives previous == view, so it is cleared and then marked again,
                    // ending highlighted.
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    // The cast throws ClassCastException if this listener is attached to a view
                    // that is not a Button; by then the old highlight is already cleared and the
                    // typeface already applied.
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    // Reads back the field just written, so selected is the clicked view here.
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                // Reached only when textStyler is null.
                return;
            // Same steps as case 0 with font/brushsci.TTF. The whole load, apply and highlight
            // sequence is copied into each font case, so a change to it has to be repeated in
            // every one of them.
            case 1:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/brushsci.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Toggles the font scroller and runs whether or not textStyler is set, unlike the font
            // cases.
            case 2:
                pdfFillersActivity = this.activity;
                pdfFillersActivity.resetActionIcons();
                // Captured before hideEditPanels runs, so the test below sees the state at the
                // click whatever that call changes. View.VISIBLE is 0: if the scroller was
                // showing, nothing after hideEditPanels runs and it keeps whatever state that call
                // left; if it was INVISIBLE (4) or GONE (8), it is opened.
                int visibility = pdfFillersActivity.fontScroller.getVisibility();
                pdfFillersActivity.hideEditPanels();
                if (visibility != 0) {
                    // Tinting with tool_active happens only on the opening path, marking
                    // deleteButton and deleteLabel as the active tool while the scroller is shown.
                    mm.tintIcon(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.deleteButton);
                    mm.colorLabel(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.deleteLabel);
                    // 0 is View.VISIBLE, so this opens the scroller after the tint is applied.
                    pdfFillersActivity.fontScroller.setVisibility(0);
                    return;
                }
                return;
            // Same sequence with font/castelar.TTF. The highlight moves only after applyTypeface
            // returns, so an exception thrown there leaves the previous button still marked.
            case 3:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/castelar.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Loads an OpenType file; createFromAsset accepts both .otf and .TTF assets, so the
            // extension only has to match the file name under assets/font.
            case 4:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/dancingScript-Regular.otf");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/forte.TTF. A new Typeface is created on every click, even when this button
            // is already selected, since nothing compares against currentTypeface first.
            case 5:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/forte.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // The asset name contains spaces and an ampersand; the path is passed verbatim, so the
            // file in assets/font must carry exactly that name.
            case 6:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/Hugs & Kisses xoxo Demo.ttf");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/MTCORSVA.TTF; the upper-case name has to match the asset file's case
            // exactly for the load to succeed.
            case 7:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/MTCORSVA.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/magnet.TTF. highlightedView is shared with every other font case, so
            // selecting here clears whichever font button was marked before, whatever its case
            // number.
            case 8:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/magnet.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/misteral.TTF. styleMode is read on each click, not when the listener is
            // built, so changing AppSettings.styleMode affects the next font chosen but not one
            // already applied.
            case 9:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/misteral.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/rage.TTF. The order is load, store on the activity, apply, then
            // re-highlight; applying before storing would hand textStyler the previous typeface,
            // because the call reads the field rather than a local.
            case 10:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/rage.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/SCRIPTBL.TTF with the same null guard; with textStyler null the click is
            // silently ignored and the button's background is left as it was.
            case 11:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/SCRIPTBL.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/showg.TTF. The numbering skips 13 after this case, because action 13 is
            // the image-processing step, not a font.
            case 12:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/showg.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Unlike the font cases, runs even when textStyler is null and changes neither
            // currentTypeface nor highlightedView.
            case 13:
                pdfFillersActivity = this.activity;
                // The dialog is shown on the UI thread before work moves off it; it is handed to
                // the StepRunnable task together with this listener, so whatever closes the dialog is
                // expected to happen inside that task.
                ProgressDialog dialog = ProgressDialog.show(pdfFillersActivity, "Please Wait", "Image is processing");
                // Panels are hidden and action icons reset on the UI thread before the task is
                // queued, so the screen is in its reset state while the dialog is up.
                pdfFillersActivity.hideEditPanels();
                pdfFillersActivity.resetActionIcons();
                // Each click builds a new single-thread executor, shut down once its task is
                // queued so its worker thread ends after the task.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // Passing the listener gives the task a path to the activity through the public
                // activity field. The task runs on the worker thread, and Android allows view
                // changes only on the UI thread, so anything it does to views has to be posted
                // back.
                executor.execute(new StepRunnable(this, dialog, 25, false));
                // shutdown does not wait, so onClick returns at once while the task may still be
                // running; a second click in that time starts a separate executor and shows a
                // second dialog.
                executor.shutdown();
                return;
            // Loads font/Sofia-Regular.otf, an OpenType asset handled by the same createFromAsset
            // call as the .TTF files.
            case 14:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/Sofia-Regular.otf");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // The file name has extra dots and hyphens; createFromAsset takes the path as is, so
            // it must match the file under assets/font character for character.
            case 15:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/ufonts.com_matura-mt-script-capitals.ttf");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/VINERITC.TTF; as in every font case, both applyTypeface calls pass the
            // same typeface and differ only in the mode flag.
            case 16:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/VINERITC.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/VIVALDII.TTF; a failed load throws out of onClick before any highlight
            // change, so the previously marked button stays marked.
            case 17:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/VIVALDII.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/VLADIMIR.TTF; the new typeface replaces currentTypeface on the activity,
            // so later code reading that field sees this font even if applyTypeface then fails.
            case 18:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/VLADIMIR.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/harangton.TTF, a lower-case name, unlike most of the upper-case assets
            // around it; the case has to match the file.
            case 19:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/harangton.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/GIGI.TTF with the same steps; only the asset path differs from the
            // neighbouring cases.
            case 20:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/GIGI.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Loads font/Mathlete-Bulky.otf; the hyphen and mixed case are part of the asset name
            // and must match exactly.
            case 21:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/Mathlete-Bulky.otf");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/MTCORSVA.TTF with the same null guard, load, apply and highlight steps.
            case 22:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/MTCORSVA.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/NIAGENG.TTF; the whole case is skipped when textStyler is null, leaving
            // the button unhighlighted.
            case 23:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/NIAGENG.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/BOD_BLAR.TTF; the underscore is part of the asset file name.
            case 24:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/BOD_BLAR.TTF");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    // A null highlightedView means no font button has been marked yet, so there is
                    // nothing to clear and only the new highlight is set.
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Uses font/mtscriptcapitals.ttf, which has a lower-case extension; since paths are
            // matched exactly, .ttf and .TTF are different names here.
            case 25:
                if (PdfFillersActivity.textStyler != null) {
                    pdfFillersActivity = this.activity;
                    pdfFillersActivity.currentTypeface = Typeface.createFromAsset(pdfFillersActivity.getAssets(), "font/mtscriptcapitals.ttf");
                    if (settings.AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(pdfFillersActivity.currentTypeface, 0);
                    }
                    View previous = pdfFillersActivity.highlightedView;
                    if (previous != null) {
                        previous.setBackgroundResource(0);
                    }
                    // The clicked view becomes the one tracked highlight, and the next font click
                    // in any case clears it through previous above.
                    pdfFillersActivity.highlightedView = (Button) view;
                    View selected = pdfFillersActivity.highlightedView;
                    selected.setBackgroundResource(R.drawable.button_selected);
                    return;
                }
                return;
            // Shows menuPanel without any toggle or reset, so repeated clicks keep it open;
            // nothing in this case hides it, and textStyler is not checked.
            case 26:
                pdfFillersActivity = this.activity;
                // tool_active marks colorButton and menuLabel as the active tool while the menu
                // panel is shown.
                mm.tintIcon(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.colorButton);
                mm.colorLabel(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.menuLabel);
                pdfFillersActivity.menuPanel.setVisibility(0);
                return;
            // Catches 27 and every value outside 0 to 26, including negatives. Works like case 2
            // but on colorScroll, calling hideScrollViews and resetToolButtons instead of the
            // edit-panel helpers.
            default:
                pdfFillersActivity = this.activity;
                // Captured before hideScrollViews runs. A visibility of 0 (VISIBLE) means the
                // click only runs the two resets and returns; INVISIBLE (4) or GONE (8) leads to
                // the opening path below.
                int visibility2 = pdfFillersActivity.colorScroll.getVisibility();
                pdfFillersActivity.hideScrollViews();
                pdfFillersActivity.resetToolButtons();
                if (visibility2 != 0) {
                    // The tint goes on opacityButton and labelAngle, and only on the opening path.
                    mm.tintIcon(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.opacityButton);
                    mm.colorLabel(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.labelAngle);
                    // shadowPanel and colorScroll are made visible together only on the opening
                    // path; neither is hidden explicitly anywhere in this branch.
                    pdfFillersActivity.shadowPanel.setVisibility(0);
                    pdfFillersActivity.colorScroll.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
