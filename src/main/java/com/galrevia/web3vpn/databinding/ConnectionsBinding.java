/*
 * Binds the connections layout, a RelativeLayout root with a RecyclerView, two TextViews, a Switch
 * and a nested RelativeLayout. The inflate overloads both call bind, which looks up the five
 * descendants by id in a fixed order. It creates the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

/**
 * Every field is final and non-null once bind returns, so callers can use them without null
 * checks.
 */
public final class ConnectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView connectionRecyclerView;

  @NonNull
  public final TextView defaultAllowText;

  @NonNull
  public final TextView noserverActiveWarning;

  /**
   * Uses the framework Switch class, so callers must treat it as an android.widget.Switch, not
   * another switch type.
   */
  @NonNull
  public final Switch remoteRandom;

  /**
   * A RelativeLayout that is a descendant of the root and distinct from it; getRoot returns the
   * outer one.
   */
  @NonNull
  public final RelativeLayout switchBar;

  private ConnectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView connectionRecyclerView, @NonNull TextView defaultAllowText,
      @NonNull TextView noserverActiveWarning, @NonNull Switch remoteRandom,
      @NonNull RelativeLayout switchBar) {
    this.rootView = rootView;
    this.connectionRecyclerView = connectionRecyclerView;
    this.defaultAllowText = defaultAllowText;
    this.noserverActiveWarning = noserverActiveWarning;
    this.remoteRandom = remoteRandom;
    this.switchBar = switchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, provides layout params without attaching the root; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // id is assigned before each lookup, so when a lookup returns null it names the view that
    // failed.
    missingId: {
      id = R.id.connection_recycler_view;
      RecyclerView connectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (connectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.default_allow_text;
      TextView defaultAllowText = ViewBindings.findChildViewById(rootView, id);
      if (defaultAllowText == null) {
        break missingId;
      }

      id = R.id.noserver_active_warning;
      TextView noserverActiveWarning = ViewBindings.findChildViewById(rootView, id);
      if (noserverActiveWarning == null) {
        break missingId;
      }

      id = R.id.remote_random;
      Switch remoteRandom = ViewBindings.findChildViewById(rootView, id);
      if (remoteRandom == null) {
        break missingId;
      }

      // This id is camel-cased, unlike the rest, and the field name matches it exactly.
      id = R.id.switchBar;
      RelativeLayout switchBar = ViewBindings.findChildViewById(rootView, id);
      if (switchBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException even when all ids
      // were found.
      return new ConnectionsBinding((RelativeLayout) rootView, connectionRecyclerView,
          defaultAllowText, noserverActiveWarning, remoteRandom, switchBar);
    }
    // getResourceName converts the failed int id to its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
