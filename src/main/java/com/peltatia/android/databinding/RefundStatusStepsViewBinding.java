/*
 * Binds the refund_status_steps_view layout to its root and one required LinearLayout. inflate
 * builds the tree and calls bind, which either finds the container or throws a
 * NullPointerException naming its id.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class RefundStatusStepsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container looked up by the refund_status_step_container id beneath the root.
   */
  @NonNull
  public final LinearLayout refundStatusStepContainer;

  private RefundStatusStepsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout refundStatusStepContainer) {
    this.rootView = rootView;
    this.refundStatusStepContainer = refundStatusStepContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusStepsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusStepsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_status_steps_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusStepsViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means refund_status_step_container was missing.
    missingId: {
      id = R.id.refund_status_step_container;
      LinearLayout refundStatusStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusStepContainer == null) {
        break missingId;
      }

      return new RefundStatusStepsViewBinding((ConstraintLayout) rootView,
          refundStatusStepContainer);
    }
    // getResourceName gives the full resource name of that id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
