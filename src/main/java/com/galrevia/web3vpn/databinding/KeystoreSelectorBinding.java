/*
 * Binds the keystore selector layout: a certificate alias text, an alias name text, install and
 * select buttons, and a title, all under a RelativeLayout root. inflate builds the tree from
 * keystore_selector, optionally adds it to parent, and calls bind. bind looks up five ids in a
 * fixed order. It constructs the binding only when every view exists and otherwise throws naming
 * the first missing one. Click handling and text updates are left to whoever holds the returned
 * instance.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class KeystoreSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aliasCertificate;

  @NonNull
  public final TextView aliasname;

  @NonNull
  public final Button installKeystoreButton;

  @NonNull
  public final Button selectKeystoreButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all five children already checked non-null.
   */
  private KeystoreSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aliasCertificate, @NonNull TextView aliasname,
      @NonNull Button installKeystoreButton, @NonNull Button selectKeystoreButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.aliasCertificate = aliasCertificate;
    this.aliasname = aliasname;
    this.installKeystoreButton = installKeystoreButton;
    this.selectKeystoreButton = selectKeystoreButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeystoreSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeystoreSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. parent only lends layout parameters, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.keystore_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeystoreSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search below the root, not the root itself. If the root is not a ViewGroup, the
      // first lookup already returns null and alias_certificate is reported.
      id = R.id.alias_certificate;
      TextView aliasCertificate = ViewBindings.findChildViewById(rootView, id);
      if (aliasCertificate == null) {
        break missingId;
      }

      id = R.id.aliasname;
      TextView aliasname = ViewBindings.findChildViewById(rootView, id);
      if (aliasname == null) {
        break missingId;
      }

      // The two buttons are checked one after the other. If install_keystore_button is missing,
      // select_keystore_button is never looked up.
      id = R.id.install_keystore_button;
      Button installKeystoreButton = ViewBindings.findChildViewById(rootView, id);
      if (installKeystoreButton == null) {
        break missingId;
      }

      id = R.id.select_keystore_button;
      Button selectKeystoreButton = ViewBindings.findChildViewById(rootView, id);
      if (selectKeystoreButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed, so a root of the wrong
      // type gives ClassCastException, not the missing-id message.
      return new KeystoreSelectorBinding((RelativeLayout) rootView, aliasCertificate, aliasname,
          installKeystoreButton, selectKeystoreButton, title);
    }
    // id still holds the resource that broke out of the block, and its full name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
