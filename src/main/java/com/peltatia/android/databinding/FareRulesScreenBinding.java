/*
 * Gives typed access to the views of the fare_rules_screen layout: a cancel button, a title, a
 * NestedScrollView and a LinearLayout with id fare_rules_list, all under a ConstraintLayout root
 * that also serves as parentView. bind looks up four ids in order and casts the root once. Any
 * absent id, or a root of another type, stops it with an exception, so a half-filled holder is
 * never returned.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FareRulesScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  /**
   * A LinearLayout, so entries go in as child views. bind only checks that it exists, not what it
   * contains.
   */
  @NonNull
  public final LinearLayout fareRulesList;

  @NonNull
  public final TextView modalTitle;

  /**
   * Same instance as rootView; bind fills it by a cast, not an id lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final NestedScrollView scroller;

  private FareRulesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull LinearLayout fareRulesList,
      @NonNull TextView modalTitle, @NonNull ConstraintLayout parentView,
      @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fareRulesList = fareRulesList;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareRulesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params wait until a caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareRulesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. Attaching is done
    // explicitly, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fare_rules_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareRulesScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first missing view ends the block, with id still set to it. For example, if
    // fare_rules_list and scroller are both absent, fare_rules_list is reported.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fare_rules_list;
      LinearLayout fareRulesList = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesList == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // This cast comes before the scroller lookup. A root of another type throws
      // ClassCastException even if scroller is also missing.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      return new FareRulesScreenBinding((ConstraintLayout) rootView, cancel, fareRulesList,
          modalTitle, parentView, scroller);
    }
    // The name comes out as package:id/entry, for example ending in id/modal_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
