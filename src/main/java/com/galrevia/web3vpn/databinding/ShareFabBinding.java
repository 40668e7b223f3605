/*
 * Inflates share_fab straight into parent and binds to parent itself, so getRoot returns the
 * container passed in rather than a view from the layout, and no child views are held.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrevia.web3vpn.R;

public final class ShareFabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ShareFabBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareFabBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent becomes the binding's root, so a null here is rejected at once instead of
        // reaching inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches when parent is non-null, placing the layout's views
        // directly under parent.
        inflater.inflate(R.layout.share_fab, parent);
        return bind(parent);
    }

    @NonNull
    public static ShareFabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShareFabBinding(rootView);
    }
}
