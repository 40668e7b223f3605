/*
 * Wraps the inflated account bottom-sheet layout in an object holding one typed reference per
 * named view, so callers read fields instead of searching the view tree. Either inflate overload
 * builds the tree from R.layout.bottom_sheet_account and hands its root to bind. bind looks up
 * twenty-one descendants by ID and passes them, with the root, to the private constructor. The
 * load_date_view child is wrapped in its own LoadingViewBinding rather than kept as a bare view. A
 * missing child stops the bind with an exception naming the first absent ID, so a returned binding
 * has every field set.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.galrevia.web3vpn.R;

public final class BottomSheetAccountBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accountBalanceSubtitleText;

  @NonNull
  public final ImageView accountQrImage;

  @NonNull
  public final TextView accountSubtitleTextView;

  @NonNull
  public final MaterialButton buttonBuyLicenseActivity;

  @NonNull
  public final MaterialButton buttonLogoutAccount;

  @NonNull
  public final MaterialCardView containerBalanceAccount;

  @NonNull
  public final MaterialCardView containerCode;

  @NonNull
  public final MaterialCardView containerDeviceName;

  @NonNull
  public final MaterialCardView containerLicense;

  /**
   * Unlike the root, this ConstraintLayout is a descendant found by R.id.coordinator, so it and
   * getRoot() are different views.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final MaterialTextView depositButton;

  @NonNull
  public final TextView deviceCodeSubtitleText;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final TextView licenseCodeActivity;

  @NonNull
  public final TextView licenseExpiredText;

  @NonNull
  public final TextView licenseTextView;

  /**
   * Holds the binding for the included loading layout, not the raw view, so the included layout is
   * reached through this object.
   */
  @NonNull
  public final LoadingViewBinding loadDateView;

  @NonNull
  public final TextView subtitleAccountBalanceTextView;

  @NonNull
  public final TextView subtitleDeviceCodeTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * passed a null check before it is stored in its final field.
   */
  private BottomSheetAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accountBalanceSubtitleText, @NonNull ImageView accountQrImage,
      @NonNull TextView accountSubtitleTextView, @NonNull MaterialButton buttonBuyLicenseActivity,
      @NonNull MaterialButton buttonLogoutAccount,
      @NonNull MaterialCardView containerBalanceAccount, @NonNull MaterialCardView containerCode,
      @NonNull MaterialCardView containerDeviceName, @NonNull MaterialCardView containerLicense,
      @NonNull ConstraintLayout coordinator, @NonNull MaterialTextView depositButton,
      @NonNull TextView deviceCodeSubtitleText, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull TextView licenseCodeActivity, @NonNull TextView licenseExpiredText,
      @NonNull TextView licenseTextView, @NonNull LoadingViewBinding loadDateView,
      @NonNull TextView subtitleAccountBalanceTextView,
      @NonNull TextView subtitleDeviceCodeTextView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.accountBalanceSubtitleText = accountBalanceSubtitleText;
    this.accountQrImage = accountQrImage;
    this.accountSubtitleTextView = accountSubtitleTextView;
    this.buttonBuyLicenseActivity = buttonBuyLicenseActivity;
    this.buttonLogoutAccount = buttonLogoutAccount;
    this.containerBalanceAccount = containerBalanceAccount;
    this.containerCode = containerCode;
    this.containerDeviceName = containerDeviceName;
    this.containerLicense = containerLicense;
    this.coordinator = coordinator;
    this.depositButton = depositButton;
    this.deviceCodeSubtitleText = deviceCodeSubtitleText;
    this.dragHandle = dragHandle;
    this.licenseCodeActivity = licenseCodeActivity;
    this.licenseExpiredText = licenseExpiredText;
    this.licenseTextView = licenseTextView;
    this.loadDateView = loadDateView;
    this.subtitleAccountBalanceTextView = subtitleAccountBalanceTextView;
    this.subtitleDeviceCodeTextView = subtitleDeviceCodeTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() in a view tree itself.
   */
  @NonNull
  public static BottomSheetAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView. A
   * non-null parent also goes to the inflater, so the root's layout params are generated for that
   * parent's type even when it is not attached.
   */
  @NonNull
  public static BottomSheetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterwards keeps this call returning the layout
    // root rather than the parent, which bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.bottom_sheet_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order, alphabetical by field name, and stops at the first one that
   * cannot be found under rootView. If both drag_handle and title_text_view were absent, the error
   * would name drag_handle because it is looked up earlier.
   */
  @NonNull
  public static BottomSheetAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds exactly the view
      // that failed and not an earlier one.
      id = R.id.account_balance_subtitle_text;
      TextView accountBalanceSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceSubtitleText == null) {
        break missingId;
      }

      id = R.id.account_qr_image;
      ImageView accountQrImage = ViewBindings.findChildViewById(rootView, id);
      if (accountQrImage == null) {
        break missingId;
      }

      id = R.id.account_subtitle_text_view;
      TextView accountSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.button_buy_license_activity;
      MaterialButton buttonBuyLicenseActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyLicenseActivity == null) {
        break missingId;
      }

      id = R.id.button_logout_account;
      MaterialButton buttonLogoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogoutAccount == null) {
        break missingId;
      }

      id = R.id.container_balance_account;
      MaterialCardView containerBalanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerBalanceAccount == null) {
        break missingId;
      }

      id = R.id.container_code;
      MaterialCardView containerCode = ViewBindings.findChildViewById(rootView, id);
      if (containerCode == null) {
        break missingId;
      }

      id = R.id.container_device_name;
      MaterialCardView containerDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (containerDeviceName == null) {
        break missingId;
      }

      id = R.id.container_license;
      MaterialCardView containerLicense = ViewBindings.findChildViewById(rootView, id);
      if (containerLicense == null) {
        break missingId;
      }

      id = R.id.coordinator;
      ConstraintLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      MaterialTextView depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.device_code_subtitle_text;
      TextView deviceCodeSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCodeSubtitleText == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.license_code_activity;
      TextView licenseCodeActivity = ViewBindings.findChildViewById(rootView, id);
      if (licenseCodeActivity == null) {
        break missingId;
      }

      id = R.id.license_expired_text;
      TextView licenseExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (licenseExpiredText == null) {
        break missingId;
      }

      id = R.id.license_text_view;
      TextView licenseTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseTextView == null) {
        break missingId;
      }

      id = R.id.load_date_view;
      // Looked up as a plain View because only the nested binding below needs its concrete type.
      View loadDateView = ViewBindings.findChildViewById(rootView, id);
      if (loadDateView == null) {
        break missingId;
      }
      // Only the found include root is passed on; this method resolves none of the included
      // layout's children itself.
      LoadingViewBinding binding_loadDateView = LoadingViewBinding.bind(loadDateView);

      id = R.id.subtitle_account_balance_text_view;
      TextView subtitleAccountBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAccountBalanceTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_device_code_text_view;
      TextView subtitleDeviceCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDeviceCodeTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only here, after every child was found, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new BottomSheetAccountBinding((NestedScrollView) rootView, accountBalanceSubtitleText,
          accountQrImage, accountSubtitleTextView, buttonBuyLicenseActivity, buttonLogoutAccount,
          containerBalanceAccount, containerCode, containerDeviceName, containerLicense,
          coordinator, depositButton, deviceCodeSubtitleText, dragHandle, licenseCodeActivity,
          licenseExpiredText, licenseTextView, binding_loadDateView, subtitleAccountBalanceTextView,
          subtitleDeviceCodeTextView, subtitleTextView, titleTextView);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, for
    // example com.galrevia.web3vpn:id/drag_handle, so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any constructor call, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
