/*
 * Binds the add-trip form layout, with order number and email inputs, each having its own layout,
 * error frame and warning icon, plus tooltip and error panels and search, add-trip and cancel
 * buttons. inflate loads R.layout.add_trip_screen and passes its root to bind, which resolves 25
 * descendant views by ID in a fixed order and throws with the resource name of the first one
 * missing; a binding is built only if all are found. getRoot() returns the inflated root, the same
 * object as parentView, while the public rootView field is the separate descendant with ID
 * root_view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddTripScreenBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot(); the same object as parentView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialButton addTrip;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView errorBooking;

  @NonNull
  public final ImageView errorBookingIcon;

  @NonNull
  public final TextView explanationText;

  /**
   * Typed as plain View, so the lookup accepts any view class with this ID, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View keyboardSpace;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final TextInputEditText orderNumber;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Not the layout root despite its name: this is the descendant with ID root_view, distinct from
   * what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final FrameLayout emailError;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ImageView emailWarning;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView infoDetails;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final FrameLayout infoTooltip;

  @NonNull
  public final TextView orderErrorDetails;

  @NonNull
  public final FrameLayout orderNumberError;

  @NonNull
  public final TextInputLayout orderNumberLayout;

  @NonNull
  public final ImageView orderNumberWarning;

  @NonNull
  public final MaterialButton searchButton;

  /**
   * Argument order must match the call in bind exactly: parameters of the same type, such as the
   * three ConstraintLayouts or the many TextViews and ImageViews, could be swapped without a
   * compile error.
   */
  private AddTripScreenBinding(@NonNull ConstraintLayout rootView_, @NonNull MaterialButton addTrip,
      @NonNull MaterialButton cancel, @NonNull TextInputEditText email,
      @NonNull TextView errorBooking,
      @NonNull ImageView errorBookingIcon, @NonNull TextView explanationText,
      @NonNull View keyboardSpace, @NonNull ImageView logo, @NonNull TextView modalTitle,
      @NonNull TextInputEditText orderNumber, @NonNull ConstraintLayout parentView,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scroller,
      @NonNull ConstraintLayout titleBar, @NonNull FrameLayout emailError,
      @NonNull TextInputLayout emailLayout, @NonNull ImageView emailWarning,
      @NonNull LinearLayout errorLayout, @NonNull TextView infoDetails,
      @NonNull ImageView infoIcon, @NonNull FrameLayout infoTooltip,
      @NonNull TextView orderErrorDetails, @NonNull FrameLayout orderNumberError,
      @NonNull TextInputLayout orderNumberLayout, @NonNull ImageView orderNumberWarning,
      @NonNull MaterialButton searchButton) {
    this.rootView_ = rootView_;
    this.addTrip = addTrip;
    this.cancel = cancel;
    this.email = email;
    this.errorBooking = errorBooking;
    this.errorBookingIcon = errorBookingIcon;
    this.explanationText = explanationText;
    this.keyboardSpace = keyboardSpace;
    this.logo = logo;
    this.modalTitle = modalTitle;
    this.orderNumber = orderNumber;
    this.parentView = parentView;
    this.rootView = rootView;
    this.scroller = scroller;
    this.titleBar = titleBar;
    this.emailError = emailError;
    this.emailLayout = emailLayout;
    this.emailWarning = emailWarning;
    this.errorLayout = errorLayout;
    this.infoDetails = infoDetails;
    this.infoIcon = infoIcon;
    this.infoTooltip = infoTooltip;
    this.orderErrorDetails = orderErrorDetails;
    this.orderNumberError = orderNumberError;
    this.orderNumberLayout = orderNumberLayout;
    this.orderNumberWarning = orderNumberWarning;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast inflated root, not the public rootView field.
    return rootView_;
  }

  @NonNull
  public static AddTripScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTripScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root; attaching happens afterwards
    // through addView, and only when attachToParent is set, in which case parent must not be null.
    View root = inflater.inflate(R.layout.add_trip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view tree that contains every required ID; binding the same tree twice
   * gives two bindings that refer to the same views.
   */
  @NonNull
  public static AddTripScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error can name the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several IDs are absent the exception names the
      // earliest, for example add_trip before cancel.
      id = R.id.add_trip;
      MaterialButton addTrip = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps to the end of the labelled block, skipping the constructor and every
      // later lookup.
      if (addTrip == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.errorBooking;
      TextView errorBooking = ViewBindings.findChildViewById(rootView, id);
      if (errorBooking == null) {
        break missingId;
      }

      id = R.id.error_booking_icon;
      ImageView errorBookingIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorBookingIcon == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.keyboard_space;
      View keyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSpace == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextInputEditText orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID; if the root is not a ConstraintLayout, the cast
      // throws ClassCastException before the remaining fifteen lookups run.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.root_view;
      // Stored in the public rootView field, while the root itself goes to the private rootView_.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.emailError;
      FrameLayout emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailWarning;
      ImageView emailWarning = ViewBindings.findChildViewById(rootView, id);
      if (emailWarning == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.infoDetails;
      TextView infoDetails = ViewBindings.findChildViewById(rootView, id);
      if (infoDetails == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoTooltip;
      FrameLayout infoTooltip = ViewBindings.findChildViewById(rootView, id);
      if (infoTooltip == null) {
        break missingId;
      }

      id = R.id.orderErrorDetails;
      TextView orderErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderErrorDetails == null) {
        break missingId;
      }

      id = R.id.orderNumberError;
      FrameLayout orderNumberError = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberError == null) {
        break missingId;
      }

      id = R.id.orderNumberLayout;
      TextInputLayout orderNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLayout == null) {
        break missingId;
      }

      id = R.id.orderNumberWarning;
      ImageView orderNumberWarning = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberWarning == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast root comes first, then the views in the order the fields are declared; the first
      // argument and parentView are the same object.
      return new AddTripScreenBinding((ConstraintLayout) rootView, addTrip, cancel, email,
          errorBooking, errorBookingIcon, explanationText, keyboardSpace, logo, modalTitle,
          orderNumber, parentView, rootView_, scroller, titleBar, emailError, emailLayout,
          emailWarning, errorLayout, infoDetails, infoIcon, infoTooltip, orderErrorDetails,
          orderNumberError, orderNumberLayout, orderNumberWarning, searchButton);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the ID even across packages.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException rather than a resource error, so callers that catch only
    // resource exceptions will not catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
