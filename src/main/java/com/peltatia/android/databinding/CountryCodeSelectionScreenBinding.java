/*
 * Binds the country-code selection screen layout to a holder of final, typed view references,
 * built once per inflated view. The inflate overloads load the layout and pass its root to bind.
 * bind resolves each required child in a fixed order and constructs the holder only when all are
 * found; otherwise it throws a NullPointerException naming the first absent id. The root itself
 * must be a ConstraintLayout, since bind casts it for both getRoot() and parentView.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CountryCodeSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText countryCodeInput;

  @NonNull
  public final TextInputLayout countryCodeLyt;

  @NonNull
  public final RecyclerView countryCodesList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView modalTitle;

  /**
   * Not looked up by id: it is the cast root, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private CountryCodeSelectionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull TextInputEditText countryCodeInput,
      @NonNull TextInputLayout countryCodeLyt, @NonNull RecyclerView countryCodesList,
      @NonNull View divider, @NonNull TextView modalTitle, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.countryCodeInput = countryCodeInput;
    this.countryCodeLyt = countryCodeLyt;
    this.countryCodesList = countryCodesList;
    this.divider = divider;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_code_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeSelectionScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // ViewBindings.findChildViewById searches the root's children, not the root, and returns the
    // first match in child order, so a duplicated id resolves to the earliest subtree. Lookups run
    // in this order, so with several views absent the message names the earliest, e.g. cancel
    // before modal_title.
    missingId: {
      id = R.id.cancel;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-view path.
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.countryCodeInput;
      TextInputEditText countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.countryCodeLyt;
      TextInputLayout countryCodeLyt = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLyt == null) {
        break missingId;
      }

      id = R.id.countryCodesList;
      RecyclerView countryCodesList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodesList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new CountryCodeSelectionScreenBinding((ConstraintLayout) rootView, cancel,
          countryCodeInput, countryCodeLyt, countryCodesList, divider, modalTitle, parentView);
    }
    // getResourceName returns the full resource name, so a missing list gives a message ending in
    // a name of the form package:id/countryCodesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
