/*
 * Row view holder for a bus ticket order; its bind casts the item to BusTicketOrderResponse.
 */
package ticket.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;

import app.ui.base.BindableViewHolder;

public class BusTicketOrderViewHolder extends BindableViewHolder {

    public BusTicketOrderViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        // A non-null item of any other type throws ClassCastException here, while null passes the
        // cast.
        BusTicketOrderResponse ticket = (BusTicketOrderResponse) object;
    }

}
