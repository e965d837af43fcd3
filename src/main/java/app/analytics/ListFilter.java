/*
 * Adapts Android's Filter to a recycler adapter. The constructor snapshots adapter.items into
 * originalData, and performFiltering builds a FilterResults list from that snapshot.
 * publishResults then swaps the result into adapter.items and asks the adapter to redraw.
 */
package app.analytics;

import android.widget.Filter;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFilter<TModel> extends Filter
{
    //region Members
    public List<TModel> originalData = new ArrayList<>();
    public BaseRecyclerAdapter<TModel, ? extends BindableViewHolder> adapter;
    //endregion

    //region Constructor(s)
    public ListFilter(BaseRecyclerAdapter<TModel, ? extends BindableViewHolder> adapter)
    {
        this.adapter = adapter;
        // The copy is taken once, so items added to the adapter later are not filtered.
        originalData.addAll(adapter.items);
    }
    //endregion

    @Override
    public FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults results = new FilterResults();
        List<TModel> filtered = new ArrayList<>();

        // No item is added here, so the filtered list stays empty.
        for (int i = 0; i < originalData.size(); i++)
        {
            originalData.get(i);
            String text = (String) constraint;
        }

        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results)
    {
        // results.values is cast back unchecked, so it must hold a List of TModel, as
        // performFiltering provides.
        adapter.items = (List<TModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
