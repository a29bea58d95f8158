package model;

import android.graphics.Bitmap;

/**
 * An image of an animation's assets, filled in once its bitmap is known.
 */
public final class ImageLayer {
    /**
     * Null until the bitmap is known, so readers must allow for null.
     */
    public Bitmap bitmap;
}
