/*
 * Holds typed references to the settings screen: a toolbar and title, a scrolling area, three
 * cards for personal, contact and travel preference data, and their input views. These include the
 * app's own InputField, ActionField and PhoneField types, a gender RadioGroup with two
 * RadioButtons, and a save button. Both inflate overloads inflate the settings_screen layout and
 * pass its root to bind. bind resolves all twenty child IDs in turn and throws on the first one
 * that is absent. The layout root and a child with the ID root_view are kept in separate fields,
 * root and rootView, which hold different objects.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.view.ActionField;
import com.peltatia.android.view.InputField;
import com.peltatia.android.view.PhoneField;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SettingsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialCardView contactInfoCard;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final ActionField dateOfBirth;

  @NonNull
  public final InputField email;

  @NonNull
  public final ActionField favAirport;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final InputField firstName;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final InputField lastName;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final MaterialCardView personalInfoCard;

  @NonNull
  public final PhoneField phone;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView travelPrefCard;

  @NonNull
  public final TextView travelPrefTitle;

  private SettingsScreenBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonSave, @NonNull MaterialCardView contactInfoCard,
      @NonNull TextView contactTitle, @NonNull ActionField dateOfBirth, @NonNull InputField email,
      @NonNull ActionField favAirport, @NonNull RadioButton female, @NonNull InputField firstName,
      @NonNull RadioGroup genderGroup, @NonNull InputField lastName, @NonNull RadioButton male,
      @NonNull NestedScrollView parentView, @NonNull MaterialCardView personalInfoCard,
      @NonNull PhoneField phone, @NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView titleLabel, @NonNull Toolbar toolbar,
      @NonNull MaterialCardView travelPrefCard, @NonNull TextView travelPrefTitle) {
    // Each field is assigned once from the matching argument, so callers must pass the views in
    // the constructor's parameter order, which bind does.
    this.root = root;
    this.buttonSave = buttonSave;
    this.contactInfoCard = contactInfoCard;
    this.contactTitle = contactTitle;
    this.dateOfBirth = dateOfBirth;
    this.email = email;
    this.favAirport = favAirport;
    this.female = female;
    this.firstName = firstName;
    this.genderGroup = genderGroup;
    this.lastName = lastName;
    this.male = male;
    this.parentView = parentView;
    this.personalInfoCard = personalInfoCard;
    this.phone = phone;
    this.rootView = rootView;
    this.title = title;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.travelPrefCard = travelPrefCard;
    this.travelPrefTitle = travelPrefTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured through addView rather than by the inflater, and with a null
    // parent and a true flag that call fails.
    View root = inflater.inflate(R.layout.settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of the labelled block leaves id naming
    // the view that was not found; lookups go in alphabetical order of the IDs, which decides
    // which absence gets reported when several views are missing.
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.contact_info_card;
      MaterialCardView contactInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoCard == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      ActionField dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.email;
      InputField email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fav_airport;
      ActionField favAirport = ViewBindings.findChildViewById(rootView, id);
      if (favAirport == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.first_name;
      InputField firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.last_name;
      InputField lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.personal_info_card;
      MaterialCardView personalInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCard == null) {
        break missingId;
      }

      id = R.id.phone;
      PhoneField phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter already uses the name rootView; this child is the
      // value stored in the rootView field.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.travel_pref_card;
      MaterialCardView travelPrefCard = ViewBindings.findChildViewById(rootView, id);
      if (travelPrefCard == null) {
        break missingId;
      }

      id = R.id.travel_pref_title;
      TextView travelPrefTitle = ViewBindings.findChildViewById(rootView, id);
      if (travelPrefTitle == null) {
        break missingId;
      }

      // The argument order matters because the constructor takes many arguments of the same types,
      // such as three MaterialCardViews and four TextViews; swapping two of them would still
      // compile but bind the wrong view. The cast requires a ConstraintLayout root.
      return new SettingsScreenBinding((ConstraintLayout) rootView, buttonSave, contactInfoCard,
          contactTitle, dateOfBirth, email, favAirport, female, firstName, genderGroup, lastName,
          male, parentView, personalInfoCard, phone, rootView2, title, titleLabel, toolbar,
          travelPrefCard, travelPrefTitle);
    }
    // The resource name of the last ID tried, which is the missing one, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
