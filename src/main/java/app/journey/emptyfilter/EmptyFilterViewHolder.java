/*
 * A list row view holder for the empty-filter item. The constructor runs ButterKnife binding on
 * the row view. bind casts the item to JourneyListItem and looks up the row's error, show-journeys
 * and warning text views by id within that row.
 */
package app.journey.emptyfilter;

import android.view.View;

import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.journey.model.JourneyListItem;
import app.ui.base.BindableViewHolder;

public class EmptyFilterViewHolder extends BindableViewHolder {

    public EmptyFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // Throws ClassCastException if the adapter passes anything other than a JourneyListItem.
        JourneyListItem journeyListItem = (JourneyListItem) item;
        CytavexTextView errorTextView = (CytavexTextView) itemView.findViewById(R.id.item_empty_filter_error_textView);
        CytavexTextView showJourneysTextView = (CytavexTextView) itemView.findViewById(R.id.item_empty_filter_show_journeys_textView);
        CytavexTextView warningTextView = (CytavexTextView) itemView.findViewById(R.id.warning_info_textView);
    }
}
