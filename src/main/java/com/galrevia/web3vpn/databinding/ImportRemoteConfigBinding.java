/*
 * Binds the remote-config import form: a server name field, two import-choice radio buttons inside
 * a radio group, username and password fields and an autologin check box, all under a LinearLayout
 * root. inflate produces the tree from import_remote_config and defers to bind. bind checks the
 * seven ids in a fixed order and returns an instance only when all exist. The binding holds
 * references only. Which radio button is checked, and what the fields contain, is read by callers
 * through these fields.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class ImportRemoteConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText asServername;

  @NonNull
  public final RadioButton importChoiceAs;

  @NonNull
  public final RadioButton importChoiceUrl;

  @NonNull
  public final RadioGroup importSourceGroup;

  @NonNull
  public final EditText password;

  @NonNull
  public final CheckBox requestAutologin;

  @NonNull
  public final EditText username;

  /**
   * Private, so instances come only from bind, which passes non-null views for every argument.
   */
  private ImportRemoteConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText asServername,
      @NonNull RadioButton importChoiceAs, @NonNull RadioButton importChoiceUrl,
      @NonNull RadioGroup importSourceGroup, @NonNull EditText password,
      @NonNull CheckBox requestAutologin, @NonNull EditText username) {
    this.rootView = rootView;
    this.asServername = asServername;
    this.importChoiceAs = importChoiceAs;
    this.importChoiceUrl = importChoiceUrl;
    this.importSourceGroup = importSourceGroup;
    this.password = password;
    this.requestAutologin = requestAutologin;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportRemoteConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.import_remote_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportRemoteConfigBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure path can name it after the labelled block is
    // left.
    int id;
    missingId: {
      id = R.id.as_servername;
      EditText asServername = ViewBindings.findChildViewById(rootView, id);
      if (asServername == null) {
        break missingId;
      }

      // The radio buttons are found from the root directly, not through importSourceGroup, so they
      // are checked whether or not they sit inside that group.
      id = R.id.import_choice_as;
      RadioButton importChoiceAs = ViewBindings.findChildViewById(rootView, id);
      if (importChoiceAs == null) {
        break missingId;
      }

      id = R.id.import_choice_url;
      RadioButton importChoiceUrl = ViewBindings.findChildViewById(rootView, id);
      if (importChoiceUrl == null) {
        break missingId;
      }

      // Looked up after both buttons. If a button id is absent, the message names that button even
      // when the group is also missing.
      id = R.id.import_source_group;
      RadioGroup importSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (importSourceGroup == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.request_autologin;
      CheckBox requestAutologin = ViewBindings.findChildViewById(rootView, id);
      if (requestAutologin == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups pass. A root of another type
      // throws ClassCastException instead of the missing-id message.
      return new ImportRemoteConfigBinding((LinearLayout) rootView, asServername, importChoiceAs,
          importChoiceUrl, importSourceGroup, password, requestAutologin, username);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.galrevia.web3vpn:id/username", which ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of inflate and bind need no try block, but a
    // layout that lacks any of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
