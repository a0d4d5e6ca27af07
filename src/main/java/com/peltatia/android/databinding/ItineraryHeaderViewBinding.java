/*
 * Gives typed access to the views of the itinerary_header_view layout. The two inflate methods
 * create that layout and hand its root to bind. bind looks up each of the 26 child views by id
 * and, only when every one is found, passes them with the root to the private constructor. The
 * resulting object holds final references and never reloads them, so a caller keeps one binding
 * per inflated view and reads its fields after bind returns. A missing child stops binding with a
 * NullPointerException that names the first absent id.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * set once there, so the binding keeps pointing at the views it found at bind time.
 */
public final class ItineraryHeaderViewBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the view it receives to ConstraintLayout, so the layout's
   * top element has to be one for binding to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airplaneIcon;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView arrivalTimeOriginal;

  @NonNull
  public final ConstraintLayout arrivalTimesLayout;

  /**
   * A ConstraintLayout Barrier is an invisible helper that sits at the outer edge of the views it
   * references. It is bound like any other child, and a layout without it fails bind.
   */
  @NonNull
  public final Barrier barrierForTimes;

  @NonNull
  public final Barrier barrierForType;

  @NonNull
  public final MaterialButton bookingCheckin;

  @NonNull
  public final Barrier bottomButtonsBarrier;

  /**
   * Flow is a ConstraintLayout virtual layout that arranges the views it references. Holding it
   * here lets callers change that arrangement from code, for example its referenced ids.
   */
  @NonNull
  public final Flow boundEventsList;

  @NonNull
  public final LinearLayout checkinErrorLayout;

  @NonNull
  public final TextView checkinPromo;

  @NonNull
  public final ConstraintLayout datesLayout;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureDateOriginal;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView departureTimeOriginal;

  @NonNull
  public final ConstraintLayout departureTimesLayout;

  @NonNull
  public final ConstraintLayout flowContainer;

  @NonNull
  public final MaterialCardView itineraryHeaderCard;

  @NonNull
  public final ConstraintLayout itineraryLayout;

  @NonNull
  public final MaterialButton pendingCheckin;

  @NonNull
  public final TextView timeDuration;

  @NonNull
  public final MaterialButton tripDetailsButton;

  @NonNull
  public final Flow typeTripFlow;

  /**
   * Only stores each view in its matching field and does no lookups or checks of its own, so the
   * non-null guarantee rests on bind having tested each view first.
   */
  private ItineraryHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airplaneIcon, @NonNull TextView arrivalCity,
      @NonNull TextView arrivalTime, @NonNull TextView arrivalTimeOriginal,
      @NonNull ConstraintLayout arrivalTimesLayout, @NonNull Barrier barrierForTimes,
      @NonNull Barrier barrierForType, @NonNull MaterialButton bookingCheckin,
      @NonNull Barrier bottomButtonsBarrier, @NonNull Flow boundEventsList,
      @NonNull LinearLayout checkinErrorLayout, @NonNull TextView checkinPromo,
      @NonNull ConstraintLayout datesLayout, @NonNull TextView departureCity,
      @NonNull TextView departureDate, @NonNull TextView departureDateOriginal,
      @NonNull TextView departureTime, @NonNull TextView departureTimeOriginal,
      @NonNull ConstraintLayout departureTimesLayout, @NonNull ConstraintLayout flowContainer,
      @NonNull MaterialCardView itineraryHeaderCard, @NonNull ConstraintLayout itineraryLayout,
      @NonNull MaterialButton pendingCheckin, @NonNull TextView timeDuration,
      @NonNull MaterialButton tripDetailsButton, @NonNull Flow typeTripFlow) {
    this.rootView = rootView;
    this.airplaneIcon = airplaneIcon;
    this.arrivalCity = arrivalCity;
    this.arrivalTime = arrivalTime;
    this.arrivalTimeOriginal = arrivalTimeOriginal;
    this.arrivalTimesLayout = arrivalTimesLayout;
    this.barrierForTimes = barrierForTimes;
    this.barrierForType = barrierForType;
    this.bookingCheckin = bookingCheckin;
    this.bottomButtonsBarrier = bottomButtonsBarrier;
    this.boundEventsList = boundEventsList;
    this.checkinErrorLayout = checkinErrorLayout;
    this.checkinPromo = checkinPromo;
    this.datesLayout = datesLayout;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureDateOriginal = departureDateOriginal;
    this.departureTime = departureTime;
    this.departureTimeOriginal = departureTimeOriginal;
    this.departureTimesLayout = departureTimesLayout;
    this.flowContainer = flowContainer;
    this.itineraryHeaderCard = itineraryHeaderCard;
    this.itineraryLayout = itineraryLayout;
    this.pendingCheckin = pendingCheckin;
    this.timeDuration = timeDuration;
    this.tripDetailsButton = tripDetailsButton;
    this.typeTripFlow = typeTripFlow;
  }

  /**
   * The ViewBinding interface declares getRoot. Here its return type is narrowed to
   * ConstraintLayout, so callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes from the XML are
   * not turned into layout params. The caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ItineraryHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static ItineraryHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent only supplies the
    // root's layout params, and the addView below does the attaching. This way bind always
    // receives the layout root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.itinerary_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view is bound exactly as a view obtained elsewhere would be, so an id
    // missing from the layout fails here.
    return bind(root);
  }

  /**
   * Can bind a view inflated by any means, such as a list item or an included layout, as long as
   * its subtree carries all 26 ids with views of the declared types.
   */
  @NonNull
  public static ItineraryHeaderViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block it still
    // names the view that was not found.
    int id;
    // The labeled block acts as a shared failure exit: each null check breaks out, skipping the
    // return, and control falls through to the exception below. Lookups run in field order and
    // stop at the first miss, so a layout lacking both arrival_time and checkin_promo reports only
    // arrival_time.
    missingId: {
      id = R.id.airplane_icon;
      // findChildViewById searches the views below rootView for the id and returns null if none
      // matches. The result is assigned to a typed local, so a view of another class under this id
      // fails with a ClassCastException rather than a null.
      ImageView airplaneIcon = ViewBindings.findChildViewById(rootView, id);
      if (airplaneIcon == null) {
        break missingId;
      }

      id = R.id.arrival_city;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrival_time_original;
      TextView arrivalTimeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeOriginal == null) {
        break missingId;
      }

      id = R.id.arrival_times_layout;
      ConstraintLayout arrivalTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimesLayout == null) {
        break missingId;
      }

      id = R.id.barrier_for_times;
      Barrier barrierForTimes = ViewBindings.findChildViewById(rootView, id);
      if (barrierForTimes == null) {
        break missingId;
      }

      id = R.id.barrier_for_type;
      Barrier barrierForType = ViewBindings.findChildViewById(rootView, id);
      if (barrierForType == null) {
        break missingId;
      }

      id = R.id.booking_checkin;
      MaterialButton bookingCheckin = ViewBindings.findChildViewById(rootView, id);
      if (bookingCheckin == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_barrier;
      Barrier bottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.bound_events_list;
      Flow boundEventsList = ViewBindings.findChildViewById(rootView, id);
      if (boundEventsList == null) {
        break missingId;
      }

      id = R.id.checkin_error_layout;
      LinearLayout checkinErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkinErrorLayout == null) {
        break missingId;
      }

      id = R.id.checkin_promo;
      TextView checkinPromo = ViewBindings.findChildViewById(rootView, id);
      if (checkinPromo == null) {
        break missingId;
      }

      id = R.id.dates_layout;
      ConstraintLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
        break missingId;
      }

      id = R.id.departure_city;
      TextView departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_date_original;
      TextView departureDateOriginal = ViewBindings.findChildViewById(rootView, id);
      if (departureDateOriginal == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.departure_time_original;
      TextView departureTimeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeOriginal == null) {
        break missingId;
      }

      id = R.id.departure_times_layout;
      ConstraintLayout departureTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureTimesLayout == null) {
        break missingId;
      }

      id = R.id.flow_container;
      ConstraintLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowContainer == null) {
        break missingId;
      }

      id = R.id.itinerary_header_card;
      MaterialCardView itineraryHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (itineraryHeaderCard == null) {
        break missingId;
      }

      id = R.id.itinerary_layout;
      ConstraintLayout itineraryLayout = ViewBindings.findChildViewById(rootView, id);
      if (itineraryLayout == null) {
        break missingId;
      }

      id = R.id.pending_checkin;
      MaterialButton pendingCheckin = ViewBindings.findChildViewById(rootView, id);
      if (pendingCheckin == null) {
        break missingId;
      }

      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.trip_details_button;
      MaterialButton tripDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsButton == null) {
        break missingId;
      }

      id = R.id.type_trip_flow;
      Flow typeTripFlow = ViewBindings.findChildViewById(rootView, id);
      if (typeTripFlow == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast of rootView happens last, so a root
      // that is not a ConstraintLayout throws a ClassCastException only after every child was
      // found.
      return new ItineraryHeaderViewBinding((ConstraintLayout) rootView, airplaneIcon, arrivalCity,
          arrivalTime, arrivalTimeOriginal, arrivalTimesLayout, barrierForTimes, barrierForType,
          bookingCheckin, bottomButtonsBarrier, boundEventsList, checkinErrorLayout, checkinPromo,
          datesLayout, departureCity, departureDate, departureDateOriginal, departureTime,
          departureTimeOriginal, departureTimesLayout, flowContainer, itineraryHeaderCard,
          itineraryLayout, pendingCheckin, timeDuration, tripDetailsButton, typeTripFlow);
    }
    // Runs only on the break path. getResourceName turns the stored id into its full
    // package:type/entry name; for example, a missing arrival_time gives a name ending in
    // id/arrival_time, which the message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause. Binding is all-or-nothing and
    // no partial object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
