/*
 * Displays PassengerTypeCriteriaModel entries in one row kind. Each new PassengerTypeViewHolder
 * receives the adapter's criteriaListener when it is created. Because the listener is copied then,
 * holders that already exist keep the earlier one. Selections report the criteria and its
 * position.
 */
package app.ui.valrafen.locationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.PassengerTypeViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class PassengerTypeAdapter extends BaseRecyclerAdapter<PassengerTypeCriteriaModel, BindableViewHolder<PassengerTypeCriteriaModel>> {

    public OnCriteriaSelectedListener criteriaListener;

    public PassengerTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_passenger_type_list, parent, false);
        PassengerTypeViewHolder viewHolder = new PassengerTypeViewHolder(view);
        // Copies the reference at creation time, so a null or outdated listener stays with this
        // holder.
        viewHolder.criteriaListener = criteriaListener;
        return viewHolder;
    }

    public interface OnCriteriaSelectedListener {
        /**
         * Passes back the selected criteria and its position in the list.
         */
        void onCriteriaSelected(PassengerTypeCriteriaModel criteria, int position);
    }
}
