/*
 * Binds the pre-authentication bottom-sheet layout, whose root is a CoordinatorLayout, to typed
 * fields for its cards, texts and drag handle. The inflate overloads create the tree from
 * R.layout.bottom_sheet_before_auth and pass its root to bind. bind checks eight descendants by ID
 * and then calls the private constructor. The coordinator field is the root view itself, so it and
 * getRoot() refer to the same object.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;
import com.galrevia.web3vpn.R;

public final class BottomSheetBeforeAuthBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView containerReportsProblem;

  @NonNull
  public final MaterialCardView containerTermsCondition;

  @NonNull
  public final MaterialCardView containerWhatsNew;

  /**
   * Same object as rootView; changes made through either reference affect the one root view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final TextView reportProblemTextView;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView whatsNewTextView;

  /**
   * Reached only from bind, after all eight ID lookups returned non-null views.
   */
  private BottomSheetBeforeAuthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView containerReportsProblem,
      @NonNull MaterialCardView containerTermsCondition,
      @NonNull MaterialCardView containerWhatsNew, @NonNull CoordinatorLayout coordinator,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull TextView reportProblemTextView,
      @NonNull TextView termsTextView, @NonNull TextView titleTextView,
      @NonNull TextView whatsNewTextView) {
    this.rootView = rootView;
    this.containerReportsProblem = containerReportsProblem;
    this.containerTermsCondition = containerTermsCondition;
    this.containerWhatsNew = containerWhatsNew;
    this.coordinator = coordinator;
    this.dragHandle = dragHandle;
    this.reportProblemTextView = reportProblemTextView;
    this.termsTextView = termsTextView;
    this.titleTextView = titleTextView;
    this.whatsNewTextView = whatsNewTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBeforeAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since it is dereferenced for addView; the
   * inflater itself always gets false so it returns the layout root that bind expects.
   */
  @NonNull
  public static BottomSheetBeforeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_before_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order follows field names, so when several views are absent the first one in that order
   * is the one reported.
   */
  @NonNull
  public static BottomSheetBeforeAuthBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.container_reports_problem;
      MaterialCardView containerReportsProblem = ViewBindings.findChildViewById(rootView, id);
      if (containerReportsProblem == null) {
        break missingId;
      }

      id = R.id.container_terms_condition;
      MaterialCardView containerTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (containerTermsCondition == null) {
        break missingId;
      }

      id = R.id.container_whats_new;
      MaterialCardView containerWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (containerWhatsNew == null) {
        break missingId;
      }

      // The coordinator is the root, so it is cast rather than looked up by ID. A root of another
      // type fails here with ClassCastException once the three card lookups before it have
      // succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.report_problem_text_view;
      TextView reportProblemTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemTextView == null) {
        break missingId;
      }

      id = R.id.terms_text_view;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.whats_new_text_view;
      TextView whatsNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTextView == null) {
        break missingId;
      }

      return new BottomSheetBeforeAuthBinding((CoordinatorLayout) rootView,
          containerReportsProblem, containerTermsCondition, containerWhatsNew, coordinator,
          dragHandle, reportProblemTextView, termsTextView, titleTextView, whatsNewTextView);
    }
    // Converts the last tried ID into its resource name; if only whats_new_text_view were absent,
    // the message would end with com.galrevia.web3vpn:id/whats_new_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
