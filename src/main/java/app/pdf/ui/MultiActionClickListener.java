/*
 * Serves three screens from one listener, chosen by mode, and the meaning of index depends on that
 * mode. In mode 0, index is compared with API levels to choose how DigitalSignature starts the
 * camera. Nothing is launched while the app is in the background. In the other modes, index is a
 * page position stored on the host activity just before a popup opens at the clicked view.
 */
package app.pdf.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalladex.pdfmerger.DigitalSignature;
import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.PdfToImageActivity;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;
    public final int index;

    public MultiActionClickListener(int index, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            DigitalSignature signature = (DigitalSignature) target;

            // KITKAT is API 19, so levels up to 19 fire the system image-capture intent through
            // cameraLauncher. Levels 20–28 call openCamera1, and anything higher calls openCamera.
            // For example, index 29 ends in openCamera.
            if (index <= Build.VERSION_CODES.KITKAT) {
                if (signature.isAppInBackground(signature)) {
                    return;
                }

                if (!signature.isAppInBackground(signature)) {
                    signature.cameraLauncher.launch(new Intent("android.media.action.IMAGE_CAPTURE"));
                }
            } else if (index > 19 && index <= 28) {
                if (signature.isAppInBackground(signature)) {
                    return;
                }
                signature.openCamera1(view);
            } else {
                if (signature.isAppInBackground(signature)) {
                    return;
                }
                signature.openCamera(view);
            }

            // Reached only after one of the launch paths ran. The early returns for a backgrounded
            // app leave the help panel as it was.
            signature.helpPanel.setVisibility(View.INVISIBLE);
        } else if (mode == 1) {

            PreviewAdapter adapter = (PreviewAdapter) target;

            ImagesToPdf activity = adapter.pdf;

            // Stored before showPopup is called, so the value is already set when the popup opens.
            activity.pageCount = index;
            activity.showPopup(view);
        } else {

            PageListAdapter adapter = (PageListAdapter) target;

            PdfToImageActivity activity = (PdfToImageActivity) adapter.owner;

            // Same order as mode 1: the position is set on the activity first, then the popup is
            // shown.
            activity.currentIndex = index;
            activity.showPopup(view);
        }
    }
}
