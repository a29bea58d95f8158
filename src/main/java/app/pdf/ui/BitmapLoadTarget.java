/*
 * Receives one decoded image from Glide and records it in the ImagesToPdf screen. The bitmap, a
 * formatted size and a display name are appended to three lists, then selectedPosition is advanced
 * and handed to loadThumbnail. The source string is read from GalleryApplication.pendingPaths at
 * the index given to the constructor.
 */
package app.pdf.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalladex.pdfmerger.ImagesToPdf;

import gallery.GalleryApplication;

import java.io.File;

public final class BitmapLoadTarget extends CustomTarget<Bitmap> {

    public final ImagesToPdf pdf;
    public final int index;

    public BitmapLoadTarget(ImagesToPdf pdf, int index) {
        super();
        this.pdf = pdf;
        this.index = index;
    }


    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bt = (Bitmap) resource;
        Uri uri;
        String fileSize;
        ImagesToPdf activity = this.pdf;
        int index = this.index;
        if (Build.VERSION.SDK_INT < 29) {
            uri = Uri.parse("file://" + (String) GalleryApplication.pendingPaths.get(index));
            activity.bitmaps.add(bt);
            File sizeFile = new File(uri.getPath());
            fileSize = activity.formatFileSize(sizeFile);
        } else {
            // From API 29 the entry is parsed as a URI string and its size is read from a copied
            // file; if copying throws, the raw string is tried as a path instead.
            uri = Uri.parse((String) GalleryApplication.pendingPaths.get(index));
            activity.bitmaps.add(bt);
            try {
                File tempFile = ImagesToPdf.copyUriToFile(activity, uri);
                fileSize = activity.formatFileSize(tempFile);
            } catch (Exception e) {
                File fallback = new File((String) GalleryApplication.pendingPaths.get(index));
                fileSize = activity.formatFileSize(fallback);
            }
        }
        activity.selectedImages.add(fileSize);
        String lastSeg = uri.getLastPathSegment();
        activity.galleryNames.add(lastSeg);
        // The pre-increment passes on the position after the one just loaded.
        activity.loadThumbnail(++activity.selectedPosition);
    }


}
