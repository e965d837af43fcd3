/*
 * Wraps an inflated layout into a tappable field that shows the chosen country's name and, when
 * tapped, opens a single-choice dialog over the list given to setCountries. A pick in the dialog
 * goes through setSelectedCountry, which updates the label and notifies the registered listener,
 * so dialog picks and calls from code share one path. setCountries must be called before the field
 * is tapped, because the dialog reads the list directly. LocaleProvider.isTurkish picks the label
 * text: getAd when true, getAdEn otherwise.
 */
package com.quameren.quarotia.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import quarotia.com.shared.model.CountryWithWarning;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.textview.ProximaRegularTextView;

import app.core.data.locale.LocaleProvider;

import java.util.List;

public class CountrySelector extends FrameLayout {

    public Context context;
    public View rootView;
    public LinearLayout container;
    public ProximaRegularTextView nameText;

    public List<CountryWithWarning> countries;
    public CountryWithWarning selectedCountry;

    public CountrySelectedListener listener;

    public interface CountrySelectedListener{
        void onCountrySelected(CountryWithWarning country);
    }

    public CountrySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    public final void initViews(final AttributeSet attrs) {

        LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true adds the layout as a child of this FrameLayout and
        // returns this view, so the lookups below search the inflated children.
        rootView= inflater.inflate(R.layout.country_selector,this,true);

        container = rootView.findViewById(R.id.countryContainer);

        nameText = rootView.findViewById(R.id.txtCountryName);

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });
    }

    public final void showCountryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.country_picker_title));

        // Stays 0 when nothing is selected or no id matches, so the first country appears checked;
        // a selection matching the third entry gives 2.
        int currSelectedIndex = 0;
        if(selectedCountry!=null){
            for (int i = 0; i < countries.size(); i++) {
                if(countries.get(i).getId()==selectedCountry.getId()){
                    currSelectedIndex = i;
                    break;
                }
            }
        }

        // Labels follow list order so that a dialog index maps straight back to
        // countries.get(index).
        String[] stringArray = new String[countries.size()];

        for (int i = 0; i < countries.size(); i++) {
            if(LocaleProvider.isTurkish()){
                stringArray[i]=countries.get(i).getAd();
            }
            else{
                stringArray[i]=countries.get(i).getAdEn();
            }

        }

        builder.setSingleChoiceItems(stringArray, currSelectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index)
            {
                // Going through setSelectedCountry makes a dialog pick update the label and fire
                // the listener, just like a call from code.
                setSelectedCountry(countries.get(index));
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();

        dialog.show();
    }

    public CountryWithWarning getSelectedCountry() {
        return selectedCountry;
    }

    public void setCountries(List<CountryWithWarning> countries) {
        this.countries = countries;
    }

    public void setOnCountrySelectorListener(CountrySelectedListener listener){
        this.listener=listener;
    }

    public void setSelectedCountry(CountryWithWarning selectedCountry) {
            // A null argument is ignored, so the previous selection and label stay and no callback
            // is sent.
            if(selectedCountry!=null){
                this.selectedCountry=selectedCountry;
                if(LocaleProvider.isTurkish()){
                    nameText.setText(selectedCountry.getAd());
                }
                else{
                    nameText.setText(selectedCountry.getAdEn());
                }

                // The listener fires for every non-null set, including calls made from code, not
                // only for dialog picks.
                if(this.listener!=null){
                    this.listener.onCountrySelected(selectedCountry);
                }
        }
    }
}
