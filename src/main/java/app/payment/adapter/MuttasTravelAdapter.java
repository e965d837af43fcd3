/*
 * Recycler adapter for a list of travel detail rows that picks one of four layouts per position
 * and hands each created holder the shared request listener. Lists of two or fewer items use only
 * the default layout. Longer lists get a departure title, a divider and a return title in the
 * first three slots.
 */
package app.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.MuttasRequestValue;
import com.cytavex.androidside.presentation.screen.payment.shared.viewholder.MuttasTravelViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;

public class MuttasTravelAdapter extends BaseRecyclerAdapter {

    public static final int ITEM_WITH_DEPARTURE_TITLE = 0;
    public static final int ITEM_WITH_RETURN_TITLE = 1;
    public static final int ITEM_DEFAULT = 2;
    public static final int ITEM_WITH_DIVIDER = 3;

    /**
     * Copied into each holder when it is created, so it must be set before holders are created to
     * reach them.
     */
    public OnMuttasRequestListener listener;
    /**
     * Overwritten on each creation, so it holds only the most recently created holder.
     */
    public MuttasTravelViewHolder muttasViewHolder;

    public MuttasTravelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItemCount() <= 2)
            return ITEM_DEFAULT;

        // With four items the types run 0, 3, 1, 2: departure title, divider, return title, then
        // default.
        if (position == 0)
            return ITEM_WITH_DEPARTURE_TITLE;

        if (position == 2)
            return ITEM_WITH_RETURN_TITLE;

        if (position == 1)
            return ITEM_WITH_DIVIDER;

        return ITEM_DEFAULT;
    }

    @Override
    public MuttasTravelViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == ITEM_DEFAULT)
            view = layoutInflater.inflate(R.layout.layout_muttas_travel_detail, parent, false);
        else if (viewType == ITEM_WITH_DEPARTURE_TITLE)
            view = layoutInflater.inflate(R.layout.layout_muttas_travel_departure_detail, parent, false);
        else if (viewType == ITEM_WITH_DIVIDER)
            view = layoutInflater.inflate(R.layout.layout_muttas_travel_with_divider, parent, false);
        else
            view = layoutInflater.inflate(R.layout.layout_muttas_travel_return_detail, parent, false);

        muttasViewHolder = new MuttasTravelViewHolder(view);
        muttasViewHolder.onMuttasRequestData = listener;

        return muttasViewHolder;
    }

    public interface OnMuttasRequestListener {

        void onRequest(MuttasRequestValue requestValue, int index);
    }
}
