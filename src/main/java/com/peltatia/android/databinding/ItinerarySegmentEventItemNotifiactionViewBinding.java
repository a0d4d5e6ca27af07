/*
 * Binds the itinerary_segment_event_item_notifiaction_view layout, whose ConstraintLayout root
 * holds an icon, a title and a card. bind resolves the three ids in the order icon, title, card
 * and builds the binding only when all are present. The inflate methods just create the layout and
 * delegate to it.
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

/**
 * Created only through bind. The three view fields are final, so one instance stays tied to the
 * view tree it was bound to.
 */
public final class ItinerarySegmentEventItemNotifiactionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventSegmentNotificationIcon;

  @NonNull
  public final TextView eventSegmentNotificationTitle;

  /**
   * A MaterialCardView from the Material Components library, which can be styled from code, for
   * example its stroke or corner radius.
   */
  @NonNull
  public final MaterialCardView segmentEventNotificationCard;

  private ItinerarySegmentEventItemNotifiactionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventSegmentNotificationIcon,
      @NonNull TextView eventSegmentNotificationTitle,
      @NonNull MaterialCardView segmentEventNotificationCard) {
    this.rootView = rootView;
    this.eventSegmentNotificationIcon = eventSegmentNotificationIcon;
    this.eventSegmentNotificationTitle = eventSegmentNotificationTitle;
    this.segmentEventNotificationCard = segmentEventNotificationCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItinerarySegmentEventItemNotifiactionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItinerarySegmentEventItemNotifiactionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the layout root. attachToParent then adds
    // it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.itinerary_segment_event_item_notifiaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItinerarySegmentEventItemNotifiactionViewBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is absent, the block breaks at once with id set to
    // event_segment_notification_icon, and the title and card are never looked up. The exception
    // after the block then reports that id.
    missingId: {
      id = R.id.event_segment_notification_icon;
      ImageView eventSegmentNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSegmentNotificationIcon == null) {
        break missingId;
      }

      id = R.id.event_segment_notification_title;
      TextView eventSegmentNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSegmentNotificationTitle == null) {
        break missingId;
      }

      id = R.id.segment_event_notification_card;
      MaterialCardView segmentEventNotificationCard = ViewBindings.findChildViewById(rootView, id);
      if (segmentEventNotificationCard == null) {
        break missingId;
      }

      return new ItinerarySegmentEventItemNotifiactionViewBinding((ConstraintLayout) rootView,
          eventSegmentNotificationIcon, eventSegmentNotificationTitle, segmentEventNotificationCard);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
