/*
 * Holds typed references to the views of one itinerary segment layout so callers can reach them
 * without repeated lookups. A binding comes only from bind, either called directly on an already
 * inflated view or reached through an inflate overload that inflates the layout first. bind looks
 * up 33 child views by id in a fixed order. It either passes them all to the private constructor
 * or throws, naming the first id it failed to find. Every field is final, so a binding keeps
 * pointing at the views it was built with, all inside the hierarchy that getRoot returns.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

/**
 * Final, with only a private constructor, so instances exist only through bind. Implementing
 * ViewBinding lets generic code ask for getRoot without knowing which layout it holds.
 */
public final class ItinerarySegmentLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is kept private and exposed only through
   * getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and was non-null when bind built the binding, because bind
   * constructs only after every lookup succeeded, so callers need no null checks.
   */
  @NonNull
  public final TextView airlineCode;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final LinearLayout airportLyt;

  @NonNull
  public final TextView arrivalAirport;

  @NonNull
  public final TextView arrivalAirportCode;

  @NonNull
  public final LinearLayout arrivalAirportLyt;

  @NonNull
  public final LinearLayout arrivalLyt;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView bookingNumber;

  @NonNull
  public final TextView bookingNumberLabel;

  @NonNull
  public final TextView departureAirport;

  @NonNull
  public final TextView departureAirportCode;

  @NonNull
  public final LinearLayout departureLyt;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final LinearLayout flightDetailsLyt;

  @NonNull
  public final TextView flightDuration;

  @NonNull
  public final TextView flightStatus;

  @NonNull
  public final TextView flightStatusLabel;

  @NonNull
  public final TextView includedBaggage;

  @NonNull
  public final TextView layover;

  @NonNull
  public final ConstraintLayout layoverBackground;

  @NonNull
  public final ImageView layoverIcon;

  @NonNull
  public final ImageView layoverInfo;

  @NonNull
  public final ConstraintLayout segmentImageLyt;

  /**
   * Typed only as View, so bind accepts any view class under this id; callers that need a narrower
   * type must cast it themselves.
   */
  @NonNull
  public final View segmentView;

  @NonNull
  public final View separationView;

  @NonNull
  public final TextView terminalAndGate;

  @NonNull
  public final ImageView tooltipArrow;

  @NonNull
  public final TextView travelDate;

  @NonNull
  public final ConstraintLayout travelDateLyt;

  @NonNull
  public final TextView travelDay;

  /**
   * Private and called only from bind, so the parameter order must match that call exactly. Many
   * neighbouring arguments share a type, such as runs of TextViews, so a misordered argument would
   * still compile and wire the wrong view.
   */
  private ItinerarySegmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airlineCode, @NonNull ImageView airlineLogo, @NonNull TextView airlineName,
      @NonNull LinearLayout airportLyt, @NonNull TextView arrivalAirport,
      @NonNull TextView arrivalAirportCode, @NonNull LinearLayout arrivalAirportLyt,
      @NonNull LinearLayout arrivalLyt, @NonNull TextView arrivalTime,
      @NonNull TextView bookingNumber, @NonNull TextView bookingNumberLabel,
      @NonNull TextView departureAirport, @NonNull TextView departureAirportCode,
      @NonNull LinearLayout departureLyt, @NonNull TextView departureTime,
      @NonNull ImageView dottedLine, @NonNull LinearLayout flightDetailsLyt,
      @NonNull TextView flightDuration, @NonNull TextView flightStatus,
      @NonNull TextView flightStatusLabel, @NonNull TextView includedBaggage,
      @NonNull TextView layover, @NonNull ConstraintLayout layoverBackground,
      @NonNull ImageView layoverIcon, @NonNull ImageView layoverInfo,
      @NonNull ConstraintLayout segmentImageLyt, @NonNull View segmentView,
      @NonNull View separationView, @NonNull TextView terminalAndGate,
      @NonNull ImageView tooltipArrow, @NonNull TextView travelDate,
      @NonNull ConstraintLayout travelDateLyt, @NonNull TextView travelDay) {
    // Plain assignments with no checks; null safety rests entirely on bind having found every view
    // first.
    this.rootView = rootView;
    this.airlineCode = airlineCode;
    this.airlineLogo = airlineLogo;
    this.airlineName = airlineName;
    this.airportLyt = airportLyt;
    this.arrivalAirport = arrivalAirport;
    this.arrivalAirportCode = arrivalAirportCode;
    this.arrivalAirportLyt = arrivalAirportLyt;
    this.arrivalLyt = arrivalLyt;
    this.arrivalTime = arrivalTime;
    this.bookingNumber = bookingNumber;
    this.bookingNumberLabel = bookingNumberLabel;
    this.departureAirport = departureAirport;
    this.departureAirportCode = departureAirportCode;
    this.departureLyt = departureLyt;
    this.departureTime = departureTime;
    this.dottedLine = dottedLine;
    this.flightDetailsLyt = flightDetailsLyt;
    this.flightDuration = flightDuration;
    this.flightStatus = flightStatus;
    this.flightStatusLabel = flightStatusLabel;
    this.includedBaggage = includedBaggage;
    this.layover = layover;
    this.layoverBackground = layoverBackground;
    this.layoverIcon = layoverIcon;
    this.layoverInfo = layoverInfo;
    this.segmentImageLyt = segmentImageLyt;
    this.segmentView = segmentView;
    this.separationView = separationView;
    this.terminalAndGate = terminalAndGate;
    this.tooltipArrow = tooltipArrow;
    this.travelDate = travelDate;
    this.travelDateLyt = travelDateLyt;
    this.travelDay = travelDay;
  }

  /**
   * Returns the same object on every call: the view bind received, which for a binding made by
   * inflate is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItinerarySegmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent is accepted here only because attachToParent is false, so the addView
    // branch is never reached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * then called on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ItinerarySegmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout root itself rather than
    // the parent; parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.itinerary_segment_layout, parent, false);
    // Attaching by hand keeps root as the view handed to bind. Because the attach happens before
    // bind, a missing view throws after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 33 ids, whether or not this class inflated it.
   * findViewById searches the view and its descendants, so each step is a tree search. The root
   * must also be a ConstraintLayout, or the cast at construction throws ClassCastException even
   * after every lookup passed.
   */
  @NonNull
  public static ItinerarySegmentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id always holds the id of the most recent lookup, so when a break leaves this block it names
    // the view that was just found absent.
    missingId: {
      // Lookups run in this fixed order and the first null wins: if both airline_logo and layover
      // were absent, only airline_logo would be reported. Each result is assigned to a typed
      // local, so a view under this id of an incompatible class throws ClassCastException here
      // instead of breaking out.
      id = R.id.airline_code;
      TextView airlineCode = rootView.findViewById(id);
      if (airlineCode == null) {
        break missingId;
      }

      id = R.id.airline_logo;
      ImageView airlineLogo = rootView.findViewById(id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = rootView.findViewById(id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.airportLyt;
      LinearLayout airportLyt = rootView.findViewById(id);
      if (airportLyt == null) {
        break missingId;
      }

      id = R.id.arrival_airport;
      TextView arrivalAirport = rootView.findViewById(id);
      if (arrivalAirport == null) {
        break missingId;
      }

      id = R.id.arrival_airport_code;
      TextView arrivalAirportCode = rootView.findViewById(id);
      if (arrivalAirportCode == null) {
        break missingId;
      }

      id = R.id.arrivalAirportLyt;
      LinearLayout arrivalAirportLyt = rootView.findViewById(id);
      if (arrivalAirportLyt == null) {
        break missingId;
      }

      id = R.id.arrivalLyt;
      LinearLayout arrivalLyt = rootView.findViewById(id);
      if (arrivalLyt == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = rootView.findViewById(id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.booking_number;
      TextView bookingNumber = rootView.findViewById(id);
      if (bookingNumber == null) {
        break missingId;
      }

      id = R.id.bookingNumberLabel;
      TextView bookingNumberLabel = rootView.findViewById(id);
      if (bookingNumberLabel == null) {
        break missingId;
      }

      id = R.id.departure_airport;
      TextView departureAirport = rootView.findViewById(id);
      if (departureAirport == null) {
        break missingId;
      }

      id = R.id.departure_airport_code;
      TextView departureAirportCode = rootView.findViewById(id);
      if (departureAirportCode == null) {
        break missingId;
      }

      id = R.id.departureLyt;
      LinearLayout departureLyt = rootView.findViewById(id);
      if (departureLyt == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = rootView.findViewById(id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      ImageView dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.flightDetailsLyt;
      LinearLayout flightDetailsLyt = rootView.findViewById(id);
      if (flightDetailsLyt == null) {
        break missingId;
      }

      id = R.id.flight_duration;
      TextView flightDuration = rootView.findViewById(id);
      if (flightDuration == null) {
        break missingId;
      }

      id = R.id.flight_status;
      TextView flightStatus = rootView.findViewById(id);
      if (flightStatus == null) {
        break missingId;
      }

      id = R.id.flightStatusLabel;
      TextView flightStatusLabel = rootView.findViewById(id);
      if (flightStatusLabel == null) {
        break missingId;
      }

      id = R.id.included_baggage;
      TextView includedBaggage = rootView.findViewById(id);
      if (includedBaggage == null) {
        break missingId;
      }

      id = R.id.layover;
      TextView layover = rootView.findViewById(id);
      if (layover == null) {
        break missingId;
      }

      // A ConstraintLayout is expected here, so a different layout class under this id fails the
      // assignment with ClassCastException rather than being reported as missing.
      id = R.id.layoverBackground;
      ConstraintLayout layoverBackground = rootView.findViewById(id);
      if (layoverBackground == null) {
        break missingId;
      }

      id = R.id.layoverIcon;
      ImageView layoverIcon = rootView.findViewById(id);
      if (layoverIcon == null) {
        break missingId;
      }

      id = R.id.layoverInfo;
      ImageView layoverInfo = rootView.findViewById(id);
      if (layoverInfo == null) {
        break missingId;
      }

      id = R.id.segmentImageLyt;
      ConstraintLayout segmentImageLyt = rootView.findViewById(id);
      if (segmentImageLyt == null) {
        break missingId;
      }

      id = R.id.segmentView;
      // Any View subclass passes this assignment, so only absence, never the view's class, can
      // make this step break out.
      View segmentView = rootView.findViewById(id);
      if (segmentView == null) {
        break missingId;
      }

      id = R.id.separation_view;
      View separationView = rootView.findViewById(id);
      if (separationView == null) {
        break missingId;
      }

      id = R.id.terminal_and_gate;
      TextView terminalAndGate = rootView.findViewById(id);
      if (terminalAndGate == null) {
        break missingId;
      }

      id = R.id.tooltipArrow;
      ImageView tooltipArrow = rootView.findViewById(id);
      if (tooltipArrow == null) {
        break missingId;
      }

      id = R.id.travel_date;
      TextView travelDate = rootView.findViewById(id);
      if (travelDate == null) {
        break missingId;
      }

      id = R.id.travelDateLyt;
      ConstraintLayout travelDateLyt = rootView.findViewById(id);
      if (travelDateLyt == null) {
        break missingId;
      }

      id = R.id.travel_day;
      TextView travelDay = rootView.findViewById(id);
      if (travelDay == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The root cast is the last check and fails with
      // ClassCastException, not with the missing-view exception below.
      return new ItinerarySegmentLayoutBinding((ConstraintLayout) rootView, airlineCode,
          airlineLogo, airlineName, airportLyt, arrivalAirport, arrivalAirportCode,
          arrivalAirportLyt, arrivalLyt, arrivalTime, bookingNumber, bookingNumberLabel,
          departureAirport, departureAirportCode, departureLyt, departureTime, dottedLine,
          flightDetailsLyt, flightDuration, flightStatus, flightStatusLabel, includedBaggage,
          layover, layoverBackground, layoverIcon, layoverInfo, segmentImageLyt, segmentView,
          separationView, terminalAndGate, tooltipArrow, travelDate, travelDateLyt, travelDay);
    }
    // Reachable only through a break, since the block's normal path returns; getResourceName turns
    // the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract on bind; the message
    // carries the resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
