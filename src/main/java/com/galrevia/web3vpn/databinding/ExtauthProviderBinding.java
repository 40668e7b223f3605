/*
 * Gives typed access to the extauth_provider layout: a RelativeLayout root holding a Button, a
 * Spinner and three TextViews. Both inflate overloads create the tree from
 * R.layout.extauth_provider and pass its root to bind. bind is also the entry point for a tree
 * inflated elsewhere: it finds each required child or throws, then calls the private constructor.
 * Instances share no state.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class ExtauthProviderBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout so that getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button configureExtauthButton;

  @NonNull
  public final TextView extauthDetail;

  @NonNull
  public final Spinner extauthSpinner;

  @NonNull
  public final TextView extauthTitle;

  @NonNull
  public final TextView title;

  private ExtauthProviderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button configureExtauthButton, @NonNull TextView extauthDetail,
      @NonNull Spinner extauthSpinner, @NonNull TextView extauthTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.configureExtauthButton = configureExtauthButton;
    this.extauthDetail = extauthDetail;
    this.extauthSpinner = extauthSpinner;
    this.extauthTitle = extauthTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtauthProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtauthProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted; addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.extauth_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtauthProviderBinding bind(@NonNull View rootView) {
    // On the first missing view, control breaks out with id holding that view's ID.
    int id;
    // Lookups run in the same order as the fields, so when several children are missing, the one
    // that comes earliest in that order is reported.
    missingId: {
      id = R.id.configure_extauth_button;
      Button configureExtauthButton = ViewBindings.findChildViewById(rootView, id);
      if (configureExtauthButton == null) {
        break missingId;
      }

      id = R.id.extauth_detail;
      TextView extauthDetail = ViewBindings.findChildViewById(rootView, id);
      if (extauthDetail == null) {
        break missingId;
      }

      id = R.id.extauth_spinner;
      Spinner extauthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (extauthSpinner == null) {
        break missingId;
      }

      id = R.id.extauth_title;
      TextView extauthTitle = ViewBindings.findChildViewById(rootView, id);
      if (extauthTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a RelativeLayout, even after every
      // child lookup has succeeded.
      return new ExtauthProviderBinding((RelativeLayout) rootView, configureExtauthButton,
          extauthDetail, extauthSpinner, extauthTitle, title);
    }
    // For example, if every lookup up to extauth_title succeeds but title fails, id is R.id.title,
    // and the message ends with a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
