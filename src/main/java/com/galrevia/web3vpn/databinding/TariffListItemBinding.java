/*
 * Holds typed references to the card, radio button and three text views of the tariff list item
 * layout. Either inflate overload loads the layout and passes its root to bind. bind looks up each
 * required child by ID and either builds the holder or throws a NullPointerException naming the
 * first absent view. The root card is exposed both through getRoot and the public cardView field,
 * because bind uses the same root object for both.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galrevia.web3vpn.R;

/**
 * A view binding for {@link com.galrevia.web3vpn.R.layout#tariff_list_item} which provides access to views as
 * fields of a binding object.
 */
public final class TariffListItemBinding implements ViewBinding {
    /**
     * Same object as cardView; it is kept private and returned by getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView textTariffCost;

    @NonNull
    public final TextView textTariffDuration;

    @NonNull
    public final TextView textTariffName;

    private TariffListItemBinding(@NonNull final MaterialCardView rootView,
            @NonNull final MaterialCardView cardView, @NonNull final RadioButton radioButton,
            @NonNull final TextView textTariffCost, @NonNull final TextView textTariffDuration,
            @NonNull final TextView textTariffName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.radioButton = radioButton;
        this.textTariffCost = textTariffCost;
        this.textTariffDuration = textTariffDuration;
        this.textTariffName = textTariffName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TariffListItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TariffListItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become LayoutParams for it;
        // attaching is done separately below, so false is passed here.
        final View root = inflater.inflate(R.layout.tariff_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TariffListItemBinding bind(@NonNull final View rootView) {
        // The root of this layout is itself the card, so this cast gives the value for cardView; a
        // root of any other type throws ClassCastException here.
        final MaterialCardView cardView = (MaterialCardView) rootView;
        int id;
        // Each lookup stores its ID in id before the null check, and the first null result breaks
        // out of this block, so id then names that view and later lookups are skipped. For
        // example, if radio_button is found but text_tariff_cost is not, the block ends there and
        // the message names text_tariff_cost.
        missingId:
        {
            id = R.id.radio_button;
            final RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.text_tariff_cost;
            final TextView textTariffCost = ViewBindings.findChildViewById(rootView, id);
            if (textTariffCost == null) {
                break missingId;
            }

            id = R.id.text_tariff_duration;
            final TextView textTariffDuration = ViewBindings.findChildViewById(rootView, id);
            if (textTariffDuration == null) {
                break missingId;
            }

            id = R.id.text_tariff_name;
            final TextView textTariffName = ViewBindings.findChildViewById(rootView, id);
            if (textTariffName == null) {
                break missingId;
            }

            return new TariffListItemBinding((MaterialCardView) rootView, cardView, radioButton,
                    textTariffCost, textTariffDuration, textTariffName);
        }
        // getResourceName returns a name in the form package:type/entry, so the message ends in
        // something like id/text_tariff_name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
