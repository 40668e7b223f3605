/*
 * Binds the activity_auth layout to typed fields. inflate builds the tree from
 * R.layout.activity_auth and hands the root to bind. bind resolves twenty-three child views by ID
 * in a fixed order and passes them, with the root ConstraintLayout, to a private constructor.
 * Callers then use the public final fields for typed access, and getRoot for the root view. Any
 * absent ID stops bind with a NullPointerException that names that ID, so no binding is ever built
 * from an incomplete layout.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.galrevia.web3vpn.R;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. The
   * override narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton authButton;

  @NonNull
  public final MaterialCardView containerCode;

  @NonNull
  public final MaterialButton createNewButton;

  @NonNull
  public final TextView dontHaveAccountTextView;

  /**
   * Typed as TextInputEditText, so callers can use its EditText methods without a cast.
   */
  @NonNull
  public final TextInputEditText editTextLicenseAuthActivity;

  @NonNull
  public final FrameLayout errorContanerView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorText;

  /**
   * Declared as plain View, so bind accepts any view class under R.id.footer. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final ImageView iconInfoImageView;

  @NonNull
  public final ImageView iconLogoImageView;

  @NonNull
  public final ImageButton imageStartQr;

  @NonNull
  public final TextView infoOrTextView;

  @NonNull
  public final TextView loaderLoginText;

  @NonNull
  public final TextView loaderText;

  @NonNull
  public final MaterialCardView loadingContainer;

  @NonNull
  public final MaterialCardView loadingLoginContainer;

  @NonNull
  public final TextView okText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final CircularProgressIndicator progressLogin;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout topLoaderView;

  /**
   * Private, and called only from bind with views that have already passed their null checks.
   * Every field is therefore non-null, as annotated.
   */
  private ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton authButton, @NonNull MaterialCardView containerCode,
      @NonNull MaterialButton createNewButton, @NonNull TextView dontHaveAccountTextView,
      @NonNull TextInputEditText editTextLicenseAuthActivity,
      @NonNull FrameLayout errorContanerView, @NonNull ImageView errorImageView,
      @NonNull TextView errorText, @NonNull View footer, @NonNull ImageView iconInfoImageView,
      @NonNull ImageView iconLogoImageView, @NonNull ImageButton imageStartQr,
      @NonNull TextView infoOrTextView, @NonNull TextView loaderLoginText,
      @NonNull TextView loaderText, @NonNull MaterialCardView loadingContainer,
      @NonNull MaterialCardView loadingLoginContainer, @NonNull TextView okText,
      @NonNull CircularProgressIndicator progress,
      @NonNull CircularProgressIndicator progressLogin, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView, @NonNull LinearLayout topLoaderView) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.containerCode = containerCode;
    this.createNewButton = createNewButton;
    this.dontHaveAccountTextView = dontHaveAccountTextView;
    this.editTextLicenseAuthActivity = editTextLicenseAuthActivity;
    this.errorContanerView = errorContanerView;
    this.errorImageView = errorImageView;
    this.errorText = errorText;
    this.footer = footer;
    this.iconInfoImageView = iconInfoImageView;
    this.iconLogoImageView = iconLogoImageView;
    this.imageStartQr = imageStartQr;
    this.infoOrTextView = infoOrTextView;
    this.loaderLoginText = loaderLoginText;
    this.loaderText = loaderText;
    this.loadingContainer = loadingContainer;
    this.loadingLoginContainer = loadingLoginContainer;
    this.okText = okText;
    this.progress = progress;
    this.progressLogin = progressLogin;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.topLoaderView = topLoaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot() where it is
   * needed.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent provide layout params for the root while inflate
    // still returns the root view. With true, inflate would return the parent, and bind would look
    // for children of the wrong view.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // When this is true, parent must be non-null because addView is called on it. The root is
    // attached after inflation and before the views are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // id is updated before every lookup. When a check breaks out of the labeled block, id still
    // holds the ID that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both auth_button and
      // progress are absent, the message names only auth_button.
      id = R.id.auth_button;
      MaterialButton authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.container_code;
      MaterialCardView containerCode = ViewBindings.findChildViewById(rootView, id);
      if (containerCode == null) {
        break missingId;
      }

      id = R.id.create_new_button;
      MaterialButton createNewButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewButton == null) {
        break missingId;
      }

      id = R.id.dont_have_account_text_view;
      TextView dontHaveAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (dontHaveAccountTextView == null) {
        break missingId;
      }

      // findChildViewById returns its generic type through an unchecked cast. A non-null view of
      // another class under this ID therefore throws ClassCastException at this assignment rather
      // than reaching the null check.
      id = R.id.editText_license_auth_activity;
      TextInputEditText editTextLicenseAuthActivity = ViewBindings.findChildViewById(rootView, id);
      if (editTextLicenseAuthActivity == null) {
        break missingId;
      }

      id = R.id.error_contaner_view;
      FrameLayout errorContanerView = ViewBindings.findChildViewById(rootView, id);
      if (errorContanerView == null) {
        break missingId;
      }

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

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.icon_info_image_view;
      ImageView iconInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconInfoImageView == null) {
        break missingId;
      }

      id = R.id.icon_logo_image_view;
      ImageView iconLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconLogoImageView == null) {
        break missingId;
      }

      id = R.id.image_start_qr;
      ImageButton imageStartQr = ViewBindings.findChildViewById(rootView, id);
      if (imageStartQr == null) {
        break missingId;
      }

      id = R.id.info_or_text_view;
      TextView infoOrTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoOrTextView == null) {
        break missingId;
      }

      id = R.id.loader_login_text;
      TextView loaderLoginText = ViewBindings.findChildViewById(rootView, id);
      if (loaderLoginText == null) {
        break missingId;
      }

      id = R.id.loader_text;
      TextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      id = R.id.loading_container;
      MaterialCardView loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_login_container;
      MaterialCardView loadingLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingLoginContainer == null) {
        break missingId;
      }

      id = R.id.ok_text;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // progress and progress_login are separate IDs of the same type. Each needs its own view,
      // since one view carries a single ID and cannot satisfy both lookups.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_login;
      CircularProgressIndicator progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.sub_title_text_view;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-three views were found.
      id = R.id.top_loader_view;
      LinearLayout topLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (topLoaderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root view is a ConstraintLayout.
      // The arguments follow the constructor's parameter order, which matches the field order.
      return new ActivityAuthBinding((ConstraintLayout) rootView, authButton, containerCode,
          createNewButton, dontHaveAccountTextView, editTextLicenseAuthActivity, errorContanerView,
          errorImageView, errorText, footer, iconInfoImageView, iconLogoImageView, imageStartQr,
          infoOrTextView, loaderLoginText, loaderText, loadingContainer, loadingLoginContainer,
          okText, progress, progressLogin, subTitleTextView, titleTextView, topLoaderView);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, a missing
    // top_loader_view gives a message ending in id/top_loader_view.
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that lacks any required ID, callers see this NullPointerException rather than a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
