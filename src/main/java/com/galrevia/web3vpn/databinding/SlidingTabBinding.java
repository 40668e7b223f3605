/*
 * Binds the sliding_tab layout, whose root is itself the single TextView exposed as tabTitle.
 * inflate creates it detached, appends it to parent only when asked and passes it to bind.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrevia.web3vpn.R;

public final class SlidingTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tabTitle;

    private SlidingTabBinding(@NonNull TextView rootView, @NonNull TextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SlidingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlidingTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below rather than to inflate, so the view handed to bind is
        // the TextView and not parent.
        View root = inflater.inflate(R.layout.sliding_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlidingTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is needed: the title is the root, so tabTitle and getRoot return the same
        // object, and a root of any other type fails this cast with ClassCastException.
        TextView tabTitle = (TextView) rootView;

        return new SlidingTabBinding((TextView) rootView, tabTitle);
    }
}
