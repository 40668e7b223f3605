/*
 * Gives typed access to the WebView and URL text view of the webview_internal layout under a
 * LinearLayout root. Inflating loads the layout, optionally attaches it, and binds the root. bind
 * checks internal_webview, then url_textview, and throws naming whichever is absent first.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#webview_internal} which provides access to views as
 * fields of a binding object.
 */
public final class WebviewInternalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under internal_webview; the holder only keeps the reference and does not configure the
     * WebView.
     */
    @NonNull
    public final WebView internalWebview;

    @NonNull
    public final TextView urlTextview;

    private WebviewInternalBinding(@NonNull final LinearLayout rootView,
            @NonNull final WebView internalWebview, @NonNull final TextView urlTextview) {
        this.rootView = rootView;
        this.internalWebview = internalWebview;
        this.urlTextview = urlTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewInternalBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewInternalBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so its layout parameters fit parent; addView attaches it only
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.webview_internal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewInternalBinding bind(@NonNull final View rootView) {
        int id;
        // If internal_webview is absent, id stays R.id.internal_webview and url_textview is not
        // looked up.
        missingId:
        {
            id = R.id.internal_webview;
            final WebView internalWebview = ViewBindings.findChildViewById(rootView, id);
            if (internalWebview == null) {
                break missingId;
            }

            id = R.id.url_textview;
            final TextView urlTextview = ViewBindings.findChildViewById(rootView, id);
            if (urlTextview == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another type throws
            // ClassCastException.
            return new WebviewInternalBinding((LinearLayout) rootView, internalWebview, urlTextview);
        }
        // Names the failed ID in the form package:id/entry for the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
