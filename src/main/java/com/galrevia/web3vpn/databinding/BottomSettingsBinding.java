/*
 * Collects the views of the bottom_settings layout into one holder so callers reach each view
 * through a typed field instead of findViewById. The layout is a NestedScrollView with cards,
 * switches, a radio button, text views and a drag handle. inflate creates the tree from
 * R.layout.bottom_settings and passes its root to bind. bind resolves eighteen ids in turn and
 * either builds the holder or throws, naming the first id it could not find. Fields are final and
 * public and are set only in the private constructor, so a holder's views stay fixed for its
 * lifetime.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.galrevia.web3vpn.R;

public final class BottomSettingsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; the eighteen public fields below are all views
   * found beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView autoConnectionTextView;

  /**
   * Typed and looked up as TextView, so callers get only TextView methods on it without a cast;
   * the id autoconnect_switch must resolve to a TextView or a subclass of it.
   */
  @NonNull
  public final TextView autoconnectSwitch;

  /**
   * A MaterialSwitch, unlike the TextView above, so its checked state can be read or set directly.
   */
  @NonNull
  public final MaterialSwitch bootConnection;

  @NonNull
  public final TextView bootConnectionTextView;

  @NonNull
  public final MaterialCardView containerBootConnect;

  @NonNull
  public final MaterialCardView containerDnsBlock;

  @NonNull
  public final MaterialCardView containerDnsBlockOff;

  @NonNull
  public final MaterialCardView containerDnsBlockOn;

  @NonNull
  public final MaterialCardView containerObfuscationOff;

  @NonNull
  public final MaterialCardView containerObfuscationOn;

  @NonNull
  public final MaterialCardView containerWgObfiscation;

  /**
   * A ConstraintLayout found by id under the root; the root itself is the NestedScrollView held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextView dnsBlockerTextView;

  /**
   * The Material drag handle for a bottom sheet; bind requires it like every other view, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialCardView killSwitchManageContainer;

  @NonNull
  public final RadioButton onObfuscationRadio;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView wgObfuscationTextView;

  /**
   * Private, so instances come only from bind after every argument was checked non-null. The
   * argument order must match the call in bind, because many arguments share a type and a swap
   * would still compile.
   */
  private BottomSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView autoConnectionTextView, @NonNull TextView autoconnectSwitch,
      @NonNull MaterialSwitch bootConnection, @NonNull TextView bootConnectionTextView,
      @NonNull MaterialCardView containerBootConnect,
      @NonNull MaterialCardView containerDnsBlock,
      @NonNull MaterialCardView containerDnsBlockOff,
      @NonNull MaterialCardView containerDnsBlockOn,
      @NonNull MaterialCardView containerObfuscationOff,
      @NonNull MaterialCardView containerObfuscationOn,
      @NonNull MaterialCardView containerWgObfiscation, @NonNull ConstraintLayout coordinator,
      @NonNull TextView dnsBlockerTextView, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull MaterialCardView killSwitchManageContainer, @NonNull RadioButton onObfuscationRadio,
      @NonNull TextView titleTextView, @NonNull TextView wgObfuscationTextView) {
    this.rootView = rootView;
    this.autoConnectionTextView = autoConnectionTextView;
    this.autoconnectSwitch = autoconnectSwitch;
    this.bootConnection = bootConnection;
    this.bootConnectionTextView = bootConnectionTextView;
    this.containerBootConnect = containerBootConnect;
    this.containerDnsBlock = containerDnsBlock;
    this.containerDnsBlockOff = containerDnsBlockOff;
    this.containerDnsBlockOn = containerDnsBlockOn;
    this.containerObfuscationOff = containerObfuscationOff;
    this.containerObfuscationOn = containerObfuscationOn;
    this.containerWgObfiscation = containerWgObfiscation;
    this.coordinator = coordinator;
    this.dnsBlockerTextView = dnsBlockerTextView;
    this.dragHandle = dragHandle;
    this.killSwitchManageContainer = killSwitchManageContainer;
    this.onObfuscationRadio = onObfuscationRadio;
    this.titleTextView = titleTextView;
    this.wgObfuscationTextView = wgObfuscationTextView;
  }

  /**
   * Returns the NestedScrollView root rather than a plain View, narrowing the ViewBinding
   * signature.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params declared on the XML root are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only provides layout params
    // here, and addView adds the root afterwards, so bind gets the inflated root even when
    // attaching. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The checks run in the constructor's field order, so when several views are missing the
    // message names the earliest one; with both coordinator and drag_handle absent, the break
    // happens at coordinator.
    missingId: {
      id = R.id.auto_connection_text_view;
      TextView autoConnectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectionTextView == null) {
        break missingId;
      }

      // The generic lookup infers TextView from the assignment, so a view of a non-TextView type
      // under this id fails with ClassCastException rather than the missing-view exception.
      id = R.id.autoconnect_switch;
      TextView autoconnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoconnectSwitch == null) {
        break missingId;
      }

      id = R.id.boot_connection;
      MaterialSwitch bootConnection = ViewBindings.findChildViewById(rootView, id);
      if (bootConnection == null) {
        break missingId;
      }

      id = R.id.boot_connection_text_view;
      TextView bootConnectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (bootConnectionTextView == null) {
        break missingId;
      }

      id = R.id.container_boot_connect;
      MaterialCardView containerBootConnect = ViewBindings.findChildViewById(rootView, id);
      if (containerBootConnect == null) {
        break missingId;
      }

      id = R.id.container_dns_block;
      MaterialCardView containerDnsBlock = ViewBindings.findChildViewById(rootView, id);
      if (containerDnsBlock == null) {
        break missingId;
      }

      id = R.id.container_dns_block_off;
      MaterialCardView containerDnsBlockOff = ViewBindings.findChildViewById(rootView, id);
      if (containerDnsBlockOff == null) {
        break missingId;
      }

      id = R.id.container_dns_block_on;
      MaterialCardView containerDnsBlockOn = ViewBindings.findChildViewById(rootView, id);
      if (containerDnsBlockOn == null) {
        break missingId;
      }

      id = R.id.container_obfuscation_off;
      MaterialCardView containerObfuscationOff = ViewBindings.findChildViewById(rootView, id);
      if (containerObfuscationOff == null) {
        break missingId;
      }

      id = R.id.container_obfuscation_on;
      MaterialCardView containerObfuscationOn = ViewBindings.findChildViewById(rootView, id);
      if (containerObfuscationOn == null) {
        break missingId;
      }

      id = R.id.container_wg_obfiscation;
      MaterialCardView containerWgObfiscation = ViewBindings.findChildViewById(rootView, id);
      if (containerWgObfiscation == null) {
        break missingId;
      }

      id = R.id.coordinator;
      ConstraintLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dns_blocker_text_view;
      TextView dnsBlockerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dnsBlockerTextView == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.kill_switch_manage_container;
      MaterialCardView killSwitchManageContainer = ViewBindings.findChildViewById(rootView, id);
      if (killSwitchManageContainer == null) {
        break missingId;
      }

      id = R.id.on_obfuscation_radio;
      RadioButton onObfuscationRadio = ViewBindings.findChildViewById(rootView, id);
      if (onObfuscationRadio == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.wg_obfuscation_text_view;
      TextView wgObfuscationTextView = ViewBindings.findChildViewById(rootView, id);
      if (wgObfuscationTextView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the layout root to be
      // a NestedScrollView.
      return new BottomSettingsBinding((NestedScrollView) rootView, autoConnectionTextView,
          autoconnectSwitch, bootConnection, bootConnectionTextView, containerBootConnect,
          containerDnsBlock, containerDnsBlockOff, containerDnsBlockOn, containerObfuscationOff,
          containerObfuscationOn, containerWgObfiscation, coordinator, dnsBlockerTextView,
          dragHandle, killSwitchManageContainer, onObfuscationRadio, titleTextView,
          wgObfuscationTextView);
    }
    // getResourceName gives the full package:type/name form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
