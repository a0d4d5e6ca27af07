/*
 * Binds the outgoing chat-bubble layout, R.layout.unified_bubble_content_view_outgoing, to typed
 * final fields. inflate builds the tree and hands its root to bind. bind looks up seventeen
 * children by id in a fixed order and throws at the first absent one, so a returned binding never
 * carries a null view. It matches the incoming binding, but it also requires barrier_icon_bottom
 * and barrier_icon_start and expects linearLayout3 to be a LinearLayout rather than a
 * RelativeLayout.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class UnifiedBubbleContentViewOutgoingBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBubbleBottom;

  /**
   * These two barriers exist only in this outgoing binding; a layout that lacks either one fails
   * bind at that lookup.
   */
  @NonNull
  public final Barrier barrierIconBottom;

  @NonNull
  public final Barrier barrierIconEnd;

  @NonNull
  public final Barrier barrierIconStart;

  @NonNull
  public final LinearLayout ceBubbleBack;

  @NonNull
  public final AppCompatImageView ceBubbleIcon;

  @NonNull
  public final LinearLayout ceBubbleInnerOptions;

  @NonNull
  public final TextView ceBubbleReadmoreText;

  @NonNull
  public final AppCompatTextView ceBubbleStatus;

  @NonNull
  public final AppCompatTextView ceBubbleTimestamp;

  @NonNull
  public final AppCompatTextView chatText;

  /**
   * Declared LinearLayout here; if the view with this id has a different class, the assignment in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final AppCompatTextView persistentOptionButton1;

  @NonNull
  public final AppCompatTextView persistentOptionButton2;

  @NonNull
  public final AppCompatTextView persistentOptionButton3;

  @NonNull
  public final AppCompatTextView persistentOptionButton4;

  /**
   * timestamp is a separate view from ceBubbleTimestamp; both ids are required and looked up
   * independently.
   */
  @NonNull
  public final AppCompatTextView timestamp;

  private UnifiedBubbleContentViewOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBubbleBottom, @NonNull Barrier barrierIconBottom,
      @NonNull Barrier barrierIconEnd, @NonNull Barrier barrierIconStart,
      @NonNull LinearLayout ceBubbleBack, @NonNull AppCompatImageView ceBubbleIcon,
      @NonNull LinearLayout ceBubbleInnerOptions, @NonNull TextView ceBubbleReadmoreText,
      @NonNull AppCompatTextView ceBubbleStatus, @NonNull AppCompatTextView ceBubbleTimestamp,
      @NonNull AppCompatTextView chatText, @NonNull LinearLayout linearLayout3,
      @NonNull AppCompatTextView persistentOptionButton1,
      @NonNull AppCompatTextView persistentOptionButton2,
      @NonNull AppCompatTextView persistentOptionButton3,
      @NonNull AppCompatTextView persistentOptionButton4,
      @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.barrierBubbleBottom = barrierBubbleBottom;
    this.barrierIconBottom = barrierIconBottom;
    this.barrierIconEnd = barrierIconEnd;
    this.barrierIconStart = barrierIconStart;
    this.ceBubbleBack = ceBubbleBack;
    this.ceBubbleIcon = ceBubbleIcon;
    this.ceBubbleInnerOptions = ceBubbleInnerOptions;
    this.ceBubbleReadmoreText = ceBubbleReadmoreText;
    this.ceBubbleStatus = ceBubbleStatus;
    this.ceBubbleTimestamp = ceBubbleTimestamp;
    this.chatText = chatText;
    this.linearLayout3 = linearLayout3;
    this.persistentOptionButton1 = persistentOptionButton1;
    this.persistentOptionButton2 = persistentOptionButton2;
    this.persistentOptionButton3 = persistentOptionButton3;
    this.persistentOptionButton4 = persistentOptionButton4;
    this.timestamp = timestamp;
  }

  /**
   * Returns the root that was given to bind; callers add this view to the hierarchy, not the
   * binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created without parent layout params and
   * left detached.
   */
  @NonNull
  public static UnifiedBubbleContentViewOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleContentViewOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout params from it, but attaching
    // waits so that the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.unified_bubble_content_view_outgoing, parent, false);
    // A true flag with a null parent fails here with NullPointerException, because addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; the root must be a ConstraintLayout and must
   * contain every required id.
   */
  @NonNull
  public static UnifiedBubbleContentViewOutgoingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Each step records the id first and then looks it up, so after any break the id variable
      // names exactly the view that was absent.
      id = R.id.barrier_bubble_bottom;
      Barrier barrierBubbleBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBubbleBottom == null) {
        break missingId;
      }

      id = R.id.barrier_icon_bottom;
      Barrier barrierIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconBottom == null) {
        break missingId;
      }

      id = R.id.barrier_icon_end;
      Barrier barrierIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconEnd == null) {
        break missingId;
      }

      id = R.id.barrier_icon_start;
      Barrier barrierIconStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconStart == null) {
        break missingId;
      }

      id = R.id.ce_bubble_back;
      LinearLayout ceBubbleBack = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleBack == null) {
        break missingId;
      }

      id = R.id.ce_bubble_icon;
      AppCompatImageView ceBubbleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleIcon == null) {
        break missingId;
      }

      id = R.id.ce_bubble_inner_options;
      LinearLayout ceBubbleInnerOptions = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleInnerOptions == null) {
        break missingId;
      }

      id = R.id.ce_bubble_readmore_text;
      TextView ceBubbleReadmoreText = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleReadmoreText == null) {
        break missingId;
      }

      id = R.id.ce_bubble_status;
      AppCompatTextView ceBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleStatus == null) {
        break missingId;
      }

      id = R.id.ce_bubble_timestamp;
      AppCompatTextView ceBubbleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleTimestamp == null) {
        break missingId;
      }

      id = R.id.chat_text;
      AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.persistent_option_button1;
      AppCompatTextView persistentOptionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton1 == null) {
        break missingId;
      }

      id = R.id.persistent_option_button2;
      AppCompatTextView persistentOptionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton2 == null) {
        break missingId;
      }

      id = R.id.persistent_option_button3;
      AppCompatTextView persistentOptionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton3 == null) {
        break missingId;
      }

      id = R.id.persistent_option_button4;
      AppCompatTextView persistentOptionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton4 == null) {
        break missingId;
      }

      id = R.id.timestamp;
      AppCompatTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // All seventeen views were found; the cast of the root to ConstraintLayout is the last step
      // that can fail before the binding is built.
      return new UnifiedBubbleContentViewOutgoingBinding((ConstraintLayout) rootView,
          barrierBubbleBottom, barrierIconBottom, barrierIconEnd, barrierIconStart, ceBubbleBack,
          ceBubbleIcon, ceBubbleInnerOptions, ceBubbleReadmoreText, ceBubbleStatus,
          ceBubbleTimestamp, chatText, linearLayout3, persistentOptionButton1,
          persistentOptionButton2, persistentOptionButton3, persistentOptionButton4, timestamp);
    }
    // Builds the message from the id left by the failing step; for example, if only
    // barrier_icon_start is absent, the message carries that barrier's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
