package com.google.android.gms.internal.ads;

import android.view.View;

import listeners.StickerOperationListener;

/**
 * The operation listener TextToolClickListener gives each new text box (kind 29): it carries the
 * editor and the box to StickerTouchListener, which selects, reorders and deletes the box with them.
 */
public final class TextBoxOperationListener extends StickerOperationListener {

    /**
     * kind and the flag are accepted but not kept. Only the editor and the view reach the base
     * class.
     */
    public TextBoxOperationListener(Object activity, View textView, int kind, boolean unused) {
        super(activity, textView);
    }
}
