/*
 * Binds the boarding_pass_bound_item layout to typed view references. Both inflate overloads hand
 * the new view tree to bind. bind looks up each required child by id and builds the binding only
 * if every lookup succeeds; otherwise it throws, naming the first absent id. The instance holds
 * final references to the ConstraintLayout root and two children, so callers read views from the
 * fields instead of repeating lookups.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class BoardingPassBoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView boundCard;

  @NonNull
  public final LinearLayout boundLegsList;

  private BoardingPassBoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView boundCard, @NonNull LinearLayout boundLegsList) {
    this.rootView = rootView;
    this.boundCard = boundCard;
    this.boundLegsList = boundLegsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassBoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassBoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; attaching is done by hand below, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.boarding_pass_bound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassBoundItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bound_card;
      // Lookups run in field order, so if both children are absent the error names bound_card,
      // because the first null ends the block.
      MaterialCardView boundCard = ViewBindings.findChildViewById(rootView, id);
      if (boundCard == null) {
        break missingId;
      }

      id = R.id.bound_legs_list;
      LinearLayout boundLegsList = ViewBindings.findChildViewById(rootView, id);
      if (boundLegsList == null) {
        break missingId;
      }

      return new BoardingPassBoundItemBinding((ConstraintLayout) rootView, boundCard,
          boundLegsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
