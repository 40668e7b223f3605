/*
 * Binds the allowed_application_layout, whose root is an android.widget.GridLayout holding an
 * icon, a name and a CheckBox. inflate creates a fresh tree on each call and bind fills the three
 * fields, throwing a NullPointerException that names the first id it cannot find.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class AllowedApplicationLayoutBinding implements ViewBinding {
  /**
   * The root is the platform GridLayout, not an androidx one, and getRoot returns it as that type.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * A CheckBox, so its checked state can be read and set directly from the binding.
   */
  @NonNull
  public final CheckBox appSelected;

  private AllowedApplicationLayoutBinding(@NonNull GridLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull CheckBox appSelected) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSelected = appSelected;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowedApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowedApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated GridLayout itself; attaching, if asked for, happens on the next
    // lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.allowed_application_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowedApplicationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_selected;
      CheckBox appSelected = ViewBindings.findChildViewById(rootView, id);
      if (appSelected == null) {
        break missingId;
      }

      // The root must be an android.widget.GridLayout; any other class fails this cast with
      // ClassCastException.
      return new AllowedApplicationLayoutBinding((GridLayout) rootView, appIcon, appName,
          appSelected);
    }
    // Example: if app_name is missing, app_icon is found first, the next lookup breaks with id =
    // R.id.app_name, and the message names id/app_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
