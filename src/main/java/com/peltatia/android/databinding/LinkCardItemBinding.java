/*
 * Binds the link_card_item layout, whose root is itself a MaterialCardView, to typed fields for
 * the card and four child views. The inflate overloads inflate the layout unattached, add it to
 * the parent on request, and pass it to bind. bind takes the card from the root by cast, then
 * looks up each child by id and throws at the first one absent.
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

public final class LinkCardItemBinding implements ViewBinding {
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
   * Private. Only bind creates instances, passing the root twice, as rootView and as linkCard.
   */
  private LinkCardItemBinding(@NonNull MaterialCardView rootView,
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
   * No parent is given, so the card's declared layout parameters are not applied until it is added
   * to a container.
   */
  @NonNull
  public static LinkCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static LinkCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the card root and not the parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.link_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The card is the layout's root, and the lookups only search below the root, so it is taken
      // by cast instead. A root that is not a MaterialCardView throws ClassCastException here,
      // before any id is checked.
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

      // Reached only when all four child lookups succeeded.
      return new LinkCardItemBinding((MaterialCardView) rootView, linkCard, linkIcon, linkIndicator,
          linkSubtitle, linkTitle);
    }
    // Example: if link_subtitle is absent, link_icon and link_indicator are found, id is left at
    // R.id.link_subtitle, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
