/*
 * Fills the selection fragment's five view fields from the inflated layout by view id and clears
 * them again on unbind. The constructor lets the superclass bind its own fields first, then looks
 * up each view, failing with an error naming the field when a view is missing or of the wrong
 * type. Unbinding works once only: it drops the held target, nulls each field and then lets the
 * superclass release its bindings.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

public class LanguageAndCurrencySelectionFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public LanguageAndCurrencySelectionFragment target;

  public LanguageAndCurrencySelectionFragment_ViewBinding(LanguageAndCurrencySelectionFragment target,
                                                          View source) {
    // The base fragment's bindings are set up before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field, rather than leaving the field
    // null, when the id is absent or the view has another type.
    target.toolbarLanguageCurrency = Utils.findRequiredViewAsType(source, R.id.language_currency_toolbar, "field 'toolbarLanguageCurrency'", CytavexToolbar.class);
    target.languageCurrencyRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_currency_recyclerview, "field 'languageCurrencyRecyclerView'", CytavexRecyclerView.class);
    target.popuplarLanguageCurrencyRecyclerView = Utils.findRequiredViewAsType(source, R.id.popular_language_currency_recyclerview, "field 'popuplarLanguageCurrencyRecyclerView'", CytavexRecyclerView.class);
    target.popularText = Utils.findRequiredViewAsType(source, R.id.popular_text, "field 'popularText'", CytavexTextView.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    LanguageAndCurrencySelectionFragment target = this.target;
    // A second unbind call throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLanguageCurrency = null;
    target.languageCurrencyRecyclerView = null;
    target.popuplarLanguageCurrencyRecyclerView = null;
    target.popularText = null;
    target.allText = null;

    // The superclass releases its bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
