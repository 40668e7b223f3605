/*
 * Connects the views of the bottom_sheet_greating layout to typed fields, so callers can reach
 * each one without their own lookups. Both inflate methods end in bind, and so does handing in a
 * tree that is already inflated. bind looks up every required child by id in a fixed order and
 * passes the results to the private constructor. All fields are final, so the views seen through
 * them stay those under the root returned by getRoot. One missing id fails the whole binding with
 * a NullPointerException that names it.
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
import com.galrevia.web3vpn.R;

/**
 * The layout root must be a NestedScrollView. Every public field refers to a descendant of that
 * root that bind found by id, and none is ever null because bind refuses to build the object
 * otherwise.
 */
public final class BottomSheetGreatingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind obtains it by casting the very view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accountBalanceSubtitleText;

  @NonNull
  public final TextView accountNumberTitleTextView;

  @NonNull
  public final MaterialButton buttonBuyLicenseActivity;

  @NonNull
  public final MaterialButton buttonLogoutAccount;

  /**
   * The five MaterialCardView fields are looked up independently, so their nesting in the layout
   * does not matter here; any descendant of the root with the id is accepted.
   */
  @NonNull
  public final MaterialCardView containerBalanceAccount;

  @NonNull
  public final MaterialCardView containerCheckStatus;

  @NonNull
  public final MaterialCardView containerCode;

  @NonNull
  public final MaterialCardView containerDeviceName;

  @NonNull
  public final MaterialCardView containerNotLicense;

  /**
   * This ConstraintLayout is a descendant of the root, not the root itself; getRoot returns the
   * NestedScrollView.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextView depositButton;

  @NonNull
  public final TextView deviceCodeSubtitleText;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final TextView licenseCodeActivity;

  @NonNull
  public final TextView licenseSubtitleText;

  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final TextView subtitleAccountBalanceTextView;

  @NonNull
  public final TextView subtitleDeviceCodeTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleCheckAccount;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that bind is the only way to build a binding, which guarantees every argument came
   * from a successful lookup.
   */
  private BottomSheetGreatingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accountBalanceSubtitleText, @NonNull TextView accountNumberTitleTextView,
      @NonNull MaterialButton buttonBuyLicenseActivity,
      @NonNull MaterialButton buttonLogoutAccount,
      @NonNull MaterialCardView containerBalanceAccount,
      @NonNull MaterialCardView containerCheckStatus, @NonNull MaterialCardView containerCode,
      @NonNull MaterialCardView containerDeviceName,
      @NonNull MaterialCardView containerNotLicense, @NonNull ConstraintLayout coordinator,
      @NonNull TextView depositButton, @NonNull TextView deviceCodeSubtitleText,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull TextView licenseCodeActivity,
      @NonNull TextView licenseSubtitleText, @NonNull ImageView rotateImage,
      @NonNull TextView subtitleAccountBalanceTextView,
      @NonNull TextView subtitleDeviceCodeTextView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleCheckAccount, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.accountBalanceSubtitleText = accountBalanceSubtitleText;
    this.accountNumberTitleTextView = accountNumberTitleTextView;
    this.buttonBuyLicenseActivity = buttonBuyLicenseActivity;
    this.buttonLogoutAccount = buttonLogoutAccount;
    this.containerBalanceAccount = containerBalanceAccount;
    this.containerCheckStatus = containerCheckStatus;
    this.containerCode = containerCode;
    this.containerDeviceName = containerDeviceName;
    this.containerNotLicense = containerNotLicense;
    this.coordinator = coordinator;
    this.depositButton = depositButton;
    this.deviceCodeSubtitleText = deviceCodeSubtitleText;
    this.dragHandle = dragHandle;
    this.licenseCodeActivity = licenseCodeActivity;
    this.licenseSubtitleText = licenseSubtitleText;
    this.rotateImage = rotateImage;
    this.subtitleAccountBalanceTextView = subtitleAccountBalanceTextView;
    this.subtitleDeviceCodeTextView = subtitleDeviceCodeTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleCheckAccount = titleCheckAccount;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no parent-derived layout params, and the caller
   * must add the root to a hierarchy itself.
   */
  @NonNull
  public static BottomSheetGreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while declining to attach lets the inflater build layout params for the root
    // from parent, while the adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.bottom_sheet_greating, parent, false);
    // A true attachToParent requires a non-null parent; with null, parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids. All twenty-one lookups must succeed.
   */
  @NonNull
  public static BottomSheetGreatingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Lookups
    // run in alphabetical id order, so the reported id is the first missing one in that order, not
    // in layout order.
    missingId: {
      id = R.id.account_balance_subtitle_text;
      // findChildViewById also returns null when rootView is not a ViewGroup. A view with the
      // right id but the wrong class throws ClassCastException at this assignment instead of
      // reaching the missing-view error.
      TextView accountBalanceSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceSubtitleText == null) {
        break missingId;
      }

      id = R.id.account_number_title_text_view;
      TextView accountNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTitleTextView == null) {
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

      id = R.id.container_check_status;
      MaterialCardView containerCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckStatus == null) {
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

      id = R.id.container_not_license;
      MaterialCardView containerNotLicense = ViewBindings.findChildViewById(rootView, id);
      if (containerNotLicense == null) {
        break missingId;
      }

      id = R.id.coordinator;
      ConstraintLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      TextView depositButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.license_subtitle_text;
      TextView licenseSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (licenseSubtitleText == null) {
        break missingId;
      }

      // Example: if rotate_image is absent but the fifteen ids before it are found, id is left
      // equal to R.id.rotate_image. The exception names that id even if later ids are missing too.
      id = R.id.rotate_image;
      ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateImage == null) {
        break missingId;
      }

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

      id = R.id.title_check_account;
      TextView titleCheckAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckAccount == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here even when every id was found.
      return new BottomSheetGreatingBinding((NestedScrollView) rootView, accountBalanceSubtitleText,
          accountNumberTitleTextView, buttonBuyLicenseActivity, buttonLogoutAccount,
          containerBalanceAccount, containerCheckStatus, containerCode, containerDeviceName,
          containerNotLicense, coordinator, depositButton, deviceCodeSubtitleText, dragHandle,
          licenseCodeActivity, licenseSubtitleText, rotateImage, subtitleAccountBalanceTextView,
          subtitleDeviceCodeTextView, subtitleTextView, titleCheckAccount, titleTextView);
    }
    // Reached only by a break. getResourceName turns the int id into its full package:id/name form
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
