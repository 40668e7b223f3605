/*
 * Binds the file_select layout, a RelativeLayout with two Buttons and three TextViews, to final
 * fields. Both inflate overloads create the tree and delegate to bind. bind checks each required
 * child in field order and throws a NullPointerException naming the first absent ID; otherwise it
 * passes the views to the private constructor.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class FileSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fileClearButton;

  @NonNull
  public final Button fileSelectButton;

  @NonNull
  public final TextView fileSelectedDescription;

  @NonNull
  public final TextView fileSelectedItem;

  @NonNull
  public final TextView fileTitle;

  /**
   * Private, so instances come only from inflate and bind, and those paths fill every field with a
   * view that was actually found.
   */
  private FileSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button fileClearButton,
      @NonNull Button fileSelectButton, @NonNull TextView fileSelectedDescription,
      @NonNull TextView fileSelectedItem, @NonNull TextView fileTitle) {
    this.rootView = rootView;
    this.fileClearButton = fileClearButton;
    this.fileSelectButton = fileSelectButton;
    this.fileSelectedDescription = fileSelectedDescription;
    this.fileSelectedItem = fileSelectedItem;
    this.fileTitle = fileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, addView below attaches the root, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, control breaks out with id holding that view's ID.
    int id;
    missingId: {
      // The clear button is checked before the select button, so with both missing, the message
      // names file_clear_button.
      id = R.id.file_clear_button;
      Button fileClearButton = ViewBindings.findChildViewById(rootView, id);
      if (fileClearButton == null) {
        break missingId;
      }

      id = R.id.file_select_button;
      Button fileSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectButton == null) {
        break missingId;
      }

      id = R.id.file_selected_description;
      TextView fileSelectedDescription = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectedDescription == null) {
        break missingId;
      }

      id = R.id.file_selected_item;
      TextView fileSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectedItem == null) {
        break missingId;
      }

      id = R.id.file_title;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, after all five lookups
      // have succeeded.
      return new FileSelectBinding((RelativeLayout) rootView, fileClearButton, fileSelectButton,
          fileSelectedDescription, fileSelectedItem, fileTitle);
    }
    // For example, with both buttons and file_selected_description present but file_selected_item
    // missing, id is R.id.file_selected_item, and the message ends with a name of the form
    // package:id/file_selected_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
