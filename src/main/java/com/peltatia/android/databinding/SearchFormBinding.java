/*
 * Connects the search_form layout to typed references: it inflates a view tree or accepts one
 * already built, looks up each required child by resource ID, and keeps the results in final
 * fields for screen code to use. Both inflate overloads end in bind, which is the one place the
 * lookups happen, so a view tree built elsewhere can be bound too. The lookups run in a fixed
 * order and stop at the first absent child, which is then named in a NullPointerException. The
 * root must be a ConstraintLayout, and three fields (the one behind getRoot, rootView and
 * parentView) all end up holding that same root object.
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

public final class SearchFormBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same cast view here as to rootView and parentView,
   * so all three refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ActionField datesField;

  @NonNull
  public final ActionField fromField;

  /**
   * Set from the root view itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  /**
   * A nested binding that wraps the passengers_class_view child, so callers reach its inner views
   * through this object rather than through one plain View.
   */
  @NonNull
  public final PassengersClassViewBinding passengersClassView;

  @NonNull
  public final MaterialButton searchFlight;

  @NonNull
  public final ActionField toField;

  @NonNull
  public final MaterialCardView tripDetailsView;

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

  @NonNull
  public final TextView passengerLabel;

  @NonNull
  public final TextInputEditText passenger;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextInputEditText cabinClass;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null; the constructor just stores them.
   */
  private SearchFormBinding(@NonNull ConstraintLayout rootView_, @NonNull ActionField datesField,
      @NonNull ActionField fromField, @NonNull ConstraintLayout parentView,
      @NonNull PassengersClassViewBinding passengersClassView, @NonNull MaterialButton searchFlight,
      @NonNull ActionField toField, @NonNull MaterialCardView tripDetailsView,
      @NonNull TextView fromLabel, @NonNull TextInputEditText from, @NonNull ImageView fromTriangle,
      @NonNull TextView fromErrorDetails, @NonNull ImageView fromError,
      @NonNull View fromBottomLine, @NonNull TextView toLabel, @NonNull TextInputEditText to,
      @NonNull ImageView toTriangle, @NonNull TextView toErrorDetails, @NonNull ImageView toError,
      @NonNull View toBottomLine, @NonNull TextView dateLabel, @NonNull TextInputEditText date,
      @NonNull ImageView dateTriangle, @NonNull TextView dateErrorDetails,
      @NonNull ImageView datesError, @NonNull View dateBottomLine, @NonNull TextView passengerLabel,
      @NonNull TextInputEditText passenger, @NonNull TextView classLabel,
      @NonNull TextInputEditText cabinClass, @NonNull ConstraintLayout rootView) {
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
    this.passengerLabel = passengerLabel;
    this.passenger = passenger;
    this.classLabel = classLabel;
    this.cabinClass = cabinClass;
    this.rootView = rootView;
    this.rootView_ = rootView_;
    this.datesField = datesField;
    this.fromField = fromField;
    this.parentView = parentView;
    this.passengersClassView = passengersClassView;
    this.searchFlight = searchFlight;
    this.toField = toField;
    this.tripDetailsView = tripDetailsView;
  }

  /**
   * Returns the root ConstraintLayout that holds all the other fields' views, as ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds it later or sets it as content.
   */
  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given: the parent is then
    // used only to build the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups happen after any attach, so if a view is missing, bind throws after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView in turn and builds the binding; rootView must be a
   * ConstraintLayout inflated from search_form, or a tree with the same IDs, or else a
   * ClassCastException or NullPointerException results.
   */
  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below with a single
    // break, so the success path runs straight through to the return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // not found and the error message can name it.
      id = R.id.datesField;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // this ID, which is the only case that triggers the break.
      ActionField datesField = ViewBindings.findChildViewById(rootView, id);
      if (datesField == null) {
        break missingId;
      }

      id = R.id.fromField;
      ActionField fromField = ViewBindings.findChildViewById(rootView, id);
      if (fromField == null) {
        break missingId;
      }

      // The root itself serves as parentView; this cast runs after the first two lookups, so a
      // missing datesField or fromField is reported before a root of the wrong type.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.passengers_class_view;
      // Looked up as a plain View because it is the root of an included layout; it is then handed
      // to PassengersClassViewBinding.bind below.
      View passengersClassView = ViewBindings.findChildViewById(rootView, id);
      if (passengersClassView == null) {
        break missingId;
      }
      // The binding of the included layout is stored in place of the raw view.
      PassengersClassViewBinding binding_passengersClassView = PassengersClassViewBinding.bind(passengersClassView);

      id = R.id.searchFlight;
      MaterialButton searchFlight = ViewBindings.findChildViewById(rootView, id);
      if (searchFlight == null) {
        break missingId;
      }

      id = R.id.toField;
      ActionField toField = ViewBindings.findChildViewById(rootView, id);
      if (toField == null) {
        break missingId;
      }

      id = R.id.tripDetailsView;
      MaterialCardView tripDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsView == null) {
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

      id = R.id.passengerLabel;
      TextView passengerLabel = ViewBindings.findChildViewById(rootView, id);
      if (passengerLabel == null) {
        break missingId;
      }

      id = R.id.passenger;
      TextInputEditText passenger = ViewBindings.findChildViewById(rootView, id);
      if (passenger == null) {
        break missingId;
      }

      id = R.id.classLabel;
      TextView classLabel = ViewBindings.findChildViewById(rootView, id);
      if (classLabel == null) {
        break missingId;
      }

      id = R.id.cabinClass;
      TextInputEditText cabinClass = ViewBindings.findChildViewById(rootView, id);
      if (cabinClass == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same rootView is cast twice, once for
      // rootView_ and once for rootView.
      return new SearchFormBinding((ConstraintLayout) rootView, datesField, fromField, parentView,
          binding_passengersClassView, searchFlight, toField, tripDetailsView, fromLabel, from,
          fromTriangle, fromErrorDetails, fromError, fromBottomLine, toLabel, to, toTriangle,
          toErrorDetails, toError, toBottomLine, dateLabel, date, dateTriangle, dateErrorDetails,
          datesError, dateBottomLine, passengerLabel, passenger, classLabel, cabinClass,
          (ConstraintLayout) rootView);
    }
    // id holds the last ID tried, and getResourceName turns it into a readable name; for example,
    // a missing from field gives a name ending in id/from.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException with the resource name appended, so
    // the message points straight at the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
