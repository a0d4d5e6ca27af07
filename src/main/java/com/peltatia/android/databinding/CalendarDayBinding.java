/*
 * Wraps the calendar_day layout, whose root is a single TextView. The root and exFourDayText are
 * the same object, so bind performs no child lookups and cannot fail on a missing ID.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView exFourDayText;

  private CalendarDayBinding(@NonNull TextView rootView, @NonNull TextView exFourDayText) {
    this.rootView = rootView;
    this.exFourDayText = exFourDayText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. A non-null parent is needed when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only validation, and a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // exFourDayText is the root itself; a root that is not a TextView throws ClassCastException.
    TextView exFourDayText = (TextView) rootView;

    return new CalendarDayBinding((TextView) rootView, exFourDayText);
  }
}
