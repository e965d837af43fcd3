/*
 * Builds the rows of a bus feature badge list: every position, whatever its view type, inflates
 * the same badge layout and gets a BusFeaturesBadgeViewHolder. The adapter extends
 * BaseRecyclerAdapter without type arguments and wires no listeners into its holders.
 */
package app.ralribex.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.BusFeaturesBadgeViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class BusFeaturesBadgeAdapter extends BaseRecyclerAdapter {


    public BusFeaturesBadgeAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bus_feature_badge_list, parent, false);
        return new BusFeaturesBadgeViewHolder(view);
    }

}
