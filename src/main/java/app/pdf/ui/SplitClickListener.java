/*
 * Handles the split screen's buttons with one listener per action id fixed at construction.
 * onClick switches on that id to show or hide the activity's menu, result and confirmation dialog
 * layouts, or to close the screen. The result layout and the menu share one toggle button, and the
 * result takes priority when both could apply. Deleting a page changes the activity's
 * renderedPages list and refreshes its adapter, and the screen closes once the list is empty.
 */
package app.pdf.ui;

import android.view.View;

import com.dalladex.pdfmerger.SplitActivity;

public final class SplitClickListener implements View.OnClickListener {
    public final int action;                      // one of the SplitClickListener.* constants
    public final SplitActivity activity;

    public SplitClickListener(final SplitActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            // The menu is hidden first, then the activity finishes and is passed to closeScreen.
            case SplitClickListener.ACTION_BACK:
                activity.menuLayout.setVisibility(View.GONE);
                activity.finish();
                SplitActivity.closeScreen(activity);
                break;
            case SplitClickListener.ACTION_CLOSE_POPUP:
                activity.menuLayout.setVisibility(View.GONE);
                break;
            case SplitClickListener.ACTION_OPEN_POPUP:
                // An open result layout takes priority, and the tap only closes it. Otherwise the
                // same tap toggles the menu open or closed.
                if (activity.resultLayout.getVisibility() == View.VISIBLE) {
                    activity.resultLayout.setVisibility(View.GONE);
                } else {
                    if (activity.menuLayout.getVisibility() == View.VISIBLE) {
                        activity.menuLayout.setVisibility(View.GONE);
                    } else {
                        activity.menuLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case SplitClickListener.ACTION_CLOSE_RESULT:
                activity.resultLayout.setVisibility(View.GONE);
                activity.hideSoftKeyboard(v);
                // In reorderpdf mode the result closes but the screen stays open. In every other
                // mode leaveScreen runs and the activity finishes.
                if (!activity.mode.equals("reorderpdf")) {
                    SplitActivity.leaveScreen(activity);
                    activity.finish();
                }
                break;
            case SplitClickListener.ACTION_DELETE_YES:
                // Removes the entry selected by renderScale and refreshes the list. The screen
                // finishes once no pages remain; the dialog is hidden in either case.
                activity.renderedPages.remove(activity.renderScale);

                activity.pageListAdapter.notifyDataSetChanged();
                if (activity.renderedPages.size() == 0) {
                    activity.finish();
                }
                activity.dialogLayout.setVisibility(View.GONE);
                break;
            case SplitClickListener.ACTION_DELETE_NO:
                activity.dialogLayout.setVisibility(View.GONE);
                break;
            // Any id other than 0 to 5 opens the result layout.
            default:
                // shows the result page
                activity.resultLayout.setVisibility(View.VISIBLE);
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
