/*
 * Binds the connection_fab layout without any child fields; the binding only records a root view.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrevia.web3vpn.R;

public final class ConnectionFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ConnectionFabBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check produces a named NullPointerException for
    // a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the layout's views to parent itself, so bind receives parent and
    // the binding's root is parent, not a new view.
    inflater.inflate(R.layout.connection_fab, parent);
    return bind(parent);
  }

  @NonNull
  public static ConnectionFabBinding bind(@NonNull View rootView) {
    // With no ids to look up, a non-null view is the only requirement for building the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConnectionFabBinding(rootView);
  }
}
