/*
 * Gives typed access to the username and password fields and the two check boxes of the userpass
 * layout, whose root is a LinearLayout. Callers either inflate the layout or pass an existing root
 * to bind, and both paths run the same lookup. The lookup checks the four children in the order
 * password, save_password, show_password, username, and stops at the first absent one with a
 * NullPointerException naming it.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#userpass} which provides access to views as
 * fields of a binding object.
 */
public final class UserpassBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to LinearLayout, so a root of another
     * type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText password;

    @NonNull
    public final CheckBox savePassword;

    @NonNull
    public final CheckBox showPassword;

    @NonNull
    public final EditText username;

    private UserpassBinding(@NonNull final LinearLayout rootView, @NonNull final EditText password,
            @NonNull final CheckBox savePassword, @NonNull final CheckBox showPassword,
            @NonNull final EditText username) {
        this.rootView = rootView;
        this.password = password;
        this.savePassword = savePassword;
        this.showPassword = showPassword;
        this.username = username;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserpassBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserpassBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.userpass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserpassBinding bind(@NonNull final View rootView) {
        // id is declared outside the labeled block so its last value survives the break and can be
        // named in the exception.
        int id;
        missingId:
        {
            id = R.id.password;
            final EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.save_password;
            final CheckBox savePassword = ViewBindings.findChildViewById(rootView, id);
            if (savePassword == null) {
                break missingId;
            }

            id = R.id.show_password;
            final CheckBox showPassword = ViewBindings.findChildViewById(rootView, id);
            if (showPassword == null) {
                break missingId;
            }

            id = R.id.username;
            final EditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // Reached only after all four lookups found a view, so every field of the holder is
            // non-null.
            return new UserpassBinding((LinearLayout) rootView, password, savePassword, showPassword,
                    username);
        }
        // For example, if password and save_password are found but show_password is not, id is
        // R.id.show_password here and username is never looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
