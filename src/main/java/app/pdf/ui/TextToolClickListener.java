/*
 * Handles clicks from text-styling buttons, where one listener instance is created per button with
 * a fixed action id and onClick dispatches on that id. Ids 0 to 20 other than 10 set the shadow or
 * text color of the sticker held in the static PdfFillersActivity.textStyler, and 22 to 28 and any
 * other id set its typeface; these do nothing while that field is null. Id 10 ends editing, and id
 * 21 toggles the font list panel, building a new draggable text sticker with a border and four
 * corner handles when the panel opens and making it the new textStyler. Selection lives in
 * activity fields (selectorCircleA for the shadow swatch, selectorCircleB for text colors,
 * highlightedView for fonts), so each group keeps one marked button by clearing the previous one
 * before marking the clicked one.
 */
package app.pdf.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import at.markushi.ui.CircleButton;

import com.dalladex.pdfmerger.PdfFillersActivity;
import com.google.android.gms.internal.ads.TextBoxOperationListener;
import com.google.android.gms.internal.ads.mm;
import settings.AppSettings;
import app.textoverlay.ActionClickListener;
import app.textoverlay.BorderView;
import app.textoverlay.ControlItemsView;
import app.textoverlay.DraggableTextView;
import app.ads.internal.StickerTouchListener;

/**
 * One instance is bound to one button; the same class serves every button in the text toolbar,
 * told apart only by actionId.
 */
