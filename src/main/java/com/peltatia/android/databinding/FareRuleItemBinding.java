/*
 * Gives typed access to the views of the fare_rule_item layout: a MaterialCardView plus heading
 * and content TextViews under a ConstraintLayout root. inflate turns the layout resource into
 * views and passes the root to bind. bind finds the three children by id and throws on the first
 * one that is absent, so every holder it returns has all fields set.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class FareRuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView fareRuleCard;

  @NonNull
  public final TextView fareRuleContent;

  @NonNull
  public final TextView fareRuleHeading;

  private FareRuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView fareRuleCard, @NonNull TextView fareRuleContent,
      @NonNull TextView fareRuleHeading) {
    this.rootView = rootView;
    this.fareRuleCard = fareRuleCard;
    this.fareRuleContent = fareRuleContent;
    this.fareRuleHeading = fareRuleHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root apply only after the caller adds the view to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides LayoutParams. Attaching is done below,
    // and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fare_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareRuleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id holds the view being searched. For example, if fare_rule_card and fare_rule_heading are
    // both missing, the message names fare_rule_card, the first in order.
    missingId: {
      id = R.id.fare_rule_card;
      MaterialCardView fareRuleCard = ViewBindings.findChildViewById(rootView, id);
      if (fareRuleCard == null) {
        break missingId;
      }

      id = R.id.fare_rule_content;
      TextView fareRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (fareRuleContent == null) {
        break missingId;
      }

      id = R.id.fare_rule_heading;
      TextView fareRuleHeading = ViewBindings.findChildViewById(rootView, id);
      if (fareRuleHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The cast runs only after
      // all three lookups succeed.
      return new FareRuleItemBinding((ConstraintLayout) rootView, fareRuleCard, fareRuleContent,
          fareRuleHeading);
    }
    // The package:id/entry name lets the message show which of the three ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
