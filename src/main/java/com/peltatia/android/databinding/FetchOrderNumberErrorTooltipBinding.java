/*
 * Binds the fetch_order_number_error_tooltip layout, whose root is a FrameLayout rather than a
 * ConstraintLayout. It exposes the errorBooking text, the errorBookingIcon and triangle images,
 * and the rectangle RelativeLayout. The inflate overloads inflate the layout and send the root to
 * bind. bind looks up the four children in order and either builds the holder with all of them or
 * throws, naming the first id it could not find.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class FetchOrderNumberErrorTooltipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorBooking;

  @NonNull
  public final ImageView errorBookingIcon;

  @NonNull
  public final RelativeLayout rectangle;

  @NonNull
  public final ImageView triangle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view argument for null.
   */
  private FetchOrderNumberErrorTooltipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView errorBooking, @NonNull ImageView errorBookingIcon,
      @NonNull RelativeLayout rectangle, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.errorBooking = errorBooking;
    this.errorBookingIcon = errorBookingIcon;
    this.rectangle = rectangle;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchOrderNumberErrorTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchOrderNumberErrorTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater only for layout params. The root is added below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fetch_order_number_error_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchOrderNumberErrorTooltipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorBooking;
      TextView errorBooking = rootView.findViewById(id);
      if (errorBooking == null) {
        break missingId;
      }

      id = R.id.errorBookingIcon;
      ImageView errorBookingIcon = rootView.findViewById(id);
      if (errorBookingIcon == null) {
        break missingId;
      }

      id = R.id.rectangle;
      RelativeLayout rectangle = rootView.findViewById(id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even after all
      // four lookups succeed.
      return new FetchOrderNumberErrorTooltipBinding((FrameLayout) rootView, errorBooking,
          errorBookingIcon, rectangle, triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
