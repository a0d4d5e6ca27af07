/*
 * Binds the total-amount bottom sheet: a ConstraintLayout root holding a cart item container, a
 * handle image, a scroll container and an included placeholder layout that gets its own nested
 * binding. inflate builds the view tree without attaching it, optionally adds it to the parent,
 * and then passes it to bind. bind looks up the children in a fixed order and stops at the first
 * one missing, so a returned binding never holds a null field.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CheckinTotalAmountBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final LinearLayout cartItems;

  @NonNull
  public final ImageView handle;

  /**
   * Held as a nested binding rather than a plain view, so callers reach the placeholder's own
   * children through it.
   */
  @NonNull
  public final TotalAmountPlaceholderViewBinding placeholderSheetView;

  @NonNull
  public final NestedScrollView scrollContainer;

  private CheckinTotalAmountBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull LinearLayout cartItems,
      @NonNull ImageView handle, @NonNull TotalAmountPlaceholderViewBinding placeholderSheetView,
      @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cartItems = cartItems;
    this.handle = handle;
    this.placeholderSheetView = placeholderSheetView;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinTotalAmountBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinTotalAmountBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params while
    // still returning the new root; attaching separately keeps bind's argument the sheet's own
    // root.
    View root = inflater.inflate(R.layout.checkin_total_amount_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinTotalAmountBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      id = R.id.cartItems;
      LinearLayout cartItems = ViewBindings.findChildViewById(rootView, id);
      if (cartItems == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here; the typed wrapper is
      // built on the next line once the view is known to exist.
      id = R.id.placeholder_sheet_view;
      View placeholderSheetView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSheetView == null) {
        break missingId;
      }
      TotalAmountPlaceholderViewBinding binding_placeholderSheetView = TotalAmountPlaceholderViewBinding.bind(placeholderSheetView);

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new CheckinTotalAmountBottomSheetBinding((ConstraintLayout) rootView, bottomSheetLayout,
          cartItems, handle, binding_placeholderSheetView, scrollContainer);
    }
    // Only the id of the first missing child reaches here: with handle and scroll_container both
    // absent, the message names handle, because handle is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
