/*
 * Binds the calendar_header layout, a ConstraintLayout holding a header TextView and an embedded
 * day legend. inflate builds the tree from the resource, optionally adds it to a parent, and calls
 * bind. bind first finds the legend's root view by ID and delegates to
 * CalendarDayLegendBinding.bind, so the legend is exposed as a nested binding rather than a bare
 * view. It then finds the header text. Failures from either level surface as NullPointerExceptions
 * naming the missing resource.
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

public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarDayLegendBinding calendarLegendLayout;

  @NonNull
  public final TextView exFourHeaderText;

  private CalendarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarDayLegendBinding calendarLegendLayout,
      @NonNull TextView exFourHeaderText) {
    this.rootView = rootView;
    this.calendarLegendLayout = calendarLegendLayout;
    this.exFourHeaderText = exFourHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. Attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.calendar_legend_layout;
      // The legend root is fetched as a plain View because it is handed to the nested binding
      // rather than stored directly.
      View calendarLegendLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLegendLayout == null) {
        break missingId;
      }
      // The nested bind runs before ex_four_header_text is checked. A missing legendText view
      // therefore throws from inside it, with that view's name, and this binding's error path is
      // never reached.
      CalendarDayLegendBinding binding_calendarLegendLayout = CalendarDayLegendBinding.bind(calendarLegendLayout);

      id = R.id.ex_four_header_text;
      TextView exFourHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (exFourHeaderText == null) {
        break missingId;
      }

      return new CalendarHeaderBinding((ConstraintLayout) rootView, binding_calendarLegendLayout,
          exFourHeaderText);
    }
    // Reached only when calendar_legend_layout or ex_four_header_text is not found. The message
    // names whichever ID id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
