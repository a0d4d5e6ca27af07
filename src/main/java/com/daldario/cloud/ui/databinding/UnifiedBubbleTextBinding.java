/*
 * Wraps the bubble text layout, whose root is itself a BubbleTextView, so the binding holds that
 * single view under two names. inflate creates R.layout.unified_bubble_text and bind casts its
 * root.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.BubbleTextView;

public final class UnifiedBubbleTextBinding implements ViewBinding {
  @NonNull
  private final BubbleTextView rootView;

  /**
   * The same instance as rootView, because bind takes it straight from the root and looks up no
   * children.
   */
  @NonNull
  public final BubbleTextView ceBubbleContentTextView;

  private UnifiedBubbleTextBinding(@NonNull BubbleTextView rootView,
      @NonNull BubbleTextView ceBubbleContentTextView) {
    this.rootView = rootView;
    this.ceBubbleContentTextView = ceBubbleContentTextView;
  }

  @Override
  @NonNull
  public BubbleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedBubbleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.unified_bubble_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedBubbleTextBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView before the cast; a non-null
    // root that is not a BubbleTextView throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BubbleTextView ceBubbleContentTextView = (BubbleTextView) rootView;

    return new UnifiedBubbleTextBinding((BubbleTextView) rootView, ceBubbleContentTextView);
  }
}
