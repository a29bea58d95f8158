/*
 * Turns an activity result into the signature image preview on DigitalSignature. Mode 0 reads the
 * photo from cameraImageUri, which must be set on DigitalSignature before the camera is launched;
 * every other mode reads the Uri carried in the result Intent. Both paths decode the stream, scale
 * the bitmap to the screen, store it in cachedBitmap, show stampPanel, hide pagesPanel and put the
 * bitmap in previewImage. A result other than RESULT_OK, a null camera Uri or a missing Intent
 * does nothing.
 */
package app.pdf.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.dalladex.pdfmerger.DigitalSignature;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ImagePickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int mode;
    public final DigitalSignature signature;

    public ImagePickResultCallback(DigitalSignature signature, int mode) {
        this.mode = mode;
        this.signature = signature;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        InputStream inputStream;
        InputStream inputStream2;
        switch (mode) {
            case 0:
                // Only RESULT_OK continues; a cancelled capture returns without touching any view.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    DigitalSignature digitalSignature = this.signature;
                    Uri uri = digitalSignature.cameraImageUri;
                    if (uri != null) {
                        try {
                            try {
                                // A FileNotFoundException is logged and becomes a null stream, for
                                // which BitmapFactory.decodeStream returns null instead of
                                // throwing.
                                inputStream = digitalSignature.getContentResolver().openInputStream(uri);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                inputStream = null;
                            }
                            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            digitalSignature.cachedBitmap = decodeStream;
                            // The target box is the full screen width and the screen height less
                            // 120 density-scaled units; with screenHeight 2000 and screenDensity
                            // 3.0 the height passed is 2000 - 360 = 1640. The unscaled bitmap
                            // stored just before is replaced here.
                            digitalSignature.cachedBitmap = digitalSignature.scaleBitmapTo(decodeStream, digitalSignature.screenWidth, (int) (digitalSignature.screenHeight - (digitalSignature.screenDensity * 120.0f)));
                            // Visibility 0 and 4 are View.VISIBLE and View.INVISIBLE, so the stamp
                            // panel takes the place of the pages panel.
                            digitalSignature.stampPanel.setVisibility(0);
                            digitalSignature.pagesPanel.setVisibility(4);
                            digitalSignature.previewImage.setImageBitmap(digitalSignature.cachedBitmap);
                            return;
                        } catch (Exception unused) {
                            Toast.makeText(digitalSignature, "Incompatible image", 0).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                DigitalSignature digitalSignature2 = this.signature;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Here the image Uri comes from the returned Intent's data, so a result
                    // without an Intent is ignored.
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        try {
                            try {
                                inputStream2 = digitalSignature2.getContentResolver().openInputStream(data);
                            } catch (FileNotFoundException e2) {
                                e2.printStackTrace();
                                inputStream2 = null;
                            }
                            Bitmap decodeStream2 = BitmapFactory.decodeStream(inputStream2);
                            if (inputStream2 != null) {
                                inputStream2.close();
                            }
                            digitalSignature2.cachedBitmap = decodeStream2;
                            // Same sizing rule as the camera branch.
                            digitalSignature2.cachedBitmap = digitalSignature2.scaleBitmapTo(decodeStream2, digitalSignature2.screenWidth, (int) (digitalSignature2.screenHeight - (digitalSignature2.screenDensity * 120.0f)));
                            digitalSignature2.stampPanel.setVisibility(0);
                            digitalSignature2.pagesPanel.setVisibility(4);
                            digitalSignature2.previewImage.setImageBitmap(digitalSignature2.cachedBitmap);
                            return;
                        } catch (Exception unused2) {
                            Toast.makeText(digitalSignature2, "Incompatible image", 0).show();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
