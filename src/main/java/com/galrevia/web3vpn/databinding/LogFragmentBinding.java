/*
 * Binds the log screen layout: a list, a speed text and a pending-action text under a LinearLayout
 * root. inflate builds the tree from log_fragment, attaches it on request, and passes it to bind.
 * bind resolves the three ids in order and returns an instance only when each is found. Otherwise
 * it throws with the first missing id's resource name.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class LogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the platform list id, not an app-defined id.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView triggerPendingAction;

  private LogFragmentBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull TextView speed, @NonNull TextView triggerPendingAction) {
    this.rootView = rootView;
    this.list = list;
    this.speed = speed;
    this.triggerPendingAction = triggerPendingAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.log_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // android.R.id.list belongs to the platform, so a missing list is reported under the android
      // package name, for example "android:id/list", rather than the app's.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.trigger_pending_action;
      TextView triggerPendingAction = ViewBindings.findChildViewById(rootView, id);
      if (triggerPendingAction == null) {
        break missingId;
      }

      // The LinearLayout cast follows all three lookups, so a root of another type throws
      // ClassCastException, not the missing-id message.
      return new LogFragmentBinding((LinearLayout) rootView, list, speed, triggerPendingAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with whatever getResourceName returns for the id held at
    // the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
