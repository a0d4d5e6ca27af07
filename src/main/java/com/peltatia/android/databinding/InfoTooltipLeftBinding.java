/*
 * Binds the info_tooltip_left layout: a FrameLayout root holding the infoDetails TextView and the
 * infoTriangle ImageView. inflate creates the tree and passes it to bind, which finds both
 * children or throws a NullPointerException carrying the missing id's resource name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class InfoTooltipLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoDetails;

  @NonNull
  public final ImageView infoTriangle;

  private InfoTooltipLeftBinding(@NonNull FrameLayout rootView, @NonNull TextView infoDetails,
      @NonNull ImageView infoTriangle) {
    this.rootView = rootView;
    this.infoDetails = infoDetails;
    this.infoTriangle = infoTriangle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTooltipLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTooltipLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView puts the root at the end of parent's child list. A null
    // parent then throws.
    View root = inflater.inflate(R.layout.info_tooltip_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTooltipLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // infoDetails is resolved first, so a layout missing both children reports infoDetails.
    missingId: {
      id = R.id.infoDetails;
      TextView infoDetails = rootView.findViewById(id);
      if (infoDetails == null) {
        break missingId;
      }

      id = R.id.infoTriangle;
      ImageView infoTriangle = rootView.findViewById(id);
      if (infoTriangle == null) {
        break missingId;
      }

      // The root is kept as a FrameLayout, matching the return type of getRoot.
      return new InfoTooltipLeftBinding((FrameLayout) rootView, infoDetails, infoTriangle);
    }
    // Reached only after a break, when id holds the resource id that findViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
