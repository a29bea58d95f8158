package image.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.ImagesToPdf;

import gallery.GalleryApplication;

/**
 * The picker fragment's own buttons: mode 0 is done, 1 opens the folder list, 2 takes a photo.
 */
public final class PickerButtonListener implements View.OnClickListener {

    public final SignatureController fragment;
    public final int mode;

    public PickerButtonListener(SignatureController fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 or 1 takes a photo.
        switch (mode) {
            case 0: {
                Activity activity = fragment.getActivity();
                // An empty selection stops here and leaves the button clickable for another try.
                if (fragment.selectedPaths.size() == 0) {
                    Toast.makeText(activity, "Please select images", Toast.LENGTH_SHORT).show();
                    return;
                }
                // onResume makes the button clickable again, so a second tap cannot confirm twice.
                fragment.doneBtn.setClickable(false);
                // The preview strip's list is the selection as it stands after removals.
                GalleryApplication.pendingPaths = fragment.selectedPaths;
                // As in the newer picker: only the home screen's call goes on to ImagesToPdf, any
                // other caller gets RESULT_OK and reads pendingPaths.
                if ("main".equals(fragment.SelectPhotosFor)) {
                    activity.startActivity(new Intent(activity, ImagesToPdf.class));
                } else {
                    Intent data = new Intent();
                    // The same list is also in pendingPaths, so a caller may read it from either
                    // place.
                    data.putStringArrayListExtra("select_result", fragment.selectedPaths);
                    activity.setResult(Activity.RESULT_OK, data);
                }
                // Both branches close the picker.
                activity.finish();
                return;
            }
            case 1: {
                // The popup is built on the first tap. setupFolderPopup must assign folderPopup,
                // or the next line throws.
                if (fragment.folderPopup == null) {
                    SignatureController.setupFolderPopup(fragment);
                }
                if (fragment.folderPopup.isShowing()) {
                    fragment.folderPopup.dismiss();
                } else {
                    fragment.folderPopup.showAsDropDown(fragment.toolbarView);
                    // Runs every time the popup opens, scrolling to the adapter's selectedCount
                    // position.
                    fragment.folderLayoutManager.scrollToPosition(fragment.folderAdapter.selectedCount);
                }
                return;
            }
            default:
                fragment.takePhoto();
        }
    }
}
