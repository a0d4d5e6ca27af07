/*
 * Maps the trip_overview_screen layout onto typed fields. Plain views, ViewStubs and Barriers are
 * stored directly. Each included sub-layout is found by id, and its root is passed to that
 * sub-layout's own binding class. inflate creates the layout and passes its root to bind, which
 * walks the ids in a fixed order and either builds the object or throws NullPointerException
 * naming the first id it could not find. Two fields hold separate
 * TripOverviewExternalFlightInfoBoxBinding instances, one per included copy, so matching child ids
 * inside each copy stay apart.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.common.GridRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class TripOverviewScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView_;

  /**
   * Barriers are ConstraintLayout helpers that only position other views and draw nothing
   * themselves.
   */
  @NonNull
  public final Barrier additionActionBarrier;

  /**
   * ViewStub fields hold the stub itself. Once a stub is inflated it leaves the hierarchy, so take
   * the inflated content from the view that inflate returns, not from this field.
   */
  @NonNull
  public final ViewStub airlineInformationCard;

  @NonNull
  public final ImageView allProductsIndicator;

  @NonNull
  public final ConstraintLayout allProductsLayout;

  @NonNull
  public final TextView allProductsTitle;

  @NonNull
  public final MaterialButton archiveButton;

  @NonNull
  public final ViewStub bookingDetailsInfo;

  @NonNull
  public final TextView bookingDetailsTitle;

  @NonNull
  public final GridRecyclerView extraServicesList;

  @NonNull
  public final TextView extraServicesTitle;

  @NonNull
  public final View hiddenSpace;

  /**
   * Nested bindings for included layouts, each built by passing the include's root view to that
   * binding's bind.
   */
  @NonNull
  public final ItineraryEntireExtraServicesBinding itineraryEntireTripExtraServicesView;

  @NonNull
  public final ItineraryEntireTripProductsViewBinding itineraryEntireTripProductsView;

  @NonNull
  public final ItineraryHeaderViewBinding itineraryHeaderView;

  @NonNull
  public final ItineraryPassengersViewBinding itineraryPassengersView;

  @NonNull
  public final ViewStub manageTripContainer;

  @NonNull
  public final NotificationBannerViewBinding orderStateBannerView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ViewStub refundStatusContainer;

  /**
   * Same object as rootView_, so a change made through either reference affects the one root view.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TripOverviewExternalFlightInfoBoxBinding ryanairInfoBox;

  @NonNull
  public final Barrier servicesBarrier;

  @NonNull
  public final NotificationBannerViewBinding verificationProcessBannerView;

  @NonNull
  public final TripOverviewExternalFlightInfoBoxBinding vivaaerobusInfoBox;

  /**
   * Private, so instances come only from bind after every lookup has passed; the two root
   * parameters receive the same object.
   */
  private TripOverviewScreenBinding(@NonNull NestedScrollView rootView_,
      @NonNull Barrier additionActionBarrier, @NonNull ViewStub airlineInformationCard,
      @NonNull ImageView allProductsIndicator, @NonNull ConstraintLayout allProductsLayout,
      @NonNull TextView allProductsTitle, @NonNull MaterialButton archiveButton,
      @NonNull ViewStub bookingDetailsInfo, @NonNull TextView bookingDetailsTitle,
      @NonNull GridRecyclerView extraServicesList, @NonNull TextView extraServicesTitle,
      @NonNull View hiddenSpace,
      @NonNull ItineraryEntireExtraServicesBinding itineraryEntireTripExtraServicesView,
      @NonNull ItineraryEntireTripProductsViewBinding itineraryEntireTripProductsView,
      @NonNull ItineraryHeaderViewBinding itineraryHeaderView,
      @NonNull ItineraryPassengersViewBinding itineraryPassengersView,
      @NonNull ViewStub manageTripContainer,
      @NonNull NotificationBannerViewBinding orderStateBannerView,
      @NonNull ConstraintLayout parent, @NonNull ViewStub refundStatusContainer,
      @NonNull NestedScrollView rootView,
      @NonNull TripOverviewExternalFlightInfoBoxBinding ryanairInfoBox,
      @NonNull Barrier servicesBarrier,
      @NonNull NotificationBannerViewBinding verificationProcessBannerView,
      @NonNull TripOverviewExternalFlightInfoBoxBinding vivaaerobusInfoBox) {
    this.rootView_ = rootView_;
    this.additionActionBarrier = additionActionBarrier;
    this.airlineInformationCard = airlineInformationCard;
    this.allProductsIndicator = allProductsIndicator;
    this.allProductsLayout = allProductsLayout;
    this.allProductsTitle = allProductsTitle;
    this.archiveButton = archiveButton;
    this.bookingDetailsInfo = bookingDetailsInfo;
    this.bookingDetailsTitle = bookingDetailsTitle;
    this.extraServicesList = extraServicesList;
    this.extraServicesTitle = extraServicesTitle;
    this.hiddenSpace = hiddenSpace;
    this.itineraryEntireTripExtraServicesView = itineraryEntireTripExtraServicesView;
    this.itineraryEntireTripProductsView = itineraryEntireTripProductsView;
    this.itineraryHeaderView = itineraryHeaderView;
    this.itineraryPassengersView = itineraryPassengersView;
    this.manageTripContainer = manageTripContainer;
    this.orderStateBannerView = orderStateBannerView;
    this.parent = parent;
    this.refundStatusContainer = refundStatusContainer;
    this.rootView = rootView;
    this.ryanairInfoBox = ryanairInfoBox;
    this.servicesBarrier = servicesBarrier;
    this.verificationProcessBannerView = verificationProcessBannerView;
    this.vivaaerobusInfoBox = vivaaerobusInfoBox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static TripOverviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripOverviewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below with addView, so inflate
    // returns the layout root and bind receives it.
    View root = inflater.inflate(R.layout.trip_overview_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripOverviewScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup leaves this block with id still set to the failing id, and later ids
    // are never tried. Example: if archive_button is absent, the five lookups before it succeed,
    // the break occurs with id equal to R.id.archive_button, and the exception message names that
    // id.
    missingId: {
      id = R.id.addition_action_barrier;
      // findChildViewById searches under rootView and returns null if no view has the id. A view
      // of a different class under the id fails the inferred cast with ClassCastException instead.
      Barrier additionActionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (additionActionBarrier == null) {
        break missingId;
      }

      id = R.id.airline_information_card;
      ViewStub airlineInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationCard == null) {
        break missingId;
      }

      id = R.id.all_products_indicator;
      ImageView allProductsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (allProductsIndicator == null) {
        break missingId;
      }

      id = R.id.all_products_layout;
      ConstraintLayout allProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allProductsLayout == null) {
        break missingId;
      }

      id = R.id.all_products_title;
      TextView allProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allProductsTitle == null) {
        break missingId;
      }

      id = R.id.archive_button;
      MaterialButton archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.booking_details_info;
      ViewStub bookingDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsInfo == null) {
        break missingId;
      }

      id = R.id.booking_details_title;
      TextView bookingDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsTitle == null) {
        break missingId;
      }

      id = R.id.extra_services_list;
      GridRecyclerView extraServicesList = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesList == null) {
        break missingId;
      }

      id = R.id.extra_services_title;
      TextView extraServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesTitle == null) {
        break missingId;
      }

      id = R.id.hidden_space;
      View hiddenSpace = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSpace == null) {
        break missingId;
      }

      id = R.id.itinerary_entire_trip_extra_services_view;
      // For an included layout, only the include's root is looked up here, as a plain View; its
      // contents are handled by the nested bind that follows.
      View itineraryEntireTripExtraServicesView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryEntireTripExtraServicesView == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup here, so whatever it checks in the included
      // layout is checked first. An exception from it ends binding before the remaining outer ids
      // are tried.
      ItineraryEntireExtraServicesBinding binding_itineraryEntireTripExtraServicesView = ItineraryEntireExtraServicesBinding.bind(itineraryEntireTripExtraServicesView);

      id = R.id.itinerary_entire_trip_products_view;
      View itineraryEntireTripProductsView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryEntireTripProductsView == null) {
        break missingId;
      }
      ItineraryEntireTripProductsViewBinding binding_itineraryEntireTripProductsView = ItineraryEntireTripProductsViewBinding.bind(itineraryEntireTripProductsView);

      id = R.id.itinerary_header_view;
      View itineraryHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryHeaderView == null) {
        break missingId;
      }
      ItineraryHeaderViewBinding binding_itineraryHeaderView = ItineraryHeaderViewBinding.bind(itineraryHeaderView);

      id = R.id.itinerary_passengers_view;
      View itineraryPassengersView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryPassengersView == null) {
        break missingId;
      }
      ItineraryPassengersViewBinding binding_itineraryPassengersView = ItineraryPassengersViewBinding.bind(itineraryPassengersView);

      id = R.id.manage_trip_container;
      ViewStub manageTripContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageTripContainer == null) {
        break missingId;
      }

      id = R.id.order_state_banner_view;
      View orderStateBannerView = ViewBindings.findChildViewById(rootView, id);
      if (orderStateBannerView == null) {
        break missingId;
      }
      NotificationBannerViewBinding binding_orderStateBannerView = NotificationBannerViewBinding.bind(orderStateBannerView);

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.refund_status_container;
      ViewStub refundStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusContainer == null) {
        break missingId;
      }

      // The root is cast without a lookup and must be a NestedScrollView, or this line throws
      // ClassCastException. This local and the cast in the constructor call give the same object
      // to both root fields.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      id = R.id.ryanair_info_box;
      View ryanairInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (ryanairInfoBox == null) {
        break missingId;
      }
      // Each info box include gets its own binding instance over its own subtree, and that bind
      // also requires the include's root to be a ConstraintLayout.
      TripOverviewExternalFlightInfoBoxBinding binding_ryanairInfoBox = TripOverviewExternalFlightInfoBoxBinding.bind(ryanairInfoBox);

      id = R.id.services_barrier;
      Barrier servicesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (servicesBarrier == null) {
        break missingId;
      }

      id = R.id.verification_process_banner_view;
      View verificationProcessBannerView = ViewBindings.findChildViewById(rootView, id);
      if (verificationProcessBannerView == null) {
        break missingId;
      }
      NotificationBannerViewBinding binding_verificationProcessBannerView = NotificationBannerViewBinding.bind(verificationProcessBannerView);

      id = R.id.vivaaerobus_info_box;
      View vivaaerobusInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (vivaaerobusInfoBox == null) {
        break missingId;
      }
      TripOverviewExternalFlightInfoBoxBinding binding_vivaaerobusInfoBox = TripOverviewExternalFlightInfoBoxBinding.bind(vivaaerobusInfoBox);

      // Reached only after all 23 ids resolve and every nested bind returns.
      return new TripOverviewScreenBinding((NestedScrollView) rootView, additionActionBarrier,
          airlineInformationCard, allProductsIndicator, allProductsLayout, allProductsTitle,
          archiveButton, bookingDetailsInfo, bookingDetailsTitle, extraServicesList,
          extraServicesTitle, hiddenSpace, binding_itineraryEntireTripExtraServicesView,
          binding_itineraryEntireTripProductsView, binding_itineraryHeaderView,
          binding_itineraryPassengersView, manageTripContainer, binding_orderStateBannerView,
          parent, refundStatusContainer, rootView_, binding_ryanairInfoBox, servicesBarrier,
          binding_verificationProcessBannerView, binding_vivaaerobusInfoBox);
    }
    // Converts the failing numeric id to its resource name, so the message says which layout id is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout lacking any required view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
