/*
 * One page of the seat selection detail sheet. loadData reads the single string argument the page
 * was given and shows either a description line or a list built from JSON of bus stops or bus
 * features. Stops and features are parsed through the host activity and wrapped as GaldaVikInfo
 * items for a recycler view. A translated warning is shown above stops only.
 */
package com.cytavex.androidside.presentation.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.domain.entity.JourneyStop;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.SeatDetailInfoAdapter;
import app.model.order.GaldaVikInfo;
import seatselection.constants.SeatSelectionConstants;
import app.util.TextFormatter;
import app.config.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeatSelectionDetailInfoFragment extends CytavexRegularFragment {

    public SeatDetailInfoAdapter filterAdapter;
    /**
     * Items for filterAdapter, one per parsed stop or feature.
     */
    public List<GaldaVikInfo> filterItems;

    /**
     * Filled only on a stops page; a non-null value picks the stop loop below.
     */
    public List<JourneyStop> journeyStops;
    public List<BusFeature> busFeatures;

    @BindView(R.id.detail_info_recyclerView)
    public CytavexRecyclerView filterRecyclerView;
    @BindView(R.id.warning_info_textView)
    public CytavexTextView warningTextView;
    @BindView(R.id.journey_info_textView)
    public CytavexTextView journeyInfoTextView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seat_selection_detail_info;
    }

    @Override
    public void loadData() {
        String featureImageUrl;

        Bundle arguments = getArguments();
        String stops = arguments.getString(SeatSelectionConstants.BUNDLE_KEY_BUS_STOPS);
        String features = arguments.getString(SeatSelectionConstants.BUNDLE_KEY_BUS_FEATURES);
        String description = arguments.getString(SeatSelectionConstants.BUNDLE_KEY_BUS_DESCRIPTION);

        CytavexActivity activity = (CytavexActivity) getActivity();
        // Read before the branch on every page, description pages included; only feature items
        // receive it.
        featureImageUrl = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.FEATURE);

        // A description takes priority over the other keys: the page shows only the prefixed text
        // and returns before any JSON is parsed.
        if(!TextFormatter.isNullOrEmpty(description)) {
            journeyInfoTextView.setText("- " + description);
            warningTextView.setVisibility(View.GONE);
            filterRecyclerView.setVisibility(View.GONE);
            return;
        }

        journeyInfoTextView.setVisibility(View.GONE);

        // With no description and no stops, the features string is parsed; the warning stays
        // visible only on the stops page.
        if (TextFormatter.isNullOrEmpty(stops)) {
            // Arrays.asList wraps the parsed array in a fixed-size list.
            busFeatures = Arrays.asList(activity.fromJson(features, BusFeature[].class));
            warningTextView.setVisibility(View.GONE);
        } else {
            journeyStops = Arrays.asList(activity.fromJson(stops, JourneyStop[].class));
            warningTextView.setText(TextFormatter.translate("layer_journey_departure_time_warning_message"));
        }

        filterAdapter = new SeatDetailInfoAdapter(getActivity());
        filterItems = new ArrayList<>();

        // journeyStops is set only on the stops branch, so a null value means busFeatures was
        // filled.
        if (journeyStops != null) {
            for (JourneyStop filter : journeyStops) {
                filterItems.add(new GaldaVikInfo(filter));
            }
        } else {
            for (BusFeature filter : busFeatures) {
                filterItems.add(new GaldaVikInfo(filter,featureImageUrl));
            }
        }

        filterAdapter.items = filterItems;
        filterAdapter.notifyDataSetChanged();
        filterRecyclerView.setAdapter(filterAdapter);
        filterRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
    }
}
