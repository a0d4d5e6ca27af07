/*
 * Gives typed access to a seat-map passenger row: a check-mark image, plus text views for
 * initials, name and type, seat, seat price and a remove action. bind resolves the six children by
 * id one after another and returns a binding only when every one is found. The first absent id is
 * reported by resource name in a NullPointerException. Both inflate overloads end in bind, so the
 * same checks apply to freshly inflated rows.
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

import com.peltatia.android.R;

public final class CheckinSeatmapPassengerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView passengerCheckMark;

  @NonNull
  public final TextView passengerInitials;

  @NonNull
  public final TextView passengerNameAndType;

  @NonNull
  public final TextView passengerSeat;

  @NonNull
  public final TextView passengerSeatPrice;

  @NonNull
  public final TextView passengerSeatRemove;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once built.
   */
  private CheckinSeatmapPassengerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView passengerCheckMark, @NonNull TextView passengerInitials,
      @NonNull TextView passengerNameAndType, @NonNull TextView passengerSeat,
      @NonNull TextView passengerSeatPrice, @NonNull TextView passengerSeatRemove) {
    this.rootView = rootView;
    this.passengerCheckMark = passengerCheckMark;
    this.passengerInitials = passengerInitials;
    this.passengerNameAndType = passengerNameAndType;
    this.passengerSeat = passengerSeat;
    this.passengerSeatPrice = passengerSeatPrice;
    this.passengerSeatRemove = passengerSeatRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSeatmapPassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSeatmapPassengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false hands bind the row's own root rather than the parent. The parent only
    // shapes layout params until the optional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_seatmap_passenger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinSeatmapPassengerItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. With passengerSeat missing, the later price and remove
    // lookups never run and id still holds R.id.passengerSeat.
    missingId: {
      id = R.id.passengerCheckMark;
      ImageView passengerCheckMark = (ImageView) rootView.findViewById(id);
      if (passengerCheckMark == null) {
        break missingId;
      }

      id = R.id.passengerInitials;
      TextView passengerInitials = (TextView) rootView.findViewById(id);
      if (passengerInitials == null) {
        break missingId;
      }

      id = R.id.passengerNameAndType;
      TextView passengerNameAndType = (TextView) rootView.findViewById(id);
      if (passengerNameAndType == null) {
        break missingId;
      }

      id = R.id.passengerSeat;
      TextView passengerSeat = (TextView) rootView.findViewById(id);
      if (passengerSeat == null) {
        break missingId;
      }

      id = R.id.passengerSeatPrice;
      TextView passengerSeatPrice = (TextView) rootView.findViewById(id);
      if (passengerSeatPrice == null) {
        break missingId;
      }

      id = R.id.passengerSeatRemove;
      TextView passengerSeatRemove = (TextView) rootView.findViewById(id);
      if (passengerSeatRemove == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new CheckinSeatmapPassengerItemBinding((ConstraintLayout) rootView, passengerCheckMark,
          passengerInitials, passengerNameAndType, passengerSeat, passengerSeatPrice,
          passengerSeatRemove);
    }
    // id is the last id assigned before the break, turned into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
