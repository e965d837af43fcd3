/*
 * Builds the FAQ screen by inflating one item view per question from the paired title and content
 * string arrays and appending each to the content container. After each item is laid out, an
 * ExpandableItem posted to it pins its collapsed height. That in turn posts an ExpandRunnable,
 * which measures the answer and installs a ToggleClickListener for animated expand and collapse.
 */
package com.quameren.quarotia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import java.util.Arrays;
import java.util.List;

public class FaqActivity extends DrawerBaseActivitiy {


    @BindView(R.id.content)
    public LinearLayout content;

    public final View createFaqItemView(final String title,
                                        final String text) {
        // Inflating against the container without attaching gives the view
        // LinearLayout.LayoutParams, which ExpandableItem.run later casts to.
        View v = LayoutInflater.from(this).inflate(R.layout.faq_item, content, false);
        // This local shadows the content field; it is the answer TextView inside the item, not the
        // screen's container.
        TextView content      = v.findViewById(R.id.content);
        TextView titleTextView = v.findViewById(R.id.title);
        content.setText(text);
        titleTextView.setText(title);
        return v;
    }

    @Override
    @OnClick(R.id.backButton)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        setScreenName("Sik_Sorulan_Sorular");


        List<String> faqTitles  = Arrays.asList(getResources().getStringArray(R.array.faq_q_titles));
        List<String> faqContents = Arrays.asList(getResources().getStringArray(R.array.faq_q_contents));

        // The loop runs over the titles, so the contents array needs at least as many entries or
        // get throws IndexOutOfBoundsException.
        for(int i=0; i<faqTitles.size(); i++) {
            View faqItem = createFaqItemView(faqTitles.get(i), faqContents.get(i));
            TextView contentTextView = faqItem.findViewById(R.id.content);
            ImageView indicator       = faqItem.findViewById(R.id.indicator);
            content.addView(faqItem);
            // Posting after addView defers the ExpandableItem until the item has been laid out, so
            // its height reads as the collapsed size.
            faqItem.post(new ExpandableItem(this, faqItem, contentTextView, indicator));

        }
    }
}
