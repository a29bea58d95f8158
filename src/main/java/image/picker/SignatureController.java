/*
 * A fragment that lets the user pick images from a four-column grid, which can include a camera
 * tile, and collects the chosen paths in a horizontal preview strip with a count label. Taps reach
 * toggleSelection. In multi mode it adds the path to selectedPaths, to the grid adapter's selected
 * list and to the host activity's resultList. In single mode it returns the path to the host at
 * once and finishes it. takePhoto checks storage permission, creates a temp file and launches the
 * camera through photoLauncher, whose answer comes back to onActivityResult as request 100.
 * onAttach must bind the host first, onCreateView builds the preview adapter, onViewCreated builds
 * the grid and folder adapters, and setupFolderPopup can only run after that.
 */
package image.picker;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.MultipleImageSelection.MultiImageSelectorActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.GalleryLoaderCallbacks;
import com.google.android.gms.internal.ads.StorageRationaleOkListener;

import cache.CacheCleaner;

import gallery.FolderAdapter;
import gallery.GalleryApplication;
import gallery.MediaAdapter;
import gallery.PathCallback;
import gallery.PreviewAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import model.Image;

/**
 * The host activity must implement SelectionCallback and is also cast to
 * MultiImageSelectorActivity to reach its resultList, so both must hold for the same object.
 */
public class SignatureController extends Fragment {

