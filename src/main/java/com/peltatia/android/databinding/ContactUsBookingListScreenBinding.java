/*
 * Binds the contact-us booking list screen: a NestedScrollView root containing a RecyclerView, two
 * text views and an inner ConstraintLayout. inflate creates the tree from its layout resource, and
 * bind resolves the four children by id, failing with the first id it cannot find.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ContactUsBookingListScreenBinding implements ViewBinding {
  /**
   * The underscore separates the true root from the public rootView field, which is an inner
   * child; getRoot returns this one.
   */
  @NonNull
  private final NestedScrollView rootView_;

  /**
   * Held exactly as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Despite the name, this is the child with id root_view, not the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView title;

  private ContactUsBookingListScreenBinding(@NonNull NestedScrollView rootView_,
      @NonNull RecyclerView list, @NonNull ConstraintLayout rootView,
      @NonNull TextView screenTitle, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.list = list;
    this.rootView = rootView;
    this.screenTitle = screenTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ContactUsBookingListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBookingListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the scroll view itself rather than parent, and
    // bind needs that view as its root.
    View root = inflater.inflate(R.layout.contact_us_booking_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBookingListScreenBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Stored under the local name rootView1 because rootView already names the bind parameter
      // that every lookup searches.
      id = R.id.root_view;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is the parameter cast to the scroll view, while rootView1 goes into the public
      // rootView field.
      return new ContactUsBookingListScreenBinding((NestedScrollView) rootView, list, rootView1,
          screenTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
