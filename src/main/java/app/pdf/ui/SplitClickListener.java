package app.pdf.ui;

import android.view.View;

import com.dalladex.pdfmerger.SplitActivity;

/**
 * Click handler for SplitActivity buttons; each instance is bound to one action id, and any
 * unmatched id shows the result layout.
 */
public final class SplitClickListener implements View.OnClickListener {
    public final int action;                      // one of the SplitClickListener.* constants
    public final SplitActivity activity;

    public SplitClickListener(final SplitActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        SplitActivity a = this.activity;
        switch (this.action) {
            case SplitClickListener.ACTION_BACK:
                a.menuLayout.setVisibility(View.GONE);
                a.finish();
                // finish is called before the base back handling, so the activity is already
                // finishing when the back press is processed.
                SplitActivity.closeScreen(a);
                break;
            case SplitClickListener.ACTION_CLOSE_POPUP:
                a.menuLayout.setVisibility(View.GONE);
                break;
            case SplitClickListener.ACTION_OPEN_POPUP:
                // When the result layout is open, a tap closes it and leaves the menu alone;
                // otherwise the tap toggles the menu.
                if (a.resultLayout.getVisibility() == View.VISIBLE) {
                    a.resultLayout.setVisibility(View.GONE);
                } else {
                    if (a.menuLayout.getVisibility() == View.VISIBLE) {
                        a.menuLayout.setVisibility(View.GONE);
                    } else {
                        a.menuLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case SplitClickListener.ACTION_CLOSE_RESULT:
                a.resultLayout.setVisibility(View.GONE);
                a.hideSoftKeyboard(v);
                // Closing the result ends the activity in every mode except "reorderpdf", which
                // stays open for more edits.
                if (!a.mode.equals("reorderpdf")) {
                    SplitActivity.leaveScreen(a);
                    a.finish();
                }
                break;
            case SplitClickListener.ACTION_DELETE_YES:
                // renderScale is passed as the argument to remove. Deleting the last page finishes
                // the activity.
                a.renderedPages.remove(a.renderScale);

                a.pageListAdapter.notifyDataSetChanged();
                if (a.renderedPages.size() == 0) {
                    a.finish();
                }
                a.dialogLayout.setVisibility(View.GONE);
                break;
            case SplitClickListener.ACTION_DELETE_NO:
                a.dialogLayout.setVisibility(View.GONE);
                break;
            default:
                // shows the result page
                a.resultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    // --- action ids ---------------------------------------------------------------------------
    public static final int ACTION_BACK = 0;
    public static final int ACTION_CLOSE_POPUP = 1;
    public static final int ACTION_OPEN_POPUP = 2;
    public static final int ACTION_CLOSE_RESULT = 3;
    public static final int ACTION_DELETE_YES = 4;
    public static final int ACTION_DELETE_NO = 5;

}
