package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.CurrencyOptionsModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import account.campaign.adapter.CurrencyOptionsAdapter;
import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

/**
 * Currency choice row: symbol, a title from a translated HTML format, and a check mark when the
 * model is selected.
 */
public class CurrencyOptionsViewHolder extends BindableViewHolder {
    @BindView(R.id.title_currency_options)
    public CytavexTextView titleCurrencyOptions;
    @BindView(R.id.check_selected_currency_options)
    public CytavexImageView isSelectedCurrencyOptions;
    @BindView(R.id.icon_symbol_currency_options)
    public CytavexTextView iconSymbolCurrencyOptions;

    @BindView(R.id.currency_main_layout)
    public ConstraintLayout mainLayoutCurrency;

    public CurrencyOptionsAdapter.OnCurrencySelectedListener onClickListener;

    public CurrencyOptionsViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        CytavexActivity activity = (CytavexActivity) view.getContext();
    }

    /**
     * Set per click to the inverse of the bound model's state; bind itself does not set it, so it
     * keeps its value until the next click.
     */
    public boolean selected;
    @Override
    public void bind(Object entity) {
        CurrencyOptionsModel currencyOptionsModel = (CurrencyOptionsModel) entity;
        iconSymbolCurrencyOptions.setText(currencyOptionsModel.selectedCurrencySymbol);
        String nameCurrency = currencyOptionsModel.nameCurrency;
        String shortNameCurrency = currencyOptionsModel.shortNameCurrency;
        // The format takes the name then the short name as arguments in that order; the result is
        // parsed as HTML, so markup in the translation renders.
        Spanned nameAndShortNameCurrency = Html.fromHtml(String.format(TextFormatter.translate("title_currency_options"), nameCurrency, shortNameCurrency));
        titleCurrencyOptions.setText(nameAndShortNameCurrency);

        if (currencyOptionsModel.isSelectedCurrrency) {
            isSelectedCurrencyOptions.setVisibility(View.VISIBLE);
        } else {
            isSelectedCurrencyOptions.setVisibility(View.GONE);

        }
        mainLayoutCurrency.setOnClickListener(v -> {
            // Each click flips the model's state into the flag, writes it to the model and reports
            // it with the position; the check mark only changes on the next bind.
            selected = !currencyOptionsModel.isSelectedCurrrency;
            currencyOptionsModel.isSelectedCurrrency = selected;
            if (onClickListener != null) {
                onClickListener.onCurrencyChanged(selected, getAdapterPosition());
            }
        });
    }


}
