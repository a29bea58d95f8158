/*
 * Connects the two data-binding layouts to their generated binding classes. The static table gives
 * each layout a small type number, and getDataBinder looks up that number, checks the root view's
 * tag and then builds the matching binding. getLayoutId goes the other way, from a tag string to a
 * layout resource. collectDependencies adds the base-adapters mapper, so lookups for layouts not
 * listed here can go to that mapper instead.
 */
package com.dalladex.pdfmerger;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityCategoryOptionsBinding;
import databinding.ActivityStartBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The keys are layout resource ids and the values are type numbers 1 and 2. SparseIntArray.get
     * returns 0 for a missing key, so 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.activity_category_options, 1);
        layoutIds.put(R.layout.activity_start, 2);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_start gives 2, while any other layout id gives 0, skips
        // every branch and returns null.
        int bindingType = layoutIds.get(layoutId);
        if (bindingType > 0) {
            Object tag = view.getTag();
            // A mapped layout whose view has no tag is an error, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (bindingType == 1) {
                // The tag must match this exact string with the "_0" suffix. Any other value is
                // rejected in the next throw.
                if ("layout/activity_category_options_0".equals(tag)) {
                    return new ActivityCategoryOptionsBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_category_options is invalid. Received: " + tag);
            } else if (bindingType == 2) {
                if ("layout/activity_start_0".equals(tag)) {
                    // Collects the layout's views into the bindings array
                    Object[] bindings = new Object[18];
                    // Fills bindings with the layout's views. The index positions used below must
                    // match ActivityStartBinding.sViewsWithIds and the array length of 18.
                    ActivityStartBinding.mapBindings(view, bindings, ActivityStartBinding.sViewsWithIds);
                    // Each argument position must match the ActivityStartBinding constructor's
                    // parameter order. Each bindings index must match the slot mapBindings filled
                    // for that view.
                    ActivityStartBinding startBinding = new ActivityStartBinding(view, (RelativeLayout) bindings[13], (ImageButton) bindings[6], (ImageButton) bindings[3], (RelativeLayout) bindings[0], (ImageButton) bindings[8], (DrawerLayout) bindings[1], (ImageButton) bindings[2], (NavigationView) bindings[12], (Button) bindings[17], (TextView) bindings[11], (ListView) bindings[10], (ImageButton) bindings[4], (ImageButton) bindings[7], (ImageButton) bindings[5], (Button) bindings[9], (Button) bindings[16]);
                    // The flags start at -1 while the binding is attached. They are then set to 1
                    // under the binding's lock, just before requestRebind schedules the first
                    // bind.
                    startBinding.mDirtyFlags = -1;
                    startBinding.root.setTag(null);
                    // Stores the binding on the root view under R.id.dataBinding, so the binding
                    // can be found again from that view.
                    view.setTag(R.id.dataBinding, startBinding);
                    synchronized (startBinding) {
                        startBinding.mDirtyFlags = 1;
                    }
                    startBinding.requestRebind();
                    return startBinding;
                }
                throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null without looking up the layout.
        if (views.length != 0) {
            int bindingType = layoutIds.get(layoutId);
            if (bindingType <= 0 || views[0].getTag() != null) {
                return null;
            }
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if ("layout/activity_category_options_0".equals(tag)) {
            return R.layout.activity_category_options;
        }
        if ("layout/activity_start_0".equals(tag)) {
            return R.layout.activity_start;
        }
        return 0;
    }

    // The layouts declare no variables, so only the "all" id (0) has a name.
    @Override
    public final String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
