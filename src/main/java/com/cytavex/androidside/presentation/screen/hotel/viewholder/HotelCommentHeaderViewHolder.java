/*
 * Fills the header shown above a hotel's comment list: the average-score badge, the score text,
 * the comment count and the translated labels. It also switches the rate-group list between a
 * short set and a full set. Every value shown comes from commentData, not from the object passed
 * to bind, so the owner must set commentData before bind runs. The owner must also set
 * commentGroupAdapter before the first toggle tap. A companion binding class fills the view
 * fields, sends taps on the criteria text and its arrow to changeCommentGroupRecyclerItems, and
 * opens orderSpinner from the sort button.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelCommentDetailResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.hotel.adapter.HotelCommentRateGroupsAdapter;
import app.hotel.comment.HotelCommentAdapter;
import app.hotel.ui.model.HotelCommentsData;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class HotelCommentHeaderViewHolder extends BindableViewHolder {

    /**
     * True while the group adapter holds minimizeCommentGroups; it starts true and each toggle tap
     * flips it.
     */
    public boolean isCollapsed = true;
    /**
     * Every value bind and the toggle read comes from here; if it is null, bind throws a
     * NullPointerException.
     */
    public HotelCommentsData commentData;
    public ArrayAdapter<CharSequence> orderAdapter;
    public HotelCommentRateGroupsAdapter commentGroupAdapter;
    public HotelCommentAdapter.PositionListener commentGroupListener;
    public CytavexActivity activity;

    @BindView(R.id.rating_comment_detail)
    public CytavexTextView hotelRatingText;
    @BindView(R.id.sort_by_comment_button)
    public AppCompatButton sortByCommentButton;
    @BindView(R.id.quick_filter_order_spinner)
    public Spinner orderSpinner;
    @BindView(R.id.rating_text_comment_detail)
    public CytavexTextView ratingTextCommentDetail;
    @BindView(R.id.number_comment_comment_detail)
    public CytavexTextView numberCommentCommentDetail;
    @BindView(R.id.see_all_hotel_rate_criteria_textView)
    public CytavexTextView hotelRateCriteriaText;
    @BindView(R.id.see_all_hotel_rate_criteria_imageView)
    public CytavexImageView hotelRateCriteriaImageView;
    @BindView(R.id.hotel_comment_rate_progress_bar_recyclerView)
    public CytavexRecyclerView commentRateRecyclerView;
    @BindView(R.id.divider3)
    public View commentDivider;
    @BindView(R.id.hotel_comment_list_info_text)
    public CytavexTextView hotelCommentListInfoTextView;


    public HotelCommentHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The cast assumes the item view was inflated with a CytavexActivity as its context,
        // otherwise it throws ClassCastException; the activity is later used to load the arrow
        // drawables.
        activity = (CytavexActivity) view.getContext();
    }

    @Override
    public void bind(Object obj) {
        HotelCommentDetailResponse hotelCommentDetailResponse = (HotelCommentDetailResponse) obj;
        // Labels are looked up by key through TextFormatter.translate on every bind rather than
        // read from the layout.
        hotelCommentListInfoTextView.setText(TextFormatter.translate("hotel_comment_list_info_text"));
        hotelRateCriteriaText.setText(TextFormatter.translate("hotel_detail_see_all_comment_groups_text"));
        sortByCommentButton.setText(TextFormatter.translate("quick_filter_order_small"));

        double averageScore = commentData.comments.averageScore;
        // An average of exactly 0 counts as no score, so the badge is hidden instead of showing
        // "0.0".
        if (averageScore != 0) {
            hotelRatingText.setText(String.valueOf(averageScore));
            // The badge background takes the colour delivered with the comments.
            ImageLoadHelper.setRatingBackgroundColor(hotelRatingText, commentData.comments.averageScoreColor);
        } else {
            hotelRatingText.setVisibility(View.GONE);
        }
        ratingTextCommentDetail.setText(commentData.comments.averageScoreText);
        // The list size is the only format argument, so the translated pattern can hold one
        // placeholder that accepts an int, such as %d or %s; a second placeholder would throw
        // MissingFormatArgumentException.
        numberCommentCommentDetail.setText(String.format(TextFormatter.translate("title_see_all_comment"), commentData.comments.comments.size()));
    }

    @OnClick({R.id.see_all_hotel_rate_criteria_textView, R.id.see_all_hotel_rate_criteria_imageView})
    public void changeCommentGroupRecyclerItems() {
        // The criteria text and the arrow both land here. The adapter's list reference is replaced
        // directly, so notifyDataSetChanged is what makes the RecyclerView redraw with the other
        // group set.
        if (isCollapsed) {
            commentGroupAdapter.items = commentData.allCommentGroups;
            commentGroupAdapter.notifyDataSetChanged();
            hotelRateCriteriaText.setText(TextFormatter.translate("hotel_detail_hide_all_comment_groups_text"));
            hotelRateCriteriaImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_up));
            // The flag is flipped after the views change, so the next tap takes the opposite
            // branch.
            isCollapsed = false;
        } else {
            commentGroupAdapter.items = commentData.minimizeCommentGroups;
            commentGroupAdapter.notifyDataSetChanged();
            hotelRateCriteriaText.setText(TextFormatter.translate("hotel_detail_see_all_comment_groups_text"));
            hotelRateCriteriaImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_down));
            isCollapsed = true;
        }
    }
}
