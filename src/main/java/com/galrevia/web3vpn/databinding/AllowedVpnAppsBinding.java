/*
 * Binds the allowed_vpn_apps layout: inflate creates the view tree, and bind fetches its
 * RecyclerView and loading container by id and returns them with the root in one holder whose
 * fields are final. Both lookups must succeed before the constructor runs, so a holder never
 * carries a missing view.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class AllowedVpnAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final LinearLayout loadingContainer;

  private AllowedVpnAppsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appRecyclerView, @NonNull LinearLayout loadingContainer) {
    this.rootView = rootView;
    this.appRecyclerView = appRecyclerView;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowedVpnAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the XML root are dropped, since LayoutInflater
    // needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowedVpnAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allowed_vpn_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowedVpnAppsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.app_recycler_view;
      RecyclerView appRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other root throws
      // ClassCastException here, after both children were found.
      return new AllowedVpnAppsBinding((LinearLayout) rootView, appRecyclerView, loadingContainer);
    }
    // getResourceName turns the failed id back into its full resource name, so a missing loading
    // container shows up in the message by that name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
