/*
 * Shows one language choice: a flag image loaded from the model's URL, the language title, and a
 * check mark that is visible only when the model is selected. A tap flips the model's selection
 * flag, stores the new value in both the model and the holder's selected field, and reports it
 * with the adapter position. The check mark changes only when the row is bound again.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.LanguageOptionsModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import account.campaign.adapter.LanguageOptionsAdapter;
import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;

public class LanguageOptionsViewHolder extends BindableViewHolder {
    @BindView(R.id.flag_language_options)
    public CytavexImageView flagLanguageOptions;
    @BindView(R.id.title_language_options)
    public CytavexTextView titleLanguageOption;
    @BindView(R.id.check_selected_language_options)
    public CytavexImageView checkSelectedLanguageOptions;
    @BindView(R.id.language_selection_layout)
    public ConstraintLayout languageSelectionLayout;

    /**
     * While this is null, a tap still flips the model's flag, but no one is told.
     */
    public LanguageOptionsAdapter.OnLanguageSelectedListener onClickListener;

    public LanguageOptionsViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        CytavexActivity activity = (CytavexActivity) view.getContext();
    }

    /**
     * Set per click to the model's flipped state; bind never sets it from the model, so it keeps its value when the holder
     * is rebound.
     */
    public boolean selected;

    @Override
    public void bind(Object entity) {
        LanguageOptionsModel languageOptionsModel = (LanguageOptionsModel) entity;
        String flagImageUrl = languageOptionsModel.flagImageUrl;
        ImageLoadHelper.loadImage(flagLanguageOptions, flagImageUrl);
        titleLanguageOption.setText(languageOptionsModel.languageTitle);
        // Visibility is set in both branches, so a recycled holder never keeps the check mark from
        // a previous language.
        if (languageOptionsModel.isSelectedLanguage) {
            checkSelectedLanguageOptions.setVisibility(View.VISIBLE);
        } else {
            checkSelectedLanguageOptions.setVisibility(View.GONE);
        }
        languageSelectionLayout.setOnClickListener(v -> {
                    // The flag is read from the model on each tap. A model selected as true
                    // reports false on the first tap and true on a second tap, even without a
                    // rebind.
                    selected = !languageOptionsModel.isSelectedLanguage;
                    languageOptionsModel.isSelectedLanguage = selected;
                    if (onClickListener != null) {
                        // The position is passed unchecked, so it may be -1 if the holder has left
                        // the adapter.
                        onClickListener.onLanguageChanged(selected, getAdapterPosition());
                    }
                }
        );
    }
}
