/*
 * Gives typed access to a check-in status layout whose single required child is a TextView. bind
 * needs no label block, because with one lookup the id to report is fixed.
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

import com.peltatia.android.R;

public final class CheckinStatusButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkinStatusView;

  private CheckinStatusButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkinStatusView) {
    this.rootView = rootView;
    this.checkinStatusView = checkinStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinStatusButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinStatusButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root for bind instead of the parent.
    // Attaching by hand requires a non-null parent.
    View root = inflater.inflate(R.layout.checkin_status_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinStatusButtonLayoutBinding bind(@NonNull View rootView) {
    // The lookup searches the root and its descendants, so a TextView with this id anywhere in the
    // tree satisfies it.
    TextView checkinStatusView = (TextView) rootView.findViewById(R.id.checkinStatusView);
    if (checkinStatusView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.checkinStatusView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new CheckinStatusButtonLayoutBinding((LinearLayout) rootView, checkinStatusView);
  }
}
