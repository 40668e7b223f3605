/*
 * Binds the about layout to typed fields. inflate builds the view tree from R.layout.about and
 * passes its root to bind, which finds six TextViews by ID and stores them, with the root
 * ScrollView, in final fields. An instance exists only when every one of those views was found;
 * otherwise bind throws, so callers never get a partly filled binding.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fullLicenses;

  @NonNull
  public final TextView opensslVersion;

  @NonNull
  public final TextView translation;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionOvpn2;

  @NonNull
  public final TextView versionOvpn3;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private AboutBinding(@NonNull ScrollView rootView, @NonNull TextView fullLicenses,
      @NonNull TextView opensslVersion, @NonNull TextView translation, @NonNull TextView version,
      @NonNull TextView versionOvpn2, @NonNull TextView versionOvpn3) {
    this.rootView = rootView;
    this.fullLicenses = fullLicenses;
    this.opensslVersion = opensslVersion;
    this.translation = translation;
    this.version = version;
    this.versionOvpn2 = versionOvpn2;
    this.versionOvpn3 = versionOvpn3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root while inflate
    // still returns the root itself. Passing true would return the parent instead, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.about, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. After a break out of this block, it still holds the first
    // missing ID in this order.
    missingId: {
      id = R.id.full_licenses;
      TextView fullLicenses = ViewBindings.findChildViewById(rootView, id);
      if (fullLicenses == null) {
        break missingId;
      }

      id = R.id.openssl_version;
      TextView opensslVersion = ViewBindings.findChildViewById(rootView, id);
      if (opensslVersion == null) {
        break missingId;
      }

      id = R.id.translation;
      TextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_ovpn2;
      TextView versionOvpn2 = ViewBindings.findChildViewById(rootView, id);
      if (versionOvpn2 == null) {
        break missingId;
      }

      id = R.id.version_ovpn3;
      TextView versionOvpn3 = ViewBindings.findChildViewById(rootView, id);
      if (versionOvpn3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ScrollView.
      return new AboutBinding((ScrollView) rootView, fullLicenses, opensslVersion, translation,
          version, versionOvpn2, versionOvpn3);
    }
    // The name has package:type/entry form, so a missing full_licenses view ends the message with
    // id/full_licenses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
