/*
 * Fills the saved passenger RecyclerView with two kinds of rows: an item that holds a passenger
 * gets a passenger row, and an item whose passenger is null gets a button row. getItemViewType
 * makes that choice, and onCreateItemViewHolder inflates the matching layout. Both holders receive
 * actionListener at creation, so it must be set before rows are built.
 */
package app.tordelin.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tordelin.viewholder.SavedPassengerButtonViewHolder;
import com.cytavex.androidside.presentation.screen.tordelin.viewholder.SavedPassengerViewHolder;

import app.tordelin.action.SavedPassengerActionListener;
import app.tordelin.model.SavedPassengerItem;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class SavedPassengerAdapter extends BaseRecyclerAdapter<SavedPassengerItem, BindableViewHolder>
{
    /**
     * These type codes are shared by both methods; any code other than savedPassengerViewType
     * builds a button row.
     */
    public int savedPassengerViewType = 0, buttonViewType = 1;
    public SavedPassengerActionListener actionListener;
    public SavedPassengerAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (items.get(position).passenger == null) {
            return buttonViewType;
        }
        else
            return savedPassengerViewType;
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == savedPassengerViewType)
        {
            View view = layoutInflater.inflate(R.layout.item_saved_passengers, parent, false);
            SavedPassengerViewHolder vh = new SavedPassengerViewHolder(view);
            vh.savedPassengerActionListener = actionListener;
            return vh;
        }
        else
        {
            View view = layoutInflater.inflate(R.layout.item_type_button_saved_passenger_list, parent, false);
            SavedPassengerButtonViewHolder vh = new SavedPassengerButtonViewHolder(view);
            vh.savedPassengerActionListener = actionListener;
            return vh;
        }
    }
}
