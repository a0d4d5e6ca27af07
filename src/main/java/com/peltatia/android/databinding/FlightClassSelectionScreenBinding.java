/*
 * Gives typed access to the views of the flight_class_selection_screen layout through fifteen
 * public fields. These are four RadioButtons, a RadioGroup, three NumberPickers, a CheckBox,
 * cancel and done buttons, a title, a title bar, a NestedScrollView, and the root again as
 * parentView. inflate creates the tree, and bind searches fourteen ids in a fixed order, casting
 * the root for parentView. The picker, checkbox and done lookups come last, so they run only when
 * the first nine views exist.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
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

public final class FlightClassSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton businessClass;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final RadioButton economyClass;

  @NonNull
  public final RadioButton firstClass;

  /**
   * bind only checks that the group exists; this class reads no selection and sets no listener on
   * it.
   */
  @NonNull
  public final RadioGroup flightClassGroup;

  @NonNull
  public final TextView modalTitle;

  /**
   * Same instance as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RadioButton premiumClass;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * This class sets no minimum, maximum or value on adultsPicker, childrenPicker or infantsPicker.
   * Those come from the layout or from the caller.
   */
  @NonNull
  public final NumberPicker adultsPicker;

  @NonNull
  public final NumberPicker childrenPicker;

  @NonNull
  public final NumberPicker infantsPicker;

  @NonNull
  public final CheckBox directFlights;

  /**
   * R.id.cancel is the same resource id that FareRulesScreenBinding uses. That causes no clash,
   * because each lookup searches only its own root.
   */
  @NonNull
  public final MaterialButton done;

  private FlightClassSelectionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton businessClass, @NonNull MaterialButton cancel,
      @NonNull RadioButton economyClass, @NonNull RadioButton firstClass,
      @NonNull RadioGroup flightClassGroup, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull RadioButton premiumClass,
      @NonNull NestedScrollView scroller, @NonNull ConstraintLayout titleBar,
      @NonNull NumberPicker adultsPicker, @NonNull NumberPicker childrenPicker,
      @NonNull NumberPicker infantsPicker, @NonNull CheckBox directFlights,
      @NonNull MaterialButton done) {
    // Fields are assigned in a different order than they are declared. This has no effect, since
    // each final field is set exactly once.
    this.adultsPicker = adultsPicker;
    this.childrenPicker = childrenPicker;
    this.infantsPicker = infantsPicker;
    this.directFlights = directFlights;
    this.done = done;
    this.rootView = rootView;
    this.businessClass = businessClass;
    this.cancel = cancel;
    this.economyClass = economyClass;
    this.firstClass = firstClass;
    this.flightClassGroup = flightClassGroup;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.premiumClass = premiumClass;
    this.scroller = scroller;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightClassSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes apply only after a caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightClassSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides LayoutParams. Attaching follows, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.flight_class_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightClassSelectionScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each search, so the first null is the view reported. For example, a layout
    // lacking both title_bar and done names title_bar.
    missingId: {
      id = R.id.business_class;
      RadioButton businessClass = ViewBindings.findChildViewById(rootView, id);
      if (businessClass == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.economy_class;
      RadioButton economyClass = ViewBindings.findChildViewById(rootView, id);
      if (economyClass == null) {
        break missingId;
      }

      id = R.id.first_class;
      RadioButton firstClass = ViewBindings.findChildViewById(rootView, id);
      if (firstClass == null) {
        break missingId;
      }

      id = R.id.flight_class_group;
      RadioGroup flightClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (flightClassGroup == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // No lookup: the root is reused as parentView. For another root type, the cast throws
      // ClassCastException before premium_class, or anything after it, is checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.premium_class;
      RadioButton premiumClass = ViewBindings.findChildViewById(rootView, id);
      if (premiumClass == null) {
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

      // These last five lookups cover the three pickers, the direct-flights checkbox and done.
      // Adding a view here also needs a field and a constructor parameter.
      id = R.id.adultsPicker;
      NumberPicker adultsPicker = ViewBindings.findChildViewById(rootView, id);
      if (adultsPicker == null) {
        break missingId;
      }

      id = R.id.childrenPicker;
      NumberPicker childrenPicker = ViewBindings.findChildViewById(rootView, id);
      if (childrenPicker == null) {
        break missingId;
      }

      id = R.id.infantsPicker;
      NumberPicker infantsPicker = ViewBindings.findChildViewById(rootView, id);
      if (infantsPicker == null) {
        break missingId;
      }

      id = R.id.directFlights;
      CheckBox directFlights = ViewBindings.findChildViewById(rootView, id);
      if (directFlights == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (four
      // RadioButtons, three NumberPickers), so a swap would still compile and bind the wrong
      // views.
      return new FlightClassSelectionScreenBinding((ConstraintLayout) rootView, businessClass,
          cancel, economyClass, firstClass, flightClassGroup, modalTitle, parentView, premiumClass,
          scroller, titleBar, adultsPicker, childrenPicker, infantsPicker, directFlights, done);
    }
    // getResourceName gives package:id/entry, so the message shows which of the fourteen ids is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
