/*
 * Holds typed references to the checkin_overview_screen layout: a toolbar, a NestedScrollView, two
 * cards with their title text views and LinearLayout lists, a button, an image and two more text
 * views. inflate creates the layout from its resource and passes the root to bind. bind looks up
 * twelve children in a fixed order and stops at the first one absent, reporting it. Otherwise it
 * passes all twelve, together with the cast root, to the private constructor, so a returned
 * binding never holds a null view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * ViewBinding class for the checkin_overview_screen.xml layout.
 *
 * This class provides direct references to all views with IDs in the layout,
 * allowing type-safe access without using findViewById().
 */
@SuppressWarnings("all")
public final class CheckinOverviewScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind cast and stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView boundCard;

  @NonNull
  public final LinearLayout boundsList;

  @NonNull
  public final TextView boundsTitle;

  @NonNull
  public final ImageView checkIn;

  @NonNull
  public final MaterialButton checkinButton;

  @NonNull
  public final TextView checkinOverviewPromo;

  @NonNull
  public final TextView checkinTitle;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final LinearLayout passengerList;

  @NonNull
  public final MaterialCardView passengersCard;

  @NonNull
  public final TextView passengersTitle;

  @NonNull
  public final Toolbar toolbar;

  private CheckinOverviewScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView boundCard, @NonNull LinearLayout boundsList,
      @NonNull TextView boundsTitle, @NonNull ImageView checkIn,
      @NonNull MaterialButton checkinButton, @NonNull TextView checkinOverviewPromo,
      @NonNull TextView checkinTitle, @NonNull NestedScrollView parentView,
      @NonNull LinearLayout passengerList, @NonNull MaterialCardView passengersCard,
      @NonNull TextView passengersTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.boundCard = boundCard;
    this.boundsList = boundsList;
    this.boundsTitle = boundsTitle;
    this.checkIn = checkIn;
    this.checkinButton = checkinButton;
    this.checkinOverviewPromo = checkinOverviewPromo;
    this.checkinTitle = checkinTitle;
    this.parentView = parentView;
    this.passengerList = passengerList;
    this.passengersCard = passengersCard;
    this.passengersTitle = passengersTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinOverviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_
    // attributes from the XML are dropped and the view gets default params when later added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinOverviewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params. The false argument stops the inflater from
    // attaching the view, because with true it would return the parent instead of the screen's own
    // root.
    View root = inflater.inflate(R.layout.checkin_overview_screen, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinOverviewScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so when several views are absent only the earliest is
    // reported. If bound_card is present but both bounds_list and toolbar are absent, id is
    // R.id.bounds_list at the break and toolbar is never searched for.
    missingId: {
      id = R.id.bound_card;
      MaterialCardView boundCard = ViewBindings.findChildViewById(rootView, id);
      if (boundCard == null) {
        break missingId;
      }

      id = R.id.bounds_list;
      LinearLayout boundsList = ViewBindings.findChildViewById(rootView, id);
      if (boundsList == null) {
        break missingId;
      }

      id = R.id.bounds_title;
      TextView boundsTitle = ViewBindings.findChildViewById(rootView, id);
      if (boundsTitle == null) {
        break missingId;
      }

      id = R.id.check_in;
      ImageView checkIn = ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.checkinButton;
      MaterialButton checkinButton = ViewBindings.findChildViewById(rootView, id);
      if (checkinButton == null) {
        break missingId;
      }

      id = R.id.checkin_overview_promo;
      TextView checkinOverviewPromo = ViewBindings.findChildViewById(rootView, id);
      if (checkinOverviewPromo == null) {
        break missingId;
      }

      id = R.id.checkin_title;
      TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinTitle == null) {
        break missingId;
      }

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.passengerList;
      LinearLayout passengerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerList == null) {
        break missingId;
      }

      id = R.id.passengers_card;
      MaterialCardView passengersCard = ViewBindings.findChildViewById(rootView, id);
      if (passengersCard == null) {
        break missingId;
      }

      id = R.id.passengers_title;
      TextView passengersTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengersTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Several arguments share a type (two MaterialCardViews, two LinearLayouts, four TextViews),
      // so their order must match the constructor's parameters. Swapping two of the same type
      // still compiles but binds the wrong views. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CheckinOverviewScreenBinding((ConstraintLayout) rootView, boundCard, boundsList,
          boundsTitle, checkIn, checkinButton, checkinOverviewPromo, checkinTitle, parentView,
          passengerList, passengersCard, passengersTitle, toolbar);
    }
    // Only the path left by a break reaches here. getResourceName turns the stored int id back
    // into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
