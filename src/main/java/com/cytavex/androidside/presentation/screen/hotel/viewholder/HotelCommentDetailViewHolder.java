/*
 * Renders one guest review from a HotelCommentDetailResponse handed straight to bind. The
 * constructor has ButterKnife fill the view fields and keeps the context as a CytavexActivity,
 * which bind later needs for the month and year string resource. bind then sets user name, score,
 * date, provider and review text. The review goes to one neutral view for the Google provider, or
 * to positive and negative boxes chosen by each entry's positive flag.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelCommentDetailResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class HotelCommentDetailViewHolder extends BindableViewHolder {

    @BindView(R.id.user_name_text_comment_detail)
    public CytavexTextView userNameText;

    @BindView(R.id.rating_comment_detail)
    public CytavexTextView hotelRatingText;

    @BindView(R.id.title_text_comment_detail)
    public CytavexTextView titleCommentText;

    @BindView(R.id.comment_date_text)
    public CytavexTextView commentDateText;

    @BindView(R.id.hotel_comment_provider_text)
    public CytavexTextView commentProviderText;

    @BindView(R.id.passenger_comment_layout)
    public LinearLayout commentLayout;

    @BindView(R.id.hotel_neutral_comment)
    public CytavexTextView hotelNeutralComment;

    @BindView(R.id.hotel_positive_comment_layout)
    public RelativeLayout positiveCommentLayout;

    @BindView(R.id.hotel_comment_positive_comment)
    public CytavexTextView positiveCommentText;

    @BindView(R.id.hotel_negative_comment_layout)
    public RelativeLayout negativeCommentLayout;

    @BindView(R.id.hotel_comment_negative_comment)
    public CytavexTextView negativeCommentText;

    @BindView(R.id.hotel_comment_negative_imageView)
    public CytavexImageView negativeCommentImg;

    @BindView(R.id.hotel_comment_positive_imageView)
    public CytavexImageView positiveCommentImg;


    /**
     * Set once in the constructor and read in bind to resolve the date string resource.
     */
    public CytavexActivity activity;

    /**
     * The context must be an CytavexActivity, otherwise the cast throws here rather than later in
     * bind.
     */
    public HotelCommentDetailViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind runs HotelCommentDetailViewHolder_ViewBinding on itemView, which fills
        // every annotated field or throws on a missing id.
        ButterKnife.bind(this, itemView);
        this.activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    public void bind(Object data) {
        // Any other item type fails with ClassCastException; the fields of a null item fail on the
        // next line.
        HotelCommentDetailResponse model = (HotelCommentDetailResponse) data;
        userNameText.setText(String.format("%s %s", model.user.name, model.user.surname));
        titleCommentText.setText(model.scoreText);
        hotelRatingText.setText(String.valueOf(model.score));
        ImageLoadHelper.setRatingBackgroundColor(hotelRatingText, model.scoreColor);

        // Both calls parse commentDate with one pattern and keep a two-digit year and the full
        // month name.
        String commentDateYear = DateHelper.convertDateFormat(model.commentDate, "yyyy-MM-dd'T'HH:mm:ss", "yy");
        String commentDateMonth = DateHelper.convertDateFormat(model.commentDate, "yyyy-MM-dd'T'HH:mm:ss", "MMMM");

        // The resource string is a format template that receives the month first and the year
        // second.
        String monthYear = String.format(activity.getString(R.string.date_comment_not_booked_title), commentDateMonth, commentDateYear);
        commentDateText.setText(monthYear);

        // The translated template takes the capitalized provider name as its argument.
        commentProviderText.setText(String.format(TextFormatter.translate("hotel_detail_comment_resource_text"), TextFormatter.capitalizeWords(model.provider)));
        // A null or empty contents list hides the whole comment block; otherwise the block is
        // shown, and the branches below decide which of its inner views appear.
        if (model.contents != null && !model.contents.isEmpty()) {
            commentLayout.setVisibility(View.VISIBLE);

            // Lowercasing makes the provider match regardless of casing. Google reviews show only
            // their first entry, as neutral text, with both boxes hidden.
            if (model.provider.toLowerCase().equals(HotelConstants.HOTEL_COMMENT_PROVIDER_GOOGLE)) {
                positiveCommentLayout.setVisibility(View.GONE);
                negativeCommentLayout.setVisibility(View.GONE);
                hotelNeutralComment.setVisibility(View.VISIBLE);
                hotelNeutralComment.setText(model.contents.get(0).content);
            } else {
                hotelNeutralComment.setVisibility(View.GONE);

                // One non-empty entry lands in the box its positive flag names. The other box is
                // hidden explicitly so a recycled row does not keep a previous text.
                if (model.contents.size() == 1 && !TextFormatter.isNullOrEmpty(model.contents.get(0).content)) {
                    if (model.contents.get(0).positive) {
                        positiveCommentLayout.setVisibility(View.VISIBLE);
                        positiveCommentImg.setVisibility(View.VISIBLE);
                        positiveCommentText.setText(TextFormatter.formatText(model.contents.get(0).content));
                        negativeCommentLayout.setVisibility(View.GONE);
                    } else {
                        negativeCommentLayout.setVisibility(View.VISIBLE);
                        negativeCommentImg.setVisibility(View.VISIBLE);
                        negativeCommentText.setText(TextFormatter.formatText(model.contents.get(0).content));
                        positiveCommentLayout.setVisibility(View.GONE);
                    }
                } else if (model.contents.size() == 2 && !TextFormatter.isNullOrEmpty(model.contents.get(0).content) && !TextFormatter.isNullOrEmpty(model.contents.get(1).content)) {
                    if (model.contents.get(0).positive) {
                        positiveCommentLayout.setVisibility(View.VISIBLE);
                        positiveCommentImg.setVisibility(View.VISIBLE);
                        positiveCommentText.setText(TextFormatter.formatText(model.contents.get(0).content));
                        negativeCommentLayout.setVisibility(View.VISIBLE);
                        negativeCommentImg.setVisibility(View.VISIBLE);
                        negativeCommentText.setText(TextFormatter.formatText(model.contents.get(1).content));
                    } else {
                        negativeCommentLayout.setVisibility(View.VISIBLE);
                        negativeCommentImg.setVisibility(View.VISIBLE);
                        negativeCommentText.setText(TextFormatter.formatText(model.contents.get(0).content));
                        positiveCommentLayout.setVisibility(View.VISIBLE);
                        positiveCommentImg.setVisibility(View.VISIBLE);
                        positiveCommentText.setText(TextFormatter.formatText(model.contents.get(1).content));
                    }
                } else {
                    // Three or more entries, or an empty text in either of two, hide both boxes
                    // but leave the comment block visible.
                    positiveCommentLayout.setVisibility(View.GONE);
                    negativeCommentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }
}
