/*
 * Renders one guest review from a HotelCommentResponseModel. bind picks the entry of
 * model.comments at this holder's adapter position, then fills user name, score, month and year,
 * provider and the review text views. Review text goes into one neutral view for the Google
 * provider, or into positive and negative boxes chosen by each entry's positive flag. The views
 * are filled by HotelCommentDetailMultiHeaderViewHolder_ViewBinding.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelCommentDetailResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class HotelCommentDetailMultiHeaderViewHolder extends BindableViewHolder {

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


    @Override
    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    public void bind(Object data) {
        HotelCommentResponseModel model = (HotelCommentResponseModel) data;
        // The bound item is the whole comment list model, not one comment. The adapter position
        // picks the entry, so it must lie inside model.comments; a holder with no position (-1)
        // fails with IndexOutOfBoundsException.
        HotelCommentDetailResponse response = model.comments.get(super.getAdapterPosition());
        // String.format prints a null name or surname as the text null, with one space between the
        // two parts.
        userNameText.setText(String.format("%s %s", response.user.name, response.user.surname));
        titleCommentText.setText(response.scoreText);
        hotelRatingText.setText(String.valueOf(response.score));
        ImageLoadHelper.setRatingBackgroundColor(hotelRatingText, response.scoreColor);

        // Both calls parse commentDate with the same pattern: the first keeps a two-digit year and
        // the second the full month name, which are then shown as month, a space, then year.
        String commentYear = DateHelper.convertDateFormat(response.commentDate, "yyyy-MM-dd'T'HH:mm:ss", "yy");
        String commentMonth = DateHelper.convertDateFormat(response.commentDate, "yyyy-MM-dd'T'HH:mm:ss", "MMMM");
        commentDateText.setText(commentMonth + " " + commentYear);
        String hotelCheckinDate = response.accommodation.checkInDate;
        String hotelCheckoutDate = response.accommodation.checkOutDate;

        // This branch needs both stay dates to be non-null and non-empty; if either is missing,
        // the method goes on to the provider.
        if (hotelCheckinDate != null && !hotelCheckinDate.isEmpty() && hotelCheckoutDate != null && !hotelCheckoutDate.isEmpty()) {
            // Always fails with a NullPointerException when both stay dates are present.
            throw null;
        }

        // The provider name is shown capitalized on its own, with no translated template around
        // it.
        commentProviderText.setText(TextFormatter.capitalizeWords(response.provider));
        // A null or empty contents list hides the whole comment block; any other list shows it,
        // and the branches below choose which inner views appear.
        if (response.contents != null && !response.contents.isEmpty()) {
            commentLayout.setVisibility(View.VISIBLE);

            // provider is lowercased first, so any casing of the Google provider name matches.
            // Only the first entry is shown, as neutral text, and both boxes are hidden.
            if (response.provider.toLowerCase().equals(HotelConstants.HOTEL_COMMENT_PROVIDER_GOOGLE)) {
                positiveCommentLayout.setVisibility(View.GONE);
                negativeCommentLayout.setVisibility(View.GONE);
                hotelNeutralComment.setVisibility(View.VISIBLE);
                hotelNeutralComment.setText(response.contents.get(0).content);
            } else {
                hotelNeutralComment.setVisibility(View.GONE);

                // Exactly one non-empty entry goes to the positive or negative box according to
                // its positive flag. The other box is hidden explicitly so a recycled row does not
                // keep an old text.
                if (response.contents.size() == 1 && !TextFormatter.isNullOrEmpty(response.contents.get(0).content)) {
                    if (response.contents.get(0).positive) {
                        positiveCommentLayout.setVisibility(View.VISIBLE);
                        positiveCommentImg.setVisibility(View.VISIBLE);
                        positiveCommentText.setText(TextFormatter.formatText(response.contents.get(0).content));
                        negativeCommentLayout.setVisibility(View.GONE);
                    } else {
                        negativeCommentLayout.setVisibility(View.VISIBLE);
                        negativeCommentImg.setVisibility(View.VISIBLE);
                        negativeCommentText.setText(TextFormatter.formatText(response.contents.get(0).content));
                        positiveCommentLayout.setVisibility(View.GONE);
                    }
                } else if (response.contents.size() == 2 && !TextFormatter.isNullOrEmpty(response.contents.get(0).content) && !TextFormatter.isNullOrEmpty(response.contents.get(1).content)) {
                    if (response.contents.get(0).positive) {
                        positiveCommentLayout.setVisibility(View.VISIBLE);
                        positiveCommentImg.setVisibility(View.VISIBLE);
                        positiveCommentText.setText(TextFormatter.formatText(response.contents.get(0).content));
                        negativeCommentLayout.setVisibility(View.VISIBLE);
                        negativeCommentImg.setVisibility(View.VISIBLE);
                        negativeCommentText.setText(TextFormatter.formatText(response.contents.get(1).content));
                    } else {
                        negativeCommentLayout.setVisibility(View.VISIBLE);
                        negativeCommentImg.setVisibility(View.VISIBLE);
                        negativeCommentText.setText(TextFormatter.formatText(response.contents.get(0).content));
                        positiveCommentLayout.setVisibility(View.VISIBLE);
                        positiveCommentImg.setVisibility(View.VISIBLE);
                        positiveCommentText.setText(TextFormatter.formatText(response.contents.get(1).content));
                    }
                } else {
                    // Three or more entries, or an empty text in one of them, hide both boxes
                    // while the comment block stays visible.
                    positiveCommentLayout.setVisibility(View.GONE);
                    negativeCommentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Passes no item view to the base class; the view fields stay null until
     * HotelCommentDetailMultiHeaderViewHolder_ViewBinding is constructed with this holder and a
     * view.
     */
    protected HotelCommentDetailMultiHeaderViewHolder() {
        super(null);
    }
}
