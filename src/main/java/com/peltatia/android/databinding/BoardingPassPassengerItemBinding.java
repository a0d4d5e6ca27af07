/*
 * Binds the boarding_pass_passenger_item layout to six typed child views under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind. bind resolves each child by id in order
 * and calls the private constructor only when all six are found; otherwise it throws, naming the
 * first missing id. The fields are final and assigned once, so a binding stays tied to the single
 * view tree it was built from.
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

public final class BoardingPassPassengerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addDocumentsAction;

  @NonNull
  public final TextView checkInStatus;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView passengerTitle;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final ConstraintLayout toggleLayout;

  private BoardingPassPassengerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDocumentsAction, @NonNull TextView checkInStatus,
      @NonNull TextView explanationText, @NonNull TextView passengerTitle,
      @NonNull ImageView toggleIcon, @NonNull ConstraintLayout toggleLayout) {
    this.rootView = rootView;
    this.addDocumentsAction = addDocumentsAction;
    this.checkInStatus = checkInStatus;
    this.explanationText = explanationText;
    this.passengerTitle = passengerTitle;
    this.toggleIcon = toggleIcon;
    this.toggleLayout = toggleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassPassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassPassengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; addView below attaches when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.boarding_pass_passenger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassPassengerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id the exception names: with add_documents_action and
      // toggle_icon both absent, the message names add_documents_action, because the first null
      // ends the block.
      id = R.id.add_documents_action;
      TextView addDocumentsAction = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentsAction == null) {
        break missingId;
      }

      id = R.id.check_in_status;
      TextView checkInStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkInStatus == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.passenger_title;
      TextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      ConstraintLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's top element to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new BoardingPassPassengerItemBinding((ConstraintLayout) rootView, addDocumentsAction,
          checkInStatus, explanationText, passengerTitle, toggleIcon, toggleLayout);
    }
    // After a break, id still holds the failed lookup's resource id, and getResourceName maps it
    // back to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
