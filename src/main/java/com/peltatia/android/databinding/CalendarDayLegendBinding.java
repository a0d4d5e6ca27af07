/*
 * Binds the calendar_day_legend layout, a LinearLayout root holding seven legend TextViews
 * numbered 1 to 7. inflate creates the tree from the resource, optionally adds it to a parent, and
 * then calls bind. bind resolves the seven text views in numeric order and builds the holder. The
 * root doubles as calendarLegendLayout. A missing legend view aborts binding with a
 * NullPointerException naming the first absent ID. This bind is also called by
 * CalendarHeaderBinding on the legend nested inside the header layout.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CalendarDayLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarLegendLayout;

  @NonNull
  public final TextView legendText1;

  @NonNull
  public final TextView legendText2;

  @NonNull
  public final TextView legendText3;

  @NonNull
  public final TextView legendText4;

  @NonNull
  public final TextView legendText5;

  @NonNull
  public final TextView legendText6;

  @NonNull
  public final TextView legendText7;

  /**
   * Private, so instances exist only after bind has found all seven legend views.
   */
  private CalendarDayLegendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarLegendLayout, @NonNull TextView legendText1,
      @NonNull TextView legendText2, @NonNull TextView legendText3, @NonNull TextView legendText4,
      @NonNull TextView legendText5, @NonNull TextView legendText6,
      @NonNull TextView legendText7) {
    this.rootView = rootView;
    this.calendarLegendLayout = calendarLegendLayout;
    this.legendText1 = legendText1;
    this.legendText2 = legendText2;
    this.legendText3 = legendText3;
    this.legendText4 = legendText4;
    this.legendText5 = legendText5;
    this.legendText6 = legendText6;
    this.legendText7 = legendText7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-built layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. addView below does the attaching, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLegendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so the error path reports the first
    // missing view.
    missingId: {
      // calendarLegendLayout is the root itself, taken by cast. A root of another type throws
      // ClassCastException.
      LinearLayout calendarLegendLayout = (LinearLayout) rootView;

      // The lookups run from legendText1 to legendText7, so if both legendText3 and legendText6
      // were absent, only legendText3 would be reported.
      id = R.id.legendText1;
      TextView legendText1 = ViewBindings.findChildViewById(rootView, id);
      if (legendText1 == null) {
        break missingId;
      }

      id = R.id.legendText2;
      TextView legendText2 = ViewBindings.findChildViewById(rootView, id);
      if (legendText2 == null) {
        break missingId;
      }

      id = R.id.legendText3;
      TextView legendText3 = ViewBindings.findChildViewById(rootView, id);
      if (legendText3 == null) {
        break missingId;
      }

      id = R.id.legendText4;
      TextView legendText4 = ViewBindings.findChildViewById(rootView, id);
      if (legendText4 == null) {
        break missingId;
      }

      id = R.id.legendText5;
      TextView legendText5 = ViewBindings.findChildViewById(rootView, id);
      if (legendText5 == null) {
        break missingId;
      }

      id = R.id.legendText6;
      TextView legendText6 = ViewBindings.findChildViewById(rootView, id);
      if (legendText6 == null) {
        break missingId;
      }

      id = R.id.legendText7;
      TextView legendText7 = ViewBindings.findChildViewById(rootView, id);
      if (legendText7 == null) {
        break missingId;
      }

      return new CalendarDayLegendBinding((LinearLayout) rootView, calendarLegendLayout,
          legendText1, legendText2, legendText3, legendText4, legendText5, legendText6, legendText7);
    }
    // Reached only via break. The message uses the package:type/name form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
