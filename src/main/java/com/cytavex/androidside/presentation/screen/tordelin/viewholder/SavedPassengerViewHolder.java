/*
 * List row that shows one saved passenger with update and delete actions. The constructor binds
 * the views. bind reads the passenger from a SavedPassengerItem and fills in the name, gender, an
 * identity number and the birth date. It also attaches click handlers that send the passenger,
 * with an update or delete action, to savedPassengerActionListener.
 */
package com.cytavex.androidside.presentation.screen.tordelin.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.tordelin.action.SavedPassengerActionListener;
import app.tordelin.action.SavedPassengerActionType;
import app.tordelin.model.SavedPassengerItem;
import app.ui.valrafen.constants.LocationConstants;
import app.util.DateHelper;
import app.util.LocaleHelper;
import app.util.TextFormatter;

public class SavedPassengerViewHolder extends BindableViewHolder
{
    @BindView(R.id.item_saved_passenger_name_textView)
    public CytavexTextView nameTextView;

    @BindView(R.id.item_saved_passenger_gender_textView)
    public CytavexTextView genderTextView;

    @BindView(R.id.item_saved_passenger_tc_no_label_textView)
    public CytavexTextView tcNoLabelTextView;

    @BindView(R.id.item_saved_passenger_tc_no_textView)
    public CytavexTextView tcNoTextView;

    @BindView(R.id.item_saved_passenger_birth_date_label_textView)
    public CytavexTextView birthDateLabelTextView;

    @BindView(R.id.item_saved_passenger_birth_date_textView)
    public CytavexTextView birthDateTextView;

    @BindView(R.id.item_saved_passenger_update_textView)
    public CytavexTextView updateTextView;

    @BindView(R.id.item_saved_passenger_delete_textView)
    public CytavexTextView deleteTextView;

    @BindView(R.id.vertical_divider)
    public View verticalDivider;

    public SavedPassengerActionListener savedPassengerActionListener;

    public SavedPassengerViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o)
    {
        SavedPassengerItem item = (SavedPassengerItem) o;

        tcNoLabelTextView.setText(TextFormatter.translate("tc_no_label"));
        birthDateLabelTextView.setText(TextFormatter.translate("birth_date_label"));

        updateTextView.setText(TextFormatter.translate("saved_passenger_update_info_label"));
        deleteTextView.setText(TextFormatter.translate("saved_passenger_remove_info_label"));

        Passenger passenger = item.passenger;

        // A non-empty name is used as it is; otherwise firstName and lastName are joined with one
        // space. Either result is upper-cased with LocaleHelper's locale.
        if (TextFormatter.isNullOrEmpty(passenger.name))
        {
            String name = String.format("%s %s", passenger.firstName, passenger.lastName).toUpperCase(LocaleHelper.getLocale());
            nameTextView.setText(name);
        }
        else
        {
            nameTextView.setText(passenger.name.toUpperCase(LocaleHelper.getLocale()));
        }

        String gender;

        // gender is a nullable Boolean. Null leaves the field blank, true shows the translated
        // male label in parentheses, and false shows the female one.
        if (passenger.gender == null)
        {
            gender = "";
        }
        else
        {
            if (passenger.gender)
            {
                gender = String.format("(%s)", TextFormatter.translate("gender_male"));
            }
            else
            {
                gender = String.format("(%s)", TextFormatter.translate("gender_female"));
            }
        }

        genderTextView.setText(gender);

        // Any nationality other than LOCATION_COUNTRY_TR, compared case-insensitively and
        // including null, shows passportNo under the passport label. Only a match shows govId
        // under the tc_no label.
        if (!LocationConstants.LOCATION_COUNTRY_TR.equalsIgnoreCase(passenger.nationality))
        {
            tcNoLabelTextView.setText(TextFormatter.translate("passport_no_label").toUpperCase());
            tcNoTextView.setText(passenger.passportNo);
        }
        else
        {
            tcNoLabelTextView.setText(TextFormatter.translate("tc_no_label").toUpperCase(LocaleHelper.getLocale()));
            tcNoTextView.setText(passenger.govId);
        }

        String birthDateString = "";

        // The birthday is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and shown as dd.MM.yyyy,
        // so "1990-05-17T00:00:00" becomes "17.05.1990". A null or empty birthday leaves the text
        // blank.
        if (!TextFormatter.isNullOrEmpty(passenger.birthday))
        {
            birthDateString = DateHelper.convertDateFormat(passenger.birthday, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy");
        }

        birthDateLabelTextView.setText(TextFormatter.translate("birth_date_label").toUpperCase(LocaleHelper.getLocale()));
        birthDateTextView.setText(birthDateString);

        // Both lambdas capture the passenger from this bind, so a reused holder reports the
        // passenger it was last bound to. The listener is read at click time.
        updateTextView.setOnClickListener((view) ->
        {
            if (savedPassengerActionListener != null)
            {
                savedPassengerActionListener.onPassengerAction(SavedPassengerActionType.ACTION_TYPE_UPDATE, passenger);
            }
        });

        deleteTextView.setOnClickListener((view) ->
        {
            if (savedPassengerActionListener != null)
            {
                savedPassengerActionListener.onPassengerAction(SavedPassengerActionType.ACTION_TYPE_DELETE, passenger);
            }
        });

        // An id of 0 hides the delete action and its divider, leaving only update. Any other id,
        // negative ones included, shows both. Both branches set visibility explicitly because a
        // reused holder may still carry the state from its previous bind.
        if (passenger.id == 0)
        {
            deleteTextView.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
        }
        else
        {
            deleteTextView.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.VISIBLE);
        }
    }
}
