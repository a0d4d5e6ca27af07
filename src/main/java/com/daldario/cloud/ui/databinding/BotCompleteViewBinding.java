/*
 * Wraps the bot completion layout, whose root view is itself the AutocompleteView used as the
 * completion input; no child lookups are made.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.autocomplete.AutocompleteView;

public final class BotCompleteViewBinding implements ViewBinding {
  @NonNull
  private final AutocompleteView rootView;

  @NonNull
  public final AutocompleteView completionInput;

  private BotCompleteViewBinding(@NonNull AutocompleteView rootView,
      @NonNull AutocompleteView completionInput) {
    this.rootView = rootView;
    this.completionInput = completionInput;
  }

  @Override
  @NonNull
  public AutocompleteView getRoot() {
    return rootView;
  }

  @NonNull
  public static BotCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bot_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotCompleteViewBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check stops a binding with null views from being
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // completionInput and the root are the same object, so changes through either field affect one
    // view; a root of another type throws ClassCastException.
    AutocompleteView completionInput = (AutocompleteView) rootView;

    return new BotCompleteViewBinding((AutocompleteView) rootView, completionInput);
  }
}
