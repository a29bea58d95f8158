package image.picker;

import A1.K;
import A1.k_2;

import E.d_2;
import E.e;

import F2.f_2;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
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

import androidx.core.content.FileProvider;
import androidx.fragment.app.F_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.p;
import androidx.fragment.app.u_2;
import androidx.lifecycle.r_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.MultipleImageSelection.MultiImageSelectorActivity;
import com.google.android.gms.internal.ads.PG;
import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.ek;

import g.g_2;

import gallery.FolderAdapter;
import gallery.GalleryApplication;
import gallery.MediaAdapter;
import gallery.PreviewAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import model.ImageItem;

public class SignatureController extends Fragment {

    public FolderAdapter folderAdapter = null;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public final ArrayList<ImageItem> cachedPaths = new ArrayList<>();
    public Toast toast = null;
    public ImageButton twoCaptureBtn = null;
    public View toolbarView = null;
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
    public final PG callbackLoader;
    public String SelectPhotosFor = "";

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 100) {
            // Any result other than RESULT_OK (-1) discards the capture file. The loop retries the
            // delete until the file is gone, and only a successful delete clears tempFile.
            if (i2 != -1) {
                while (tempFile != null && tempFile.exists()) {
                    if (tempFile.delete()) {
                        tempFile = null;
                    }
                }
            } else if (tempFile != null && selectionCallback != null) {
                // Mode 1 adds the photo to the multi-selection. Any other mode hands the file to
                // the activity directly.
                if (getSelectCountMode() == 1) {
                    // Lets the media store index the new photo so it appears in the gallery.
                    g().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(tempFile)));
                    // When the selection is already full, the captured photo is not added.
                    if (GalleryApplication.MAX_SELECTION <= selectedPaths.size()) {
                        tempFile.getAbsolutePath();
                        selectionCallback.getClass();
                    } else {
                        selectedPaths.add(tempFile.getAbsolutePath());
                        String absolutePath = tempFile.getAbsolutePath();
                        MultiImageSelectorActivity activity = (MultiImageSelectorActivity) selectionCallback;
                        // resultList may already hold the path, so it is added only once.
                        if (!activity.resultList.contains(absolutePath)) {
                            activity.resultList.add(absolutePath);
                        }
                        imageGridAdapter.selectPaths(selectedPaths);
                    }
                    imageGridAdapter.d();
                } else {
                    ((MultiImageSelectorActivity) selectionCallback).onImageCaptured(tempFile);
                }
            }
        }
    }

    public final m_2 photoLauncher;

    public SignatureController() {
        super();
        // Registers the camera result launcher; only allowed before the fragment is created
        F_2 contract = new F_2(2);
        b0.a_2 registrySupplier = new b0.a_2(this);
        f1.c_2 resultCallback = new f1.c_2(this, 22);
        // A result launcher must be registered before the fragment reaches the created state.
        // Registering later throws, so this stays in the constructor.
        if (mState > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        p preAttachedListener = new p(this, resultCallback, reference, contract, registrySupplier);
        // If already attached, register now. Otherwise registration waits until just before
        // attach.
        if (mState >= 0) {
            preAttachedListener.a();
        } else {
            mOnPreAttachedListeners.add(preAttachedListener);
        }
        // The launcher holds the shared reference that registration fills in. Calls made before
        // that have no launcher behind them.
        photoLauncher = new m_2(reference);
        callbackLoader = new PG(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement SelectionCallback. Later code also casts it to
            // MultiImageSelectorActivity.
            selectionCallback = (SelectionCallback) g();
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131492932, viewGroup, false);
        RelativeLayout layout = view.findViewById(2131296931);
        selectedRecycler = view.findViewById(2131297111);
        selectedPhotoText = view.findViewById(2131297327);
        emptyText = view.findViewById(2131296639);
        doneBtn = view.findViewById(2131296560);
        folderTxtBtn = view.findViewById(2131296493);
        toast = Toast.makeText(g(), "", Toast.LENGTH_SHORT);
        SelectPhotosFor = g().getIntent().getStringExtra("getActivity");
        if (GalleryApplication.FRAMES_FOLDER.equals("frames")) {
            selectedPhotoText.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("gridmaker")) {
            selectedPhotoText.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("templates")) {
            selectedPhotoText.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
            // The title and position extras apply to these modes only.
            int gallSelPossition = g().getIntent().getIntExtra("position", 0);
            String titleText = g().getIntent().getStringExtra("categoryname");
        } else if (GalleryApplication.FRAMES_FOLDER.equals("stitch")) {
            // Stitch mode shows only a count, with no limit after a slash.
            selectedPhotoText.setText("Selected Photos upto maximum 10 images : 0");
            int gallSelPossition = g().getIntent().getIntExtra("position", 0);
            String titleText = g().getIntent().getStringExtra("categoryname");
        } else if (GalleryApplication.FRAMES_FOLDER.equals("editimage")) selectedPhotoText.setText("Selected Photo : 0/" + GalleryApplication.MAX_SELECTION);
        else if (GalleryApplication.FRAMES_FOLDER.equals("collageClick")) selectedPhotoText.setText("Selected Photo : 0/" + GalleryApplication.MAX_SELECTION);
        else selectedPhotoText.setText("Selected Photos : 0");

        DisplayMetrics displayMetrics1 = g().getResources().getDisplayMetrics();
        int screenWidth1 = displayMetrics1.widthPixels;
        doneBtn.setOnClickListener(new a_2(this, 0));
        // selectedRecycler Process
        selectedRecycler.setHasFixedSize(true);
        // If more paths are selected than MAX_SELECTION, this returns before the preview adapter
        // is built, and selectedAdapter stays null.
        if (selectedPaths.size() > GalleryApplication.MAX_SELECTION) return view;
        PreviewAdapter.RemoveListener onImageRemoveListener = new PreviewAdapter.RemoveListener() {
            @Override
            public final void remove(int i) {
                // Removal is by path value, so the first matching entry is taken out of both
                // lists.
                String removePath = selectedPaths.get(i);
                selectedPaths.remove(removePath);
                imageGridAdapter.selectedPaths.remove(removePath);
                imageGridAdapter.d();
                selectedAdapter.d();
                updateSelectedCount();
            }
        };

        selectedAdapter = new PreviewAdapter(g(), selectedPaths, onImageRemoveListener);
        g();
        selectedRecycler.setLayoutManager(new LinearLayoutManager(0));
        selectedRecycler.setAdapter(selectedAdapter);

        return view;
    }

    @Override
    public final void I(View view) {
        // Image adapter
        if (getSelectCountMode() == 1) {
            // A preset list replaces the selection only when it is non-empty, and only in
            // multi-select mode.
            ArrayList<String> resultList = mArguments.getStringArrayList("default_list");
            if (resultList != null && resultList.size() > 0) selectedPaths = resultList;
        }
        g.m_2 context = g();
        Bundle arguments = mArguments;
        // The camera tile shows unless the arguments explicitly set "show_camera" to false.
        boolean showCamera = arguments == null || arguments.getBoolean("show_camera", true);
        MediaAdapter mediaAdapter = new MediaAdapter();
        mediaAdapter.showCamera = true;
        mediaAdapter.images = new ArrayList<>();
        mediaAdapter.selectedPaths = new ArrayList<>();
        mediaAdapter.context = context;
        mediaAdapter.showCamera = showCamera;
        imageGridAdapter = mediaAdapter;
        // Folder button and list process
        toolbarView = view.findViewById(2131296724);
        twoCaptureBtn = view.findViewById(2131296492);
        folderTxtBtn.setText("All Images  ");
        folderTxtBtn.setOnClickListener(new a_2(this, 1));
        twoCaptureBtn.setOnClickListener(new a_2(this, 2));

        imgGridRecycler = view.findViewById(2131297068);
        g();
        imageLayoutManager = new GridLayoutManager(4);
        imgGridRecycler.setHasFixedSize(true);
        imgGridRecycler.setLayoutManager(imageLayoutManager);
        imageGridAdapter.owner = this;
        imgGridRecycler.setAdapter(imageGridAdapter);

        g.m_2 folderContext = g();
        FolderAdapter adapter = new FolderAdapter();
        adapter.folders = new ArrayList<>();
        adapter.selectedIndex = 0;
        adapter.context = folderContext;
        folderAdapter = adapter;
    }

    @Override
    public final void t() {
        super.t();
        g.m_2 bc = this.g();
        ek loaderManager = ek.g(bc);
        h0.b_2 viewModel = (h0.b_2) loaderManager.h_2;
        // Starting a loader while another loader is being created is rejected.
        if (viewModel.d) {
            throw new IllegalStateException("Called while creating a loader");
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        // Loader id 0. If it already exists, for example after recreation, its data is reused and
        // the callbacks are reattached instead of starting a new load.
        h0.a_2 loaderInfo = (h0.a_2) viewModel.c.c(0, null);
        PG callbacks = this.callbackLoader;
        if (loaderInfo == null) {
            loaderManager.d(callbacks, null);
        } else {
            // Binds the new observer to this lifecycle and drops the previous one, so results are
            // never delivered twice.
            K observer = new K(callbacks, loaderInfo.n);
            r_2 lifecycleOwner = (r_2) loaderManager.g;
            loaderInfo.d(lifecycleOwner, observer);
            K previousObserver = loaderInfo.p;
            if (previousObserver != null) {
                loaderInfo.i(previousObserver);
            }
            loaderInfo.o = lifecycleOwner;
            loaderInfo.p = observer;
        }
    }

    @Override
    public final void J(Bundle bundle) {
        super.J(bundle);
        if (bundle != null) {
            // Restores the capture file path. The host can be recreated while the camera app is in
            // front, and the result handler needs this path.
            tempFile = (File) bundle.getSerializable("key_temp_file");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Pairs with the restore in J. The key must stay the same in both places.
        bundle.putSerializable("key_temp_file", tempFile);
    }

    @Override
    public final void C() {
        super.C();
        if (toast != null) {
            // Cancelled so a pending message does not appear over another screen.
            toast.cancel();
        }
    }

    @Override
    public final void E() {
        super.E();
        // Reset clickable
        if (doneBtn != null) {
            doneBtn.setClickable(true);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The popup was sized from the display at build time, so it is closed when the
        // configuration changes.
        if (folderPopup != null) {
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            }
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strings, int[] iArr) {
        // Code 110 is the camera permission request. An empty result array, which Android returns
        // when the request is interrupted, does nothing.
        if ((i == 110) && (iArr.length > 0) && (iArr[0] == PackageManager.PERMISSION_GRANTED)) {
            takePhoto();
        }
    }

    @Override
    public final void y() {
        super.y();

        // Drops view and adapter references so nothing outlives the fragment.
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

        // These are collection hints only; the JVM is free to ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        Context context = this.g().getApplicationContext();

        try {
            // Removes the whole application cache directory, including the directory itself. Any
            // failure is swallowed.
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {}
        l0.a_2.q();
    }

    public final boolean deleteRecursive(File tmpFile) {
        boolean ret;
        // Children are deleted first, because a directory can only be deleted once it is empty.
        // The first failure stops the walk and leaves the remaining entries.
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
            // Null or missing files count as failure.
            ret = false;
        }
        return ret;
    }



    /**
     * @param index    select or unselect position
     * @param image    select or unselect image item
     * @param count    choice mode
     */
    public final void toggleSelection(int index, ImageItem image, int count) {
        if (image != null) {
            // If select mode is multiple
            String path = image.path;
            if (count == 1) {
                // At the limit nothing is added; the user just gets a toast.
                if (GalleryApplication.MAX_SELECTION == selectedPaths.size()) {
                    toast.setText(("Maximum images selected"));
                    toast.show();
                }
                else {
                    // The path goes into both the local selection and the activity's result list,
                    // which this path does not de-duplicate.
                    selectedPaths.add(path);
                    if (selectionCallback != null) {
                        ((MultiImageSelectorActivity) selectionCallback).resultList.add(path);
                    }
                    imageGridAdapter.selectedPaths.add(image);
                    // Refreshes only the tapped cell.
                    imageGridAdapter.a.d(index);
                    selectedAdapter.d();
                    // Scrolls the preview strip to the photo just added.
                    selectedRecycler.c0(selectedPaths.size() - 1);
                    updateSelectedCount();
                }
            } else if (count == 0) {
                // if single mode directly add to list
                if (selectionCallback != null) {

                    final MultiImageSelectorActivity activity = (MultiImageSelectorActivity) selectionCallback;

                    Intent data = new Intent();
                    // Single mode returns at once with RESULT_OK (-1) and the one path under
                    // "select_result".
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
        // A non-zero result means the permission is not granted.
        if ((f_2.j(j(), permission.WRITE_EXTERNAL_STORAGE)) != 0) {
            String rationale = m().getString(2131820763);
            String shouldShowRequestPermissionRationale = "android.permission.WRITE_EXTERNAL_STORAGE";
            u_2 host = mHost;
            if (host != null) {
                g.m_2 hostActivity = host.j;
                int sdkInt = Build.VERSION.SDK_INT;
                // This branch never matches here, because the permission checked is
                // WRITE_EXTERNAL_STORAGE.
                if (sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", shouldShowRequestPermissionRationale)) {
                    shouldShow = false;
                }
                else {
                    if (sdkInt >= 32) {
                        shouldShow = e.a(hostActivity, shouldShowRequestPermissionRationale);
                    } else {
                        if (sdkInt == 31) {
                            shouldShow = d_2.b(hostActivity, shouldShowRequestPermissionRationale);
                        } else if (sdkInt >= 23) {
                            shouldShow = E.c_2.c(hostActivity, shouldShowRequestPermissionRationale);
                        } else {
                            shouldShow = false;
                        }
                    }
                }
            }
            else {
                shouldShow = false;
            }

            // Shows the explanation dialog first. Its positive button is handled by Se.
            if (shouldShow) {
               final String valueR = rationale;
               k_2 dialogBuilder2 = new k_2(j());
               g_2 params = (g_2) dialogBuilder2.g_3;
               params.d = params.a.getText(2131820761);
               params.f = valueR;
               Se ok = new Se(this);
               params.g = params.a.getText(2131820760);
               params.h = ok;
               params.i = params.a.getText(2131820759);
               params.j = null;
               dialogBuilder2.h().show();
            } else {
                // Requests the permission directly when no explanation is needed.
                String[] writeExternalStorage = { "android.permission.WRITE_EXTERNAL_STORAGE" };
                L(writeExternalStorage);
            }

        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(g().getPackageManager()) != null) {
                try {
                    tempFile = com.bumptech.glide.d_2.f(g());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The camera is launched only when a target file was actually created. Otherwise
                // the user sees an error toast.
                if (tempFile != null && tempFile.exists()) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(g(), g().getPackageName() + ".provider", tempFile);
                    } else {
                        uri = Uri.fromFile(tempFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    photoLauncher.a(intent);
                } else {
                    Toast.makeText(g(), 2131820622, Toast.LENGTH_SHORT).show();
                }
            } else {
                 Toast.makeText(g(), 2131820673, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void updateSelectedCount() {
        // These texts must match the initial ones set in x for each FRAMES_FOLDER value.
        if (GalleryApplication.FRAMES_FOLDER.equals("frames")) {
            selectedPhotoText.setText("Selected Photos : "+selectedPaths.size() + "/" +GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("gridmaker")) {
            selectedPhotoText.setText("Selected Photos : " +selectedPaths.size() +  "/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("templates")) {
            selectedPhotoText.setText("Selected Photos : " +selectedPaths.size() + "/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("freestyle")) {
            selectedPhotoText.setText("Selected Photos : " +selectedPaths.size()  +"/"+ GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("stitch")) {
            // Stitch mode has no "/max" suffix, in line with its header text.
            selectedPhotoText.setText("Selected Photos upto maximum 10 images : "+selectedPaths.size());
        } else if (GalleryApplication.FRAMES_FOLDER.equals("editimage")) {
            selectedPhotoText.setText("Selected Photo : " + selectedPaths.size() +"/"+ GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("collageClick")) {
            selectedPhotoText.setText("Selected Photo : " + selectedPaths.size() +"/"+ GalleryApplication.MAX_SELECTION);
        } else selectedPhotoText.setText("Selected Photos : " + selectedPaths.size());
    }

    public final int getSelectCountMode() {
        Bundle arguments = mArguments;
        // With no arguments the mode is 1 (multi-select). With arguments but no
        // "select_count_mode" key, getInt returns 0, which means single-select.
        return arguments == null ? 1 : arguments.getInt("select_count_mode");
    }

    public static void setupFolderPopup(SignatureController fragment) {
        Display display = ((WindowManager) fragment.g().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        // The popup takes the full width and 0.5625 of the screen height. For example, 1080x1920
        // gives a 1080x1080 popup.
        int height = (int) (point.y * 0.5625f);
        View contentView = LayoutInflater.from(fragment.g()).inflate(2131493010, null);
        fragment.folderRecycler = contentView.findViewById(2131297069);
        fragment.g();
        fragment.folderLayoutManager = new LinearLayoutManager(1);
        fragment.folderLayoutManager.f1(1);
        fragment.folderRecycler.setHasFixedSize(true);
        fragment.folderRecycler.setLayoutManager(fragment.folderLayoutManager);
        // folderAdapter is created in I, so this must run after the view exists.
        fragment.folderAdapter.owner = fragment;
        fragment.folderRecycler.setAdapter(fragment.folderAdapter);
        // The -1/-1 (MATCH_PARENT) size is replaced just below by the measured size.
        fragment.folderPopup = new PopupWindow(contentView, -1, -1);
        fragment.folderPopup.setBackgroundDrawable(new ColorDrawable(-1));
        fragment.folderPopup.setWidth(width);
        fragment.folderPopup.setHeight(height);
    }

}
