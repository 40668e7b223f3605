/*
 * Binds the vpnstatus layout differently from the other holders: it inflates the layout straight
 * into a parent the caller gives and then binds that parent, so the root it reports is the parent
 * itself. bind then requires four text views, speedDown, speedStatus, speedUp and
 * trigger_pending_action, under that root. If any of them cannot be found, bind throws, naming the
 * first one.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#vpnstatus} which provides access to views as
 * fields of a binding object.
 */
public final class VpnstatusBinding implements ViewBinding {
    /**
     * Typed as plain View because bind stores whatever root it is given without a cast; after
     * inflate it is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView speedDown;

    @NonNull
    public final TextView speedStatus;

    @NonNull
    public final TextView speedUp;

    @NonNull
    public final TextView triggerPendingAction;

    private VpnstatusBinding(@NonNull final View rootView, @NonNull final TextView speedDown,
            @NonNull final TextView speedStatus, @NonNull final TextView speedUp,
            @NonNull final TextView triggerPendingAction) {
        this.rootView = rootView;
        this.speedDown = speedDown;
        this.speedStatus = speedStatus;
        this.speedUp = speedUp;
        this.triggerPendingAction = triggerPendingAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VpnstatusBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // The parent is checked at run time too: a null one fails here with the message parent
        // before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the layout's views to parent, so parent becomes the root
        // that bind searches.
        inflater.inflate(R.layout.vpnstatus, parent);
        return bind(parent);
    }

    @NonNull
    public static VpnstatusBinding bind(@NonNull final View rootView) {
        int id;
        // As in the other holders, id keeps the ID of the first failed lookup. For example, if
        // speedStatus is absent, the message names speedStatus and speedUp is not checked.
        missingId:
        {
            id = R.id.speedDown;
            final TextView speedDown = ViewBindings.findChildViewById(rootView, id);
            if (speedDown == null) {
                break missingId;
            }

            id = R.id.speedStatus;
            final TextView speedStatus = ViewBindings.findChildViewById(rootView, id);
            if (speedStatus == null) {
                break missingId;
            }

            id = R.id.speedUp;
            final TextView speedUp = ViewBindings.findChildViewById(rootView, id);
            if (speedUp == null) {
                break missingId;
            }

            id = R.id.trigger_pending_action;
            final TextView triggerPendingAction = ViewBindings.findChildViewById(rootView, id);
            if (triggerPendingAction == null) {
                break missingId;
            }

            // No cast is applied, so any View can be bound as long as the four children exist
            // under it.
            return new VpnstatusBinding(rootView, speedDown, speedStatus, speedUp,
                    triggerPendingAction);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
