/*
 * Holds typed references to the six child views of the VPN list item card: a ConnectionLevelView,
 * a flag image, a switch and three text views. Inflating loads the layout and passes the root to
 * bind. bind checks the children by ID in the order connection_level, flag_image_view,
 * status_text_view, text_count_vpn, text_country, text_speed, and throws naming the first absent
 * one. The MaterialCardView root is what getRoot returns.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.galrevia.web3vpn.ConnectionLevelView;
import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#vpn_list_item} which provides access to views as
 * fields of a binding object.
 */
public final class VpnListItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * bind assigns the view found under connection_level to this type, so a view of any other type
     * there throws ClassCastException.
     */
    @NonNull
    public final ConnectionLevelView connectionLevel;

    @NonNull
    public final ImageView flagImageView;

    /**
     * Typed as MaterialSwitch, matching the view found under status_text_view, so callers must use
     * it as a switch rather than a plain text view.
     */
    @NonNull
    public final MaterialSwitch statusTextView;

    @NonNull
    public final TextView textCountVpn;

    @NonNull
    public final TextView textCountry;

    @NonNull
    public final TextView textSpeed;

    private VpnListItemBinding(@NonNull final MaterialCardView rootView,
            @NonNull final ConnectionLevelView connectionLevel,
            @NonNull final ImageView flagImageView, @NonNull final MaterialSwitch statusTextView,
            @NonNull final TextView textCountVpn, @NonNull final TextView textCountry,
            @NonNull final TextView textSpeed) {
        this.rootView = rootView;
        this.connectionLevel = connectionLevel;
        this.flagImageView = flagImageView;
        this.statusTextView = statusTextView;
        this.textCountVpn = textCountVpn;
        this.textCountry = textCountry;
        this.textSpeed = textSpeed;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VpnListItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpnListItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The root is inflated without attaching so its layout parameters fit parent; attaching,
        // if asked for, is a separate addView before bind.
        final View root = inflater.inflate(R.layout.vpn_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpnListItemBinding bind(@NonNull final View rootView) {
        int id;
        // The first lookup that returns null breaks out with id still holding its ID; later IDs
        // are not checked. For example, if text_count_vpn is absent, the first three views are
        // found and the message names text_count_vpn.
        missingId:
        {
            id = R.id.connection_level;
            final ConnectionLevelView connectionLevel = ViewBindings.findChildViewById(rootView, id);
            if (connectionLevel == null) {
                break missingId;
            }

            id = R.id.flag_image_view;
            final ImageView flagImageView = ViewBindings.findChildViewById(rootView, id);
            if (flagImageView == null) {
                break missingId;
            }

            id = R.id.status_text_view;
            final MaterialSwitch statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            id = R.id.text_count_vpn;
            final TextView textCountVpn = ViewBindings.findChildViewById(rootView, id);
            if (textCountVpn == null) {
                break missingId;
            }

            id = R.id.text_country;
            final TextView textCountry = ViewBindings.findChildViewById(rootView, id);
            if (textCountry == null) {
                break missingId;
            }

            id = R.id.text_speed;
            final TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
            if (textSpeed == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the cast requires the root to be a
            // MaterialCardView.
            return new VpnListItemBinding((MaterialCardView) rootView, connectionLevel, flagImageView,
                    statusTextView, textCountVpn, textCountry, textSpeed);
        }
        // Turns the ID that failed into its resource name, in the form package:id/entry, for the
        // exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
