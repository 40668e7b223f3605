/*
 * Binds the file_dialog_row layout, a LinearLayout that holds one ImageView and one TextView.
 * inflate creates the row from R.layout.file_dialog_row, and bind resolves both children by ID.
 * Each call builds a new binding, so each inflated row gets its own instance.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class FileDialogRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fdrowimage;

  @NonNull
  public final TextView fdrowtext;

  private FileDialogRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView fdrowimage,
      @NonNull TextView fdrowtext) {
    this.rootView = rootView;
    this.fdrowimage = fdrowimage;
    this.fdrowtext = fdrowtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching is done by addView below
    // instead of by the inflater.
    View root = inflater.inflate(R.layout.file_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDialogRowBinding bind(@NonNull View rootView) {
    // On the first missing view, control breaks out with id holding that view's ID.
    int id;
    missingId: {
      // fdrowimage is checked first, so when both children are missing, the message names
      // fdrowimage, not fdrowtext.
      id = R.id.fdrowimage;
      ImageView fdrowimage = ViewBindings.findChildViewById(rootView, id);
      if (fdrowimage == null) {
        break missingId;
      }

      id = R.id.fdrowtext;
      TextView fdrowtext = ViewBindings.findChildViewById(rootView, id);
      if (fdrowtext == null) {
        break missingId;
      }

      // Throws a ClassCastException if the row's root is not a LinearLayout.
      return new FileDialogRowBinding((LinearLayout) rootView, fdrowimage, fdrowtext);
    }
    // For example, if fdrowimage is found but fdrowtext is missing, the message ends with a name
    // of the form package:id/fdrowtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
