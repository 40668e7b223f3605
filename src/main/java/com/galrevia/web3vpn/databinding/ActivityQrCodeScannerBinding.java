/*
 * Binds the activity_qr_code_scanner layout. inflate builds the view tree, and bind fills four
 * final fields, one of them the barcode scanner library's DecoratedBarcodeView. The first required
 * view that is missing stops binding with a NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityQrCodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as the library's DecoratedBarcodeView, so its scanner methods can be called without a
   * cast. A view of another class under view_decode makes the lookup throw ClassCastException.
   */
  @NonNull
  public final DecoratedBarcodeView viewDecode;

  private ActivityQrCodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull DecoratedBarcodeView viewDecode) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.viewDecode = viewDecode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. With true it would return the parent, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_qr_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order close, subtitle, title, view_decode. The first null ends the block,
    // with id still set to that view.
    missingId: {
      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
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

      id = R.id.view_decode;
      DecoratedBarcodeView viewDecode = ViewBindings.findChildViewById(rootView, id);
      if (viewDecode == null) {
        break missingId;
      }

      return new ActivityQrCodeScannerBinding((ConstraintLayout) rootView, closeImageView,
          subtitleTextView, titleTextView, viewDecode);
    }
    // Example: if only title_text_view is absent, id is R.id.title_text_view and the message ends
    // in id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
