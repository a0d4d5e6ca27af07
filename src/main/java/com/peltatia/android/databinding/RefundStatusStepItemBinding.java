/*
 * Binds the refund_status_step_item layout to six typed view references plus the root. inflate
 * builds the tree and hands it to bind. bind checks the six ids in order and either builds the
 * instance or throws a NullPointerException naming the first missing id. Each instance covers a
 * single inflated copy of the layout, so each step needs its own binding.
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

public final class RefundStatusStepItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final View stepLine;

  @NonNull
  public final TextView stepPendingIcon;

  @NonNull
  public final TextView stepSubtitle;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final View topLine;

  /**
   * Private, so every instance comes from bind and has all six children present.
   */
  private RefundStatusStepItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stepIcon, @NonNull View stepLine, @NonNull TextView stepPendingIcon,
      @NonNull TextView stepSubtitle, @NonNull TextView stepTitle, @NonNull View topLine) {
    this.rootView = rootView;
    this.stepIcon = stepIcon;
    this.stepLine = stepLine;
    this.stepPendingIcon = stepPendingIcon;
    this.stepSubtitle = stepSubtitle;
    this.stepTitle = stepTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is never attached, and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_status_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusStepItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.step_icon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.step_line;
      // Typed as plain View, so any view class under step_line passes the lookup; only the
      // non-null check can fail here.
      View stepLine = ViewBindings.findChildViewById(rootView, id);
      if (stepLine == null) {
        break missingId;
      }

      id = R.id.step_pending_icon;
      TextView stepPendingIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepPendingIcon == null) {
        break missingId;
      }

      id = R.id.step_subtitle;
      TextView stepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSubtitle == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new RefundStatusStepItemBinding((ConstraintLayout) rootView, stepIcon, stepLine,
          stepPendingIcon, stepSubtitle, stepTitle, topLine);
    }
    // The break leaves id set to the failed lookup. If step_title and top_line are both absent,
    // the message names step_title, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
