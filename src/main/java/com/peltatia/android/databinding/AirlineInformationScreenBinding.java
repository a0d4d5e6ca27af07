/*
 * Wraps the views of the airline_information_screen layout: a list container, a cancel button, a
 * carriers card with its action text, a scroll container and a title. Both inflate overloads pass
 * the new root to bind, which resolves six children by id and reuses the root itself for
 * parentView. bind can also be given a view inflated elsewhere. If a required child is absent,
 * bind throws with that child's resource name instead of returning, so any binding it returns has
 * every field filled.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AirlineInformationScreenBinding implements ViewBinding {
  /**
   * Root returned by getRoot; parentView refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout airlineInformationList;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView carriersAction;

  @NonNull
  public final MaterialCardView carriersCard;

  /**
   * Scrolling container found under info_container; like the other children it must be a
   * descendant of the root.
   */
  @NonNull
  public final NestedScrollView infoContainer;

  @NonNull
  public final TextView modalTitle;

  /**
   * Not found by id: bind fills it with the root, so it holds the same view as getRoot.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private AirlineInformationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout airlineInformationList, @NonNull MaterialButton cancel,
      @NonNull TextView carriersAction, @NonNull MaterialCardView carriersCard,
      @NonNull NestedScrollView infoContainer, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.airlineInformationList = airlineInformationList;
    this.cancel = cancel;
    this.carriersAction = carriersAction;
    this.carriersCard = carriersCard;
    this.infoContainer = infoContainer;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineInformationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineInformationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only shapes layout params; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.airline_information_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineInformationScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow field-name order; with cancel and modal_title both missing, the message names
    // cancel.
    missingId: {
      id = R.id.airline_information_list;
      LinearLayout airlineInformationList = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationList == null) {
        break missingId;
      }

      id = R.id.cancel;
      // The generic lookup takes its type from this variable, so a non-MaterialButton under the
      // cancel id throws ClassCastException here instead of a missing-id error.
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.carriers_action;
      TextView carriersAction = ViewBindings.findChildViewById(rootView, id);
      if (carriersAction == null) {
        break missingId;
      }

      id = R.id.carriers_card;
      MaterialCardView carriersCard = ViewBindings.findChildViewById(rootView, id);
      if (carriersCard == null) {
        break missingId;
      }

      id = R.id.info_container;
      NestedScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // Cast only after all six lookups succeed, so a root that is not a ConstraintLayout with a
      // missing child reports the missing id, while one with every child present throws
      // ClassCastException here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      // Both the root argument and parentView come from the same rootView, so the two fields alias
      // one view.
      return new AirlineInformationScreenBinding((ConstraintLayout) rootView,
          airlineInformationList, cancel, carriersAction, carriersCard, infoContainer, modalTitle,
          parentView);
    }
    // id holds the failed lookup; the message carries its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
