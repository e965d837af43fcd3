/*
 * Renders one entry of the language-and-currency menu. Language entries show an icon image, either
 * a drawable resource or, when the resource id is 0, an image loaded from iconUrl, and they hide
 * the symbol text. Currency entries show a circle drawable with iconUrl's text in the symbol view
 * over it. Title and content come from the model, and taps go to a
 * MultiLanguageViewHolderClickListener built around this holder.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.LanguageAndCurrencyListMainModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import account.campaign.adapter.MultiLanguageAndMultiCurrencyAdapter;
import account.campaign.holder.MultiLanguageViewHolderClickListener;
import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;

public class MultiLanguageAndMultiCurrencyViewHolder extends BindableViewHolder {

    @BindView(R.id.icon_main_account_option)
    public CytavexImageView iconImage;
    @BindView(R.id.icon_symbol_main_account_options)
    public CytavexTextView iconSymbol;
    @BindView(R.id.title_main_account_option)
    public CytavexTextView titleText;
    @BindView(R.id.content_main_account_option)
    public CytavexTextView contentText;
    @BindView(R.id.language_currency_layout)
    public ConstraintLayout languageCurrencyLayout;

    /**
     * Set from outside the holder. The click listener created in bind receives the whole holder
     * and can reach this field through it.
     */
    public MultiLanguageAndMultiCurrencyAdapter.OnMultiOptionClickListener onClickListener;

    public MultiLanguageAndMultiCurrencyViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        CytavexActivity activity = (CytavexActivity) view.getContext();
    }


    @Override
    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
    public void bind(Object entity) {
        LanguageAndCurrencyListMainModel languageAndCurrencyListMainModel = (LanguageAndCurrencyListMainModel) entity;
        boolean isLanguage = languageAndCurrencyListMainModel.isLanguage;

        if (isLanguage) {
            iconSymbol.setVisibility(View.GONE);
            // A resource id of 0 means no bundled drawable, so the icon is fetched from iconUrl
            // instead.
            if (languageAndCurrencyListMainModel.icon == 0) {
                ImageLoadHelper.loadImage(iconImage, languageAndCurrencyListMainModel.iconUrl);
            } else {
                iconImage.setImageResource(languageAndCurrencyListMainModel.icon);
            }

        } else {
            // For currency entries the iconUrl field carries the text shown in the symbol view,
            // not an image address.
            iconSymbol.setVisibility(View.VISIBLE);
            iconImage.setImageResource(R.drawable.ic_circle);
            iconSymbol.setText(languageAndCurrencyListMainModel.iconUrl);
        }
        // Title and content are set for both entry kinds after the icon branch.
        titleText.setText(languageAndCurrencyListMainModel.title);
        String contentString = languageAndCurrencyListMainModel.content;
        // A null content clears whatever text the view already had.
        if (contentString != null) {
            contentText.setText(contentString);
        } else {
            contentText.setText(null);
        }
        // A new listener wrapping this holder replaces the old one on every bind.
        languageCurrencyLayout.setOnClickListener(new MultiLanguageViewHolderClickListener(this));
    }

}