    public FolderAdapter folderAdapter = null;
    /**
     * Paths shown in the preview strip, in the order they were picked; its size is what is
     * compared against GalleryApplication.MAX_SELECTION.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public final ArrayList<Image> cachedPaths = new ArrayList<>();
    public Toast toast = null;
    public ImageButton twoCaptureBtn = null;
    public View toolbarView = null;
    /**
     * File the camera writes into. It is kept across recreation through the saved state so a late
     * camera answer can still find it.
     */
    public File tempFile = null;
    public SelectionCallback selectionCallback = null;
    public MediaAdapter imageGridAdapter = null;
    public RecyclerView folderRecycler = null;
    public LinearLayoutManager folderLayoutManager = null;
    public RecyclerView imgGridRecycler = null;
    public GridLayoutManager imageLayoutManager = null;
    public RecyclerView selectedRecycler = null;
    public PreviewAdapter selectedAdapter = null;
    public ImageButton doneBtn = null;
    public TextView selectedPhotoText = null;
    public TextView emptyText = null;
    public TextView folderTxtBtn;
    public PopupWindow folderPopup = null;
    public boolean busy = false;
    /**
     * Built in the constructor with this fragment and handed to the LoaderManager in onStart.
     */
    public final GalleryLoaderCallbacks callbackLoader;
    /**
     * Read from the host intent's "getActivity" extra in onCreateView, so it becomes null when
     * that extra is absent.
     */
    public String SelectPhotosFor = "";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (resultCode != Activity.RESULT_OK) {
                while (tempFile != null && tempFile.exists()) {
                    if (tempFile.delete()) {
                        tempFile = null;
                    }
                }
            } else if (tempFile != null && selectionCallback != null) {
                // In multi mode the new photo is announced to the media scanner and joins the
                // selection if there is room; otherwise the whole file is passed to the host's
                // onImageCaptured.
                if (getSelectCountMode() == 1) {
                    getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(tempFile)));
                    // At the limit the photo is not added to the selection; only the grid is
                    // refreshed, so it can pick up the newly scanned file.
                    if (GalleryApplication.MAX_SELECTION <= selectedPaths.size()) {
                        tempFile.getAbsolutePath();
                        selectionCallback.getClass();
                    } else {
                        // The path joins selectedPaths, joins the host's resultList only if it is
                        // not already there, and is pushed into the grid adapter before both lists
                        // and the label are refreshed.
                        selectedPaths.add(tempFile.getAbsolutePath());
                        String absolutePath = tempFile.getAbsolutePath();
                        MultiImageSelectorActivity activity = (MultiImageSelectorActivity) selectionCallback;
                        if (!activity.resultList.contains(absolutePath)) {
                            activity.resultList.add(absolutePath);
                        }
                        imageGridAdapter.selectPaths(selectedPaths);
                        selectedAdapter.notifyDataSetChanged();
                        updateSelectedCount();
                    }
                    imageGridAdapter.notifyDataSetChanged();
                } else {
                    ((MultiImageSelectorActivity) selectionCallback).onImageCaptured(tempFile);
                }
            }
        }
    }

    /**
     * Registered in the constructor because registerForActivityResult may only be called before
     * the fragment reaches the created state.
     */
    public final ActivityResultLauncher<Intent> photoLauncher;

    public SignatureController() {
        super();
        // Registers the camera result launcher; only allowed before the fragment is created
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The camera's answer is handled as request 100 by onActivityResult.
        ActivityResultCallback<ActivityResult> resultCallback = result -> onActivityResult(100, result.getResultCode(), result.getData());
        photoLauncher = registerForActivityResult(contract, resultCallback);
        callbackLoader = new GalleryLoaderCallbacks(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            selectionCallback = (SelectionCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.picker_fragment, viewGroup, false);
        RelativeLayout layout = view.findViewById(R.id.picker_root);
        selectedRecycler = view.findViewById(R.id.selected_recycler);
        selectedPhotoText = view.findViewById(R.id.selected_count_text);
        emptyText = view.findViewById(R.id.label_text);
        doneBtn = view.findViewById(R.id.done_next_button);
        folderTxtBtn = view.findViewById(R.id.folder_name_button);
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        SelectPhotosFor = getActivity().getIntent().getStringExtra("getActivity");
        // The label depends on GalleryApplication.FRAMES_FOLDER. For example, "frames" with
        // MAX_SELECTION 5 shows "Selected Photos : 0/5", "stitch" shows a fixed text without the
        // limit, and any unlisted value shows "Selected Photos : 0".
        if (GalleryApplication.FRAMES_FOLDER.equals("frames")) {
            selectedPhotoText.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("gridmaker")) {
            selectedPhotoText.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("templates")) {
            selectedPhotoText.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
            int gallSelPossition = getActivity().getIntent().getIntExtra("position", 0);
            String titleText = getActivity().getIntent().getStringExtra("categoryname");
        } else if (GalleryApplication.FRAMES_FOLDER.equals("stitch")) {
            selectedPhotoText.setText("Selected Photos upto maximum 10 images : 0");
            int gallSelPossition = getActivity().getIntent().getIntExtra("position", 0);
            String titleText = getActivity().getIntent().getStringExtra("categoryname");
        } else if (GalleryApplication.FRAMES_FOLDER.equals("editimage")) selectedPhotoText.setText("Selected Photo : 0/" + GalleryApplication.MAX_SELECTION);
        else if (GalleryApplication.FRAMES_FOLDER.equals("collageClick")) selectedPhotoText.setText("Selected Photo : 0/" + GalleryApplication.MAX_SELECTION);
        else selectedPhotoText.setText("Selected Photos : 0");

        DisplayMetrics displayMetrics1 = getActivity().getResources().getDisplayMetrics();
        int screenWidth1 = displayMetrics1.widthPixels;
        // Each PickerButtonListener gets this fragment and a distinct index: 0 for done, 1 for the
        // folder button and 2 for the camera button.
        doneBtn.setOnClickListener(new PickerButtonListener(this, 0));
        // selectedRecycler Process
        selectedRecycler.setHasFixedSize(true);
        // When the list already holds more than MAX_SELECTION paths, the view is returned before
        // the preview strip's adapter is built, so selectedAdapter stays unset.
        if (selectedPaths.size() > GalleryApplication.MAX_SELECTION) return view;
        PathCallback onImageRemoveListener = new PathCallback() {
            @Override
            public final void onPathSelected(String removePath) {
                // Removal is by path value, so the first matching entry is taken out of both
                // lists; the grid's list holds images, matched by their path.
                selectedPaths.remove(removePath);
                // The break right after the remove stops the for-each from going on over a list it
                // has just changed.
                for (Object image : imageGridAdapter.selectedPaths) {
                    if (((Image) image).path.equals(removePath)) {
                        imageGridAdapter.selectedPaths.remove(image);
                        break;
                    }
                }
                imageGridAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                updateSelectedCount();
            }
        };

        // The preview adapter gets selectedPaths itself and the removal callback above, so a
        // removal tapped in the strip updates both lists and the label.
        selectedAdapter = new PreviewAdapter(getActivity(), selectedPaths, onImageRemoveListener);
        getActivity();
        // Orientation 0 is horizontal, so the selected images scroll sideways in one row.
        selectedRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        selectedRecycler.setAdapter(selectedAdapter);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Image adapter
        if (getSelectCountMode() == 1) {
            // A preset list replaces the selection only when it is non-empty, and only in
            // multi-select mode. The list is filled in place, as the preview strip shows it.
            ArrayList<String> resultList = getArguments().getStringArrayList("default_list");
            if (resultList != null && resultList.size() > 0) { selectedPaths.clear(); selectedPaths.addAll(resultList); }
        }
        FragmentActivity context = getActivity();
        Bundle arguments = getArguments();
        // The camera tile is shown unless the arguments exist and set "show_camera" to false; with
        // no arguments or no such key it stays on.
        boolean showCamera = arguments == null || arguments.getBoolean("show_camera", true);
        MediaAdapter mediaAdapter = new MediaAdapter();
        mediaAdapter.showCamera = true;
        mediaAdapter.images = new ArrayList<>();
        mediaAdapter.selectedPaths = new ArrayList<>();
        mediaAdapter.context = context;
        mediaAdapter.showCamera = showCamera;
        imageGridAdapter = mediaAdapter;
        // Folder button and list process
        toolbarView = view.findViewById(R.id.picker_toolbar);
        twoCaptureBtn = view.findViewById(R.id.camera_button);
        folderTxtBtn.setText("All Images  ");
        folderTxtBtn.setOnClickListener(new PickerButtonListener(this, 1));
        twoCaptureBtn.setOnClickListener(new PickerButtonListener(this, 2));

        imgGridRecycler = view.findViewById(R.id.image_grid_recycler);
        getActivity();
        // Four images per row.
        imageLayoutManager = new GridLayoutManager(getActivity(), 4);
        imgGridRecycler.setHasFixedSize(true);
        imgGridRecycler.setLayoutManager(imageLayoutManager);
        // The grid adapter is given this fragment as its owner before it is attached.
        imageGridAdapter.owner = this;
        imgGridRecycler.setAdapter(imageGridAdapter);

        FragmentActivity folderContext = getActivity();
        // The folder adapter is only created here; setupFolderPopup attaches it to the popup's
        // list.
        FolderAdapter adapter = new FolderAdapter();
        adapter.folders = new ArrayList<>();
        adapter.selectedCount = 0;
        adapter.context = folderContext;
        folderAdapter = adapter;
    }

    @Override
    public final void onStart() {
        super.onStart();
        FragmentActivity bc = this.getActivity();
        LoaderManager loaderManager = LoaderManager.getInstance(bc);
        GalleryLoaderCallbacks callbacks = this.callbackLoader;
        loaderManager.initLoader(0, null, callbacks);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            tempFile = (File) bundle.getSerializable("key_temp_file");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Pairs with the restore in onViewStateRestored. The key must stay the same in both places.
        bundle.putSerializable("key_temp_file", tempFile);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reset clickable
        if (doneBtn != null) {
            doneBtn.setClickable(true);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (folderPopup != null) {
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            }
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode == 110) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            takePhoto();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        selectionCallback = null;
        imageGridAdapter = null;
        folderAdapter = null;
        folderPopup = null;
        twoCaptureBtn = null;
        toolbarView = null;
        busy = false;
        tempFile = null;
        selectedAdapter = null;
        imageLayoutManager = null;
        folderLayoutManager = null;

        if (folderRecycler != null) {
            folderRecycler.removeAllViews();
            folderRecycler = null;
        }
        if (imgGridRecycler != null) {
            imgGridRecycler.removeAllViews();
            imgGridRecycler = null;
        }
        if (selectedRecycler != null) {
            selectedRecycler.removeAllViews();
            selectedRecycler = null;
        }
        doneBtn = null;
        selectedPhotoText = null;
        emptyText = null;
        folderTxtBtn = null;
        toast = null;

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        Context context = this.getActivity().getApplicationContext();

        try {
            // deleteRecursive also removes the cache directory itself, not only its contents.
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {}
        CacheCleaner.clean();
    }

    /**
     * Deletes a file, or a directory depth-first, returning true only if every entry and the
     * directory itself were deleted. It stops at the first failure, so later entries are left in
     * place. A null path, or a path that is neither a file nor a directory, gives false. For
     * example, dir holding a.jpg and sub/b.jpg removes b.jpg, sub, a.jpg, then dir.
     */
    public final boolean deleteRecursive(File tmpFile) {
        boolean ret;
        if (tmpFile != null && tmpFile.isDirectory()) {
            String[] files = tmpFile.list();
            for (String file : files) {
                boolean success = deleteRecursive(new File(tmpFile, file));
                if (!success) return false;
            }
            ret = tmpFile.delete();
        } else if (tmpFile != null && tmpFile.isFile()) {
            ret = tmpFile.delete();
        } else {
            ret = false;
        }
        return ret;
    }



    /**
     * @param index    select or unselect position
     * @param image    select or unselect image item
     * @param count    choice mode
     */
    public final void toggleSelection(int index, Image image, int count) {
        // A null image is ignored, and count values other than 0 and 1 do nothing.
        if (image != null) {
            // If select mode is multiple
            String path = image.path;
            if (count == 1) {
                // The limit is checked before adding. With MAX_SELECTION 5 and five paths held, a
                // sixth tap only shows the toast.
                if (GalleryApplication.MAX_SELECTION == selectedPaths.size()) {
                    toast.setText(("Maximum images selected"));
                    toast.show();
                }
                else {
                    // The path goes to selectedPaths, the host's resultList and the grid's
                    // selected list, and the strip scrolls to its last entry so the new pick is
                    // visible.
                    selectedPaths.add(path);
                    if (selectionCallback != null) {
                        ((MultiImageSelectorActivity) selectionCallback).resultList.add(path);
                    }
                    imageGridAdapter.selectedPaths.add(image);
                    imageGridAdapter.notifyItemChanged(index);
                    selectedAdapter.notifyDataSetChanged();
                    selectedRecycler.scrollToPosition(selectedPaths.size() - 1);
                    updateSelectedCount();
                }
            } else if (count == 0) {
                // if single mode directly add to list
                if (selectionCallback != null) {

                    // In single mode the host is finished right away with RESULT_OK (-1) and its
                    // resultList under the "select_result" extra.
                    final MultiImageSelectorActivity activity = (MultiImageSelectorActivity) selectionCallback;

                    Intent data = new Intent();
                    activity.resultList.add(path);
                    data.putStringArrayListExtra("select_result", activity.resultList);
                    activity.setResult(-1, data);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Open camera for take photo
     */
    public final void takePhoto() {
        // Without storage permission, explain or request it first
        boolean shouldShow;
        // A result other than 0 (PERMISSION_GRANTED) means storage access is missing, so the
        // rationale or the permission request comes first.
        if ((ContextCompat.checkSelfPermission(requireContext(), permission.WRITE_EXTERNAL_STORAGE)) != 0) {
            String rationale = getResources().getString(R.string.permission_rationale_write_storage);
            String shouldShowRequestPermissionRationale = "android.permission.WRITE_EXTERNAL_STORAGE";
            FragmentActivity host = getActivity();
            if (host != null) {
                FragmentActivity hostActivity = host;
                // The rationale check is asked of the host on API 23 and above; below that, or
                // without a host, the permission is requested directly.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", shouldShowRequestPermissionRationale)) {
                    shouldShow = false;
                }
                else {
                    if (sdkInt >= 32) {
                        shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, shouldShowRequestPermissionRationale);
                    } else {
                        if (sdkInt == 31) {
                            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, shouldShowRequestPermissionRationale);
                        } else if (sdkInt >= 23) {
                            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, shouldShowRequestPermissionRationale);
                        } else {
                            shouldShow = false;
                        }
                    }
                }
            }
            else {
                shouldShow = false;
            }

            // Shows the explanation dialog first. Its positive button is handled by
            // StorageRationaleOkListener.
            if (shouldShow) {
               final String valueR = rationale;
               AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(requireContext());
               dialogBuilder2.setTitle(R.string.permission_dialog_title);
               dialogBuilder2.setMessage(valueR);
               StorageRationaleOkListener ok = new StorageRationaleOkListener(this);
               dialogBuilder2.setPositiveButton(R.string.permission_dialog_ok, ok);
               dialogBuilder2.setNegativeButton(R.string.permission_dialog_cancel, null);
               dialogBuilder2.create().show();
            } else {
                String[] writeExternalStorage = { "android.permission.WRITE_EXTERNAL_STORAGE" };
                // The answer arrives in onRequestPermissionsResult under code 110, which then
                // calls takePhoto again.
                requestPermissions(writeExternalStorage, 110);
            }

        } else {
            // The capture is only attempted when some installed app can handle
            // ACTION_IMAGE_CAPTURE; otherwise a "no camera" toast is shown.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    // An empty file with a random name is created in the external cache directory.
                    // An IOException is only printed, and the exists check below decides whether
                    // to go on.
                    tempFile = File.createTempFile("multi_image_", ".jpg", getActivity().getExternalCacheDir());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (tempFile != null && tempFile.exists()) {
                    Uri uri;
                    // From Android N onward a file URI passed to another app is rejected, so a
                    // FileProvider content URI is used with the authority packageName +
                    // ".provider".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", tempFile);
                    } else {
                        uri = Uri.fromFile(tempFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The camera writes into the URI given as EXTRA_OUTPUT; its answer arrives
                    // through the launcher callback as request 100.
                    photoLauncher.launch(intent);
                } else {
                    Toast.makeText(getActivity(), R.string.picker_camera_file_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                 Toast.makeText(getActivity(), R.string.picker_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For example, "stitch" with three paths held shows "Selected Photos upto maximum 10 images :
     * 3".
     */
    public final void updateSelectedCount() {
        // These texts must match the initial ones set in onCreateView for each FRAMES_FOLDER value.
        if (GalleryApplication.FRAMES_FOLDER.equals("frames")) {
            selectedPhotoText.setText("Selected Photos : "+selectedPaths.size() + "/" +GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("gridmaker")) {
            selectedPhotoText.setText("Selected Photos : " +selectedPaths.size() +  "/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("templates")) {
            selectedPhotoText.setText("Selected Photos : " +selectedPaths.size() + "/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("freestyle")) {
            selectedPhotoText.setText("Selected Photos : " +selectedPaths.size()  +"/"+ GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("stitch")) {
            selectedPhotoText.setText("Selected Photos upto maximum 10 images : "+selectedPaths.size());
        } else if (GalleryApplication.FRAMES_FOLDER.equals("editimage")) {
            selectedPhotoText.setText("Selected Photo : " + selectedPaths.size() +"/"+ GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("collageClick")) {
            selectedPhotoText.setText("Selected Photo : " + selectedPaths.size() +"/"+ GalleryApplication.MAX_SELECTION);
        } else selectedPhotoText.setText("Selected Photos : " + selectedPaths.size());
    }

    /**
     * Returns 1 (multi mode) when there are no arguments. With arguments but no
     * "select_count_mode" key, getInt gives 0, which is single mode.
     */
    public final int getSelectCountMode() {
        Bundle arguments = getArguments();
        return arguments == null ? 1 : arguments.getInt("select_count_mode");
    }

    /**
     * Builds, but does not show, the folder popup for the given fragment. It fills the full screen
     * width and 0.5625 of the screen height; for a 1080x1920 display the popup is 1080 by 1080.
     */
    public static void setupFolderPopup(SignatureController fragment) {
        Display display = ((WindowManager) fragment.getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = (int) (point.y * 0.5625f);
        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.picker_folder_popup, null);
        fragment.folderRecycler = contentView.findViewById(R.id.folder_recycler);
        fragment.getActivity();
        fragment.folderLayoutManager = new LinearLayoutManager(fragment.getActivity());
        // Orientation 1 is vertical, so folders are listed top to bottom.
        fragment.folderLayoutManager.setOrientation(1);
        fragment.folderRecycler.setHasFixedSize(true);
        fragment.folderRecycler.setLayoutManager(fragment.folderLayoutManager);
        // folderAdapter is created in onViewCreated, so this must run after the view exists.
        fragment.folderAdapter.owner = fragment;
        fragment.folderRecycler.setAdapter(fragment.folderAdapter);
        // The -1 sizes (MATCH_PARENT) are replaced right below by the measured width and height.
        fragment.folderPopup = new PopupWindow(contentView, -1, -1);
        // -1 is 0xFFFFFFFF, an opaque white background; a background drawable is also what lets a
        // PopupWindow close on outside touches on older platforms.
        fragment.folderPopup.setBackgroundDrawable(new ColorDrawable(-1));
        fragment.folderPopup.setWidth(width);
        fragment.folderPopup.setHeight(height);
    }

}
