/*
 * Wraps the server_footer layout, whose root FrameLayout is the only view this binding exposes,
 * since no children are looked up. inflate creates the view detached, appends it to parent only
 * when asked, and hands it to bind.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrevia.web3vpn.R;

public final class ServerFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ServerFooterBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServerFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServerFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.server_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServerFooterBinding bind(@NonNull View rootView) {
        // Checked explicitly because no lookup here dereferences rootView, and casting null
        // succeeds, so without this check a null root would be stored silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ServerFooterBinding((FrameLayout) rootView);
    }
}
