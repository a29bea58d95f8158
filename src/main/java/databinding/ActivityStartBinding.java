/*
 * Holds the home screen's views, which arrive already found as constructor arguments rather than
 * being looked up here. sViewsWithIds tells the runtime's mapBindings which array slot each view
 * id fills, and the static mapBindings copies that result into a caller's array. One dirty flag,
 * guarded by this object's lock, is set to 1 by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports only that flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalladex.pdfmerger.R;
import com.google.android.material.navigation.NavigationView;

/**
 * The views of the home screen (layout activity_start), as the data binding compiler would have
 * generated them: DataBinderMapperImpl maps the layout's views into an array by the indexes in
 * sViewsWithIds (the root, tagged "layout/activity_start_0", is index 0) and hands them to the
 * constructor. The layout has no binding expressions, so there is nothing to execute.
 */
public class ActivityStartBinding extends ViewDataBinding {
    /**
     * Maps a view id to the slot that mapBindings fills with that view; the constructor's caller
     * reads the views back from those slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.homeLayout, 0);
        sViewsWithIds.put(R.id.drawerLayout, 1);
        sViewsWithIds.put(R.id.menuButton, 2);
        sViewsWithIds.put(R.id.mergeOption, 3);
        sViewsWithIds.put(R.id.imageToPdfOption, 4);
        sViewsWithIds.put(R.id.pdfToImageOption, 5);
        sViewsWithIds.put(R.id.splitOption, 6);
        sViewsWithIds.put(R.id.extractOption, 7);
        sViewsWithIds.put(R.id.moreOption, 8);
        sViewsWithIds.put(R.id.savedFilesOption, 9);
        sViewsWithIds.put(R.id.fileList, 10);
        sViewsWithIds.put(R.id.emptyView, 11);
        sViewsWithIds.put(R.id.navigationView, 12);
        sViewsWithIds.put(R.id.deleteLayout, 13);
        // No id here takes slots 14 or 15, and rateButton takes 17, so an array of 18 slots is the
        // smallest that holds every view in this table.
        sViewsWithIds.put(R.id.shareButton, 16);
        sViewsWithIds.put(R.id.rateButton, 17);
    }

    public final View root;
    public final RelativeLayout deleteLayout;
    public final ImageButton splitOption;
    public final ImageButton mergeOption;
    public final RelativeLayout homeLayout;
    public final ImageButton moreOption;
    public final DrawerLayout drawerLayout;
    public final ImageButton menuButton;
    public final NavigationView navigationView;
    public final Button rateButton;
    public final TextView emptyView;
    public final ListView fileList;
    public final ImageButton imageToPdfOption;
    public final ImageButton extractOption;
    public final ImageButton pdfToImageOption;
    public final Button savedFilesOption;
    public final Button shareButton;
    /**
     * Nonzero while a rebind is owed; it is read and written only inside synchronized blocks on
     * this object.
     */
    public long mDirtyFlags;

    public ActivityStartBinding(View root, RelativeLayout deleteLayout, ImageButton splitOption, ImageButton mergeOption,
            RelativeLayout homeLayout, ImageButton moreOption, DrawerLayout drawerLayout, ImageButton menuButton,
            NavigationView navigationView, Button rateButton, TextView emptyView, ListView fileList,
            ImageButton imageToPdfOption, ImageButton extractOption, ImageButton pdfToImageOption,
            Button savedFilesOption, Button shareButton) {
        // Zero local fields, so nothing is observed and onFieldChange is never needed.
        super((DataBindingComponent) null, root, 0);
        this.root = root;
        this.deleteLayout = deleteLayout;
        this.splitOption = splitOption;
        this.mergeOption = mergeOption;
        this.homeLayout = homeLayout;
        this.moreOption = moreOption;
        this.drawerLayout = drawerLayout;
        this.menuButton = menuButton;
        this.navigationView = navigationView;
        this.rateButton = rateButton;
        this.emptyView = emptyView;
        this.fileList = fileList;
        this.imageToPdfOption = imageToPdfOption;
        this.extractOption = extractOption;
        this.pdfToImageOption = pdfToImageOption;
        this.savedFilesOption = savedFilesOption;
        this.shareButton = shareButton;
    }

    // Fills bindings with the layout's views, as the runtime's mapBindings step does.
    public static void mapBindings(View root, Object[] bindings, SparseIntArray viewsWithIds) {
        // Passes no binding component and no included layouts; the runtime returns a new array of
        // bindings.length slots, filled as viewsWithIds directs.
        Object[] mapped = mapBindings(null, root, bindings.length, null, viewsWithIds);
        // Copies exactly bindings.length entries, so the caller's array must already have the size
        // it expects, e.g. 18 for slots up to 17.
        System.arraycopy(mapped, 0, bindings, 0, bindings.length);
    }

    // Public so that the mapper can schedule the first rebind.
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used: any invalidation means the whole binding is due.
            mDirtyFlags = 1;
        }
        // Called after the flag is set, so the scheduled pass finds pending work.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since there are no expressions to write to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
