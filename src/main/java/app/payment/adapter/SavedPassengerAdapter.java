/*
 * Recycler adapter over SelectedPassengerState items that builds one passenger row layout per item
 * and passes its selection listener down to each holder.
 */
package app.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.shared.viewholder.SavedPassengerListViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import payment.selection.SelectedPassengerState;

public class SavedPassengerAdapter extends BaseRecyclerAdapter<SelectedPassengerState, BindableViewHolder> {

    public SavedPassengerAdapter.OnItemSelectedListener itemSelectedListener;

    public SavedPassengerAdapter(Context context) {
        super(context);

    }


    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_payment_passenger_list, parent, false);
        SavedPassengerListViewHolder holder = new SavedPassengerListViewHolder(view);
        // The listener is read when the holder is created, so it must be assigned before rows are
        // created; later changes do not reach existing holders.
        holder.itemSelectedListener = this.itemSelectedListener;
        return holder;
    }

    public interface OnItemSelectedListener {

        /**
         * Receives the position of the row that was selected.
         */
        void onItemSelected(int position);
    }
}
