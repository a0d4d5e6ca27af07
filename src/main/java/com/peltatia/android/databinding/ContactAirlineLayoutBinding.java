/*
 * Binds the contact-airline layout, a ConstraintLayout root with a title text and a ViewStub for
 * the airline information card. bind looks up the stub and then the title, and throws with the
 * missing id if either is absent. The stub is stored as found and is never inflated here.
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

public final class ContactAirlineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Once a caller inflates this stub, it removes itself from the hierarchy, so this field keeps
   * pointing at the detached stub, not at the card that replaced it.
   */
  @NonNull
  public final ViewStub airlineInformationCard;

  @NonNull
  public final TextView contactAirlineTitle;

  private ContactAirlineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub airlineInformationCard, @NonNull TextView contactAirlineTitle) {
    this.rootView = rootView;
    this.airlineInformationCard = airlineInformationCard;
    this.contactAirlineTitle = contactAirlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAirlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAirlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_airline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAirlineLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout lacking both views reports airline_information_card.
      id = R.id.airline_information_card;
      ViewStub airlineInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationCard == null) {
        break missingId;
      }

      id = R.id.contact_airline_title;
      TextView contactAirlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactAirlineTitle == null) {
        break missingId;
      }

      // The root cast runs only after both children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ContactAirlineLayoutBinding((ConstraintLayout) rootView, airlineInformationCard,
          contactAirlineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
