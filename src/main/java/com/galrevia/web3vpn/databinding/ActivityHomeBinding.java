/*
 * Exposes the views of the activity_home layout as typed public fields, so callers can reach each
 * one without its own id lookup. Both inflate overloads create the view tree and pass its root to
 * bind; bind can also be called on a tree inflated elsewhere. bind looks up thirty required views
 * by id and throws on the first one it cannot find. Only bind calls the private constructor, and
 * every field is final, so a binding is fully filled when it is returned and never changes.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galrevia.web3vpn.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still get the layout root
 * through getRoot.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. Typed as ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accountImageButton;

  @NonNull
  public final MaterialButton buttonBuyLicenseActivity;

  @NonNull
  public final MaterialButton buttonDisconnect;

  @NonNull
  public final MaterialButton buttonStartConnect;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final TextView configTextView;

  @NonNull
  public final TextView connectStatusTextView;

  @NonNull
  public final TextView connectTimeTextView;

  @NonNull
  public final MaterialCardView containerDnsBlock;

  @NonNull
  public final ConstraintLayout containerSpeed;

  @NonNull
  public final TextView countryTextView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final TextView downloadCapacityTextView;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final TextView downloadTitleTextView;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final TextView ipAddressTextView;

  @NonNull
  public final ConstraintLayout licenseContainer;

  @NonNull
  public final TextView licenseExpiredText;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final CardView noInternetContainer;

  @NonNull
  public final ProgressBar noInternetProgress;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final TextView pingTextView;

  @NonNull
  public final ImageButton settingsImageButton;

  @NonNull
  public final TextView untilTitle;

  @NonNull
  public final TextView uploadCapacityTextView;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final TextView uploadTitleTextView;

  @NonNull
  public final ConstraintLayout vpnContainer;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accountImageButton, @NonNull MaterialButton buttonBuyLicenseActivity,
      @NonNull MaterialButton buttonDisconnect, @NonNull MaterialButton buttonStartConnect,
      @NonNull Guideline centerGuide, @NonNull TextView configTextView,
      @NonNull TextView connectStatusTextView, @NonNull TextView connectTimeTextView,
      @NonNull MaterialCardView containerDnsBlock, @NonNull ConstraintLayout containerSpeed,
      @NonNull TextView countryTextView, @NonNull View dividerVertical,
      @NonNull TextView downloadCapacityTextView, @NonNull ImageView downloadImage,
      @NonNull TextView downloadTitleTextView, @NonNull ImageView flagImageView,
      @NonNull TextView ipAddressTextView, @NonNull ConstraintLayout licenseContainer,
      @NonNull TextView licenseExpiredText, @NonNull ImageView nextImageView,
      @NonNull CardView noInternetContainer, @NonNull ProgressBar noInternetProgress,
      @NonNull TextView noInternetText, @NonNull TextView pingTextView,
      @NonNull ImageButton settingsImageButton, @NonNull TextView untilTitle,
      @NonNull TextView uploadCapacityTextView, @NonNull ImageView uploadImage,
      @NonNull TextView uploadTitleTextView, @NonNull ConstraintLayout vpnContainer) {
    this.rootView = rootView;
    this.accountImageButton = accountImageButton;
    this.buttonBuyLicenseActivity = buttonBuyLicenseActivity;
    this.buttonDisconnect = buttonDisconnect;
    this.buttonStartConnect = buttonStartConnect;
    this.centerGuide = centerGuide;
    this.configTextView = configTextView;
    this.connectStatusTextView = connectStatusTextView;
    this.connectTimeTextView = connectTimeTextView;
    this.containerDnsBlock = containerDnsBlock;
    this.containerSpeed = containerSpeed;
    this.countryTextView = countryTextView;
    this.dividerVertical = dividerVertical;
    this.downloadCapacityTextView = downloadCapacityTextView;
    this.downloadImage = downloadImage;
    this.downloadTitleTextView = downloadTitleTextView;
    this.flagImageView = flagImageView;
    this.ipAddressTextView = ipAddressTextView;
    this.licenseContainer = licenseContainer;
    this.licenseExpiredText = licenseExpiredText;
    this.nextImageView = nextImageView;
    this.noInternetContainer = noInternetContainer;
    this.noInternetProgress = noInternetProgress;
    this.noInternetText = noInternetText;
    this.pingTextView = pingTextView;
    this.settingsImageButton = settingsImageButton;
    this.untilTitle = untilTitle;
    this.uploadCapacityTextView = uploadCapacityTextView;
    this.uploadImage = uploadImage;
    this.uploadTitleTextView = uploadTitleTextView;
    this.vpnContainer = vpnContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call, the one that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it. false keeps inflate returning
    // the layout root itself rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The inflate path and the direct-bind path check exactly the same views, because both end
    // here.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; only a run in
    // which all thirty views are found reaches the return inside. id always holds the last id
    // tried, so after a break it names the missing view.
    missingId: {
      id = R.id.account_image_button;
      // findChildViewById returns null when nothing matches. Its generic result is cast to the
      // declared local type, so a view of another class under this id fails here with
      // ClassCastException, not with the missing-id error.
      ImageButton accountImageButton = ViewBindings.findChildViewById(rootView, id);
      if (accountImageButton == null) {
        break missingId;
      }

      id = R.id.button_buy_license_activity;
      MaterialButton buttonBuyLicenseActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyLicenseActivity == null) {
        break missingId;
      }

      id = R.id.button_disconnect;
      MaterialButton buttonDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisconnect == null) {
        break missingId;
      }

      id = R.id.button_start_connect;
      MaterialButton buttonStartConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartConnect == null) {
        break missingId;
      }

      id = R.id.center_guide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.config_text_view;
      TextView configTextView = ViewBindings.findChildViewById(rootView, id);
      if (configTextView == null) {
        break missingId;
      }

      id = R.id.connect_status_text_view;
      TextView connectStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusTextView == null) {
        break missingId;
      }

      id = R.id.connect_time_text_view;
      TextView connectTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectTimeTextView == null) {
        break missingId;
      }

      id = R.id.container_dns_block;
      MaterialCardView containerDnsBlock = ViewBindings.findChildViewById(rootView, id);
      if (containerDnsBlock == null) {
        break missingId;
      }

      id = R.id.container_speed;
      ConstraintLayout containerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (containerSpeed == null) {
        break missingId;
      }

      id = R.id.country_text_view;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.download_capacity_text_view;
      TextView downloadCapacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadCapacityTextView == null) {
        break missingId;
      }

      id = R.id.download_image;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.download_title_text_view;
      TextView downloadTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleTextView == null) {
        break missingId;
      }

      id = R.id.flag_image_view;
      ImageView flagImageView = ViewBindings.findChildViewById(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      id = R.id.ip_address_text_view;
      TextView ipAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressTextView == null) {
        break missingId;
      }

      id = R.id.license_container;
      ConstraintLayout licenseContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseContainer == null) {
        break missingId;
      }

      id = R.id.license_expired_text;
      TextView licenseExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (licenseExpiredText == null) {
        break missingId;
      }

      id = R.id.next_image_view;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.no_internet_container;
      CardView noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      id = R.id.noInternetProgress;
      ProgressBar noInternetProgress = ViewBindings.findChildViewById(rootView, id);
      if (noInternetProgress == null) {
        break missingId;
      }

      id = R.id.noInternetText;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.ping_text_view;
      TextView pingTextView = ViewBindings.findChildViewById(rootView, id);
      if (pingTextView == null) {
        break missingId;
      }

      id = R.id.settings_image_button;
      ImageButton settingsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageButton == null) {
        break missingId;
      }

      id = R.id.until_title;
      TextView untilTitle = ViewBindings.findChildViewById(rootView, id);
      if (untilTitle == null) {
        break missingId;
      }

      id = R.id.upload_capacity_text_view;
      TextView uploadCapacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCapacityTextView == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.upload_title_text_view;
      TextView uploadTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitleTextView == null) {
        break missingId;
      }

      id = R.id.vpn_container;
      ConstraintLayout vpnContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpnContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root class throws ClassCastException here,
      // even though every child was found.
      return new ActivityHomeBinding((ConstraintLayout) rootView, accountImageButton,
          buttonBuyLicenseActivity, buttonDisconnect, buttonStartConnect, centerGuide,
          configTextView, connectStatusTextView, connectTimeTextView, containerDnsBlock,
          containerSpeed, countryTextView, dividerVertical, downloadCapacityTextView, downloadImage,
          downloadTitleTextView, flagImageView, ipAddressTextView, licenseContainer,
          licenseExpiredText, nextImageView, noInternetContainer, noInternetProgress,
          noInternetText, pingTextView, settingsImageButton, untilTitle, uploadCapacityTextView,
          uploadImage, uploadTitleTextView, vpnContainer);
    }
    // Example: if button_disconnect is absent, the first two lookups succeed, the third breaks
    // with id = R.id.button_disconnect, and the message becomes "Missing required view with ID:
    // <package>:id/button_disconnect". Views after it are never checked, so only the first missing
    // one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on the return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
