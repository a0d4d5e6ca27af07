/*
 * Binds the calendar picker layout to typed fields, so callers reach the calendar, the departure
 * and return date texts, the cancel and done buttons and the layout helpers without doing their
 * own lookups. A caller either inflates the layout through one of the two inflate overloads, which
 * both end in bind, or passes an already inflated root straight to bind. bind resolves eleven
 * child views in a fixed order and uses the root itself as parentView. It then hands all of them
 * to the private constructor, so a binding exists only when every view was found; otherwise bind
 * throws and returns nothing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendar.view.CalendarView;

public final class CalendarPickerScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so it is the same object
   * as parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextView modalTitle;

  /**
   * Not found by id: bind sets this to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView returnDate;

  @NonNull
  public final TextView returnLabel;

  @NonNull
  public final ConstraintLayout selections;

  @NonNull
  public final View space;

  @NonNull
  public final Guideline verticalLine;

  /**
   * Private, so bindings come only from bind, which confirms every view is present before calling
   * it; each argument is stored as given in a final field.
   */
  private CalendarPickerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull MaterialButton cancel,
      @NonNull TextView departureDate, @NonNull TextView departureLabel,
      @NonNull MaterialButton done, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull TextView returnDate,
      @NonNull TextView returnLabel, @NonNull ConstraintLayout selections, @NonNull View space,
      @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.departureDate = departureDate;
    this.departureLabel = departureLabel;
    this.done = done;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.returnDate = returnDate;
    this.returnLabel = returnLabel;
    this.selections = selections;
    this.space = space;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPickerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // root from it. With attachToRoot false the inflater returns the layout root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.calendar_picker_screen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPickerScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw after it.
    missingId: {
      id = R.id.calendarView;
      // findChildViewById returns null when no view under rootView carries the id. Because lookups
      // run in this order and stop at the first null, only the first missing view is reported.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_label;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The root is used as parentView directly, with no id to check. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.return_date;
      TextView returnDate = ViewBindings.findChildViewById(rootView, id);
      if (returnDate == null) {
        break missingId;
      }

      id = R.id.return_label;
      TextView returnLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnLabel == null) {
        break missingId;
      }

      id = R.id.selections;
      ConstraintLayout selections = ViewBindings.findChildViewById(rootView, id);
      if (selections == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new CalendarPickerScreenBinding((ConstraintLayout) rootView, calendarView, cancel,
          departureDate, departureLabel, done, modalTitle, parentView, returnDate, returnLabel,
          selections, space, verticalLine);
    }
    // Example: if every view up to done exists but cancel is missing, id still holds R.id.cancel,
    // and the message ends with its full resource name in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
