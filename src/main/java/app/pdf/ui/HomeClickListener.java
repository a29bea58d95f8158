/*
 * Handles a click on the start screen according to the int mode fixed at construction, and works
 * on the shared StartActivity state. Mode 0 deletes the file whose path sits at index pickerMode
 * in pendingUris, then rebuilds or empties the saved-file list. Modes 4 to 9 record a categoryType
 * string and route through callisPermission, and mode 10 checks storage or media permissions
 * before calling cleanUpAndOpenSaved. The remaining modes hide the delete layout, open the app's
 * system settings page or open the drawer.
 */
package app.pdf.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.StartActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Click listener for the start screen; the mode selects the action
 * (delete the selected file, open app settings, pick a tool, and so on).
 */
public final class HomeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values outside 0 to 10 open the drawer.
     */
    public final int mode;
    public final StartActivity activity;

    public HomeClickListener(StartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final StartActivity activity = this.activity;
        switch (mode) {
            case 0: {
                if(Build.VERSION.SDK_INT >=29) {
                    // pendingUris holds path strings, and pickerMode is the index of the entry
                    // chosen for deletion; an index outside the list throws.
                    File file = new File((String) activity.pendingUris.get(activity.pickerMode));
                    if (file.exists()) {
                        // remove the file through the media store
                        String[] selectionArgs = {file.getAbsolutePath()};
                        ContentResolver contentResolver = activity.getContentResolver();
                        Uri contentUri = MediaStore.Files.getContentUri("external");
                        // Deletes the media store row whose _data column equals the absolute path;
                        // the check that follows repeats the delete once if the file is still
                        // present.
                        contentResolver.delete(contentUri, "_data=?", selectionArgs);
                        if (file.exists()) {
                            contentResolver.delete(contentUri, "_data=?", selectionArgs);
                        }
                        // The entry is dropped only when the file existed; a missing file keeps
                        // its entry and only shows the toast.
                        activity.pendingUris.remove(activity.pickerMode);
                    } else {
                        Toast.makeText(activity, "File is corrupted", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    int initPosition = activity.pickerMode;
                    ArrayList list = activity.pendingUris;
                    File file = new File((String) list.get(initPosition));
                    if (file.exists()) {
                        // Below API 29 the file is deleted directly, and the entry is removed
                        // whatever delete returns.
                        file.delete();
                        list.remove(initPosition);
                        if (list.size() <= 0) {
                            activity.binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // After either branch, an empty list hides the RecyclerView and shows the empty
                // view; otherwise a new SavedPdfListAdapter is built over the same list, so
                // adapter positions match the shortened list.
                if (activity.pendingUris.size() < 1) {
                    activity.pendingTask.notifyDataSetChanged();
                    activity.binding.fileList.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.pendingTask = new SavedPdfListAdapter(activity, activity, activity.pendingUris);
                    activity.binding.fileList.setAdapter(activity.pendingTask);
                }
                // The delete confirmation layout is hidden in every outcome of mode 0, as mode 1
                // also does.
                activity.binding.deleteLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                activity.binding.deleteLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                // Modes 2 and 3 do the same thing: they open this app's details page in system
                // settings in a new task that is kept out of history and recents.
                Intent  intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                Intent  intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
                break;
            }
            case 4: {
                // Modes 4 to 9 differ only in the categoryType string stored before
                // callisPermission, which receives the clicked view.
                activity.categoryType = "imagetopdf";
                activity.callisPermission(view);
                break;
            }
            case 5: {
                activity.categoryType = "pdfmerger";
                activity.callisPermission(view);
                break;
            }
            case 6: {
                activity.categoryType = "splitpdf";
                activity.callisPermission(view);
                break;
            }
            case 7: {
                activity.categoryType = "extractpdf";
                activity.callisPermission(view);
                break;
            }
            case 8: {
                activity.categoryType = "pdftoimage";
                activity.callisPermission(view);
                break;
            }
            case 9: {
                activity.categoryType = "morebutton";
                activity.callisPermission(view);
                break;
            }
            case 10: {
                // From API 33 only the media images permission is needed; below it the write and
                // then the read storage check must both pass, and any failed check returns before
                // anything opens.
                if(Build.VERSION.SDK_INT >=33){
                    boolean permissionsGranted = activity.checkMediaImagesPermission();
                    if (!permissionsGranted) return;
                }else{
                    boolean permissionsGranted = activity.checkWriteStoragePermission();
                    if (!permissionsGranted) return;
                    permissionsGranted = activity.checkReadStoragePermission();
                    if (!permissionsGranted) return;
                }
                StartActivity.cleanUpAndOpenSaved(activity);
                break;
            }
            default: {
                // Any mode not listed, including negative values, opens the navigation drawer.
                activity.binding.drawerLayout.open();
            }
        }
    }
}
