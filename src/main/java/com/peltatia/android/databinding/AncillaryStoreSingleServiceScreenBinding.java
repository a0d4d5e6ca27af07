/*
 * Inflates a layout resource, finds thirteen views inside it by id and keeps them in final fields,
 * so callers reach them without repeated lookups. Control runs from inflate to bind to the private
 * constructor, and bind can also be called on its own for a view inflated elsewhere. Any id that
 * can't be found stops construction with a NullPointerException naming that id, so a built
 * instance never holds a null view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.peltatia.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Every field is final and set once, and the private constructor means an instance can only come
 * from inflate or bind.
 */
public final class AncillaryStoreSingleServiceScreenBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialButton btnSecondaryAction;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final MaterialButton readMoreAction;

  @NonNull
  public final ImageView singleServiceIcon;

  @NonNull
  public final LinearLayout singleServiceInfoExpandedLayout;

  @NonNull
  public final TextView singleServiceReadMoreText;

  @NonNull
  public final TextView singleServiceSalesText;

  @NonNull
  public final TextView singleServiceSubtitle;

  @NonNull
  public final TextView singleServiceTitle;

  @NonNull
  public final Toolbar toolbar;

  private AncillaryStoreSingleServiceScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer,
      @NonNull MaterialButton btnPrimaryAction,
      @NonNull MaterialButton btnSecondaryAction,
      @NonNull MaterialButton buttonAdd,
      @NonNull NestedScrollView parentView,
      @NonNull MaterialButton readMoreAction,
      @NonNull ImageView singleServiceIcon,
      @NonNull LinearLayout singleServiceInfoExpandedLayout,
      @NonNull TextView singleServiceReadMoreText,
      @NonNull TextView singleServiceSalesText,
      @NonNull TextView singleServiceSubtitle,
      @NonNull TextView singleServiceTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;

    this.bottomContainer = bottomContainer;

    this.btnPrimaryAction = btnPrimaryAction;

    this.btnSecondaryAction = btnSecondaryAction;

    this.buttonAdd = buttonAdd;

    this.parentView = parentView;

    this.readMoreAction = readMoreAction;

    this.singleServiceIcon = singleServiceIcon;

    this.singleServiceInfoExpandedLayout = singleServiceInfoExpandedLayout;

    this.singleServiceReadMoreText = singleServiceReadMoreText;

    this.singleServiceSalesText = singleServiceSalesText;

    this.singleServiceSubtitle = singleServiceSubtitle;

    this.singleServiceTitle = singleServiceTitle;

    this.toolbar = toolbar;

  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater ignores the layout root's own layout params; use the
   * three-argument form when the view will sit in a known ViewGroup.
   */
  @NonNull
  public static AncillaryStoreSingleServiceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AncillaryStoreSingleServiceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build layout params, and
    // attaching is done by addView below; attachToParent true therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ancillary_store_single_service_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the ids up in a fixed order and stops at the first one missing, with id still holding
   * that value when break leaves the labeled block. For example, if buttonAdd is absent, the first
   * three lookups succeed, id is R.id.buttonAdd at the break, and the exception message ends with
   * that id's resource name.
   */
  @NonNull
  public static AncillaryStoreSingleServiceScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {

      id = R.id.bottomContainer;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null for an id it can't find.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }


      id = R.id.btnPrimaryAction;
      MaterialButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }


      id = R.id.btnSecondaryAction;
      MaterialButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }


      id = R.id.buttonAdd;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }


      id = R.id.parentView;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }


      id = R.id.readMoreAction;
      MaterialButton readMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (readMoreAction == null) {
        break missingId;
      }


      id = R.id.singleServiceIcon;
      ImageView singleServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceIcon == null) {
        break missingId;
      }


      id = R.id.singleServiceInfoExpandedLayout;
      LinearLayout singleServiceInfoExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceInfoExpandedLayout == null) {
        break missingId;
      }


      id = R.id.singleServiceReadMoreText;
      TextView singleServiceReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceReadMoreText == null) {
        break missingId;
      }


      id = R.id.singleServiceSalesText;
      TextView singleServiceSalesText = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceSalesText == null) {
        break missingId;
      }


      id = R.id.singleServiceSubtitle;
      TextView singleServiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceSubtitle == null) {
        break missingId;
      }


      id = R.id.singleServiceTitle;
      TextView singleServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceTitle == null) {
        break missingId;
      }


      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }


      // Reached only when all thirteen lookups succeeded.
      return new AncillaryStoreSingleServiceScreenBinding((ConstraintLayout) rootView,
          bottomContainer, btnPrimaryAction, btnSecondaryAction, buttonAdd, parentView,
          readMoreAction, singleServiceIcon, singleServiceInfoExpandedLayout,
          singleServiceReadMoreText, singleServiceSalesText, singleServiceSubtitle,
          singleServiceTitle, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
