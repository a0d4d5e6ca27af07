/*
 * Binds the simple trip screen: a ScrollView root holding a ConstraintLayout found by the rootView
 * ID and two included sections. bind wraps those sections in their own bindings, SearchFormBinding
 * and SearchFormPromoViewBinding, so their children are checked as well. The inflate overloads and
 * bind share the missing-view rule: the first ID not found ends binding with an exception that
 * names it.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class SimpleTripScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchFormBinding searchForm;

  @NonNull
  public final SearchFormPromoViewBinding searchFormPromo;

  private SimpleTripScreenBinding(@NonNull ScrollView root, @NonNull ConstraintLayout rootView,
      @NonNull SearchFormBinding searchForm,
      @NonNull SearchFormPromoViewBinding searchFormPromo) {
    this.root = root;
    this.rootView = rootView;
    this.searchForm = searchForm;
    this.searchFormPromo = searchFormPromo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SimpleTripScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTripScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and attached afterwards by addView only when
    // asked; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.simple_trip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTripScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is named rootView in resources, so the local variable needs a different name from
      // the method parameter.
      id = R.id.rootView;
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.searchForm;
      View searchForm = ViewBindings.findChildViewById(rootView, id);
      if (searchForm == null) {
        break missingId;
      }
      // The nested bind checks the search form's own children now, before searchFormPromo is
      // looked up, so a failure inside the form is reported before a missing promo view.
      SearchFormBinding binding_searchForm = SearchFormBinding.bind(searchForm);

      id = R.id.searchFormPromo;
      View searchFormPromo = ViewBindings.findChildViewById(rootView, id);
      if (searchFormPromo == null) {
        break missingId;
      }
      SearchFormPromoViewBinding binding_searchFormPromo = SearchFormPromoViewBinding.bind(searchFormPromo);

      // The cast requires the layout's root to be a ScrollView, the type getRoot declares.
      return new SimpleTripScreenBinding((ScrollView) rootView, rootView2, binding_searchForm,
          binding_searchFormPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
