/*
 * Recycler adapter that builds one assurance detail row layout for every item and binds it with
 * TravelInsuranceAssuranceDetailViewHolder.
 */
package app.payment.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.shared.viewholder.TravelInsuranceAssuranceDetailViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class TravelInsuranceAdapter extends BaseRecyclerAdapter {

    /**
     * Hands null to the base constructor as the context; because it is protected, only subclasses
     * and code in the same package can call it.
     */
    protected TravelInsuranceAdapter() {
        super(null);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_travel_insurance_assurance_detail, parent, false);

        return new TravelInsuranceAssuranceDetailViewHolder(view);
    }
}
