/*
 * Binds the trip additional action layout to typed fields for its card, icon, indicator image,
 * inner layout and title, and keeps the ConstraintLayout root for getRoot. Whichever inflate
 * overload a caller uses, the inflated view goes through bind. bind resolves all five children by
 * ID in a fixed order and builds the binding only if each one is present. The fields are final and
 * set once, so callers can read them without null checks for the life of the binding.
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

public final class TripAdditionalActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView tripAdditionalActionCard;

  @NonNull
  public final ImageView tripAdditionalActionIcon;

  @NonNull
  public final ImageView tripAdditionalActionIndicator;

  /**
   * Looked up by ID beneath the root and not taken from it, unlike rootView, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout tripAdditionalActionLayout;

  @NonNull
  public final TextView tripAdditionalActionTitle;

  private TripAdditionalActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView tripAdditionalActionCard,
      @NonNull ImageView tripAdditionalActionIcon,
      @NonNull ImageView tripAdditionalActionIndicator,
      @NonNull ConstraintLayout tripAdditionalActionLayout,
      @NonNull TextView tripAdditionalActionTitle) {
    this.rootView = rootView;
    this.tripAdditionalActionCard = tripAdditionalActionCard;
    this.tripAdditionalActionIcon = tripAdditionalActionIcon;
    this.tripAdditionalActionIndicator = tripAdditionalActionIndicator;
    this.tripAdditionalActionLayout = tripAdditionalActionLayout;
    this.tripAdditionalActionTitle = tripAdditionalActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripAdditionalActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripAdditionalActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the returned root is always the inflated
    // item, whereas attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.trip_additional_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripAdditionalActionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.trip_additional_action_card;
      // Five lookups follow in a set order: card, icon, indicator, layout, title. The first null
      // stops the rest, so a layout missing several of these IDs reports only the earliest one in
      // that order.
      MaterialCardView tripAdditionalActionCard = ViewBindings.findChildViewById(rootView, id);
      if (tripAdditionalActionCard == null) {
        break missingId;
      }

      id = R.id.trip_additional_action_icon;
      ImageView tripAdditionalActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripAdditionalActionIcon == null) {
        break missingId;
      }

      id = R.id.trip_additional_action_indicator;
      ImageView tripAdditionalActionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tripAdditionalActionIndicator == null) {
        break missingId;
      }

      id = R.id.trip_additional_action_layout;
      ConstraintLayout tripAdditionalActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripAdditionalActionLayout == null) {
        break missingId;
      }

      id = R.id.trip_additional_action_title;
      TextView tripAdditionalActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripAdditionalActionTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of the wrong type passes
      // all five lookups and then throws ClassCastException.
      return new TripAdditionalActionViewBinding((ConstraintLayout) rootView,
          tripAdditionalActionCard, tripAdditionalActionIcon, tripAdditionalActionIndicator,
          tripAdditionalActionLayout, tripAdditionalActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
