/*
 * Binds the bound_event_item layout, a ConstraintLayout root holding one TextView. inflate creates
 * the tree from the resource, optionally adds it to a parent, and calls bind. bind finds the text
 * view by ID and wraps it together with the root. If the text view is missing, a
 * NullPointerException names its resource.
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

public final class BoundEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boundEventItem;

  private BoundEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boundEventItem) {
    this.rootView = rootView;
    this.boundEventItem = boundEventItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. Any attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bound_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundEventItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID being searched, so the error path below can name it.
    missingId: {
      id = R.id.bound_event_item;
      TextView boundEventItem = ViewBindings.findChildViewById(rootView, id);
      if (boundEventItem == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException.
      return new BoundEventItemBinding((ConstraintLayout) rootView, boundEventItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
