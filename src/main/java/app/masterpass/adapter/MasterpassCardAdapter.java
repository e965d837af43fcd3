/*
 * Fills a RecyclerView with card rows of three kinds. getItemViewType reads each
 * MasterPassCardItem to pick a type, and onCreateItemViewHolder maps that type to a layout and a
 * view holder. The listener is handed to holders only at creation, so it must be set before rows
 * are first built.
 */
package app.masterpass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.shared.viewholder.MasterpassAddNewCardViewHolder;
import com.cytavex.androidside.presentation.screen.shared.viewholder.MasterpassInfoViewHolder;
import com.cytavex.androidside.presentation.screen.shared.viewholder.MasterpassSavedCardViewHolder;

import app.masterpass.model.MasterPassCardItem;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class MasterpassCardAdapter extends BaseRecyclerAdapter<MasterPassCardItem, BindableViewHolder<MasterPassCardItem>> {

    /**
     * These view type codes are compared in both methods below. They are public and not final, so
     * all three must stay distinct for the mapping to hold.
     */
    public int savedCardViewType = 0, addNewCardViewType = 1, infoViewType = 2;
    public MasterpassCardListener listener;

    public MasterpassCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in order. An item with a card is a saved-card row even if infoText is
        // also set, an item with only infoText is an info row, and an item with neither is the
        // add-new-card row.
        MasterPassCardItem item = items.get(position);
        if (item.card != null) {
            return savedCardViewType;
        } else if (item.infoText != null) {
            return infoViewType;
        }

        return addNewCardViewType;
    }

    @Override
    public BindableViewHolder<MasterPassCardItem> onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Any type other than the saved-card and info codes falls through to the add-new-card
        // layout. The info holder is the only one that gets no listener.
        if (viewType == savedCardViewType) {

            View view = layoutInflater.inflate(R.layout.item_saved_masterpass_card, parent, false);
            MasterpassSavedCardViewHolder vh = new MasterpassSavedCardViewHolder(view);
            vh.masterpassCardListener = listener;
            return vh;
        } else if (viewType == infoViewType) {

            View view = layoutInflater.inflate(R.layout.item_saved_masterpass_card_info_message, parent, false);
            return new MasterpassInfoViewHolder(view);
        } else {

            View view = layoutInflater.inflate(R.layout.item_type_add_new_masterpass_card, parent, false);
            MasterpassAddNewCardViewHolder vh = new MasterpassAddNewCardViewHolder(view);
            vh.masterpassCardListener = listener;
            return vh;
        }
    }

    public interface MasterpassCardListener {

    }
}
