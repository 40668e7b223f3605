/*
 * Binds the activity_splash layout into four final fields: a logo, a Material
 * CircularProgressIndicator and two text views. inflate creates the tree and bind looks each view
 * up by id. The first view missing from the tree aborts binding with a NullPointerException that
 * gives its resource name.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrevia.web3vpn.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once by the constructor and is never null after bind returns.
   */
  @NonNull
  public final ImageView authLogo;

  @NonNull
  public final CircularProgressIndicator authProgressBar;

  @NonNull
  public final TextView splashTextView;

  @NonNull
  public final TextView splashVersionTextView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView authLogo,
      @NonNull CircularProgressIndicator authProgressBar, @NonNull TextView splashTextView,
      @NonNull TextView splashVersionTextView) {
    this.rootView = rootView;
    this.authLogo = authLogo;
    this.authProgressBar = authProgressBar;
    this.splashTextView = splashTextView;
    this.splashVersionTextView = splashVersionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is what bind expects to receive
    // and cast.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run auth_logo, auth_progress_bar, splash_text_view, splash_version_text_view. id
    // keeps the one being tried, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.auth_logo;
      ImageView authLogo = ViewBindings.findChildViewById(rootView, id);
      if (authLogo == null) {
        break missingId;
      }

      id = R.id.auth_progress_bar;
      // The progress indicator is assigned to its Material type here; a plain ProgressBar under
      // this id would throw ClassCastException instead of the missing-id error.
      CircularProgressIndicator authProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (authProgressBar == null) {
        break missingId;
      }

      id = R.id.splash_text_view;
      TextView splashTextView = ViewBindings.findChildViewById(rootView, id);
      if (splashTextView == null) {
        break missingId;
      }

      id = R.id.splash_version_text_view;
      TextView splashVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (splashVersionTextView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, authLogo, authProgressBar,
          splashTextView, splashVersionTextView);
    }
    // Example: if splash_version_text_view is absent after the other three are found, the message
    // ends in id/splash_version_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
