/*
 * Supplies currency option rows for a RecyclerView, inflating item_currency_option for every
 * position and wiring each new CurrencyOptionsViewHolder to the adapter's listener. That listener
 * receives a boolean named remove together with the row position.
 */
package account.campaign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.CurrencyOptionsViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class CurrencyOptionsAdapter extends BaseRecyclerAdapter {

    public interface OnCurrencySelectedListener {
        void onCurrencyChanged(boolean remove, int position);
    }

    public OnCurrencySelectedListener onClickListener;

    public CurrencyOptionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_currency_option, parent, false);
        CurrencyOptionsViewHolder viewHolder = new CurrencyOptionsViewHolder(v);
        // Set onClickListener before holders are created; a holder made earlier keeps whatever
        // value the field had at that moment, including null.
        viewHolder.onClickListener = onClickListener;
        return viewHolder;
    }
}
