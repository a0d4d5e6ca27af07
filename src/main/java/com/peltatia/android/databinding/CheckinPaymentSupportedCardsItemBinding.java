/*
 * Binds checkin_payment_supported_cards_item, whose whole layout is a single ImageView. The root
 * and cardIcon are therefore the same view, and bind performs no id lookup.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CheckinPaymentSupportedCardsItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cardIcon;

  private CheckinPaymentSupportedCardsItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView cardIcon) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinPaymentSupportedCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinPaymentSupportedCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkin_payment_supported_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinPaymentSupportedCardsItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error, so this explicit check is what rejects a null rootView,
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException here. The view's own id is never
    // checked.
    ImageView cardIcon = (ImageView) rootView;

    // Passes the same object as both root and cardIcon, so a change made through either field
    // affects the one view.
    return new CheckinPaymentSupportedCardsItemBinding((ImageView) rootView, cardIcon);
  }
}
