/*
 * Binds the seatmap_overview_segment_item layout: a ConstraintLayout root whose ten required
 * children are three ConstraintLayouts, two MaterialButtons, a MaterialCardView and four
 * TextViews. Both inflate overloads build the tree and pass it to bind, which looks up the
 * children by ID one after another and throws a NullPointerException naming the first one it
 * cannot find. Only when all ten are present does the private constructor run, so every public
 * field is non-null on any instance.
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
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SeatmapOverviewSegmentItemBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; no public field holds the root here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionLayout, dataContainer and segmentBasicInfo are child ConstraintLayouts found by ID; none
   * of them is the root.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final MaterialButton buttonChange;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final TextView ondAirport;

  @NonNull
  public final MaterialCardView passengerCard;

  @NonNull
  public final ConstraintLayout segmentBasicInfo;

  @NonNull
  public final TextView segmentDuration;

  @NonNull
  public final TextView selectedSeats;

  /**
   * Private so that every instance comes from bind, with all ten views already checked for null.
   */
  private SeatmapOverviewSegmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull MaterialButton buttonAdd,
      @NonNull MaterialButton buttonChange, @NonNull ConstraintLayout dataContainer,
      @NonNull TextView notAvailable, @NonNull TextView ondAirport,
      @NonNull MaterialCardView passengerCard, @NonNull ConstraintLayout segmentBasicInfo,
      @NonNull TextView segmentDuration, @NonNull TextView selectedSeats) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.buttonAdd = buttonAdd;
    this.buttonChange = buttonChange;
    this.dataContainer = dataContainer;
    this.notAvailable = notAvailable;
    this.ondAirport = ondAirport;
    this.passengerCard = passengerCard;
    this.segmentBasicInfo = segmentBasicInfo;
    this.segmentDuration = segmentDuration;
    this.selectedSeats = selectedSeats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatmapOverviewSegmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatmapOverviewSegmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; a given parent only provides layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.seatmap_overview_segment_item, parent, false);
    // With attachToParent true, parent must be non-null; the root is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatmapOverviewSegmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the fields; a layout missing both button_add and not_available
      // reports button_add, the first one tried.
      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_change;
      MaterialButton buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.data_container;
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.not_available;
      TextView notAvailable = ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.ond_airport;
      TextView ondAirport = ViewBindings.findChildViewById(rootView, id);
      if (ondAirport == null) {
        break missingId;
      }

      id = R.id.passenger_card;
      MaterialCardView passengerCard = ViewBindings.findChildViewById(rootView, id);
      if (passengerCard == null) {
        break missingId;
      }

      id = R.id.segment_basic_info;
      ConstraintLayout segmentBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (segmentBasicInfo == null) {
        break missingId;
      }

      id = R.id.segment_duration;
      TextView segmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (segmentDuration == null) {
        break missingId;
      }

      id = R.id.selected_seats;
      TextView selectedSeats = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeats == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type throws a
      // ClassCastException here.
      return new SeatmapOverviewSegmentItemBinding((ConstraintLayout) rootView, actionLayout,
          buttonAdd, buttonChange, dataContainer, notAvailable, ondAirport, passengerCard,
          segmentBasicInfo, segmentDuration, selectedSeats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
