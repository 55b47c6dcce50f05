/*
 * View binding for the main content section. bind looks up each required child of the given root
 * by id, binds the nested toolbar and builds the binding from the views it found. Lookups run in a
 * fixed order inside a labelled block. The first missing view stops the search, and its resource
 * name goes into a NullPointerException message. The root itself must be a RelativeLayout, because
 * it is cast and stored as rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainContentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final RelativeLayout layoutAds;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final AppViewPager viewPager;

    public MainContentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView imgTouch, @NonNull RelativeLayout layoutAds,
            @NonNull RelativeLayout mainDiff, @NonNull FrameLayout layoutContainer,
            @NonNull ToolbarBinding toolbarBinding, @NonNull TabLayout tabLayout,
            @NonNull AppViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;

        this.layoutContainer = layoutContainer;

        this.layoutAds = layoutAds;
        this.tabLayout = tabLayout;

        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Each step repeats the same pattern. For example, if layoutAds is absent, id is left
            // as R.id.layoutAds and the exception message carries that id's resource name.
            id = R.id.imgTouch;
            AppCompatImageView imgTouch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgTouch == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            RelativeLayout layoutAds = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            // The root is not looked up but cast directly. A root of another type fails here with
            // ClassCastException rather than the missing-view exception.
            RelativeLayout mainDiff = (RelativeLayout) rootView;

            id = R.id.layoutContainer;
            FrameLayout layoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            View myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }
            // The found toolbar view is bound through the data binding library using the
            // item_no_padding_toolbar layout id.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(myToolbar);

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            AppViewPager viewPager = (AppViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is passed for both rootView and mainDiff.
            return new MainContentBinding(mainDiff, appBar, imgTouch, layoutAds,
                    mainDiff, layoutContainer, toolbarBinding, tabLayout, viewPager);
        }
        // Reached only through a break. It turns the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
