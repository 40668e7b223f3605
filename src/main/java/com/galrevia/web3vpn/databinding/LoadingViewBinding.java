/*
 * Binds the loading overlay: a loader text, a circular progress indicator and a top loader
 * container, all inside a FrameLayout root that is also exposed as loadingView. inflate builds the
 * tree from loading_view, optionally attaches it, and calls bind. bind looks up the ids in order
 * and returns an instance only when all three are present. Otherwise it throws naming the first
 * one absent.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrevia.web3vpn.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loaderText;

  /**
   * Holds the root object itself, assigned from the same view as rootView.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final LinearLayout topLoaderView;

  private LoadingViewBinding(@NonNull FrameLayout rootView, @NonNull TextView loaderText,
      @NonNull FrameLayout loadingView, @NonNull CircularProgressIndicator progress,
      @NonNull LinearLayout topLoaderView) {
    this.rootView = rootView;
    this.loaderText = loaderText;
    this.loadingView = loadingView;
    this.progress = progress;
    this.topLoaderView = topLoaderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loader_text is checked before the root is cast, so a layout missing it reports the id even
      // when the root has the wrong type.
      id = R.id.loader_text;
      TextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a FrameLayout throws ClassCastException
      // only once loader_text has been found.
      FrameLayout loadingView = (FrameLayout) rootView;

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // If progress was missing, this lookup never runs and the message names progress instead.
      id = R.id.top_loader_view;
      LinearLayout topLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (topLoaderView == null) {
        break missingId;
      }

      // rootView and loadingView are the same object cast twice.
      return new LoadingViewBinding((FrameLayout) rootView, loaderText, loadingView, progress,
          topLoaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
