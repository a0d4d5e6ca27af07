/*
 * Binds the placeholder that shows a total amount: a ConstraintLayout root with a TickerView and a
 * TextView found by ID. The inflate overloads build the total_amount_placeholder_view layout and
 * delegate to bind. bind fails with an exception naming the first required view it cannot find.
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
import com.robinhood.ticker.TickerView;

public final class TotalAmountPlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TickerView placeholderSheetTotalAmount;

  @NonNull
  public final TextView placeholderSheetTotalAmountText;

  private TotalAmountPlaceholderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TickerView placeholderSheetTotalAmount,
      @NonNull TextView placeholderSheetTotalAmountText) {
    this.rootView = rootView;
    this.placeholderSheetTotalAmount = placeholderSheetTotalAmount;
    this.placeholderSheetTotalAmountText = placeholderSheetTotalAmountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalAmountPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalAmountPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching happens only through the
    // addView below when requested.
    View root = inflater.inflate(R.layout.total_amount_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalAmountPlaceholderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The TickerView is looked up first, so if both views are absent the message names
      // placeholder_sheet_total_amount.
      id = R.id.placeholder_sheet_total_amount;
      TickerView placeholderSheetTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSheetTotalAmount == null) {
        break missingId;
      }

      id = R.id.placeholder_sheet_total_amount_text;
      TextView placeholderSheetTotalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSheetTotalAmountText == null) {
        break missingId;
      }

      // Both children were found at this point, and the remaining risk is the cast, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new TotalAmountPlaceholderViewBinding((ConstraintLayout) rootView,
          placeholderSheetTotalAmount, placeholderSheetTotalAmountText);
    }
    // The numeric ID left in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
