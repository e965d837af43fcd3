/*
 * Row view holder that sums up the alternate bus routes in a FlightListState as a route count and
 * a lowest price. bind scans both prices of every route, key and value, keeps the smallest,
 * formats it as currency and puts both numbers into a translated template.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.list.state.FlightListState;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.List;

public class FlightJourneyListSummaryViewHolder extends BindableViewHolder {

    @BindView(R.id.item_bus_journey_summary_info_textView)
    public CytavexTextView summaryInfoTextView;

    public FlightJourneyListSummaryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object item) {
        FlightListState state = (FlightListState) item;

        List<AlternateBusRoute> routes = state.alternateBusRoutes;

        int journeyCount = routes.size();
        // A value of 0 means no price has been picked yet, so the first route's key is always
        // taken. With an empty list the count is 0 and the price shown is 0.0 formatted.
        Double minPrice = 0.0;

        // Lowest of both prices over all alternate routes
        for (AlternateBusRoute route : routes) {

            if (minPrice == 0 || minPrice > route.prices.key) {
                minPrice = route.prices.key;
            }
            // Example: routes priced (30, 25) and (40, 20) give 30, then 25, then 25 is kept
            // against 40, then 20.
            if (minPrice > route.prices.value) {
                minPrice = route.prices.value;
            }
        }

        String priceTxt = CurrencyFormatter.formatCurrency(minPrice);

        summaryInfoTextView.setText(String.format(TextFormatter.translate("journey_list_bus_summary_info_text"), journeyCount, priceTxt));
    }
}
