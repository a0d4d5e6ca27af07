/*
 * Maps the views of the trip_overview_external_flight_info_box layout onto typed final fields, so
 * callers reach each child without repeated lookups. inflate builds the layout and passes its root
 * to bind. bind resolves every required id in a fixed order, then either constructs the binding or
 * throws, naming the first id it could not find. TripOverviewScreenBinding also calls bind on two
 * included copies of this layout, giving each copy its own instance.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once by the private constructor, so a binding cannot be repointed;
 * a freshly inflated layout needs a fresh bind call.
 */
public final class TripOverviewExternalFlightInfoBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandableContainer;

  @NonNull
  public final ConstraintLayout explanationContainer;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView explanationTitle;

  @NonNull
  public final ImageView externalFlightLogo;

  @NonNull
  public final MaterialButton goToButton;

  @NonNull
  public final MaterialCardView infoBox;

  @NonNull
  public final TextView infoDescriptionPart1;

  @NonNull
  public final TextView infoDescriptionPart2;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView step1Icon;

  @NonNull
  public final TextView step1Title;

  @NonNull
  public final TextView step2Icon;

  @NonNull
  public final TextView step2Title;

  @NonNull
  public final TextView step3Icon;

  @NonNull
  public final TextView step3Title;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * Private, so instances come only from inflate or bind, which check every view first; the
   * arguments arrive in the same order bind looks them up.
   */
  private TripOverviewExternalFlightInfoBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandableContainer,
      @NonNull ConstraintLayout explanationContainer, @NonNull TextView explanationText,
      @NonNull TextView explanationTitle, @NonNull ImageView externalFlightLogo,
      @NonNull MaterialButton goToButton, @NonNull MaterialCardView infoBox,
      @NonNull TextView infoDescriptionPart1, @NonNull TextView infoDescriptionPart2,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView infoTitle, @NonNull View separator,
      @NonNull View separator2, @NonNull TextView step1Icon, @NonNull TextView step1Title,
      @NonNull TextView step2Icon, @NonNull TextView step2Title, @NonNull TextView step3Icon,
      @NonNull TextView step3Title, @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.expandableContainer = expandableContainer;
    this.explanationContainer = explanationContainer;
    this.explanationText = explanationText;
    this.explanationTitle = explanationTitle;
    this.externalFlightLogo = externalFlightLogo;
    this.goToButton = goToButton;
    this.infoBox = infoBox;
    this.infoDescriptionPart1 = infoDescriptionPart1;
    this.infoDescriptionPart2 = infoDescriptionPart2;
    this.infoLayout = infoLayout;
    this.infoTitle = infoTitle;
    this.separator = separator;
    this.separator2 = separator2;
    this.step1Icon = step1Icon;
    this.step1Title = step1Title;
    this.step2Icon = step2Icon;
    this.step2Title = step2Title;
    this.step3Icon = step3Icon;
    this.step3Title = step3Title;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripOverviewExternalFlightInfoBoxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripOverviewExternalFlightInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so the value returned is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.trip_overview_external_flight_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflated and existing views go through the same checks.
    return bind(root);
  }

  @NonNull
  public static TripOverviewExternalFlightInfoBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup leaves this labeled block early, with id still holding the id last
    // tried, so the code after the block knows which view was absent. Example: if
    // expandable_container is found but explanation_container is not, the break happens with id
    // set to R.id.explanation_container and no later id is looked up.
    missingId: {
      id = R.id.expandable_container;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // id. A view of another class under the id fails the inferred cast with ClassCastException
      // instead of breaking out.
      ConstraintLayout expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.explanation_container;
      ConstraintLayout explanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (explanationContainer == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.explanation_title;
      TextView explanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (explanationTitle == null) {
        break missingId;
      }

      id = R.id.external_flight_logo;
      ImageView externalFlightLogo = ViewBindings.findChildViewById(rootView, id);
      if (externalFlightLogo == null) {
        break missingId;
      }

      id = R.id.go_to_button;
      MaterialButton goToButton = ViewBindings.findChildViewById(rootView, id);
      if (goToButton == null) {
        break missingId;
      }

      id = R.id.info_box;
      MaterialCardView infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.info_description_part1;
      TextView infoDescriptionPart1 = ViewBindings.findChildViewById(rootView, id);
      if (infoDescriptionPart1 == null) {
        break missingId;
      }

      id = R.id.info_description_part2;
      TextView infoDescriptionPart2 = ViewBindings.findChildViewById(rootView, id);
      if (infoDescriptionPart2 == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.step1_icon;
      TextView step1Icon = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon == null) {
        break missingId;
      }

      id = R.id.step1_title;
      TextView step1Title = ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.step2_icon;
      TextView step2Icon = ViewBindings.findChildViewById(rootView, id);
      if (step2Icon == null) {
        break missingId;
      }

      id = R.id.step2_title;
      TextView step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.step3_icon;
      TextView step3Icon = ViewBindings.findChildViewById(rootView, id);
      if (step3Icon == null) {
        break missingId;
      }

      id = R.id.step3_title;
      TextView step3Title = ViewBindings.findChildViewById(rootView, id);
      if (step3Title == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout; binding any other view throws ClassCastException here.
      return new TripOverviewExternalFlightInfoBoxBinding((ConstraintLayout) rootView,
          expandableContainer, explanationContainer, explanationText, explanationTitle,
          externalFlightLogo, goToButton, infoBox, infoDescriptionPart1, infoDescriptionPart2,
          infoLayout, infoTitle, separator, separator2, step1Icon, step1Title, step2Icon,
          step2Title, step3Icon, step3Title, toggleIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view makes bind fail at once, so no binding with a null field is ever
    // handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
