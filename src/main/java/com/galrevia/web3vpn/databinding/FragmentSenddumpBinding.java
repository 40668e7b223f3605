/*
 * Wraps the fragment_senddump layout in typed fields: a date text, a summary text and a send
 * button, held together with the root they were found under. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up each child by id and returns a new instance only if all
 * three are found. RelativeLayout1 and the private rootView both hold the root object. Callers
 * reach the views only through the returned instance, so inflate or bind must run before any field
 * is read.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;

public final class FragmentSenddumpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView dumpdate;

  @NonNull
  public final TextView sendMinidumpSummary;

  @NonNull
  public final Button senddump;

  private FragmentSenddumpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView dumpdate,
      @NonNull TextView sendMinidumpSummary, @NonNull Button senddump) {
    this.rootView = rootView;
    this.RelativeLayout1 = relativeLayout;
    this.dumpdate = dumpdate;
    this.sendMinidumpSummary = sendMinidumpSummary;
    this.senddump = senddump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSenddumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSenddumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent, when given, only supplies layout
    // parameters, and attaching is done by hand below, so bind gets the layout's own root rather
    // than the parent. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_senddump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSenddumpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a RelativeLayout. None of the id lookups
      // below matches the root itself.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // Lookups run in a fixed order and id is set before each one, so after a break it names the
      // first missing view. For example, if dumpdate is found but send_minidump_summary is not,
      // the message names send_minidump_summary.
      id = R.id.dumpdate;
      TextView dumpdate = ViewBindings.findChildViewById(rootView, id);
      if (dumpdate == null) {
        break missingId;
      }

      id = R.id.send_minidump_summary;
      TextView sendMinidumpSummary = ViewBindings.findChildViewById(rootView, id);
      if (sendMinidumpSummary == null) {
        break missingId;
      }

      id = R.id.senddump;
      Button senddump = ViewBindings.findChildViewById(rootView, id);
      if (senddump == null) {
        break missingId;
      }

      return new FragmentSenddumpBinding((RelativeLayout) rootView, relativeLayout, dumpdate,
          sendMinidumpSummary, senddump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
