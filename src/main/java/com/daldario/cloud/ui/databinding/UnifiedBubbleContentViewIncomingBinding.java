/*
 * Binds the incoming chat-bubble layout to typed fields, so callers reach its views without
 * repeated id lookups. Callers get an instance from inflate, which inflates
 * R.layout.unified_bubble_content_view_incoming and passes the root to bind, or they call bind
 * directly on a view inflated elsewhere. bind resolves fifteen children by id and throws at the
 * first absent one, so a returned binding always holds every view. All fields are final and set
 * once by the private constructor, so a binding stays tied to the one tree it was built from.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class UnifiedBubbleContentViewIncomingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held privately and exposed only through getRoot; bind fills it by
   * casting the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet bind still requires it by id like any other child.
   */
  @NonNull
  public final Barrier barrierBubbleBottom;

  @NonNull
  public final Barrier barrierIconEnd;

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
   * Typed as RelativeLayout here; bind assigns the found view to this type, so a view of another
   * class under this id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout linearLayout3;

  /**
   * The four option texts are separate fields, one per id, and bind checks each one on its own.
   */
  @NonNull
  public final AppCompatTextView persistentOptionButton1;

  @NonNull
  public final AppCompatTextView persistentOptionButton2;

  @NonNull
  public final AppCompatTextView persistentOptionButton3;

  @NonNull
  public final AppCompatTextView persistentOptionButton4;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them and relies on bind having already rejected nulls.
   */
  private UnifiedBubbleContentViewIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBubbleBottom, @NonNull Barrier barrierIconEnd,
      @NonNull LinearLayout ceBubbleBack, @NonNull AppCompatImageView ceBubbleIcon,
      @NonNull LinearLayout ceBubbleInnerOptions, @NonNull TextView ceBubbleReadmoreText,
      @NonNull AppCompatTextView ceBubbleStatus, @NonNull AppCompatTextView ceBubbleTimestamp,
      @NonNull AppCompatTextView chatText, @NonNull RelativeLayout linearLayout3,
      @NonNull AppCompatTextView persistentOptionButton1,
      @NonNull AppCompatTextView persistentOptionButton2,
      @NonNull AppCompatTextView persistentOptionButton3,
      @NonNull AppCompatTextView persistentOptionButton4,
      @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.barrierBubbleBottom = barrierBubbleBottom;
    this.barrierIconEnd = barrierIconEnd;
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
   * Returns the same root object that was passed to bind, so adding it to a parent adds this whole
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a parent and the
   * view stays detached.
   */
  @NonNull
  public static UnifiedBubbleContentViewIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleContentViewIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent while still returning the layout's own root, which bind needs; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.unified_bubble_content_view_incoming, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from any source, such as a reused item view, as long as its root is a
   * ConstraintLayout that holds all the required ids.
   */
  @NonNull
  public static UnifiedBubbleContentViewIncomingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id gets reported: if both chat_text and timestamp
      // are absent, the message names chat_text because its check comes first.
      id = R.id.barrier_bubble_bottom;
      Barrier barrierBubbleBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBubbleBottom == null) {
        break missingId;
      }

      id = R.id.barrier_icon_end;
      Barrier barrierIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconEnd == null) {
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
      RelativeLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fifteen lookups succeeded; the cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new UnifiedBubbleContentViewIncomingBinding((ConstraintLayout) rootView,
          barrierBubbleBottom, barrierIconEnd, ceBubbleBack, ceBubbleIcon, ceBubbleInnerOptions,
          ceBubbleReadmoreText, ceBubbleStatus, ceBubbleTimestamp, chatText, linearLayout3,
          persistentOptionButton1, persistentOptionButton2, persistentOptionButton3,
          persistentOptionButton4, timestamp);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
