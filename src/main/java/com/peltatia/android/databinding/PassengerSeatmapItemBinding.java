/*
 * Wraps the passenger_seatmap_item layout, a ConstraintLayout root with an icon image and three
 * text views: passenger title, seat and price. Inflate passes the freshly inflated root to bind,
 * and callers with an existing view call bind directly. bind resolves the four IDs in turn and
 * stops at the first one missing, throwing with its name. When all four resolve, it returns a
 * binding that holds final references to them.
 */
package com.peltatia.android.databinding;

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

import com.peltatia.android.R;

public final class PassengerSeatmapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView; an icon element of another view type fails with ClassCastException during
   * the lookup in bind.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView passengerPrice;

  @NonNull
  public final TextView passengerSeat;

  @NonNull
  public final TextView passengerTitle;

  /**
   * Private, so the only route to an instance is bind after all four lookups succeed.
   */
  private PassengerSeatmapItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView passengerPrice, @NonNull TextView passengerSeat,
      @NonNull TextView passengerTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.passengerPrice = passengerPrice;
    this.passengerSeat = passengerSeat;
    this.passengerTitle = passengerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSeatmapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerSeatmapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item's own root, so bind and getRoot refer to the item, not
    // the container.
    View root = inflater.inflate(R.layout.passenger_seatmap_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is icon, price, seat, title. The ConstraintLayout cast of the root happens only after
   * the last lookup succeeds.
   */
  @NonNull
  public static PassengerSeatmapItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.passenger_price;
      TextView passengerPrice = ViewBindings.findChildViewById(rootView, id);
      if (passengerPrice == null) {
        break missingId;
      }

      id = R.id.passenger_seat;
      TextView passengerSeat = ViewBindings.findChildViewById(rootView, id);
      if (passengerSeat == null) {
        break missingId;
      }

      id = R.id.passenger_title;
      TextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      return new PassengerSeatmapItemBinding((ConstraintLayout) rootView, icon, passengerPrice,
          passengerSeat, passengerTitle);
    }
    // For example, a layout lacking the seat view yields a message naming the passenger_seat
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
