/*
 * Shows the main account options as item_main_account_options rows, using one holder type for all
 * positions. Each holder receives the adapter's OnMultiOptionClickListener, which
 * MultiLanguageViewHolderClickListener calls with the clicked row's adapter position.
 */
package account.campaign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.MultiLanguageAndMultiCurrencyViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class MultiLanguageAndMultiCurrencyAdapter extends BaseRecyclerAdapter {

    public interface OnMultiOptionClickListener {
        void onOptionSelected(int position);
    }

    public OnMultiOptionClickListener onClickListener;

    public MultiLanguageAndMultiCurrencyAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_main_account_options, parent, false);
        MultiLanguageAndMultiCurrencyViewHolder viewHolder = new MultiLanguageAndMultiCurrencyViewHolder(v);
        // Copied once per holder, and MultiLanguageViewHolderClickListener reads the holder's
        // field at click time, so a click uses the holder's copy rather than the adapter's field.
        viewHolder.onClickListener = onClickListener;
        return viewHolder;
    }
}
