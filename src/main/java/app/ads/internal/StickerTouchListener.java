/*
 * Handles touches for three kinds of views, chosen by mode: mode 0 hands each event to the
 * AdLoader's ad response when one exists, mode 1 schedules and cancels a delayed runnable for an
 * ActionPopup, and any other mode drags, rotates, resizes or deletes a ControlItemsView text
 * sticker according to the touched view's tag. The sticker code shares state through static
 * fields. PdfFillersActivity holds the canvas, the active sticker and the selected text styler,
 * and ControlItemsView holds the pivot and angle that rotation and scaling compute. Scale moves
 * depend on the pivot set by the scale handle's own down event, and drag moves depend on the raw
 * point stored on down.
 */
package app.ads.internal;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.M4_2;
import com.google.android.gms.internal.ads.TextBoxOperationListener;
import com.google.android.gms.internal.ads.mm;

import m.ActionPopup;

import app.textoverlay.ControlItemsView;
import app.textoverlay.DraggableTextView;
import app.textoverlay.EditModeController;
import listeners.StickerOperationListener;

/**
 * A single listener class for three callers; mode decides both the cast of target and how the
 * event is handled.
 */
public final class StickerTouchListener implements View.OnTouchListener {
    /**
     * 0 handles ad touches, 1 handles the popup press timer, and any other value handles sticker
     * gestures.
     */
    public final int mode;
    public final Object target;

    public StickerTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action;
        int x;
        int y;
        int delta = 0;
        switch (this.mode) {
            case 0:
                M4_2 adResponse = ((AdLoader) this.target).adResponse;
                // Mode 0 never consumes the touch: false is returned whether or not an ad response
                // exists.
                if (adResponse == null) {
                    return false;
                }
                adResponse.b.a(motionEvent);
                return false;

            case 1:
                action = motionEvent.getAction();
                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();
                ActionPopup actionPopup = (ActionPopup) this.target;
                // A press down inside the showing popup's bounds, with x from 0 up to the width
                // and y from 0 up to the height, both exclusive, schedules the runnable 250 ms
                // later. A press with no popup showing, or outside those bounds, schedules
                // nothing.
                if (action == 0) {
                    PopupWindow popupWindow = actionPopup.popupWindow;
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        break;
                    }
                    if (x < 0 || x >= actionPopup.popupWindow.getWidth() || y < 0 || y >= actionPopup.popupWindow.getHeight()) {
                        break;
                    }
                    actionPopup.handler.postDelayed(actionPopup.delayedRunnable, 250L);
                }

                // Lifting the finger cancels the pending runnable, so it runs only when the press
                // lasts at least 250 ms.
                if (action == 1) {
                    actionPopup.handler.removeCallbacks(actionPopup.delayedRunnable);
                }
                return false;

