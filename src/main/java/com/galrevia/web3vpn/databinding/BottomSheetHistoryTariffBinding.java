/*
 * Binds the bottom_sheet_history_tariff layout: a NestedScrollView root plus five required
 * descendants, one of them a RecyclerView. The inflate overloads both go through bind, which finds
 * each child by id and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first id that is missing, in alphabetical order.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.galrevia.web3vpn.R;

/**
 * Holds only final references, so the views it returns never change after bind succeeds.
 */
public final class BottomSheetHistoryTariffBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accountNumberTitleTextView;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * Only the view itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  private BottomSheetHistoryTariffBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accountNumberTitleTextView, @NonNull ConstraintLayout coordinator,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.accountNumberTitleTextView = accountNumberTitleTextView;
    this.coordinator = coordinator;
    this.dragHandle = dragHandle;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHistoryTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHistoryTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params for the root; attaching happens only in the
    // explicit step below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_history_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHistoryTariffBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // id keeps the last id tried, so a break reports the one that failed.
    missingId: {
      id = R.id.account_number_title_text_view;
      TextView accountNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      ConstraintLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view with this id that is not a RecyclerView causes a ClassCastException here rather
      // than the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; another root class throws ClassCastException
      // even with all five ids found.
      return new BottomSheetHistoryTariffBinding((NestedScrollView) rootView,
          accountNumberTitleTextView, coordinator, dragHandle, recyclerView, titleTextView);
    }
    // getResourceName gives the package:id/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
