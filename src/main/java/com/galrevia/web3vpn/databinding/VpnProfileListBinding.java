/*
 * Binds the vpn_profile_list screen to typed fields: a ConstraintLayout holding a back button, a
 * best-server button, a card, a search field, two images, a progress bar, a RecyclerView and two
 * text views. The inflate overloads and bind share one path: inflate loads the layout and
 * optionally attaches it, then bind looks up all ten children by ID in a fixed order. The holder
 * is created only if every child is found. Otherwise bind throws a NullPointerException naming the
 * first absent ID, and no later ID is checked.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#vpn_profile_list} which provides access to views as
 * fields of a binding object.
 */
public final class VpnProfileListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final MaterialButton choseBestServer;

    @NonNull
    public final MaterialCardView containerWhatsNew;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressLoading;

    /**
     * The list container; bind only checks that it exists and sets neither an adapter nor a layout
     * manager.
     */
    @NonNull
    public final RecyclerView recyclerWg;

    @NonNull
    public final TextView serverNotFountTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private VpnProfileListBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView backButton, @NonNull final MaterialButton choseBestServer,
            @NonNull final MaterialCardView containerWhatsNew,
            @NonNull final EditText editTextSearch, @NonNull final ImageView filterImage,
            @NonNull final ImageView imageView, @NonNull final ProgressBar progressLoading,
            @NonNull final RecyclerView recyclerWg,
            @NonNull final TextView serverNotFountTextView, @NonNull final TextView titleTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.choseBestServer = choseBestServer;
        this.containerWhatsNew = containerWhatsNew;
        this.editTextSearch = editTextSearch;
        this.filterImage = filterImage;
        this.imageView = imageView;
        this.progressLoading = progressLoading;
        this.recyclerWg = recyclerWg;
        this.serverNotFountTextView = serverNotFountTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VpnProfileListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpnProfileListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with false resolves the root's layout attributes for that parent without
        // adding it; addView below does the attaching when asked.
        final View root = inflater.inflate(R.layout.vpn_profile_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpnProfileListBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run from back_button to title_text_view. For example, if edit_text_search is
        // absent, the first three lookups succeed, id is left as R.id.edit_text_search, and the
        // remaining six IDs are never looked up.
        missingId:
        {
            id = R.id.back_button;
            final ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.chose_best_server;
            final MaterialButton choseBestServer = ViewBindings.findChildViewById(rootView, id);
            if (choseBestServer == null) {
                break missingId;
            }

            id = R.id.container_whats_new;
            final MaterialCardView containerWhatsNew = ViewBindings.findChildViewById(rootView, id);
            if (containerWhatsNew == null) {
                break missingId;
            }

            id = R.id.edit_text_search;
            final EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = R.id.filter_image;
            final ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
            if (filterImage == null) {
                break missingId;
            }

            id = R.id.imageView;
            final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            final ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            // The assignment fixes the type, so a view of another type under recycler_wg throws
            // ClassCastException rather than returning null.
            id = R.id.recycler_wg;
            final RecyclerView recyclerWg = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWg == null) {
                break missingId;
            }

            id = R.id.server_not_fount_text_view;
            final TextView serverNotFountTextView = ViewBindings.findChildViewById(rootView, id);
            if (serverNotFountTextView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only after all ten lookups found a view; the cast requires the root to be a
            // ConstraintLayout.
            return new VpnProfileListBinding((ConstraintLayout) rootView, backButton, choseBestServer,
                    containerWhatsNew, editTextSearch, filterImage, imageView, progressLoading,
                    recyclerWg, serverNotFountTextView, titleTextView);
        }
        // The resource name comes from the last ID stored in id, which is the one whose lookup
        // failed.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