public final class TextToolClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click to choose the branch; any value outside 0 to
     * 28, negative ones included, falls to the default font branch.
     */
    public final int actionId;
    /**
     * Held for the listener's lifetime and used for its views, assets, resources and the shared
     * selection fields that several branches read and write.
     */
    public final PdfFillersActivity activity;

    // Cases:
    // 0  - A: Color.parseColor("#000000") → text shadow black
    // 1  - B: Color.argb(255, 176, 23, 31) → text color crimson
    // 2  - B: Color.argb(255, 255, 255, 0) → text color yellow
    // 3  - B: Color.argb(255, 255, 0, 0) → text color red
    // 4  - B: Color.argb(255, 0, 255, 255) → text color cyan
    // 5  - B: Color.parseColor("#1A37DF") → text color blue
    // 6  - B: Color.argb(255, 255, 0, 255) → text color magenta
    // 7  - B: Color.argb(255, 142, 56, 142) → text color dark magenta
    // 8  - B: Color.argb(255, 113, 113, 198) → text color lavender
    // 9  - B: Color.argb(255, 142, 142, 56) → text color dark yellow
    // 10 - TextMode: ends editing, hides controls
    // 11 - B: Color.argb(255, 198, 113, 113) → text color light red
    // 12 - B: Color.argb(255, 255, 165, 0) → text color orange
    // 13 - B: Color.parseColor("#2e9f83") → text color teal green
    // 14 - B: Color.parseColor("#666633") → text color dark slate
    // 15 - B: Color.parseColor("#ffcc66") → text color peach
    // 16 - B: Color.parseColor("#006699") → text color dark blue
    // 17 - B: Color.parseColor("#f58996") → text color salmon
    // 18 - B: Color.parseColor("#900c3e") → text color dark red
    // 19 - B: Color.parseColor("#FFFFFF") → text color white
    // 20 - B: Color.parseColor("#000000") → text color black
    // 21 - TextMode: text panel toggle; opening it adds a new text sticker
    // 22 - C: font ALGER.TTF
    // 23 - C: font arialbd.ttf
    // 24 - C: font arizonia_regular_0.ttf
    // 25 - C: font BACK_TO_BLACK_DEMO_REGULAR.TTF
    // 26 - C: font BELL.TTF
    // 27 - C: font BELLB.TTF
    // 28 - C: font BELLI.TTF
    // other - C: font bernhc.TTF

    public TextToolClickListener(PdfFillersActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so no case falls through into the next; default sits last and
        // ends the method.
        switch (this.actionId) {
            // ===== TEXT SHADOW COLORS =====
            case 0:
                // A: Text shadow black — parseColor("#000000")
                if (PdfFillersActivity.textStyler == null) return;
                // The radius is taken from activity.shadowRadius, which case 21 sets from a new
                // sticker's shadow width, so only the color changes here. parseColor("#000000")
                // gives 0xFF000000, the same int as the -16777216 used when a sticker is created.
                PdfFillersActivity.textStyler.setShadow(Color.parseColor("#000000"), activity.shadowRadius);
                // Group A has its own selection field, so picking a shadow color leaves the text
                // color swatch in selectorCircleB marked.
                View prev0 = activity.selectorCircleA;
                // A resource id of 0 removes the background, unmarking the previously picked
                // swatch before the clicked one is marked.
                if (prev0 != null) prev0.setBackgroundResource(0);
                // The cast needs the clicked view to be a CircleButton; binding a color id to any
                // other view type throws ClassCastException here.
                activity.selectorCircleA = (CircleButton) view;
                ((CircleButton) view).setBackgroundResource(2131165655);
                return;

            case 1:
                // B: Text color crimson — Color.argb(255, 176, 23, 31)
                if (PdfFillersActivity.textStyler != null) {
                    // Color.argb packs alpha, red, green, blue one byte each: 255, 176, 23, 31
                    // becomes 0xFFB0171F.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 176, 23, 31));
                    // Text colors share selectorCircleB, so of all the text color swatches only
                    // the last one clicked stays marked.
                    View prev1 = activity.selectorCircleB;
                    if (prev1 != null) prev1.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 2:
                // B: Text color yellow — Color.argb(255, 255, 255, 0)
                if (PdfFillersActivity.textStyler != null) {
                    // Packs to 0xFFFFFF00: full alpha, full red and green, no blue.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 255, 255, 0));
                    View prev2 = activity.selectorCircleB;
                    if (prev2 != null) prev2.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 3:
                // B: Text color red — Color.argb(255, 255, 0, 0)
                if (PdfFillersActivity.textStyler != null) {
                    // Packs to 0xFFFF0000; an alpha of 255 keeps the text fully opaque.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 255, 0, 0));
                    View prev3 = activity.selectorCircleB;
                    if (prev3 != null) prev3.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 4:
                // B: Text color cyan — Color.argb(255, 0, 255, 255)
                if (PdfFillersActivity.textStyler != null) {
                    // Packs to 0xFF00FFFF: no red, full green and blue.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 0, 255, 255));
                    View prev4 = activity.selectorCircleB;
                    if (prev4 != null) prev4.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 5:
                // B: Text color blue — parseColor("#1A37DF")
                if (PdfFillersActivity.textStyler != null) {
                    // A six-digit color string gets an implied alpha of 0xFF, so "#1A37DF" gives
                    // 0xFF1A37DF.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#1A37DF"));
                    View prev5 = activity.selectorCircleB;
                    if (prev5 != null) prev5.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 6:
                // B: Text color magenta — Color.argb(255, 255, 0, 255)
                if (PdfFillersActivity.textStyler != null) {
                    // Packs to 0xFFFF00FF: full red and blue, no green.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 255, 0, 255));
                    View prev6 = activity.selectorCircleB;
                    if (prev6 != null) prev6.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 7:
                // B: Text color dark magenta — Color.argb(255, 142, 56, 142)
                if (PdfFillersActivity.textStyler != null) {
                    // 142, 56, 142 are 0x8E, 0x38, 0x8E, giving 0xFF8E388E.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 142, 56, 142));
                    View prev7 = activity.selectorCircleB;
                    if (prev7 != null) prev7.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 8:
                // B: Text color lavender — Color.argb(255, 113, 113, 198)
                if (PdfFillersActivity.textStyler != null) {
                    // 113, 113, 198 are 0x71, 0x71, 0xC6, giving 0xFF7171C6.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 113, 113, 198));
                    View prev8 = activity.selectorCircleB;
                    if (prev8 != null) prev8.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 9:
                // B: Text color dark yellow — Color.argb(255, 142, 142, 56)
                if (PdfFillersActivity.textStyler != null) {
                    // 142, 142, 56 are 0x8E, 0x8E, 0x38, giving 0xFF8E8E38.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 142, 142, 56));
                    View prev9 = activity.selectorCircleB;
                    if (prev9 != null) prev9.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            // ===== TEXT MODE =====
            case 10:
                // TextMode: ends editing, hides controls
                if (PdfFillersActivity.textStyler != null) {
                    // textStyler and activeSticker are separate static fields and each is checked
                    // on its own, so either step runs even when the other field is null.
                    PdfFillersActivity.textStyler.setControlItemsHidden(true);
                }
                if (PdfFillersActivity.activeSticker != null) {
                    PdfFillersActivity.activeSticker.setInEdit(false);
                }
                // The panels are hidden even when there is no sticker, so this id also works as a
                // plain close.
                activity.hideEditPanels();
                // All four calls pass the same resource id, which differs from the one case 21
                // passes for the rotate pair when it opens the panel.
                mm.tintIcon(activity, 2131034953, activity.deleteButton);
                mm.colorLabel(activity, 2131034953, activity.deleteLabel);
                mm.tintIcon(activity, 2131034953, activity.rotateButton);
                mm.colorLabel(activity, 2131034953, activity.rotateLabel);
                return;

            case 11:
                // B: Text color light red — Color.argb(255, 198, 113, 113)
                if (PdfFillersActivity.textStyler != null) {
                    // 198, 113, 113 are 0xC6, 0x71, 0x71, giving 0xFFC67171.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 198, 113, 113));
                    View prev11 = activity.selectorCircleB;
                    if (prev11 != null) prev11.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 12:
                // B: Text color orange — Color.argb(255, 255, 165, 0)
                if (PdfFillersActivity.textStyler != null) {
                    // 255, 165, 0 are 0xFF, 0xA5, 0x00, giving 0xFFFFA500.
                    PdfFillersActivity.textStyler.setTextColor(Color.argb(255, 255, 165, 0));
                    View prev12 = activity.selectorCircleB;
                    if (prev12 != null) prev12.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 13:
                // B: Text color teal green — parseColor("#2e9f83")
                if (PdfFillersActivity.textStyler != null) {
                    // parseColor ignores letter case in hex digits, so "#2e9f83" gives 0xFF2E9F83.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#2e9f83"));
                    View prev13 = activity.selectorCircleB;
                    if (prev13 != null) prev13.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 14:
                // B: Text color dark slate — parseColor("#666633")
                if (PdfFillersActivity.textStyler != null) {
                    // Gives 0xFF666633 once the implied full alpha is added.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#666633"));
                    View prev14 = activity.selectorCircleB;
                    if (prev14 != null) prev14.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 15:
                // B: Text color peach — parseColor("#ffcc66")
                if (PdfFillersActivity.textStyler != null) {
                    // Gives 0xFFFFCC66; hex digits are read the same in either case.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#ffcc66"));
                    View prev15 = activity.selectorCircleB;
                    if (prev15 != null) prev15.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 16:
                // B: Text color dark blue — parseColor("#006699")
                if (PdfFillersActivity.textStyler != null) {
                    // Gives 0xFF006699 once the implied full alpha is added.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#006699"));
                    View prev16 = activity.selectorCircleB;
                    if (prev16 != null) prev16.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 17:
                // B: Text color salmon — parseColor("#f58996")
                if (PdfFillersActivity.textStyler != null) {
                    // Gives 0xFFF58996 once the implied full alpha is added.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#f58996"));
                    View prev17 = activity.selectorCircleB;
                    if (prev17 != null) prev17.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 18:
                // B: Text color dark red — parseColor("#900c3e")
                if (PdfFillersActivity.textStyler != null) {
                    // Gives 0xFF900C3E once the implied full alpha is added.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#900c3e"));
                    View prev18 = activity.selectorCircleB;
                    if (prev18 != null) prev18.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 19:
                // B: Text color white — parseColor("#FFFFFF")
                if (PdfFillersActivity.textStyler != null) {
                    // Gives 0xFFFFFFFF, which as a Java int is -1.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#FFFFFF"));
                    View prev19 = activity.selectorCircleB;
                    if (prev19 != null) prev19.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 20:
                // B: Text color black — parseColor("#000000")
                if (PdfFillersActivity.textStyler != null) {
                    // Gives 0xFF000000, the same int as the -16777216 literal set on a new sticker
                    // in case 21.
                    PdfFillersActivity.textStyler.setTextColor(Color.parseColor("#000000"));
                    View prev20 = activity.selectorCircleB;
                    if (prev20 != null) prev20.setBackgroundResource(0);
                    activity.selectorCircleB = (CircleButton) view;
                    ((CircleButton) view).setBackgroundResource(2131165655);
                }
                return;

            case 21:
                // TextMode: text panel toggle
                activity.resetFormatIcons();
                activity.resetActionIcons();

                // 0 is View.VISIBLE; a panel that is INVISIBLE or GONE takes the opening branch
                // and creates a sticker.
                if (activity.fontListLayout.getVisibility() == 0) {
                    activity.hideEditPanels();
                    activity.fontListLayout.setVisibility(View.GONE);
                    activity.hideScrollViews();
                    activity.resetToolButtons();
                    activity.resetFormatIcons();
                    if (PdfFillersActivity.textStyler != null) {
                        // On close, the selected sticker keeps its styling and only its controls
                        // are hidden.
                        PdfFillersActivity.textStyler.setControlItemsHidden(true);
                    }
                } else {
                    activity.resetFormatIcons();
                    activity.hideEditPanels();
                    // The rotate pair gets a different color resource from the one case 10
                    // restores, so it reads differently while the panel is open.
                    mm.tintIcon(activity, 2131034935, activity.rotateButton);
                    mm.colorLabel(activity, 2131034935, activity.rotateLabel);
                    activity.fontListLayout.setVisibility(View.VISIBLE);
                    activity.resetToolButtons();
                    if (PdfFillersActivity.textStyler != null) {
                        // textStyler still holds the previously selected sticker here, so this
                        // hides that sticker's controls; the new sticker is assigned only further
                        // down.
                        PdfFillersActivity.textStyler.setControlItemsHidden(true);
                    }

                    // Create a new text sticker
                    DraggableTextView newText = new DraggableTextView(activity.getApplicationContext());
                    // These fields are assigned directly, before any listener is attached, so the
                    // first touch event sees them already set.
                    newText.mShowcase = 70;
                    newText.dragRawX = -1.0f;
                    newText.dragRawY = -1.0f;
                    newText.touchRawX = -1.0f;
                    newText.touchRawY = -1.0f;

                    // One listener instance is shared by the sticker body and three of its handles
                    // below, so all of them feed the same touch state.
                    StickerTouchListener touchListener = new StickerTouchListener(newText, 2);
                    newText.borderView = new BorderView(newText, activity.getApplicationContext());
                    newText.scaleImageView = new ImageView(activity.getApplicationContext());
                    newText.deleteImageView = new ImageView(activity.getApplicationContext());
                    newText.editImageView = new ImageView(activity.getApplicationContext());
                    newText.rotateImageView = new ImageView(activity.getApplicationContext());

                    int screenWidth = newText.getResources().getDisplayMetrics().widthPixels;
                    float screenDensity = newText.getResources().getDisplayMetrics().density;

                    // The four handles are separate ImageViews, each given its own drawable and
                    // its own tag below.
                    newText.scaleImageView.setImageResource(2131165688);
                    newText.deleteImageView.setImageResource(2131165592);
                    newText.editImageView.setImageResource(2131165419);
                    newText.rotateImageView.setImageResource(2131165601);

                    // These string tags are the only markers on the child views; any lookup by tag
                    // must use exactly these literals.
                    newText.setTag("DraggableViewGroup");
                    newText.borderView.setTag("iv_border");
                    newText.scaleImageView.setTag("iv_scale");
                    newText.deleteImageView.setTag("iv_delete");
                    newText.editImageView.setTag("iv_edit");
                    newText.rotateImageView.setTag("iv_rotate");

                    newText.borderView.setBackgroundDrawable(
                            newText.getResources().getDrawable(2131165449));
                    // The border is drawn at 30 percent opacity over the text.
                    newText.borderView.setAlpha(0.3f);

                    // Integer division truncates: if toPixels returns 84 the inset is 42, and an
                    // odd 63 gives 31.
                    int btnSizeHalf = ControlItemsView.toPixels(32.0f, newText.getContext()) / 2;
                    int rootSize = ControlItemsView.toPixels(150.0f, newText.getContext());
                    // Square root params; the sticker's width and height both come from the same
                    // toPixels(150.0f) call.
                    FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(rootSize, rootSize);

                    // -1 is MATCH_PARENT, so the main view fills the root minus the margins set
                    // next.
                    FrameLayout.LayoutParams mainLp = new FrameLayout.LayoutParams(-1, -1);
                    // Insetting the content by half a handle size puts the border's corners at the
                    // centers of the 32-size corner handles: a handle spans 0 to 32 while the
                    // border starts at 16.
                    mainLp.setMargins(btnSizeHalf, btnSizeHalf, btnSizeHalf, btnSizeHalf);
                    FrameLayout.LayoutParams borderLp = new FrameLayout.LayoutParams(-1, -1);
                    borderLp.setMargins(btnSizeHalf, btnSizeHalf, btnSizeHalf, btnSizeHalf);

                    FrameLayout.LayoutParams scaleLp = new FrameLayout.LayoutParams(
                            ControlItemsView.toPixels(32.0f, newText.getContext()),
                            ControlItemsView.toPixels(32.0f, newText.getContext()));
                    // 85 is Gravity.BOTTOM (80) combined with Gravity.RIGHT (5), so the scale
                    // handle sits bottom-right.
                    scaleLp.gravity = 85;

                    FrameLayout.LayoutParams deleteLp = new FrameLayout.LayoutParams(
                            ControlItemsView.toPixels(32.0f, newText.getContext()),
                            ControlItemsView.toPixels(32.0f, newText.getContext()));
                    // 53 is Gravity.TOP (48) with Gravity.RIGHT (5), placing the delete handle
                    // top-right.
                    deleteLp.gravity = 53;

                    FrameLayout.LayoutParams editLp = new FrameLayout.LayoutParams(
                            ControlItemsView.toPixels(32.0f, newText.getContext()),
                            ControlItemsView.toPixels(32.0f, newText.getContext()));
                    // 51 is Gravity.TOP (48) with Gravity.LEFT (3), placing the edit handle
                    // top-left.
                    editLp.gravity = 51;

                    FrameLayout.LayoutParams rotateLp = new FrameLayout.LayoutParams(
                            ControlItemsView.toPixels(32.0f, newText.getContext()),
                            ControlItemsView.toPixels(32.0f, newText.getContext()));
                    // 83 is Gravity.BOTTOM (80) with Gravity.LEFT (3), placing the rotate handle
                    // bottom-left.
                    rotateLp.gravity = 83;

                    newText.setLayoutParams(rootLp);
                    // A FrameLayout draws children in the order they are added, so the main view
                    // goes in first and the border and handles draw over it.
                    newText.addView(newText.getMainView(), mainLp);
                    newText.addView(newText.borderView, borderLp);
                    newText.addView(newText.scaleImageView, scaleLp);
                    newText.addView(newText.deleteImageView, deleteLp);
                    newText.addView(newText.editImageView, editLp);
                    newText.addView(newText.rotateImageView, rotateLp);

                    // The edit handle gets no touch listener, only the click listener below, while
                    // the delete handle gets both.
                    newText.setOnTouchListener(touchListener);
                    newText.rotateImageView.setOnTouchListener(touchListener);
                    newText.scaleImageView.setOnTouchListener(touchListener);
                    newText.deleteImageView.setOnTouchListener(touchListener);
                    // The two ActionClickListener instances differ only in their action argument,
                    // 0 for delete and 1 for edit.
                    newText.deleteImageView.setOnClickListener(new ActionClickListener(newText, 0));
                    newText.editImageView.setOnClickListener(new ActionClickListener(newText, 1));

                    newText.itemType = 0;
                    newText.setText("Double tap to Edit");
                    // -16777216 is 0xFF000000, opaque black; the shadow below uses the same color
                    // with a width of 0.
                    newText.setTextColor(-16777216);
                    newText.setShadow(-16777216, 0);
                    newText.setTextSize(24.0f);
                    // 17 is the value of Gravity.CENTER (CENTER_VERTICAL 16 with CENTER_HORIZONTAL
                    // 1).
                    newText.setText_Allignment(17);

                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/BELL.TTF");
                    Typeface.createFromAsset(activity.getAssets(), "font/BELL.TTF");
                    // Style 0 is passed here regardless of AppSettings.styleMode. The font buttons
                    // below choose 1 or 0 from that setting, but a new sticker always starts with
                    // 0.
                    newText.applyTypeface(activity.currentTypeface, 0);
                    // Black is set a second time after the typeface is applied, so the sticker
                    // ends up black whatever applyTypeface does to the color.
                    newText.setTextColor(-16777216);

                    // From here on, the color, shadow and font branches act on this new sticker
                    // instead of the previously selected one.
                    PdfFillersActivity.textStyler = newText;
                    // Panel controls are set to match the new sticker: spacing starts at 10, and
                    // the center-alignment button is tinted to fit the centered text set above.
                    activity.spacingSeek.setProgress(10);
                    activity.alignCenterButton.setColorFilter(activity.getResources().getColor(2131034935));
                    // Copying the sticker's shadow into the activity gives case 0 the radius it
                    // passes back to setShadow later.
                    activity.shadowColor = newText.getShadowColor();
                    activity.shadowRadius = newText.getShadowWidth();
                    // The opacity seek bar is driven from the shadow width, so it shows the new
                    // sticker's shadow value when the panel opens.
                    activity.opacitySeek.setProgress(activity.shadowRadius);
                    activity.updateAlignmentIcons();
                    newText.setOperationListener(new TextBoxOperationListener(activity, newText, 29, false));
                    // Passing params to addView replaces the root params set earlier, so the
                    // sticker is placed at 300 by 300 pixels in the canvas.
                    RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(300, 300);
                    // 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE, which
                    // centers the new sticker on stickerCanvas.
                    containerLp.addRule(13, -1);
                    // stickerCanvas is a static field that must already hold the canvas view; if
                    // it is null this call throws after the sticker has already become textStyler.
                    PdfFillersActivity.stickerCanvas.addView(newText, containerLp);
                    // textItems keeps every sticker created this way, in creation order.
                    activity.textItems.add(newText);
                }
                return;

            // ===== FONT BUTTONS =====
            case 22:
                // C: Font ALGER.TTF
                if (PdfFillersActivity.textStyler != null) {
                    // createFromAsset reads from the assets root, so "font/ALGER.TTF" must exist
                    // under assets/font or it throws a RuntimeException. A new Typeface is loaded
                    // on every click.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/ALGER.TTF");
                    // styleMode 1 applies style 1 and any other value applies 0, so the global
                    // setting carries across font changes.
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    View prevHL22 = activity.highlightedView;
                    if (prevHL22 != null) prevHL22.setBackgroundResource(0);
                    // Font buttons use their own field, highlightedView, and must be Buttons; the
                    // cast throws for any other view type.
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
                return;

            case 23:
                // C: Font arialbd.ttf
                if (PdfFillersActivity.textStyler != null) {
                    // Asset names are matched exactly, so the lowercase ".ttf" here must match the
                    // file on disk while most other fonts use ".TTF".
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/arialbd.ttf");
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    // Clearing the previous font button first keeps exactly one font button
                    // marked, even when the same button is clicked twice.
                    View prevHL23 = activity.highlightedView;
                    if (prevHL23 != null) prevHL23.setBackgroundResource(0);
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
                return;

            case 24:
                // C: Font arizonia_regular_0.ttf
                if (PdfFillersActivity.textStyler != null) {
                    // currentTypeface is replaced even though only the selected sticker gets the
                    // new font; other stickers keep the typeface they already have.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/arizonia_regular_0.ttf");
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    View prevHL24 = activity.highlightedView;
                    if (prevHL24 != null) prevHL24.setBackgroundResource(0);
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
                return;

            case 25:
                // C: Font BACK_TO_BLACK_DEMO_REGULAR.TTF
                if (PdfFillersActivity.textStyler != null) {
                    // The style is chosen from the global AppSettings.styleMode at the time of the
                    // click, not from the style the sticker had before.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    View prevHL25 = activity.highlightedView;
                    if (prevHL25 != null) prevHL25.setBackgroundResource(0);
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
                return;

            case 26:
                // C: Font BELL.TTF
                if (PdfFillersActivity.textStyler != null) {
                    // This is the font a new sticker gets in case 21, but here style 1 is used
                    // when styleMode is 1, while a new sticker always starts with style 0.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/BELL.TTF");
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    View prevHL26 = activity.highlightedView;
                    if (prevHL26 != null) prevHL26.setBackgroundResource(0);
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
                return;

            case 27:
                // C: Font BELLB.TTF
                if (PdfFillersActivity.textStyler != null) {
                    // currentTypeface only changes while a sticker is selected; with textStyler
                    // null the whole branch is skipped and the previous typeface stays.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/BELLB.TTF");
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    View prevHL27 = activity.highlightedView;
                    if (prevHL27 != null) prevHL27.setBackgroundResource(0);
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
                return;

            case 28:
                // C: Font BELLI.TTF
                if (PdfFillersActivity.textStyler != null) {
                    // The ternary-like pair of calls differs only in the style argument; all other
                    // state changes are shared with the other font branches.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/BELLI.TTF");
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    View prevHL28 = activity.highlightedView;
                    if (prevHL28 != null) prevHL28.setBackgroundResource(0);
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
                return;

            default:
                // C: Font bernhc.TTF
                if (PdfFillersActivity.textStyler != null) {
                    // Reached by any actionId not listed above, so an unbound or out-of-range id
                    // loads this font.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "font/bernhc.TTF");
                    if (AppSettings.styleMode == 1) {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 1);
                    } else {
                        PdfFillersActivity.textStyler.applyTypeface(activity.currentTypeface, 0);
                    }
                    // The marked button is cleared and replaced as in the numbered font cases, so
                    // default-bound buttons take part in the same font selection group.
                    View prevHL29 = activity.highlightedView;
                    if (prevHL29 != null) prevHL29.setBackgroundResource(0);
                    activity.highlightedView = (Button) view;
                    ((Button) view).setBackgroundResource(2131165676);
                }
        }
    }
}
