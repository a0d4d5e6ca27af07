/*
 * Holds typed references to one trip entry form: a card with a title, a remove button and three
 * ActionField rows for origin, destination and dates. For each row the binding also exposes, as
 * separate fields, the label, the TextInputEditText, a triangle image, an error text, an error
 * image and a bottom line view. The inflate overloads inflate the trip_details_form layout and
 * pass its root to bind. bind resolves twenty-five child IDs one after another, casts the root
 * once, and throws on the first missing ID. The root and rootView fields end up holding the same
 * ConstraintLayout.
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
import com.peltatia.android.view.ActionField;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class TripDetailsFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ActionField datesField;

  @NonNull
  public final MaterialCardView firstView;

  @NonNull
  public final ActionField fromField;

  @NonNull
  public final ConstraintLayout parentLyt;

  @NonNull
  public final MaterialButton removeTrip;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionField toField;

  @NonNull
  public final TextView tripTitle;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextInputEditText from;

  @NonNull
  public final ImageView fromTriangle;

  @NonNull
  public final TextView fromErrorDetails;

  @NonNull
  public final ImageView fromError;

  @NonNull
  public final View fromBottomLine;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final TextInputEditText to;

  @NonNull
  public final ImageView toTriangle;

  @NonNull
  public final TextView toErrorDetails;

  @NonNull
  public final ImageView toError;

  @NonNull
  public final View toBottomLine;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final ImageView dateTriangle;

  @NonNull
  public final TextView dateErrorDetails;

  @NonNull
  public final ImageView datesError;

  @NonNull
  public final View dateBottomLine;

  /**
   * The parameters follow the order bind uses, which differs from the field declaration order, so
   * a change to the constructor must be mirrored in bind's argument list.
   */
  private TripDetailsFormBinding(@NonNull ConstraintLayout root, @NonNull ActionField datesField,
      @NonNull MaterialCardView firstView, @NonNull ActionField fromField,
      @NonNull ConstraintLayout parentLyt, @NonNull MaterialButton removeTrip,
      @NonNull ConstraintLayout rootView, @NonNull ActionField toField,
      @NonNull TextView tripTitle, @NonNull TextView fromLabel, @NonNull TextInputEditText from,
      @NonNull ImageView fromTriangle, @NonNull TextView fromErrorDetails,
      @NonNull ImageView fromError, @NonNull View fromBottomLine, @NonNull TextView toLabel,
      @NonNull TextInputEditText to, @NonNull ImageView toTriangle,
      @NonNull TextView toErrorDetails, @NonNull ImageView toError, @NonNull View toBottomLine,
      @NonNull TextView dateLabel, @NonNull TextInputEditText date, @NonNull ImageView dateTriangle,
      @NonNull TextView dateErrorDetails, @NonNull ImageView datesError,
      @NonNull View dateBottomLine) {
    // Assignment order has no effect, since every field is final and set exactly once from its own
    // parameter.
    this.fromLabel = fromLabel;
    this.from = from;
    this.fromTriangle = fromTriangle;
    this.fromErrorDetails = fromErrorDetails;
    this.fromError = fromError;
    this.fromBottomLine = fromBottomLine;
    this.toLabel = toLabel;
    this.to = to;
    this.toTriangle = toTriangle;
    this.toErrorDetails = toErrorDetails;
    this.toError = toError;
    this.toBottomLine = toBottomLine;
    this.dateLabel = dateLabel;
    this.date = date;
    this.dateTriangle = dateTriangle;
    this.dateErrorDetails = dateErrorDetails;
    this.datesError = datesError;
    this.dateBottomLine = dateBottomLine;
    this.root = root;
    this.datesField = datesField;
    this.firstView = firstView;
    this.fromField = fromField;
    this.parentLyt = parentLyt;
    this.removeTrip = removeTrip;
    this.rootView = rootView;
    this.toField = toField;
    this.tripTitle = tripTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TripDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, ready for the caller to add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the addView below is the only point of attachment;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.trip_details_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsFormBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left id names the first missing view,
    // and the message reports only that one.
    missingId: {
      id = R.id.datesField;
      ActionField datesField = ViewBindings.findChildViewById(rootView, id);
      if (datesField == null) {
        break missingId;
      }

      id = R.id.firstView;
      MaterialCardView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.fromField;
      ActionField fromField = ViewBindings.findChildViewById(rootView, id);
      if (fromField == null) {
        break missingId;
      }

      id = R.id.parentLyt;
      ConstraintLayout parentLyt = ViewBindings.findChildViewById(rootView, id);
      if (parentLyt == null) {
        break missingId;
      }

      id = R.id.remove_trip;
      MaterialButton removeTrip = ViewBindings.findChildViewById(rootView, id);
      if (removeTrip == null) {
        break missingId;
      }

      // The root view itself is also exposed as the rootView field
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // The root cast above has already run, so a root that is not a ConstraintLayout fails with
      // ClassCastException before toField or any later ID is checked.
      id = R.id.toField;
      ActionField toField = ViewBindings.findChildViewById(rootView, id);
      if (toField == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      id = R.id.fromLabel;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.from;
      TextInputEditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromTriangle;
      ImageView fromTriangle = ViewBindings.findChildViewById(rootView, id);
      if (fromTriangle == null) {
        break missingId;
      }

      id = R.id.fromErrorDetails;
      TextView fromErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (fromErrorDetails == null) {
        break missingId;
      }

      id = R.id.fromError;
      ImageView fromError = ViewBindings.findChildViewById(rootView, id);
      if (fromError == null) {
        break missingId;
      }

      // The three row groups repeat the same six lookups, label, edit text, triangle, error
      // details, error icon and bottom line; the dates row uses datesError while the other date
      // IDs are singular.
      id = R.id.fromBottomLine;
      View fromBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (fromBottomLine == null) {
        break missingId;
      }

      id = R.id.toLabel;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.to;
      TextInputEditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toTriangle;
      ImageView toTriangle = ViewBindings.findChildViewById(rootView, id);
      if (toTriangle == null) {
        break missingId;
      }

      id = R.id.toErrorDetails;
      TextView toErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (toErrorDetails == null) {
        break missingId;
      }

      id = R.id.toError;
      ImageView toError = ViewBindings.findChildViewById(rootView, id);
      if (toError == null) {
        break missingId;
      }

      id = R.id.toBottomLine;
      View toBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (toBottomLine == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputEditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTriangle;
      ImageView dateTriangle = ViewBindings.findChildViewById(rootView, id);
      if (dateTriangle == null) {
        break missingId;
      }

      id = R.id.dateErrorDetails;
      TextView dateErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (dateErrorDetails == null) {
        break missingId;
      }

      id = R.id.datesError;
      ImageView datesError = ViewBindings.findChildViewById(rootView, id);
      if (datesError == null) {
        break missingId;
      }

      id = R.id.dateBottomLine;
      View dateBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dateBottomLine == null) {
        break missingId;
      }

      // The root is cast again here and passed as the first argument, and rootView2 is the same
      // object passed as the rootView argument.
      return new TripDetailsFormBinding((ConstraintLayout) rootView, datesField, firstView,
          fromField, parentLyt, removeTrip, rootView2, toField, tripTitle, fromLabel, from,
          fromTriangle, fromErrorDetails, fromError, fromBottomLine, toLabel, to, toTriangle,
          toErrorDetails, toError, toBottomLine, dateLabel, date, dateTriangle, dateErrorDetails,
          datesError, dateBottomLine);
    }
    // getResourceName resolves the ID left by the failed lookup, so the NullPointerException
    // message carries the readable ID name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
