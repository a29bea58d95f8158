/*
 * A dialog for editing the text of one DraggableTextView: openEditor binds the box, copies its
 * text into the edit field and forces the soft keyboard up, and CommentClickListener later writes
 * the field back or discards it. The constructor does not set editText or the buttons, so editText
 * must be assigned before openEditor runs. Leaving by back or stop hides the keyboard and
 * dismisses.
 */
package app.textoverlay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

public final class CommentDialog extends Dialog {
    public DraggableTextView textItem;
    public EditText editText;
    public ImageButton doneButton;
    public InputMethodManager inputMethodManager;
    public ImageButton cancelButton;

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void openEditor(DraggableTextView textView) {
        textItem = textView;
        editText_setText();

        // The placeholder text is cleared rather than copied, so the user starts from an empty
        // field.
        if (textView.getText().equals("Double tap to Edit")) {
            editText_replaceText();
        } else {
            editText_setText();
            editText.setSelection(textView.getText().length());
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
        inputMethodManager.isAcceptingText();
        editText.setPressed(true);
        // Puts the cursor after whatever text was loaded, so typing appends.
        editText.setSelection(editText.getText().length());
        // Each call installs a new listener, replacing the one from the previous call.
        editText.setOnFocusChangeListener(new CommentFocusListener(this, 1));
    }

    private void editText_setText() {
        editText.setText(textItem.getText());
        return;
    }

    private void editText_replaceText() {
        editText.setText("");
        return;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
        hideKeyboard();
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
        dismiss();
    }
}
