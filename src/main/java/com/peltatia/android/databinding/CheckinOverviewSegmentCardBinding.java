/*
 * Wraps the checkin_overview_segment_card layout. inflate builds the card, then bind resolves
 * sixteen child views into final fields: departure and arrival times, airports and cities,
 * carrier, flight number, date, their labels, three line views and a plane icon. The three line
 * fields are typed as plain View, so a widget of any class under those ids satisfies bind. Every
 * child must exist under a ConstraintLayout root, or bind throws before any binding is created.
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

public final class CheckinOverviewSegmentCardBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. Its type matches the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalLabel;

  /**
   * Typed as View, so bind accepts any widget class found under R.id.arrivalLine. The same holds
   * for dateLine and departureLine.
   */
  @NonNull
  public final View arrivalLine;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView carrier;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final View dateLine;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final View departureLine;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView fromAirport;

  @NonNull
  public final TextView fromCity;

  @NonNull
  public final ImageView planeIcon;

  @NonNull
  public final TextView toAirport;

  @NonNull
  public final TextView toCity;

  /**
   * Receives the lookups from bind in field-declaration order. Most parameters share the TextView
   * type, so a swapped argument in the call from bind would compile and silently bind the wrong
   * view.
   */
  private CheckinOverviewSegmentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalLabel, @NonNull View arrivalLine, @NonNull TextView arrivalTime,
      @NonNull TextView carrier, @NonNull TextView date, @NonNull TextView dateLabel,
      @NonNull View dateLine, @NonNull TextView departureLabel, @NonNull View departureLine,
      @NonNull TextView departureTime, @NonNull TextView flightNumber,
      @NonNull TextView fromAirport, @NonNull TextView fromCity, @NonNull ImageView planeIcon,
      @NonNull TextView toAirport, @NonNull TextView toCity) {
    this.rootView = rootView;
    this.arrivalLabel = arrivalLabel;
    this.arrivalLine = arrivalLine;
    this.arrivalTime = arrivalTime;
    this.carrier = carrier;
    this.date = date;
    this.dateLabel = dateLabel;
    this.dateLine = dateLine;
    this.departureLabel = departureLabel;
    this.departureLine = departureLine;
    this.departureTime = departureTime;
    this.flightNumber = flightNumber;
    this.fromAirport = fromAirport;
    this.fromCity = fromCity;
    this.planeIcon = planeIcon;
    this.toAirport = toAirport;
    this.toCity = toCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinOverviewSegmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinOverviewSegmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that container.
    // Attachment is then done by the explicit addView below.
    View root = inflater.inflate(R.layout.checkin_overview_segment_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinOverviewSegmentCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break jumps past the return to the throw, with id set to the failing lookup. For example,
    // if date and toCity are both absent, only date is reported, because it is checked earlier.
    missingId: {
      id = R.id.arrivalLabel;
      // The generic findViewById takes TextView from the variable's type. A view of another class
      // under this id therefore throws ClassCastException on assignment instead of yielding null.
      TextView arrivalLabel = rootView.findViewById(id);
      if (arrivalLabel == null) {
        break missingId;
      }

      id = R.id.arrivalLine;
      View arrivalLine = rootView.findViewById(id);
      if (arrivalLine == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = rootView.findViewById(id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.carrier;
      TextView carrier = rootView.findViewById(id);
      if (carrier == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = rootView.findViewById(id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateLine;
      View dateLine = rootView.findViewById(id);
      if (dateLine == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      TextView departureLabel = rootView.findViewById(id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departureLine;
      View departureLine = rootView.findViewById(id);
      if (departureLine == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = rootView.findViewById(id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      TextView flightNumber = rootView.findViewById(id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.fromAirport;
      TextView fromAirport = rootView.findViewById(id);
      if (fromAirport == null) {
        break missingId;
      }

      id = R.id.fromCity;
      TextView fromCity = rootView.findViewById(id);
      if (fromCity == null) {
        break missingId;
      }

      id = R.id.planeIcon;
      ImageView planeIcon = rootView.findViewById(id);
      if (planeIcon == null) {
        break missingId;
      }

      id = R.id.toAirport;
      TextView toAirport = rootView.findViewById(id);
      if (toAirport == null) {
        break missingId;
      }

      id = R.id.toCity;
      TextView toCity = rootView.findViewById(id);
      if (toCity == null) {
        break missingId;
      }

      // Argument order mirrors the constructor signature. The cast accepts only a ConstraintLayout
      // root.
      return new CheckinOverviewSegmentCardBinding((ConstraintLayout) rootView, arrivalLabel,
          arrivalLine, arrivalTime, carrier, date, dateLabel, dateLine, departureLabel,
          departureLine, departureTime, flightNumber, fromAirport, fromCity, planeIcon, toAirport,
          toCity);
    }
    // The message carries the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
