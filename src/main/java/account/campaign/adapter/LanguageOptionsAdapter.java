/*
 * Supplies language option rows for a RecyclerView, inflating item_language_options for every
 * position and giving each new LanguageOptionsViewHolder the adapter's listener. That listener
 * receives a boolean named remove along with the row position.
 */
package account.campaign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.LanguageOptionsViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class LanguageOptionsAdapter extends BaseRecyclerAdapter {

    public interface OnLanguageSelectedListener {
        void onLanguageChanged(boolean remove, int position);
    }

    public OnLanguageSelectedListener onClickListener;

    public LanguageOptionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_language_options, parent, false);
        LanguageOptionsViewHolder viewHolder = new LanguageOptionsViewHolder(v);
        // Copied once per holder, so a listener assigned after the rows exist never reaches them;
        // assign it before the list is attached.
        viewHolder.onClickListener = onClickListener;
        return viewHolder;
    }
}
