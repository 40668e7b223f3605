/*
 * Binds the subscription-purchase bottom-sheet layout to typed fields: a buy button, a
 * RecyclerView, separate loader and error FrameLayouts, two divider views and several texts. Both
 * inflate overloads build the tree from R.layout.bottom_sheet_buy_subscribe and give its root to
 * bind. bind looks up fourteen descendants by ID before the private constructor stores them. The
 * root must be a NestedScrollView; the coordinator ConstraintLayout is a child found by ID, not
 * the root.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.galrevia.web3vpn.R;

public final class BottomSheetBuySubscribeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonBuyLicenseActivity;

  @NonNull
  public final ConstraintLayout coordinator;

  /**
   * Typed as plain View, so only View members such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View dividerFirs;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * Found by the camel-case ID R.id.errorContainer, unlike the underscore IDs around it; the
   * layout and this lookup must keep the same spelling.
   */
  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageView imageTop;

  /**
   * Found by the camel-case ID R.id.loaderContainer; it is a separate FrameLayout from
   * errorContainer, so each can be shown or hidden on its own.
   */
  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView restoreTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView termsUseTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after all fourteen lookups returned non-null views, so no field is ever
   * stored as null.
   */
  private BottomSheetBuySubscribeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonBuyLicenseActivity, @NonNull ConstraintLayout coordinator,
      @NonNull View dividerFirs, @NonNull View dividerSecond,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull FrameLayout errorContainer,
      @NonNull ImageView imageTop, @NonNull FrameLayout loaderContainer,
      @NonNull TextView privacyTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView restoreTextView, @NonNull TextView subtitleTextView,
      @NonNull TextView termsUseTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonBuyLicenseActivity = buttonBuyLicenseActivity;
    this.coordinator = coordinator;
    this.dividerFirs = dividerFirs;
    this.dividerSecond = dividerSecond;
    this.dragHandle = dragHandle;
    this.errorContainer = errorContainer;
    this.imageTop = imageTop;
    this.loaderContainer = loaderContainer;
    this.privacyTextView = privacyTextView;
    this.recyclerView = recyclerView;
    this.restoreTextView = restoreTextView;
    this.subtitleTextView = subtitleTextView;
    this.termsUseTextView = termsUseTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBuySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which is dereferenced for addView; a parent
   * passed with false still shapes the root's layout params without attaching it.
   */
  @NonNull
  public static BottomSheetBuySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout root; with true it would return the
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.bottom_sheet_buy_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field-name order and the first miss ends the method. If recycler_view and
   * title_text_view were both absent, recycler_view would be reported because it comes first, and
   * nothing would be constructed.
   */
  @NonNull
  public static BottomSheetBuySubscribeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_buy_license_activity;
      MaterialButton buttonBuyLicenseActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyLicenseActivity == null) {
        break missingId;
      }

      id = R.id.coordinator;
      ConstraintLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // divider_firs is the ID as written; a layout that spells it any other way makes this lookup
      // miss and ends the bind here.
      id = R.id.divider_firs;
      View dividerFirs = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirs == null) {
        break missingId;
      }

      id = R.id.divider_second;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restore_text_view;
      TextView restoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.terms_use_text_view;
      TextView termsUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsUseTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup passed, so a root that is not a
      // NestedScrollView throws ClassCastException rather than the missing-view error.
      return new BottomSheetBuySubscribeBinding((NestedScrollView) rootView,
          buttonBuyLicenseActivity, coordinator, dividerFirs, dividerSecond, dragHandle,
          errorContainer, imageTop, loaderContainer, privacyTextView, recyclerView,
          restoreTextView, subtitleTextView, termsUseTextView, titleTextView);
    }
    // id still holds the ID of the failed lookup; getResourceName renders it as package:id/entry,
    // for example com.galrevia.web3vpn:id/image_top.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any constructor call, so a caller never holds a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
