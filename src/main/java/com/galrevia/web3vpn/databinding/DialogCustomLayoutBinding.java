/*
 * Holds typed references to the views of the dialog_custom_layout layout: a CardView root with two
 * TextViews, two MaterialButtons and an ImageView. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each child by ID and builds the instance through the private constructor. Every field
 * is final and set once, so an instance stays tied to the one view tree it was bound to.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrevia.web3vpn.R;

public final class DialogCustomLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, kept as CardView so that getRoot can return that narrower type instead of
   * a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountNumberTitleTextView;

  @NonNull
  public final MaterialButton buttonLogout;

  @NonNull
  public final MaterialButton buttonStay;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView titleTextView;

  private DialogCustomLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView accountNumberTitleTextView, @NonNull MaterialButton buttonLogout,
      @NonNull MaterialButton buttonStay, @NonNull ImageView closeImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.accountNumberTitleTextView = accountNumberTitleTextView;
    this.buttonLogout = buttonLogout;
    this.buttonStay = buttonStay;
    this.closeImageView = closeImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies the root's layout
    // params, and attaching is done separately by addView, only when requested. attachToParent
    // true therefore requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, control breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.account_number_title_text_view;
      TextView accountNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.button_logout;
      MaterialButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_stay;
      MaterialButton buttonStay = ViewBindings.findChildViewById(rootView, id);
      if (buttonStay == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a CardView; any other root type fails here
      // with a ClassCastException, even when all five children were found.
      return new DialogCustomLayoutBinding((CardView) rootView, accountNumberTitleTextView,
          buttonLogout, buttonStay, closeImageView, titleTextView);
    }
    // Reached only through a break. For example, if account_number_title_text_view and
    // button_logout are found but button_stay is not, id still holds R.id.button_stay, and the
    // message ends with a resource name of the form package:id/button_stay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
