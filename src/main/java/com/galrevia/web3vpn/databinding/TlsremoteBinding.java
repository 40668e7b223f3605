/*
 * Binds the tlsremote layout, a scroll view holding a header, a text field, a note and a spinner,
 * to typed fields. The inflate overloads load the layout and hand its root to bind. bind finds
 * each of the four required children by ID in a fixed order and throws, naming the first one that
 * is absent. A successful bind yields a holder whose fields refer to views under the returned
 * ScrollView root.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#tlsremote} which provides access to views as
 * fields of a binding object.
 */
public final class TlsremoteBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given view to ScrollView, so it must be one.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView dialogHeader;

    @NonNull
    public final EditText tlsremotecn;

    @NonNull
    public final TextView tlsremotenote;

    @NonNull
    public final Spinner x509verifytype;

    private TlsremoteBinding(@NonNull final ScrollView rootView,
            @NonNull final TextView dialogHeader, @NonNull final EditText tlsremotecn,
            @NonNull final TextView tlsremotenote, @NonNull final Spinner x509verifytype) {
        this.rootView = rootView;
        this.dialogHeader = dialogHeader;
        this.tlsremotecn = tlsremotecn;
        this.tlsremotenote = tlsremotenote;
        this.x509verifytype = x509verifytype;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TlsremoteBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TlsremoteBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps the inflater from attaching; when attachToParent is true the root is added
        // with addView, so the steps run inflate, attach, bind.
        final View root = inflater.inflate(R.layout.tlsremote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TlsremoteBinding bind(@NonNull final View rootView) {
        int id;
        // On the first null lookup the break leaves id set to that view's ID, which the code after
        // the block turns into the exception message.
        missingId:
        {
            id = R.id.dialogHeader;
            final TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
            if (dialogHeader == null) {
                break missingId;
            }

            id = R.id.tlsremotecn;
            final EditText tlsremotecn = ViewBindings.findChildViewById(rootView, id);
            if (tlsremotecn == null) {
                break missingId;
            }

            id = R.id.tlsremotenote;
            final TextView tlsremotenote = ViewBindings.findChildViewById(rootView, id);
            if (tlsremotenote == null) {
                break missingId;
            }

            id = R.id.x509verifytype;
            final Spinner x509verifytype = ViewBindings.findChildViewById(rootView, id);
            if (x509verifytype == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the root is not a ScrollView.
            return new TlsremoteBinding((ScrollView) rootView, dialogHeader, tlsremotecn, tlsremotenote,
                    x509verifytype);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
