/*
 * Binds the call schedule info layout, a ConstraintLayout holding title, details and exception
 * texts, to typed fields. Both inflate overloads inflate that layout and pass the root to bind.
 * bind finds the three text views in order and builds the binding only if all are present;
 * otherwise it throws with the missing view's resource name.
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

public final class CallScheduleInfoLayoutBinding implements ViewBinding {
  /**
   * Always the view given to bind, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scheduleDetails;

  @NonNull
  public final TextView scheduleException;

  @NonNull
  public final TextView scheduleTitle;

  private CallScheduleInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scheduleDetails, @NonNull TextView scheduleException,
      @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.scheduleDetails = scheduleDetails;
    this.scheduleException = scheduleException;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to build its layout params from and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only shapes the root's layout params, and addView
    // below attaches it when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.call_schedule_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScheduleInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block, so the constructor runs only after all three text
    // views were found.
    missingId: {
      id = R.id.schedule_details;
      TextView scheduleDetails = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetails == null) {
        break missingId;
      }

      id = R.id.schedule_exception;
      TextView scheduleException = ViewBindings.findChildViewById(rootView, id);
      if (scheduleException == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      return new CallScheduleInfoLayoutBinding((ConstraintLayout) rootView, scheduleDetails,
          scheduleException, scheduleTitle);
    }
    // Reached only through a break, when one of the three lookups returned null; id is the last
    // value written before that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
