/*
 * Binds the extra_product_seat_details_item layout to fields for its seatNumber and seatOnd
 * TextViews. Call inflate to create and bind a fresh row, or bind to wrap an existing root. Either
 * way, bind checks both children in order and throws a NullPointerException naming the first
 * missing id.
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

public final class ExtraProductSeatDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seatNumber;

  @NonNull
  public final TextView seatOnd;

  private ExtraProductSeatDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seatNumber, @NonNull TextView seatOnd) {
    this.rootView = rootView;
    this.seatNumber = seatNumber;
    this.seatOnd = seatOnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraProductSeatDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraProductSeatDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The explicit addView afterwards is the only attach step, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.extra_product_seat_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraProductSeatDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // seatNumber is checked before seatOnd, so if both are absent the error names seatNumber.
    missingId: {
      id = R.id.seatNumber;
      TextView seatNumber = rootView.findViewById(id);
      if (seatNumber == null) {
        break missingId;
      }

      id = R.id.seatOnd;
      TextView seatOnd = rootView.findViewById(id);
      if (seatOnd == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is needed because the root is stored and returned with that
      // type.
      return new ExtraProductSeatDetailsItemBinding((ConstraintLayout) rootView, seatNumber, seatOnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
