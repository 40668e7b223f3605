/*
 * Wraps the viewconfig layout in a holder that exposes its RelativeLayout root and its single
 * required child, the configview text view; inflating and binding an existing root both end in the
 * same lookup of that one ID.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#viewconfig} which provides access to views as
 * fields of a binding object.
 */
public final class ViewconfigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView configview;

    private ViewconfigBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView configview) {
        this.rootView = rootView;
        this.configview = configview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewconfigBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewconfigBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only shapes the root's layout parameters; attaching happens through addView
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.viewconfig, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewconfigBinding bind(@NonNull final View rootView) {
        // With only one child to find no labeled block is needed: a null lookup throws at once
        // with that ID's resource name.
        final int id = R.id.configview;
        final TextView configview = ViewBindings.findChildViewById(rootView, id);
        if (configview == null) {
            final String missingId =
                    rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a RelativeLayout; another type throws
        // ClassCastException.
        return new ViewconfigBinding((RelativeLayout) rootView, configview);
    }
}
