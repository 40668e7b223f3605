/*
 * Binds the config_converter layout, whose RelativeLayout root holds the form widgets: two
 * Spinners, an EditText, a CheckBox, a Space and several TextViews. The inflate overloads both
 * delegate to bind, which looks up the twelve required descendants by id in a fixed order. It
 * builds the binding only when every lookup succeeds; the first missing id ends the search and is
 * named in a NullPointerException. The resulting fields are final and non-null.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

/**
 * Field names follow the layout ids as written, such as permssionHint and importpkcs12, so
 * renaming an id in the layout changes the field name here too.
 */
public final class ConfigConverterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner compatmode;

  @NonNull
  public final TextView compatmodeLabel;

  @NonNull
  public final LinearLayout configConvertRoot;

  @NonNull
  public final Space fabFooterspace;

  @NonNull
  public final TextView filesMissingHint;

  /**
   * Only the CheckBox is bound; its checked state is read or set by callers, not by this class.
   */
  @NonNull
  public final CheckBox importpkcs12;

  @NonNull
  public final TextView permssionHint;

  /**
   * Typed as EditText, so callers get editable text access without casting.
   */
  @NonNull
  public final EditText profilename;

  @NonNull
  public final TextView profilenameLabel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Spinner tlsProfile;

  @NonNull
  public final TextView tlsProfileLabel;

  /**
   * Private, so every instance comes from bind with lookups that have already succeeded.
   */
  private ConfigConverterBinding(@NonNull RelativeLayout rootView, @NonNull Spinner compatmode,
      @NonNull TextView compatmodeLabel, @NonNull LinearLayout configConvertRoot,
      @NonNull Space fabFooterspace, @NonNull TextView filesMissingHint,
      @NonNull CheckBox importpkcs12, @NonNull TextView permssionHint, @NonNull EditText profilename,
      @NonNull TextView profilenameLabel, @NonNull TextView textView, @NonNull Spinner tlsProfile,
      @NonNull TextView tlsProfileLabel) {
    this.rootView = rootView;
    this.compatmode = compatmode;
    this.compatmodeLabel = compatmodeLabel;
    this.configConvertRoot = configConvertRoot;
    this.fabFooterspace = fabFooterspace;
    this.filesMissingHint = filesMissingHint;
    this.importpkcs12 = importpkcs12;
    this.permssionHint = permssionHint;
    this.profilename = profilename;
    this.profilenameLabel = profilenameLabel;
    this.textView = textView;
    this.tlsProfile = tlsProfile;
    this.tlsProfileLabel = tlsProfileLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, provides layout params for the root without attaching it. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.config_converter, parent, false);
    // Attaching needs a non-null parent; with null, addView throws a NullPointerException before
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigConverterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // Lookups run in alphabetical id order, and id holds whichever one failed when the break
    // happens.
    missingId: {
      id = R.id.compatmode;
      // A view found with this id but of another class throws ClassCastException here, not the
      // missing-view error.
      Spinner compatmode = ViewBindings.findChildViewById(rootView, id);
      if (compatmode == null) {
        break missingId;
      }

      id = R.id.compatmode_label;
      TextView compatmodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (compatmodeLabel == null) {
        break missingId;
      }

      id = R.id.config_convert_root;
      LinearLayout configConvertRoot = ViewBindings.findChildViewById(rootView, id);
      if (configConvertRoot == null) {
        break missingId;
      }

      id = R.id.fab_footerspace;
      Space fabFooterspace = ViewBindings.findChildViewById(rootView, id);
      if (fabFooterspace == null) {
        break missingId;
      }

      id = R.id.files_missing_hint;
      TextView filesMissingHint = ViewBindings.findChildViewById(rootView, id);
      if (filesMissingHint == null) {
        break missingId;
      }

      id = R.id.importpkcs12;
      CheckBox importpkcs12 = ViewBindings.findChildViewById(rootView, id);
      if (importpkcs12 == null) {
        break missingId;
      }

      id = R.id.permssion_hint;
      TextView permssionHint = ViewBindings.findChildViewById(rootView, id);
      if (permssionHint == null) {
        break missingId;
      }

      id = R.id.profilename;
      EditText profilename = ViewBindings.findChildViewById(rootView, id);
      if (profilename == null) {
        break missingId;
      }

      id = R.id.profilename_label;
      TextView profilenameLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilenameLabel == null) {
        break missingId;
      }

      // This id is camel-cased, unlike the others, so the field keeps the same textView name.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tls_profile;
      Spinner tlsProfile = ViewBindings.findChildViewById(rootView, id);
      if (tlsProfile == null) {
        break missingId;
      }

      id = R.id.tls_profile_label;
      TextView tlsProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tlsProfileLabel == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ConfigConverterBinding((RelativeLayout) rootView, compatmode, compatmodeLabel,
          configConvertRoot, fabFooterspace, filesMissingHint, importpkcs12, permssionHint,
          profilename, profilenameLabel, textView, tlsProfile, tlsProfileLabel);
    }
    // Turns the failed int id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
