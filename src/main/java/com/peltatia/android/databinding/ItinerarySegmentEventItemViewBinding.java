/*
 * Gives typed access to the views of the itinerary_segment_event_item_view layout so callers need
 * no repeated id lookups. The two inflate overloads both end in bind, and bind can also be called
 * on a root that was inflated some other way. bind resolves eight descendants by id in a fixed
 * order and stops at the first one that is absent. The constructor only stores what bind found, so
 * every public field is non-null once an instance exists.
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
import com.google.android.material.card.MaterialCardView;

public final class ItinerarySegmentEventItemViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventSegmentIcon;

  @NonNull
  public final TextView eventSegmentSubtitle;

  @NonNull
  public final TextView eventSegmentTitle;

  @NonNull
  public final ImageView eventSegmentToggleIcon;

  @NonNull
  public final ConstraintLayout eventTitleLayout;

  @NonNull
  public final TextView readMoreAction;

  @NonNull
  public final ConstraintLayout readMoreContainer;

  @NonNull
  public final MaterialCardView segmentEventCard;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ItinerarySegmentEventItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventSegmentIcon, @NonNull TextView eventSegmentSubtitle,
      @NonNull TextView eventSegmentTitle, @NonNull ImageView eventSegmentToggleIcon,
      @NonNull ConstraintLayout eventTitleLayout, @NonNull TextView readMoreAction,
      @NonNull ConstraintLayout readMoreContainer, @NonNull MaterialCardView segmentEventCard) {
    this.rootView = rootView;
    this.eventSegmentIcon = eventSegmentIcon;
    this.eventSegmentSubtitle = eventSegmentSubtitle;
    this.eventSegmentTitle = eventSegmentTitle;
    this.eventSegmentToggleIcon = eventSegmentToggleIcon;
    this.eventTitleLayout = eventTitleLayout;
    this.readMoreAction = readMoreAction;
    this.readMoreContainer = readMoreContainer;
    this.segmentEventCard = segmentEventCard;
  }

  /**
   * This is the view a caller adds to a container when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given here, so layout parameters declared on the layout's root element are not
   * turned into real LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static ItinerarySegmentEventItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With true and a null parent, the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static ItinerarySegmentEventItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still lets the inflater build matching layout parameters. Attach is kept false
    // because an attaching inflate returns the parent instead of the new view, and bind must
    // receive the layout's own root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.itinerary_segment_event_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static ItinerarySegmentEventItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block acts as an early exit. Each failed check breaks out with id still holding
    // the lookup that failed, and only the path where all eight succeed reaches the return inside
    // the block.
    missingId: {
      id = R.id.event_segment_icon;
      // findChildViewById searches below rootView and returns null when the id is absent. A view
      // that has this id but another type fails with ClassCastException at this assignment rather
      // than at the null check.
      ImageView eventSegmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSegmentIcon == null) {
        break missingId;
      }

      id = R.id.event_segment_subtitle;
      TextView eventSegmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSegmentSubtitle == null) {
        break missingId;
      }

      id = R.id.event_segment_title;
      TextView eventSegmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSegmentTitle == null) {
        break missingId;
      }

      id = R.id.event_segment_toggle_icon;
      ImageView eventSegmentToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSegmentToggleIcon == null) {
        break missingId;
      }

      id = R.id.event_title_layout;
      ConstraintLayout eventTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleLayout == null) {
        break missingId;
      }

      id = R.id.read_more_action;
      TextView readMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (readMoreAction == null) {
        break missingId;
      }

      id = R.id.read_more_container;
      ConstraintLayout readMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (readMoreContainer == null) {
        break missingId;
      }

      id = R.id.segment_event_card;
      MaterialCardView segmentEventCard = ViewBindings.findChildViewById(rootView, id);
      if (segmentEventCard == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root cast is unchecked until this
      // point.
      return new ItinerarySegmentEventItemViewBinding((ConstraintLayout) rootView, eventSegmentIcon,
          eventSegmentSubtitle, eventSegmentTitle, eventSegmentToggleIcon, eventTitleLayout,
          readMoreAction, readMoreContainer, segmentEventCard);
    }
    // Example: if event_title_layout is absent, the first four lookups pass and id holds
    // R.id.event_title_layout. The message then carries its full name in the
    // package:id/event_title_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
