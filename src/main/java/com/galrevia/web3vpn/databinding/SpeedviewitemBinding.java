/*
 * Binds the speedviewitem layout, a RelativeLayout holding four TextView children: blocksintime,
 * blocksize, ciphername and speed. inflate creates the view detached, appends it to parent only
 * when attachToParent is true, then hands it to bind. bind finds each child by id in a fixed order
 * and builds the binding only when all four exist; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class SpeedviewitemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView blocksintime;

    @NonNull
    public final TextView blocksize;

    @NonNull
    public final TextView ciphername;

    @NonNull
    public final TextView speed;

    /**
     * Only bind calls this; all four child parameters share the TextView type, so swapping two
     * arguments would compile yet attach the wrong views to the fields.
     */
    private SpeedviewitemBinding(@NonNull RelativeLayout rootView, @NonNull TextView blocksintime,
            @NonNull TextView blocksize, @NonNull TextView ciphername, @NonNull TextView speed) {
        this.rootView = rootView;
        this.blocksintime = blocksintime;
        this.blocksize = blocksize;
        this.ciphername = ciphername;
        this.speed = speed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeedviewitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeedviewitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.speedviewitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeedviewitemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // If blocksintime and blocksize exist but ciphername does not, the break leaves id at
        // R.id.ciphername and speed is never looked up.
        missingId: {
            id = R.id.blocksintime;
            TextView blocksintime = ViewBindings.findChildViewById(rootView, id);
            if (blocksintime == null) {
                break missingId;
            }

            id = R.id.blocksize;
            TextView blocksize = ViewBindings.findChildViewById(rootView, id);
            if (blocksize == null) {
                break missingId;
            }

            id = R.id.ciphername;
            TextView ciphername = ViewBindings.findChildViewById(rootView, id);
            if (ciphername == null) {
                break missingId;
            }

            id = R.id.speed;
            TextView speed = ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break missingId;
            }

            return new SpeedviewitemBinding((RelativeLayout) rootView, blocksintime, blocksize,
                    ciphername, speed);
        }
        // getResourceName converts the int id into its package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
