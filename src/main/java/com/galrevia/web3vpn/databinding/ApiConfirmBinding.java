/*
 * Wraps the api_confirm layout, a ScrollView holding a check box, an icon and two text views, in a
 * holder whose fields are filled once by bind. inflate only builds the view tree. bind does the id
 * lookups in the order check, icon, prompt, warning and throws on the first one that is absent, so
 * the error names only that view even if later ones are missing too.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class ApiConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView warning;

  private ApiConfirmBinding(@NonNull ScrollView rootView, @NonNull CheckBox check,
      @NonNull ImageView icon, @NonNull TextView prompt, @NonNull TextView warning) {
    this.rootView = rootView;
    this.check = check;
    this.icon = icon;
    this.prompt = prompt;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.api_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup rather than after, which is what lets the code below
    // report the failed view; with icon and warning both absent, the break happens at icon and
    // warning is never searched.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Only reached once all four lookups returned non-null views, which is what lets the
      // @NonNull fields hold.
      return new ApiConfirmBinding((ScrollView) rootView, check, icon, prompt, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
