/*
 * Displays Integer ages in a single row kind. Each new PassengerAgeViewHolder gets the adapter's
 * ageListener at creation. A listener set later reaches only holders made after the change.
 * OnAgeSelectedListener reports an age together with a child index.
 */
package app.ui.valrafen.locationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.PassengerAgeViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class PassengerAgeAdapter extends BaseRecyclerAdapter<Integer, BindableViewHolder<Integer>> {

    public static final int ITEM_SELECTED_CHILD_AGE = 0;
    public static final int ITEM_DISMISS_CHILD_AGE = 1;

    public OnAgeSelectedListener ageListener;

    public PassengerAgeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_passenger_child_age_list, parent, false);
        PassengerAgeViewHolder viewHolder = new PassengerAgeViewHolder(view);
        // Copies the current listener reference, so the listener should be assigned before rows
        // are created.
        viewHolder.ageListener = ageListener;
        return viewHolder;
    }

    public interface OnAgeSelectedListener {
        /**
         * Receives the chosen age and the index of the child it applies to.
         */
        void onAgeSelected(Integer age, int childIndex);
    }
}
