/*
 * A tappable "other filters" button that shows a translated label and either an icon or a count of
 * active filters. Each tap pushes 0 into filterClickSubject, so subscribers react to the event,
 * not the value; as a BehaviorSubject it also replays the last tap to new subscribers.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quameren.quarotia.R;

import app.util.TextFormatter;

import io.reactivex.subjects.BehaviorSubject;

public class CytavexQuickFilterOtherFiltersLayout extends FrameLayout {

    public BehaviorSubject<Integer> filterClickSubject;

    public CytavexTextView countTextView;
    public CytavexTextView nameTextView;
    public CytavexImageView imageView;

    public CytavexQuickFilterOtherFiltersLayout(Context context) {
        this(context, null);
    }

    public CytavexQuickFilterOtherFiltersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexQuickFilterOtherFiltersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        filterClickSubject = BehaviorSubject.create();

        View view = inflate(getContext(), R.layout.layout_quick_filter_other_filters, this);
        countTextView = view.findViewById(R.id.quick_filter_other_filters_count_textView);
        imageView = view.findViewById(R.id.quick_filter_other_filters_imageView);
        nameTextView = view.findViewById(R.id.quick_filter_other_filters_name_textView);
        nameTextView.setText(TextFormatter.translate("quick_filter_order_other_filter"));

        // The listener sits on the view inflate returned, which is this layout, so a tap anywhere
        // on it counts.
        view.setOnClickListener(v -> filterClickSubject.onNext(Integer.valueOf(0)));
    }

    // Shows the active filter count, or the icon when no filter is active
    public void updateCount(int count) {
        // Only exactly zero shows the icon; any other value, negative ones included, is shown as
        // text.
        if(count == 0) {
            countTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            countTextView.setText(String.valueOf(count));
            countTextView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }

        requestLayout();
    }

}
