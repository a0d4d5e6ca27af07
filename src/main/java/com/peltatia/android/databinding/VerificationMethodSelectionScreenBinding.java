/*
 * Gives typed access to the views of the verification_method_selection_screen layout: two radio
 * buttons, a radio group, a cancel button, a title, a title bar and a scroll container. Both
 * inflate overloads end in bind. bind resolves each required child in alphabetical order of its id
 * name and builds the object only when all are present; otherwise it throws a NullPointerException
 * naming the first id not found. All fields are final, so a binding keeps the views it found at
 * bind time.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class VerificationMethodSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton birthdayRadio;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView modalTitle;

  /**
   * Same object as the root returned by getRoot, since bind casts the root itself into this field
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RadioButton registrationNumberRadio;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final RadioGroup selectionGroup;

  @NonNull
  public final ConstraintLayout titleBar;

  private VerificationMethodSelectionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton birthdayRadio, @NonNull MaterialButton cancel,
      @NonNull TextView modalTitle, @NonNull ConstraintLayout parentView,
      @NonNull RadioButton registrationNumberRadio, @NonNull NestedScrollView scroller,
      @NonNull RadioGroup selectionGroup, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.birthdayRadio = birthdayRadio;
    this.cancel = cancel;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.registrationNumberRadio = registrationNumberRadio;
    this.scroller = scroller;
    this.selectionGroup = selectionGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationMethodSelectionScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so parent can still supply layout
   * params, and is added only on request; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static VerificationMethodSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verification_method_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationMethodSelectionScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the failing id, and the
    // return inside is reached only when all seven lookups succeed. Because lookups run in this
    // fixed order, when several views are absent only the first is reported.
    missingId: {
      id = R.id.birthday_radio;
      // The lookup takes its type from the variable, so a view under this id that is not a
      // RadioButton fails with ClassCastException rather than being reported as missing.
      RadioButton birthdayRadio = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRadio == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The root fills parentView directly; a root that is not a ConstraintLayout fails here with
      // ClassCastException, after the first three lookups have already succeeded.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.registration_number_radio;
      RadioButton registrationNumberRadio = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberRadio == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.selection_group;
      RadioGroup selectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectionGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new VerificationMethodSelectionScreenBinding((ConstraintLayout) rootView, birthdayRadio,
          cancel, modalTitle, parentView, registrationNumberRadio, scroller, selectionGroup,
          titleBar);
    }
    // Example: with only the cancel button absent, id is R.id.cancel here and the message ends
    // with its full resource name, com.peltatia.android:id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
