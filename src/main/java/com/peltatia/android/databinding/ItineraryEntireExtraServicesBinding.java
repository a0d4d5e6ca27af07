/*
 * Binds the itinerary_entire_extra_services layout: a root ConstraintLayout, its title text and
 * two ViewStub placeholders for promotion banners. bind resolves the title and then both stubs by
 * id, and throws on the first one that is absent. The inflate overloads only create the tree and
 * call bind.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ItineraryEntireExtraServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout entireTripProductsLayout;

  @NonNull
  public final TextView entireTripProductsTitle;

  /**
   * Holds the stub itself. Once a ViewStub is inflated it removes itself from the hierarchy and is
   * replaced by its layout, so this field does not point at the inflated banner.
   */
  @NonNull
  public final ViewStub promotionCarBanner;

  @NonNull
  public final ViewStub promotionHomeBanner;

  private ItineraryEntireExtraServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout entireTripProductsLayout,
      @NonNull TextView entireTripProductsTitle, @NonNull ViewStub promotionCarBanner,
      @NonNull ViewStub promotionHomeBanner) {
    this.rootView = rootView;
    this.entireTripProductsLayout = entireTripProductsLayout;
    this.entireTripProductsTitle = entireTripProductsTitle;
    this.promotionCarBanner = promotionCarBanner;
    this.promotionHomeBanner = promotionHomeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryEntireExtraServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryEntireExtraServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent only supplies layout params, and attaching is left
    // to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.itinerary_entire_extra_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryEntireExtraServicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      ConstraintLayout entireTripProductsLayout = (ConstraintLayout) rootView;

      id = R.id.entire_trip_products_title;
      TextView entireTripProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (entireTripProductsTitle == null) {
        break missingId;
      }

      // The lookup result is cast to ViewStub by the assignment. A view with this id but of
      // another type therefore throws ClassCastException rather than breaking out with the id.
      id = R.id.promotion_car_banner;
      ViewStub promotionCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (promotionCarBanner == null) {
        break missingId;
      }

      id = R.id.promotion_home_banner;
      ViewStub promotionHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (promotionHomeBanner == null) {
        break missingId;
      }

      return new ItineraryEntireExtraServicesBinding((ConstraintLayout) rootView,
          entireTripProductsLayout, entireTripProductsTitle, promotionCarBanner,
          promotionHomeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
