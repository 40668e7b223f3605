/*
 * Binds the activity_settings layout. inflate creates the tree and bind fills four required view
 * fields, throwing a NullPointerException that names the first id it cannot find. Callers use
 * getRoot for the ConstraintLayout root.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a SwitchCompat, so its checked state can be read and set without a cast, whatever
   * the name suggests.
   */
  @NonNull
  public final SwitchCompat bootReconnectTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView killSwitchTextView;

  /**
   * This is the AppCompat Toolbar class, not android.widget.Toolbar, so code receiving this field
   * must expect the androidx type.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat bootReconnectTextView, @NonNull View divider,
      @NonNull TextView killSwitchTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bootReconnectTextView = bootReconnectTextView;
    this.divider = divider;
    this.killSwitchTextView = killSwitchTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true needs a non-null parent; with a null parent this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order boot_reconnect_text_view, divider, kill_switch_text_view, toolbar.
    // A null result breaks out with id naming that view.
    missingId: {
      id = R.id.boot_reconnect_text_view;
      SwitchCompat bootReconnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (bootReconnectTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.kill_switch_text_view;
      TextView killSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (killSwitchTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another class throws
      // ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, bootReconnectTextView, divider,
          killSwitchTextView, toolbar);
    }
    // Example: with divider missing, the first lookup succeeds, the second breaks, and the message
    // names id/divider; kill_switch_text_view and toolbar are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
