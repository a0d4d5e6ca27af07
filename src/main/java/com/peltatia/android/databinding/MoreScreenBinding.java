/*
 * Maps the more screen layout onto fourteen typed fields. `inflate` builds the tree from
 * R.layout.more_screen and passes its root to `bind`, which looks up each child by id in a fixed
 * order and stops at the first one absent, naming it in a NullPointerException. Five fields are
 * ViewStub placeholders for cards and promotions, so the binding holds the stubs and not what they
 * later inflate. The root returned by `getRoot` and the public rootView field are two different
 * ConstraintLayouts: the first is the inflated root, the second a child with id root_view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class MoreScreenBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns; it is not the public rootView field below.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Holds the stub itself. Once ViewStub.inflate runs, the stub leaves the tree and this reference
   * no longer points at a shown view.
   */
  @NonNull
  public final ViewStub aboutCard;

  @NonNull
  public final TextView aboutTitle;

  /**
   * Typed as plain View, so any view class with id bottom_space satisfies the lookup.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ViewStub contactCard;

  @NonNull
  public final TextView contactUsTitle;

  @NonNull
  public final TextView extraServicesTitle;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final ViewStub personalInfoCard;

  @NonNull
  public final TextView personalInfoTitle;

  @NonNull
  public final ViewStub promotionCarMolecule;

  @NonNull
  public final ViewStub promotionHotelMolecule;

  /**
   * A child of the root found by id root_view, distinct from rootView_ even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private MoreScreenBinding(@NonNull ConstraintLayout rootView_, @NonNull ViewStub aboutCard,
      @NonNull TextView aboutTitle, @NonNull View bottomSpace, @NonNull ViewStub contactCard,
      @NonNull TextView contactUsTitle, @NonNull TextView extraServicesTitle,
      @NonNull NestedScrollView parentView, @NonNull ViewStub personalInfoCard,
      @NonNull TextView personalInfoTitle, @NonNull ViewStub promotionCarMolecule,
      @NonNull ViewStub promotionHotelMolecule, @NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.aboutCard = aboutCard;
    this.aboutTitle = aboutTitle;
    this.bottomSpace = bottomSpace;
    this.contactCard = contactCard;
    this.contactUsTitle = contactUsTitle;
    this.extraServicesTitle = extraServicesTitle;
    this.parentView = parentView;
    this.personalInfoCard = personalInfoCard;
    this.personalInfoTitle = personalInfoTitle;
    this.promotionCarMolecule = promotionCarMolecule;
    this.promotionHotelMolecule = promotionHotelMolecule;
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MoreScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, and the parent only informs the root's layout
    // params. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.more_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // bind must run before any stub is inflated. An inflated stub is no longer in the tree as a
      // ViewStub under its own id, so the lookup either misses it or meets a view of another
      // class, and bind fails.
      id = R.id.about_card;
      ViewStub aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contact_card;
      ViewStub contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contact_us_title;
      TextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      id = R.id.extra_services_title;
      TextView extraServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesTitle == null) {
        break missingId;
      }

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.personal_info_card;
      ViewStub personalInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCard == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      TextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.promotion_car_molecule;
      ViewStub promotionCarMolecule = ViewBindings.findChildViewById(rootView, id);
      if (promotionCarMolecule == null) {
        break missingId;
      }

      id = R.id.promotion_hotel_molecule;
      ViewStub promotionHotelMolecule = ViewBindings.findChildViewById(rootView, id);
      if (promotionHotelMolecule == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootViewLayout so it does not shadow the rootView parameter, which is still needed
      // for the cast and the error message.
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor: the cast root goes first into rootView_,
      // and rootViewLayout lands in the public rootView field.
      return new MoreScreenBinding((ConstraintLayout) rootView, aboutCard, aboutTitle, bottomSpace,
          contactCard, contactUsTitle, extraServicesTitle, parentView, personalInfoCard,
          personalInfoTitle, promotionCarMolecule, promotionHotelMolecule, rootViewLayout, title,
          toolbar);
    }
    // Uses the id of the lookup that failed; for example, a missing toolbar gives a message ending
    // in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
