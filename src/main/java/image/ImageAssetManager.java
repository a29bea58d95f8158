/*
 * Stores image layers keyed by id, together with an image folder path and the Context of the host
 * View, and assigns bitmaps to those layers under a shared lock. The constructor normalizes the
 * folder path and picks the supplied map or an empty one, depending on whether the callback is a
 * View.
 */
package image;

import model.ImageLayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import logging.LottieLog;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {
  // Lock guarding bitmap updates of the image layers in the map.
  public static final Object lock = new Object();

  public final String imageFolder;
  public final Map<String, ImageLayer> images;
  public final Context context;

  public ImageAssetManager(
    Drawable.Callback callback, String imageFolder, Map<String, ImageLayer> images) {
    // A null or empty folder is kept as given; otherwise a slash is appended when missing, e.g.
    // "images" becomes "images/", so names can be appended directly.
    if (!TextUtils.isEmpty(imageFolder)) {
      char lastChar = imageFolder.charAt(imageFolder.length() - 1);
      if (lastChar != '/') {
        imageFolder = imageFolder + '/';
      }
    }
    this.imageFolder = imageFolder;

    // With no host View there is no Context, so the supplied map is replaced by an empty one and
    // context stays null.
    if (!(callback instanceof View)) {
      LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
      this.images = new HashMap<>();
      context = null;
      return;
    }

    context = ((View) callback).getContext();
    this.images = images;
  }

  public void putBitmap(String id, Bitmap bitmap) {
    // The lock is static, so bitmap assignment is serialized across every manager instance.
    synchronized (lock) {
      images.get(id).bitmap = bitmap;
    }
  }
}
