/*
 * Binds the no connectivity view. `inflate` builds R.layout.no_connectivity_view, and `bind`
 * resolves six children by id: a hidden container with its icon and title, plus the no-internet
 * icon, subtitle and title. They are stored with the ConstraintLayout root. Lookups run in a fixed
 * order and the first absent id is named in a NullPointerException, so no field is null on a built
 * binding.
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

public final class NoConnectivityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id hidden_container. The hidden icon and title fields are looked up from the screen
   * root, not from inside this container.
   */
  @NonNull
  public final ConstraintLayout hiddenContainer;

  @NonNull
  public final ImageView hiddenIcon;

  @NonNull
  public final TextView hiddenTitle;

  @NonNull
  public final ImageView noInternetIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private NoConnectivityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hiddenContainer, @NonNull ImageView hiddenIcon,
      @NonNull TextView hiddenTitle, @NonNull ImageView noInternetIcon, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hiddenContainer = hiddenContainer;
    this.hiddenIcon = hiddenIcon;
    this.hiddenTitle = hiddenTitle;
    this.noInternetIcon = noInternetIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoConnectivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The view is added to the parent by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.no_connectivity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoConnectivityViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.hidden_container;
      // Lookup order sets which id is reported: if every child is missing, the message names
      // hidden_container, the first one tried.
      ConstraintLayout hiddenContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenContainer == null) {
        break missingId;
      }

      id = R.id.hidden_icon;
      ImageView hiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenIcon == null) {
        break missingId;
      }

      id = R.id.hidden_title;
      TextView hiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTitle == null) {
        break missingId;
      }

      id = R.id.no_internet_icon;
      ImageView noInternetIcon = ViewBindings.findChildViewById(rootView, id);
      if (noInternetIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new NoConnectivityViewBinding((ConstraintLayout) rootView, hiddenContainer, hiddenIcon,
          hiddenTitle, noInternetIcon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
