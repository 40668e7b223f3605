/*
 * Gives typed access to the views of the allowed_application_settings layout: inflate builds the
 * layout from R.layout.allowed_application_settings and hands its root to bind, which looks up two
 * switches and a text view by id and packs them with the root into an instance. The constructor is
 * private, so bind is the only way to get one, and every field is set once there and is never null
 * afterward.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class AllowedApplicationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch allowBypass;

  @NonNull
  public final Switch defaultAllow;

  @NonNull
  public final TextView defaultAllowText;

  private AllowedApplicationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Switch allowBypass, @NonNull Switch defaultAllow,
      @NonNull TextView defaultAllowText) {
    this.rootView = rootView;
    this.allowBypass = allowBypass;
    this.defaultAllow = defaultAllow;
    this.defaultAllowText = defaultAllowText;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowedApplicationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowedApplicationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand so the parent still supplies layout params for the root,
    // while bind always receives the inflated root rather than the parent. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.allowed_application_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowedApplicationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.allow_bypass;
      Switch allowBypass = ViewBindings.findChildViewById(rootView, id);
      if (allowBypass == null) {
        break missingId;
      }

      id = R.id.default_allow;
      Switch defaultAllow = ViewBindings.findChildViewById(rootView, id);
      if (defaultAllow == null) {
        break missingId;
      }

      id = R.id.default_allow_text;
      TextView defaultAllowText = ViewBindings.findChildViewById(rootView, id);
      if (defaultAllowText == null) {
        break missingId;
      }

      return new AllowedApplicationSettingsBinding((LinearLayout) rootView, allowBypass,
          defaultAllow, defaultAllowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
