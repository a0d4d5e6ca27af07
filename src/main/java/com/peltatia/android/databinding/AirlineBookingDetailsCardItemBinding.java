/*
 * Binds the airline booking details card layout, whose root is a MaterialCardView containing an
 * information section with title, text and indicator, a logo container with a carrier logo, and a
 * text for remaining carriers. bind casts the root to MaterialCardView, keeps it as both getRoot()
 * and airlineBookingInfoCard, then resolves seven descendant views by ID in a fixed order and
 * throws with the resource name of the first one missing. Its fields, lookups and order match the
 * large card binding; only the inflated layout differs.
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
import com.google.android.material.card.MaterialCardView;

public final class AirlineBookingDetailsCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as getRoot(); both come from the root cast in bind.
   */
  @NonNull
  public final MaterialCardView airlineBookingInfoCard;

  @NonNull
  public final ImageView airlineInformationIndicator;

  @NonNull
  public final TextView airlineInformationInfo;

  @NonNull
  public final ConstraintLayout airlineInformationLayout;

  @NonNull
  public final ConstraintLayout airlineInformationLogoContainer;

  @NonNull
  public final TextView airlineInformationTitle;

  @NonNull
  public final ImageView carrierLogo;

  @NonNull
  public final TextView remainingCarriersText;

  /**
   * bind passes the same view as the first two arguments; the rest follow field order, and
   * arguments of the same type, such as the two ConstraintLayouts or the TextViews, could be
   * swapped without a compile error.
   */
  private AirlineBookingDetailsCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView airlineBookingInfoCard,
      @NonNull ImageView airlineInformationIndicator, @NonNull TextView airlineInformationInfo,
      @NonNull ConstraintLayout airlineInformationLayout,
      @NonNull ConstraintLayout airlineInformationLogoContainer,
      @NonNull TextView airlineInformationTitle, @NonNull ImageView carrierLogo,
      @NonNull TextView remainingCarriersText) {
    this.rootView = rootView;
    this.airlineBookingInfoCard = airlineBookingInfoCard;
    this.airlineInformationIndicator = airlineInformationIndicator;
    this.airlineInformationInfo = airlineInformationInfo;
    this.airlineInformationLayout = airlineInformationLayout;
    this.airlineInformationLogoContainer = airlineInformationLogoContainer;
    this.airlineInformationTitle = airlineInformationTitle;
    this.carrierLogo = carrierLogo;
    this.remainingCarriersText = remainingCarriersText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineBookingDetailsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are created for the card root, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineBookingDetailsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params of the card root; the root is attached
    // afterwards only if attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.airline_booking_details_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineBookingDetailsCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error can name the first missing view.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a MaterialCardView throws
      // ClassCastException before any lookup runs.
      MaterialCardView airlineBookingInfoCard = (MaterialCardView) rootView;

      id = R.id.airline_information_indicator;
      ImageView airlineInformationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationIndicator == null) {
        break missingId;
      }

      id = R.id.airline_information_info;
      TextView airlineInformationInfo = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationInfo == null) {
        break missingId;
      }

      id = R.id.airline_information_layout;
      ConstraintLayout airlineInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationLayout == null) {
        break missingId;
      }

      id = R.id.airline_information_logo_container;
      ConstraintLayout airlineInformationLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationLogoContainer == null) {
        break missingId;
      }

      id = R.id.airline_information_title;
      TextView airlineInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationTitle == null) {
        break missingId;
      }

      id = R.id.carrier_logo;
      ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = R.id.remaining_carriers_text;
      TextView remainingCarriersText = ViewBindings.findChildViewById(rootView, id);
      if (remainingCarriersText == null) {
        break missingId;
      }

      // The root is passed twice, once as the getRoot() value and once as airlineBookingInfoCard.
      return new AirlineBookingDetailsCardItemBinding((MaterialCardView) rootView,
          airlineBookingInfoCard, airlineInformationIndicator, airlineInformationInfo,
          airlineInformationLayout, airlineInformationLogoContainer, airlineInformationTitle,
          carrierLogo, remainingCarriersText);
    }
    // The full resource name from getResourceName, for example of airline_information_title, goes
    // into the message of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
