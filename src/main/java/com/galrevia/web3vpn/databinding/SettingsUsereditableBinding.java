/*
 * Binds the settings_usereditable layout: a LinearLayout root plus two LinearLayout children and a
 * TextView, each looked up by id in bind. inflate creates the view detached, appends it to parent
 * only when attachToParent is true, then calls bind, which throws a NullPointerException naming
 * the first absent id rather than returning a partial binding.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class SettingsUsereditableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout externalAuth;

    @NonNull
    public final LinearLayout keystore;

    @NonNull
    public final TextView messageUserEdit;

    private SettingsUsereditableBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout externalAuth, @NonNull LinearLayout keystore,
            @NonNull TextView messageUserEdit) {
        this.rootView = rootView;
        this.externalAuth = externalAuth;
        this.keystore = keystore;
        this.messageUserEdit = messageUserEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsUsereditableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsUsereditableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops LayoutInflater from returning parent, so bind receives the layout's own root
        // while parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.settings_usereditable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsUsereditableBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in the order external_auth, keystore, messageUserEdit; if keystore is
        // missing, id still holds R.id.keystore at the break and that name is reported, even if
        // messageUserEdit is missing too.
        missingId: {
            id = R.id.external_auth;
            LinearLayout externalAuth = ViewBindings.findChildViewById(rootView, id);
            if (externalAuth == null) {
                break missingId;
            }

            id = R.id.keystore;
            LinearLayout keystore = ViewBindings.findChildViewById(rootView, id);
            if (keystore == null) {
                break missingId;
            }

            id = R.id.messageUserEdit;
            TextView messageUserEdit = ViewBindings.findChildViewById(rootView, id);
            if (messageUserEdit == null) {
                break missingId;
            }

            // The cast comes only after all three children are found; a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new SettingsUsereditableBinding((LinearLayout) rootView, externalAuth, keystore,
                    messageUserEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
