/*
 * Gives typed access to the five TextViews of the extra_product_baggage_details_item layout: one
 * OND text plus an included and a purchased label/text pair. Callers either use inflate, which
 * routes the new root through bind, or bind an already inflated row. bind resolves every child
 * before building the holder, so an instance is returned only when all five exist.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class ExtraProductBaggageDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baggageOnd;

  @NonNull
  public final TextView includedLabel;

  @NonNull
  public final TextView includedText;

  @NonNull
  public final TextView purchasedLabel;

  @NonNull
  public final TextView purchasedText;

  private ExtraProductBaggageDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baggageOnd, @NonNull TextView includedLabel, @NonNull TextView includedText,
      @NonNull TextView purchasedLabel, @NonNull TextView purchasedText) {
    this.rootView = rootView;
    this.baggageOnd = baggageOnd;
    this.includedLabel = includedLabel;
    this.includedText = includedText;
    this.purchasedLabel = purchasedLabel;
    this.purchasedText = purchasedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraProductBaggageDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraProductBaggageDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater apply layout
    // params for that container, and the optional attach happens afterwards.
    View root = inflater.inflate(R.layout.extra_product_baggage_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraProductBaggageDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order and stop at the first miss. For example, if includedText is
    // absent, id holds R.id.includedText when the block is left, so the message names that id even
    // if later views are also missing.
    missingId: {
      id = R.id.baggageOnd;
      TextView baggageOnd = rootView.findViewById(id);
      if (baggageOnd == null) {
        break missingId;
      }

      id = R.id.includedLabel;
      TextView includedLabel = rootView.findViewById(id);
      if (includedLabel == null) {
        break missingId;
      }

      id = R.id.includedText;
      TextView includedText = rootView.findViewById(id);
      if (includedText == null) {
        break missingId;
      }

      id = R.id.purchasedLabel;
      TextView purchasedLabel = rootView.findViewById(id);
      if (purchasedLabel == null) {
        break missingId;
      }

      id = R.id.purchasedText;
      TextView purchasedText = rootView.findViewById(id);
      if (purchasedText == null) {
        break missingId;
      }

      return new ExtraProductBaggageDetailsItemBinding((ConstraintLayout) rootView, baggageOnd,
          includedLabel, includedText, purchasedLabel, purchasedText);
    }
    // getResourceName gives the package:type/entry form, so the message names the view id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
