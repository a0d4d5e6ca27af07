/*
 * Binds the search_form_promo_view layout, whose root is a ConstraintLayout holding one required
 * TextView, infoDetails. inflate creates the tree and then calls bind, which checks for that child
 * and throws a NullPointerException naming its ID if it is absent.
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

public final class SearchFormPromoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoDetails;

  /**
   * infoLayout is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  private SearchFormPromoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoDetails, @NonNull ConstraintLayout infoLayout) {
    this.rootView = rootView;
    this.infoDetails = infoDetails;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormPromoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormPromoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout params, and attaching happens
    // below when asked for.
    View root = inflater.inflate(R.layout.search_form_promo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormPromoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoDetails;
      TextView infoDetails = ViewBindings.findChildViewById(rootView, id);
      if (infoDetails == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown here.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      return new SearchFormPromoViewBinding((ConstraintLayout) rootView, infoDetails, infoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
