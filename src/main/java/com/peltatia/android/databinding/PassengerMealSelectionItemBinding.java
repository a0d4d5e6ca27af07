/*
 * Inflates or wraps the passenger_meal_selection_item layout and exposes seven of its views as
 * final fields. These are two nested ConstraintLayouts (actionLayout and infoLayout), an add
 * MaterialButton, a TextView bound as buttonChange, an icon image, and name and selection text
 * views. Inflate and bind lead to the same lookup in bind, which returns a binding only when every
 * ID resolves. Views can be found even when they sit inside the nested layouts, because the search
 * covers descendants of the root.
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
import com.google.android.material.button.MaterialButton;

public final class PassengerMealSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the action_layout element must be a ConstraintLayout or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final MaterialButton buttonAdd;

  /**
   * Held as a TextView. The lookup accepts any TextView subclass with this ID, but any other view
   * type fails the cast.
   */
  @NonNull
  public final TextView buttonChange;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selection;

  /**
   * Private, so instances come only from bind with all seven views already resolved.
   */
  private PassengerMealSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull MaterialButton buttonAdd,
      @NonNull TextView buttonChange, @NonNull ImageView icon,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView name, @NonNull TextView selection) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.buttonAdd = buttonAdd;
    this.buttonChange = buttonChange;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.name = name;
    this.selection = selection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerMealSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller is left to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerMealSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns this layout's root rather than the parent, which is what bind
    // and getRoot depend on.
    View root = inflater.inflate(R.layout.passenger_meal_selection_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the seven IDs in field order and stops at the first missing one. The ConstraintLayout
   * cast of the root happens last, after every lookup has succeeded.
   */
  @NonNull
  public static PassengerMealSelectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_change;
      TextView buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new PassengerMealSelectionItemBinding((ConstraintLayout) rootView, actionLayout,
          buttonAdd, buttonChange, icon, infoLayout, name, selection);
    }
    // The resource name makes the message readable. For example, a layout without the selection
    // view reports that ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
