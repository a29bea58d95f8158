/*
 * Touch handling for two screens, chosen by kind. Kind 0 lets the HighLightActivity user drag out
 * a highlight box. A press creates a colored RelativeLayout with a clickable ImageButton inside it
 * at the touch point, and later move and up events stretch the box's width to the finger. Any
 * other kind reveals MainActivity's unlock password while the finger is down and masks it again on
 * release.
 */
package app.pdf.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalladex.pdfmerger.HighLightActivity;
import com.dalladex.pdfmerger.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class TouchHandler implements View.OnTouchListener {

    public final int kind;
    public final AppCompatActivity owner;

    public TouchHandler(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        switch (kind) {
            case 0: {
                // downX and downY are overwritten with the current point on every event, while
                // lastX and lastY keep the press point, so downX - lastX is the horizontal drag
                // distance.
                float x = me.getX();
                HighLightActivity activity = (HighLightActivity) owner;
                activity.downX = x;
                activity.downY = me.getY();
                int action = me.getAction();
                // Action codes are 0 down, 1 up and 2 move; getAction keeps the pointer-index
                // bits, so events from a second finger fall to the other branch.
                if (action == 0) {
                    activity.lastX = activity.downX;
                    activity.lastY = activity.downY;
                    // eraseMode grows by one per press and tags both the new box and its button,
                    // giving each box its own number.
                    activity.eraseMode = activity.eraseMode + 1;
                    if (activity.firstLayout != null) {
                        activity.firstLayout = null;
                    }
                    View eraserButton = activity.eraserButton;
                    if (eraserButton != null) {
                        eraserButton.setBackgroundResource(0);
                    }
                    activity.brushSeekBar.setProgress(activity.brushSize);
                    activity.secondLayout = new RelativeLayout(activity.getApplicationContext());
                    activity.secondLayout.setTag(Integer.valueOf(activity.eraseMode));
                    // The box starts 40 px wide with the brush size as its height; only x and
                    // width change afterwards, so vertical dragging has no effect.
                    activity.secondLayout.setLayoutParams(new LinearLayout.LayoutParams(40, activity.brushSize));
                    activity.secondLayout.setBackgroundColor(activity.highlightColor);
                    activity.secondLayout.setX(activity.lastX);
                    activity.secondLayout.setY(activity.lastY);
                    ImageButton actionImage = new ImageButton(activity.getApplicationContext());
                    actionImage.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    actionImage.setTag(Integer.valueOf(activity.eraseMode));
                    actionImage.setPadding(2, 2, 2, 2);
                    actionImage.setBackgroundResource(0);
                    // Each box's button gets its own ActionClickListener, which holds that button.
                    actionImage.setOnClickListener(new ActionClickListener(this, 0, actionImage));
                    activity.secondLayout.addView(actionImage);
                    activity.secondLayout.setOnTouchListener(new ConsumeTouchListener(0));
                    activity.imageContainer.addView(activity.secondLayout);
                } else if (action != 1) {
                    // Other actions, such as cancel, are consumed without changing the box.
                    if (action != 2) {
                        return true;
                    }
                    if (((int) (activity.downX - activity.lastX)) >= 0) {
                        // Dragging to the right makes the width the distance, e.g. a press at 200
                        // with the finger at 260 gives 60.
                        activity.secondLayout.getLayoutParams().width = (int) (activity.downX - activity.lastX);
                        ((ImageButton) activity.secondLayout.getChildAt(0)).getLayoutParams().width = (int) (activity.downX - activity.lastX);
                        activity.secondLayout.invalidate();
                        activity.secondLayout.requestLayout();
                    } else {
                        // Dragged left of the start point: shift the box and use the positive width
                        activity.secondLayout.setX(activity.lastX + ((float) ((int) (activity.downX - activity.lastX))));
                        // Press at 200 and finger at 150: the difference of -50 puts the box at x
                        // 150 with width 50; the cast truncates -49.7 to -49.
                        activity.secondLayout.getLayoutParams().width = -((int) (activity.downX - activity.lastX));
                        ImageButton child = (ImageButton) activity.secondLayout.getChildAt(0);
                        child.setX(0);
                        child.getLayoutParams().width = -((int) (activity.downX - activity.lastX));
                        activity.secondLayout.invalidate();
                        activity.secondLayout.requestLayout();
                    }
                } else if (((int) (activity.downX - activity.lastX)) < 0) {
                    activity.secondLayout.setX(activity.lastX + ((float) ((int) (activity.downX - activity.lastX))));
                    activity.secondLayout.getLayoutParams().width = -((int) (activity.downX - activity.lastX));
                    ImageButton child = (ImageButton) activity.secondLayout.getChildAt(0);
                    child.setX(0);
                    child.getLayoutParams().width = -((int) (activity.downX - activity.lastX));
                    activity.secondLayout.invalidate();
                    activity.secondLayout.requestLayout();
                } else {
                    activity.secondLayout.getLayoutParams().width = (int) (activity.downX - activity.lastX);
                    ((ImageButton) activity.secondLayout.getChildAt(0)).getLayoutParams().width = (int) (activity.downX - activity.lastX);
                    activity.secondLayout.invalidate();
                    activity.secondLayout.requestLayout();
                }
                return true;
            }
            default: {
                int action = me.getAction();
                MainActivity activity = (MainActivity) owner;
                // Only down and up matter; move and other events are consumed and leave the
                // current masking as it is.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // Release masks the text again.
                    activity.unlockPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return true;
                }
                // While pressed, HideReturnsTransformationMethod shows the characters as typed.
                activity.unlockPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                return true;
            }
        }
    }
}
