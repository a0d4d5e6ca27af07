/*
 * Binds the card scheme selection screen: a title bar with a cancel button and title text, and a
 * NestedScrollView holding a RadioGroup. Both inflate overloads inflate the layout and call bind.
 * bind resolves five children by id, reuses the root as parentView, and throws on the first
 * missing child instead of building a partial binding.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CardSchemeSelectionScreenBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot; the same object is also exposed as parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Found by id only. bind adds no buttons or listeners to this group, so filling and observing it
   * is left to the caller.
   */
  @NonNull
  public final RadioGroup contents;

  @NonNull
  public final TextView modalTitle;

  /**
   * Same object as the root; bind assigns it by casting rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Private, so only bind creates instances, after each child view has been confirmed non-null.
   */
  private CardSchemeSelectionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull RadioGroup contents, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull NestedScrollView scroller,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contents = contents;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.scroller = scroller;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSchemeSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSchemeSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater build layout params for the
    // root, while keeping the return value the root itself.
    View root = inflater.inflate(R.layout.card_scheme_selection_screen, parent, false);
    // Requires a non-null parent when attaching; addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSchemeSelectionScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out here with id left on the view that was missing, skipping
    // construction entirely.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contents;
      RadioGroup contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // This cast sits between lookups and runs only after cancel, contents and modalTitle were
      // found. A root that is not a ConstraintLayout throws a ClassCastException here instead of
      // the missing-view error.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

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

      return new CardSchemeSelectionScreenBinding((ConstraintLayout) rootView, cancel, contents,
          modalTitle, parentView, scroller, titleBar);
    }
    // Example: if only title_bar is absent, the four earlier lookups pass, id holds
    // R.id.title_bar, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
