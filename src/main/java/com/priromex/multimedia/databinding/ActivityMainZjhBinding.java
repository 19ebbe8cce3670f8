/*
 * Binds a tab bar (CommonTabLayout) and a ViewPager2 pager from a layout whose root is a
 * RelativeLayout, and checks that both are present before handing them out. inflate builds the
 * tree and delegates to bind. bind looks up the tab layout first, then the pager, and returns a
 * binding only when both lookups succeed; otherwise it throws with the name of the first one
 * missing.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.priromex.multimedia.ResourceIds;

public final class ActivityMainZjhBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonTabLayout tableLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reached only from bind after both children were found, so none of the stored fields is null.
     */
    private ActivityMainZjhBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonTabLayout tableLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tableLayout = tableLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainZjhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the view is added to it below only when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.activity_main_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookup order decides which name is reported: with both views missing, the message
            // names tableLayout, because the pager lookup is never reached.
            id = ResourceIds.id.tableLayout;
            CommonTabLayout tableLayout = (CommonTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = ResourceIds.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a RelativeLayout
            // throws ClassCastException here instead of the missing-view error.
            return new ActivityMainZjhBinding((RelativeLayout) rootView, tableLayout, viewPager);
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name, so the
        // message identifies the view by its layout id and not by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
