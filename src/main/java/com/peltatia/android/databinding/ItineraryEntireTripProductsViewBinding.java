/*
 * Binds the itinerary_entire_trip_products_view layout inside a root ConstraintLayout. The layout
 * holds a card, two LinearLayout containers, a title, a show-more text with its indicator image
 * and a toggle layout. inflate builds the tree and passes it to bind. bind resolves seven children
 * by id in field order, takes the root itself as entireTripProductsLayout, and throws on the first
 * child that cannot be found.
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
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ItineraryEntireTripProductsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both containers are typed LinearLayout, so the layout must declare these ids on LinearLayouts
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout entireTripActionProductsContainer;

  @NonNull
  public final MaterialCardView entireTripProductsCard;

  @NonNull
  public final LinearLayout entireTripProductsContainer;

  /**
   * The root view itself rather than a child: the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout entireTripProductsLayout;

  @NonNull
  public final TextView entireTripProductsTitle;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final ImageView showMoreIndicator;

  @NonNull
  public final ConstraintLayout toggleProductsLayout;

  private ItineraryEntireTripProductsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout entireTripActionProductsContainer,
      @NonNull MaterialCardView entireTripProductsCard,
      @NonNull LinearLayout entireTripProductsContainer,
      @NonNull ConstraintLayout entireTripProductsLayout,
      @NonNull TextView entireTripProductsTitle, @NonNull TextView showMore,
      @NonNull ImageView showMoreIndicator, @NonNull ConstraintLayout toggleProductsLayout) {
    this.rootView = rootView;
    this.entireTripActionProductsContainer = entireTripActionProductsContainer;
    this.entireTripProductsCard = entireTripProductsCard;
    this.entireTripProductsContainer = entireTripProductsContainer;
    this.entireTripProductsLayout = entireTripProductsLayout;
    this.entireTripProductsTitle = entireTripProductsTitle;
    this.showMore = showMore;
    this.showMoreIndicator = showMoreIndicator;
    this.toggleProductsLayout = toggleProductsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryEntireTripProductsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches the returned root if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryEntireTripProductsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params even when attachToParent is false. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.itinerary_entire_trip_products_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryEntireTripProductsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookup order decides the reported id. For example, with show_more and
      // toggle_products_layout both absent, bind breaks out at show_more and the exception names
      // only that id. Each step assigns id first, so a break leaves it holding the failing id.
      id = R.id.entire_trip_action_products_container;
      LinearLayout entireTripActionProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (entireTripActionProductsContainer == null) {
        break missingId;
      }

      id = R.id.entire_trip_products_card;
      MaterialCardView entireTripProductsCard = ViewBindings.findChildViewById(rootView, id);
      if (entireTripProductsCard == null) {
        break missingId;
      }

      id = R.id.entire_trip_products_container;
      LinearLayout entireTripProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (entireTripProductsContainer == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of another type throws ClassCastException here
      // even after the first three children were found.
      ConstraintLayout entireTripProductsLayout = (ConstraintLayout) rootView;

      id = R.id.entire_trip_products_title;
      TextView entireTripProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (entireTripProductsTitle == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_indicator;
      ImageView showMoreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (showMoreIndicator == null) {
        break missingId;
      }

      id = R.id.toggle_products_layout;
      ConstraintLayout toggleProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleProductsLayout == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it is the same object as
      // entireTripProductsLayout.
      return new ItineraryEntireTripProductsViewBinding((ConstraintLayout) rootView,
          entireTripActionProductsContainer, entireTripProductsCard, entireTripProductsContainer,
          entireTripProductsLayout, entireTripProductsTitle, showMore, showMoreIndicator,
          toggleProductsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
