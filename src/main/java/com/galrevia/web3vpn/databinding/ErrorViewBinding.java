/*
 * Binds the error_view layout, whose FrameLayout root also serves as errorContanerView, to typed
 * fields for an image, two TextViews and a LinearLayout. inflate builds the view tree and hands
 * its root to bind. bind resolves each child by ID and fails with a NullPointerException that
 * names the first view it cannot find. Instances cannot be changed once built.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind fills both from the one root view, so this gives public access
   * to the root without calling getRoot.
   */
  @NonNull
  public final FrameLayout errorContanerView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final LinearLayout topLoaderView;

  private ErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorContanerView, @NonNull ImageView errorImageView,
      @NonNull TextView errorText, @NonNull TextView okText,
      @NonNull LinearLayout topLoaderView) {
    this.rootView = rootView;
    this.errorContanerView = errorContanerView;
    this.errorImageView = errorImageView;
    this.errorText = errorText;
    this.okText = okText;
    this.topLoaderView = topLoaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The root is added to it separately below, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // On the first missing view, control breaks out with id holding that view's ID.
    int id;
    missingId: {
      // The root itself fills the container role, so no lookup is done. This cast fails with a
      // ClassCastException when the root is not a FrameLayout, before any child is checked.
      FrameLayout errorContanerView = (FrameLayout) rootView;

      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ok_text;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.top_loader_view;
      LinearLayout topLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (topLoaderView == null) {
        break missingId;
      }

      return new ErrorViewBinding((FrameLayout) rootView, errorContanerView, errorImageView,
          errorText, okText, topLoaderView);
    }
    // For example, with error_image_view and error_text present but ok_text absent, id is
    // R.id.ok_text, and the message ends with its resource name, of the form package:id/ok_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
