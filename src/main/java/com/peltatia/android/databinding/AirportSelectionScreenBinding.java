/*
 * Wraps the views of the airport_selection_screen layout: two text inputs with their layouts, two
 * lists, two chips, loaders, separator lines, texts, buttons, a barrier and a scroll container.
 * The inflate overloads create the root and hand it to bind, which resolves twenty-two children by
 * id in field-name order and reuses the root for parentView. bind can also be applied to a view
 * inflated elsewhere. A missing child stops bind with that child's resource name, so a returned
 * binding has every field set.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AirportSelectionScreenBinding implements ViewBinding {
  /**
   * Root returned by getRoot; parentView refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText airportFromInput;

  @NonNull
  public final TextInputLayout airportFromLyt;

  /**
   * A ConstraintLayout Barrier is itself a View, which is why it can be found and typed like the
   * other children.
   */
  @NonNull
  public final Barrier airportListBarrier;

  @NonNull
  public final TextInputEditText airportToInput;

  @NonNull
  public final TextInputLayout airportToLyt;

  /**
   * Its id is camelCase (airportsList) while neighbours such as airport_to_lyt use underscores;
   * the field name follows whichever form the layout uses.
   */
  @NonNull
  public final RecyclerView airportsList;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Looked up under the camelCase id destClear; renaming that id changes which view this lookup
   * finds.
   */
  @NonNull
  public final MaterialButton destClear;

  /**
   * The three line fields are plain Views, so any view class under dest_line, from_line or to_line
   * satisfies the lookup.
   */
  @NonNull
  public final View destLine;

  @NonNull
  public final TextView destText;

  @NonNull
  public final RecyclerView destinationsList;

  @NonNull
  public final TextView errorMessage;

  /**
   * Found under the camelCase id fromAirportChip; toAirportChip follows the same pattern.
   */
  @NonNull
  public final Chip fromAirportChip;

  @NonNull
  public final View fromLine;

  @NonNull
  public final ProgressBar fromLoader;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView modalTitle;

  /**
   * Not found by id: bind stores the root here, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Chip toAirportChip;

  @NonNull
  public final View toLine;

  @NonNull
  public final ProgressBar toLoader;

  @NonNull
  public final TextView toText;

  /**
   * Twenty-four positional parameters, many of the same type (seven TextViews, three plain Views,
   * two of several other types); swapping two of one type still compiles but wires the wrong views
   * to fields, so this order must match the call in bind.
   */
  private AirportSelectionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText airportFromInput, @NonNull TextInputLayout airportFromLyt,
      @NonNull Barrier airportListBarrier, @NonNull TextInputEditText airportToInput,
      @NonNull TextInputLayout airportToLyt, @NonNull RecyclerView airportsList,
      @NonNull MaterialButton cancel, @NonNull MaterialButton destClear, @NonNull View destLine,
      @NonNull TextView destText, @NonNull RecyclerView destinationsList,
      @NonNull TextView errorMessage, @NonNull Chip fromAirportChip, @NonNull View fromLine,
      @NonNull ProgressBar fromLoader, @NonNull TextView fromText, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull NestedScrollView scrollContainer,
      @NonNull Chip toAirportChip, @NonNull View toLine, @NonNull ProgressBar toLoader,
      @NonNull TextView toText) {
    this.rootView = rootView;
    this.airportFromInput = airportFromInput;
    this.airportFromLyt = airportFromLyt;
    this.airportListBarrier = airportListBarrier;
    this.airportToInput = airportToInput;
    this.airportToLyt = airportToLyt;
    this.airportsList = airportsList;
    this.cancel = cancel;
    this.destClear = destClear;
    this.destLine = destLine;
    this.destText = destText;
    this.destinationsList = destinationsList;
    this.errorMessage = errorMessage;
    this.fromAirportChip = fromAirportChip;
    this.fromLine = fromLine;
    this.fromLoader = fromLoader;
    this.fromText = fromText;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.scrollContainer = scrollContainer;
    this.toAirportChip = toAirportChip;
    this.toLine = toLine;
    this.toLoader = toLoader;
    this.toText = toText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so parent only shapes layout params; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.airport_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportSelectionScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow field-name order, so when several ids are missing only the first is named,
    // e.g. cancel and to_text both absent yields a message about cancel.
    missingId: {
      id = R.id.airport_from_input;
      // The lookup's result type comes from this variable; a plain EditText under
      // airport_from_input would throw ClassCastException here instead of reaching the missing-id
      // message.
      TextInputEditText airportFromInput = ViewBindings.findChildViewById(rootView, id);
      if (airportFromInput == null) {
        break missingId;
      }

      id = R.id.airport_from_lyt;
      TextInputLayout airportFromLyt = ViewBindings.findChildViewById(rootView, id);
      if (airportFromLyt == null) {
        break missingId;
      }

      id = R.id.airport_list_barrier;
      Barrier airportListBarrier = ViewBindings.findChildViewById(rootView, id);
      if (airportListBarrier == null) {
        break missingId;
      }

      id = R.id.airport_to_input;
      TextInputEditText airportToInput = ViewBindings.findChildViewById(rootView, id);
      if (airportToInput == null) {
        break missingId;
      }

      id = R.id.airport_to_lyt;
      TextInputLayout airportToLyt = ViewBindings.findChildViewById(rootView, id);
      if (airportToLyt == null) {
        break missingId;
      }

      // One of the camelCase ids mixed among underscore ones; the id constant name must match the
      // layout exactly.
      id = R.id.airportsList;
      RecyclerView airportsList = ViewBindings.findChildViewById(rootView, id);
      if (airportsList == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.destClear;
      MaterialButton destClear = ViewBindings.findChildViewById(rootView, id);
      if (destClear == null) {
        break missingId;
      }

      id = R.id.dest_line;
      View destLine = ViewBindings.findChildViewById(rootView, id);
      if (destLine == null) {
        break missingId;
      }

      id = R.id.destText;
      TextView destText = ViewBindings.findChildViewById(rootView, id);
      if (destText == null) {
        break missingId;
      }

      id = R.id.destinationsList;
      RecyclerView destinationsList = ViewBindings.findChildViewById(rootView, id);
      if (destinationsList == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fromAirportChip;
      Chip fromAirportChip = ViewBindings.findChildViewById(rootView, id);
      if (fromAirportChip == null) {
        break missingId;
      }

      id = R.id.from_line;
      View fromLine = ViewBindings.findChildViewById(rootView, id);
      if (fromLine == null) {
        break missingId;
      }

      id = R.id.from_loader;
      ProgressBar fromLoader = ViewBindings.findChildViewById(rootView, id);
      if (fromLoader == null) {
        break missingId;
      }

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // This cast sits between the modal_title and scroll_container lookups: with a
      // non-ConstraintLayout root, a missing id from earlier in the order is still reported, but a
      // missing scroll_container or later one is hidden behind a ClassCastException thrown here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toAirportChip;
      Chip toAirportChip = ViewBindings.findChildViewById(rootView, id);
      if (toAirportChip == null) {
        break missingId;
      }

      id = R.id.to_line;
      View toLine = ViewBindings.findChildViewById(rootView, id);
      if (toLine == null) {
        break missingId;
      }

      id = R.id.to_loader;
      ProgressBar toLoader = ViewBindings.findChildViewById(rootView, id);
      if (toLoader == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through parentView, a second time; arguments must
      // stay in the constructor's parameter order.
      return new AirportSelectionScreenBinding((ConstraintLayout) rootView, airportFromInput,
          airportFromLyt, airportListBarrier, airportToInput, airportToLyt, airportsList, cancel,
          destClear, destLine, destText, destinationsList, errorMessage, fromAirportChip, fromLine,
          fromLoader, fromText, modalTitle, parentView, scrollContainer, toAirportChip, toLine,
          toLoader, toText);
    }
    // id still holds the lookup that returned null; getResourceName renders it as
    // package:id/entry, e.g. a name ending in id/to_loader when only to_loader is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
