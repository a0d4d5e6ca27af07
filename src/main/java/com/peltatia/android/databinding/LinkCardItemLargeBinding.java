/*
 * Gives typed access to the link_card_item_large layout, a MaterialCardView root holding two image
 * views and two text views. inflate creates the layout without attaching it, adds it to the parent
 * when requested, and hands it to bind. bind uses the root itself as the card and looks up the
 * four children by id, throwing at the first missing one. It exposes the same fields as the
 * smaller link card binding, so calling code can fill either one the same way.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class LinkCardItemLargeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView linkCard;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final ImageView linkIndicator;

  @NonNull
  public final TextView linkSubtitle;

  @NonNull
  public final TextView linkTitle;

  /**
   * Callable only from bind, which passes the root both as rootView and as linkCard.
   */
  private LinkCardItemLargeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView linkCard, @NonNull ImageView linkIcon,
      @NonNull ImageView linkIndicator, @NonNull TextView linkSubtitle,
      @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.linkCard = linkCard;
    this.linkIcon = linkIcon;
    this.linkIndicator = linkIndicator;
    this.linkSubtitle = linkSubtitle;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The root's layout parameters from XML are left unapplied because no parent is supplied.
   */
  @NonNull
  public static LinkCardItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static LinkCardItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attaching inflate would return the parent. Passing false keeps the card root as the
    // result that bind needs.
    View root = inflater.inflate(R.layout.link_card_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkCardItemLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is the card itself, and findChildViewById does not match the root, so a cast is
      // used. It fails with ClassCastException before any lookup if the root is not a
      // MaterialCardView.
      MaterialCardView linkCard = (MaterialCardView) rootView;

      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_indicator;
      ImageView linkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linkIndicator == null) {
        break missingId;
      }

      id = R.id.link_subtitle;
      TextView linkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linkSubtitle == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // Only reached once every child lookup returned a view.
      return new LinkCardItemLargeBinding((MaterialCardView) rootView, linkCard, linkIcon,
          linkIndicator, linkSubtitle, linkTitle);
    }
    // Example: with link_title absent, the three earlier lookups pass and the break leaves id at
    // R.id.link_title. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