            default:
                // The touched view's tag picks the action: "DraggableViewGroup" for the sticker
                // body, and "iv_rotate", "iv_scale" and "iv_delete" for its handles. Any other tag
                // consumes the event and does nothing.
                boolean equals = view.getTag().equals("DraggableViewGroup");
                ControlItemsView stickerView = (ControlItemsView) this.target;
                if (equals) {
                    action = motionEvent.getAction();
                    // Action codes are MotionEvent values: 0 is down, 1 is up and 2 is move. Up
                    // only logs, and any other action is consumed without change.
                    if (action != 0) {
                        if (action == 1) {
                            Log.v("org.example.stickers", "sticker view action up");
                        } else if (action != 2) {
                            return true;
                        } else {
                            Log.v("org.example.stickers", "sticker view action move");
                            // Moves the sticker by the raw pointer change since the last event,
                            // then clamps x and y to no less than -50 and no more than the canvas
                            // size minus 150. For example, on a canvas 1000 wide a computed x of
                            // 900 becomes 850; the upper limit is applied last, so it wins on a
                            // canvas smaller than 100.
                            float rawX = motionEvent.getRawX() - stickerView.dragRawX;
                            float rawY = motionEvent.getRawY() - stickerView.dragRawY;
                            float x2 = stickerView.getX() + rawX;
                            float y2 = stickerView.getY() + rawY;
                            if (x2 <= -50.0f) {
                                x2 = -50.0f;
                            }
                            if (y2 <= -50.0f) {
                                y2 = -50.0f;
                            }
                            if (x2 > PdfFillersActivity.stickerCanvas.getWidth() - 150) {
                                x2 = PdfFillersActivity.stickerCanvas.getWidth() - 150;
                            }
                            if (y2 > PdfFillersActivity.stickerCanvas.getHeight() - 150) {
                                y2 = PdfFillersActivity.stickerCanvas.getHeight() - 150;
                            }
                            stickerView.setX(x2);
                            stickerView.setY(y2);
                            // Stores the current raw point, so the next move measures only its own
                            // step.
                            stickerView.dragRawX = motionEvent.getRawX();
                            stickerView.dragRawY = motionEvent.getRawY();
                            return true;
                        }
                    } else {
                        Log.v("org.example.stickers", "sticker view action down");
                        // Records the press point as the drag origin for the move events that
                        // follow.
                        stickerView.dragRawX = motionEvent.getRawX();
                        stickerView.dragRawY = motionEvent.getRawY();
                        // When a listener is set: ends edit mode on the previously active sticker,
                        // clears the selected button's background, hides the previous styler's
                        // controls, makes this text view the styler, raises it, and loads its
                        // typeface and text into the editor.
                        StickerOperationListener stickerListener = stickerView.operationListener;
                        if (stickerListener != null) {
                            TextBoxOperationListener callback = (TextBoxOperationListener) stickerListener;
                            EditModeController editModeController = PdfFillersActivity.activeSticker;
                            if (editModeController != null) {
                                editModeController.setInEdit(false);
                            }
                            PdfFillersActivity pdfFillersActivity = (PdfFillersActivity) callback.activity;
                            View view2 = pdfFillersActivity.selectedStickerButton;
                            if (view2 != null) {
                                view2.setBackgroundResource(0);
                            }
                            pdfFillersActivity.fontScroller.setVisibility(8);
                            pdfFillersActivity.fontListLayout.setVisibility(0);
                            ControlItemsView controlItemsView = PdfFillersActivity.textStyler;
                            if (controlItemsView != null) {
                                controlItemsView.setControlItemsHidden(true);
                            }
                            DraggableTextView draggableTextView = (DraggableTextView) callback.sticker;
                            // From here the static textStyler refers to this view, so later
                            // styling acts on it.
                            PdfFillersActivity.textStyler = draggableTextView;
                            draggableTextView.setControlItemsHidden(false);
                            PdfFillersActivity.textStyler.bringToFront();
                            pdfFillersActivity.currentTypeface = PdfFillersActivity.textStyler.getFontType();
                            pdfFillersActivity.commentDialog.openEditor(draggableTextView);
                            mm.tintIcon(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.rotateButton);
                            mm.colorLabel(pdfFillersActivity, R.color.tool_active, pdfFillersActivity.rotateLabel);
                            mm.tintIcon(pdfFillersActivity, R.color.tool_idle, pdfFillersActivity.deleteButton);
                            mm.colorLabel(pdfFillersActivity, R.color.tool_idle, pdfFillersActivity.deleteLabel);
                            pdfFillersActivity.fontListLayout.setVisibility(0);
                            pdfFillersActivity.updateAlignmentIcons();
                        }

                        // move the touched text view to the end of the list
                        StickerOperationListener stickerListener2 = stickerView.operationListener;
                        if (stickerListener2 != null) {
                            TextBoxOperationListener callback2 = (TextBoxOperationListener) stickerListener2;
                            PdfFillersActivity pdfFillersActivity2 = (PdfFillersActivity) callback2.activity;
                            DraggableTextView draggableTextView = (DraggableTextView) callback2.sticker;
                            // A view that is already last stays in place; otherwise it is removed
                            // and added back at the end, and the others keep their order.
                            int indexOf = pdfFillersActivity2.textItems.indexOf(draggableTextView);
                            if (indexOf != pdfFillersActivity2.textItems.size() - 1) {
                                DraggableTextView remove = (DraggableTextView) pdfFillersActivity2.textItems.remove(indexOf);
                                pdfFillersActivity2.textItems.add(pdfFillersActivity2.textItems.size(), remove);
                            }
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        Log.d("org.example.stickers", "" + (currentTimeMillis - stickerView.lastTapTime));
                        // A press more than 200 ms after the recorded tap only records its time. A
                        // double tap does not update lastTapTime, so with presses at 1000, 1150
                        // and 1300 ms, the second opens the editor and the third, 300 ms after the
                        // first, only records its time.
                        if (currentTimeMillis - stickerView.lastTapTime > 200) {
                            stickerView.lastTapTime = currentTimeMillis;
                            return true;
                        }
                        // a second tap within 200 ms opens the text editor
                        StickerOperationListener stickerListener3 = stickerView.operationListener;
                        if (stickerListener3 != null) {
                            TextBoxOperationListener callback3 = (TextBoxOperationListener) stickerListener3;
                            ((PdfFillersActivity) callback3.activity).commentDialog.openEditor((DraggableTextView) callback3.sticker);
                            ((PdfFillersActivity) callback3.activity).commentDialog.show();
                            return true;
                        }
                        return true;
                    }
                } else if (view.getTag().equals("iv_rotate")) {
                    action = motionEvent.getAction();
                    // Only move events rotate; every other action is consumed without change.
                    if (action != 2) {
                        return true;
                    }
                    // The pivot is the sticker's centre: its position plus its parent's, with the
                    // status bar height added to y when that resource exists.
                    float left = stickerView.getX() + ((View) stickerView.getParent()).getX();
                    ControlItemsView.pivotX = left + (stickerView.getWidth() / 2.0f);
                    int identifier = stickerView.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (identifier > 0) {
                        delta = stickerView.getResources().getDimensionPixelSize(identifier);
                    }
                    ControlItemsView.pivotY = ((View) stickerView.getParent()).getY() + stickerView.getY() + (double) delta + (stickerView.getHeight() / 2.0f);
                    // The angle is atan2 of the touch's offset from the pivot, in degrees between
                    // -180 and 180, and the view is rotated to that angle minus 135. A touch down
                    // and to the right of the pivot at 45 degrees gives a rotation of -90.
                    ControlItemsView.angleDegrees = (Math.atan2(motionEvent.getRawY() - ControlItemsView.pivotY, motionEvent.getRawX() - ControlItemsView.pivotX) * 180.0d) / Math.PI;
                    Log.v("org.example.stickers", "log angle: " + ControlItemsView.angleDegrees);
                    stickerView.setRotation(((float) ControlItemsView.angleDegrees) - 135.0f);
                    Log.v("org.example.stickers", "getRotation(): " + stickerView.getRotation());
                    // Stores the raw point in touchRawX and touchRawY, the same fields the scale
                    // handle measures from.
                    stickerView.touchRawX = motionEvent.getRawX();
                    stickerView.touchRawY = motionEvent.getRawY();
                    return true;
                } else if (view.getTag().equals("iv_scale")) {
                    action = motionEvent.getAction();
                    if (action != 0) {
                        if (action != 1) {
                            if (action != 2) {
                                return true;
                            }
                            Log.v("org.example.stickers", "iv_scale action move");
                            stickerView.getX();
                            ((View) stickerView.getParent()).getX();
                            stickerView.getWidth();
                            int identifier2 = stickerView.getResources().getIdentifier("status_bar_height", "dimen", "android");
                            if (identifier2 > 0) {
                                stickerView.getResources().getDimensionPixelSize(identifier2);
                            }
                            stickerView.getY();
                            ((View) stickerView.getParent()).getY();
                            stickerView.getHeight();
                            double pivotX1 = ControlItemsView.pivotX;
                            double pivotY1 = ControlItemsView.pivotY;
                            // prevDistance is the distance from the pivot to the stored touch and
                            // newDistance the distance to the current touch. The second pair
                            // repeats the same sums, so height and width respond to the same
                            // comparison.
                            double prevDistance = Math.sqrt(Math.pow(stickerView.touchRawY - pivotY1, 2.0d) + Math.pow(stickerView.touchRawX - pivotX1, 2.0d));
                            double pivotX2 = ControlItemsView.pivotX;
                            double pivotY2 = ControlItemsView.pivotY;
                            double newDistance = Math.sqrt(Math.pow(motionEvent.getRawY() - pivotY2, 2.0d) + Math.pow(motionEvent.getRawX() - pivotX2, 2.0d));
                            double pivotX3 = ControlItemsView.pivotX;
                            double pivotY3 = ControlItemsView.pivotY;
                            double prevDistance2 = Math.sqrt(Math.pow(stickerView.touchRawY - pivotY3, 2.0d) + Math.pow(stickerView.touchRawX - pivotX3, 2.0d));
                            double pivotX4 = ControlItemsView.pivotX;
                            double pivotY4 = ControlItemsView.pivotY;
                            double newDistance2 = Math.sqrt(Math.pow(motionEvent.getRawY() - pivotY4, 2.0d) + Math.pow(motionEvent.getRawX() - pivotX4, 2.0d));
                            // px is 150 passed through toPixels, and a side may shrink only while
                            // it is larger than px / 2. The check comes before the subtraction, so
                            // one large step can end below that value.
                            int px = ControlItemsView.toPixels(150.0f, stickerView.getContext());
                            // resize only while the finger is below and right of the pivot
                            if (!(motionEvent.getRawX() <= ControlItemsView.pivotX) && !(motionEvent.getRawY() <= ControlItemsView.pivotY)) {
                                // Moving away from the pivot grows the height by the absolute
                                // vertical step, and moving closer shrinks it by that step. A
                                // finger moving from raw y 400 to 430 while getting farther from
                                // the pivot adds 30 to the height.
                                if (newDistance > prevDistance) {
                                    double abs = Math.abs(motionEvent.getRawY() - stickerView.touchRawY);
                                    ViewGroup.LayoutParams layoutParams = stickerView.getLayoutParams();
                                    layoutParams.height = (int) (layoutParams.height + abs);
                                } else if (newDistance < prevDistance && stickerView.getLayoutParams().height > px / 2) {
                                    double abs = Math.abs(motionEvent.getRawY() - stickerView.touchRawY);
                                    ViewGroup.LayoutParams layoutParams = stickerView.getLayoutParams();
                                    layoutParams.height = (int) (layoutParams.height - abs);
                                }
                                // Width follows the same rule using the horizontal step, in
                                // separate checks, so one move can change both sides.
                                if (newDistance2 > prevDistance2) {
                                    double abs2 = Math.abs(motionEvent.getRawX() - stickerView.touchRawX);
                                    motionEvent.getRawX();
                                    ViewGroup.LayoutParams layoutParams2 = stickerView.getLayoutParams();
                                    layoutParams2.width = (int) (layoutParams2.width + abs2);
                                }
                                if (newDistance2 < prevDistance2 && stickerView.getLayoutParams().width > px / 2) {
                                    double abs3 = Math.abs(motionEvent.getRawX() - stickerView.touchRawX);
                                    motionEvent.getRawX();
                                    ViewGroup.LayoutParams layoutParams3 = stickerView.getLayoutParams();
                                    layoutParams3.width = (int) (layoutParams3.width - abs3);
                                }
                                // Stores this point for the next step, then requests a redraw and
                                // a new layout so the changed LayoutParams take effect.
                                stickerView.touchRawX = motionEvent.getRawX();
                                stickerView.touchRawY = motionEvent.getRawY();
                                stickerView.postInvalidate();
                                stickerView.requestLayout();
                                return true;
                            }
                            // Outside that area the move is not consumed and the stored touch
                            // point stays unchanged.
                            return false;
                        }
                        Log.v("org.example.stickers", "iv_scale action up");
                        return true;
                    }
                    // On down, stores the touch and moves the shared pivot to a quarter of the
                    // sticker's width and height from its top-left corner, adding the parent
                    // offset and the status bar height; later move events measure their distances
                    // from this pivot.
                    Log.v("org.example.stickers", "iv_scale action down");
                    stickerView.getX();
                    stickerView.getY();
                    stickerView.touchRawX = motionEvent.getRawX();
                    stickerView.touchRawY = motionEvent.getRawY();
                    int width = stickerView.getLayoutParams().width;
                    int height = stickerView.getLayoutParams().height;
                    motionEvent.getRawX();
                    motionEvent.getRawY();
                    float left = ((View) stickerView.getParent()).getX() + stickerView.getX();
                    ControlItemsView.pivotX = left + (stickerView.getWidth() / 4.0f);
                    int identifier3 = stickerView.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (identifier3 > 0) {
                        delta = stickerView.getResources().getDimensionPixelSize(identifier3);
                    }
                    ControlItemsView.pivotY = ((View) stickerView.getParent()).getY() + stickerView.getY() + (double) delta + (stickerView.getHeight() / 4.0f);
                    return true;
                } else if (view.getTag().equals("iv_delete")) {
                    // Runs on any action the delete handle receives, including down and move. It
                    // dismisses the dialog, hides the edit panels and removes the sticker from the
                    // static canvas.
                    StickerOperationListener stickerListener4 = stickerView.operationListener;
                    if (stickerListener4 != null) {
                        TextBoxOperationListener callback4 = (TextBoxOperationListener) stickerListener4;
                        PdfFillersActivity pdfFillersActivity3 = (PdfFillersActivity) callback4.activity;
                        pdfFillersActivity3.commentDialog.dismiss();
                        pdfFillersActivity3.hideEditPanels();
                        PdfFillersActivity.stickerCanvas.removeView((DraggableTextView) callback4.sticker);
                        mm.tintIcon(pdfFillersActivity3, R.color.format_off, pdfFillersActivity3.rotateButton);
                        mm.colorLabel(pdfFillersActivity3, R.color.format_off, pdfFillersActivity3.rotateLabel);
                        pdfFillersActivity3.fontListLayout.setVisibility(8);
                        pdfFillersActivity3.updateAlignmentIcons();
                    }
                    return true;
                }
                return true;
        }
        // Reached when mode 1 leaves its down check early, because no popup is showing or the
        // touch is outside the popup's bounds.
        return false;
    }
}
