/*
 * Binds one tariff history card: cost, duration, name and status texts held inside a
 * MaterialCardView root. inflate builds the card from item_history_tariff, attaches it only when
 * asked, and then calls bind. bind takes the root itself as cardView and finds the four texts by
 * id in order. It throws with the first id it cannot find. The instance only carries these
 * references.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galrevia.web3vpn.R;

public final class ItemHistoryTariffBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the root object itself, since bind passes the same view for both the root and this
   * field.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView textTariffCost;

  @NonNull
  public final TextView textTariffDuration;

  @NonNull
  public final TextView textTariffName;

  @NonNull
  public final TextView textTariffStatus;

  private ItemHistoryTariffBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView textTariffCost,
      @NonNull TextView textTariffDuration, @NonNull TextView textTariffName,
      @NonNull TextView textTariffStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textTariffCost = textTariffCost;
    this.textTariffDuration = textTariffDuration;
    this.textTariffName = textTariffName;
    this.textTariffStatus = textTariffStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the card. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_history_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTariffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as cardView, so a root that is not a MaterialCardView throws
      // ClassCastException before any id is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Order matters for the report. If text_tariff_cost is present but text_tariff_duration is
      // not, the break leaves id at text_tariff_duration, and that name goes into the message.
      id = R.id.text_tariff_cost;
      TextView textTariffCost = ViewBindings.findChildViewById(rootView, id);
      if (textTariffCost == null) {
        break missingId;
      }

      id = R.id.text_tariff_duration;
      TextView textTariffDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTariffDuration == null) {
        break missingId;
      }

      id = R.id.text_tariff_name;
      TextView textTariffName = ViewBindings.findChildViewById(rootView, id);
      if (textTariffName == null) {
        break missingId;
      }

      id = R.id.text_tariff_status;
      TextView textTariffStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTariffStatus == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. Both arguments refer to one
      // object.
      return new ItemHistoryTariffBinding((MaterialCardView) rootView, cardView, textTariffCost,
          textTariffDuration, textTariffName, textTariffStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break. The exception text is the fixed prefix joined to the resource name
    // of id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
