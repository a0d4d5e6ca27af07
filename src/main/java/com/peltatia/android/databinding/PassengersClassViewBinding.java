/*
 * Inflates a LinearLayout-rooted layout and binds two text input fields and their two labels into
 * final fields. inflate leads to bind, which looks up each id in turn. bind hands the four views
 * to the private constructor only when none is missing, and otherwise throws a
 * NullPointerException naming the first absent id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.peltatia.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class PassengersClassViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText cabinClass;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextInputEditText passenger;

  @NonNull
  public final TextView passengerLabel;

  private PassengersClassViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText cabinClass, @NonNull TextView classLabel,
      @NonNull TextInputEditText passenger, @NonNull TextView passengerLabel) {
    this.rootView = rootView;
    this.cabinClass = cabinClass;
    this.classLabel = classLabel;
    this.passenger = passenger;
    this.passengerLabel = passengerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengersClassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengersClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.passengers_class_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is cabinClass, classLabel, passenger, passengerLabel. If passenger is missing, id
   * holds R.id.passenger when the block is left, and the two views already found are dropped.
   */
  @NonNull
  public static PassengersClassViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cabinClass;
      TextInputEditText cabinClass = ViewBindings.findChildViewById(rootView, id);
      if (cabinClass == null) {
        break missingId;
      }

      id = R.id.classLabel;
      TextView classLabel = ViewBindings.findChildViewById(rootView, id);
      if (classLabel == null) {
        break missingId;
      }

      id = R.id.passenger;
      TextInputEditText passenger = ViewBindings.findChildViewById(rootView, id);
      if (passenger == null) {
        break missingId;
      }

      id = R.id.passengerLabel;
      TextView passengerLabel = ViewBindings.findChildViewById(rootView, id);
      if (passengerLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new PassengersClassViewBinding((LinearLayout) rootView, cabinClass, classLabel,
          passenger, passengerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
