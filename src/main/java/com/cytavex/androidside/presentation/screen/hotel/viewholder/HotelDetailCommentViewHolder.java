/*
 * Shows one hotel comment: its first content text, the comment date in day.month.year form, the
 * author's full name, and a rating title derived from the score. When both accommodation dates are
 * present it also shows the length of stay in nights; otherwise that line is hidden. The user and
 * accommodation objects are dereferenced without checks.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelCommentDetailResponse;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class HotelDetailCommentViewHolder extends BindableViewHolder {

    @BindView(R.id.time_text_comment)
    public CytavexTextView timeTextComment;
    @BindView(R.id.user_name_text_comment)
    public CytavexTextView userNameTextComment;
    @BindView(R.id.rating_text_comment_detail)
    public CytavexTextView ratingCommentText;
    @BindView(R.id.content_text_comment)
    public CytavexTextView commentContentTextComment;
    @BindView(R.id.booking_day_text)
    public CytavexTextView bookedDays;

    public HotelDetailCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("")
    @Override
    public void bind(Object obj) {
        HotelCommentDetailResponse hotelCommentDetailResponse = (HotelCommentDetailResponse)obj;
        // Only the first entry of contents is shown; a null or empty list skips the assignment.
        if (hotelCommentDetailResponse.contents!=null && !hotelCommentDetailResponse.contents.isEmpty()
                && hotelCommentDetailResponse.contents.size()>0){
            commentContentTextComment.setText(hotelCommentDetailResponse.contents.get(0).content);
        }

        // Comment dates arrive as a date-time without zone in the first pattern and are displayed
        // with the second.
        timeTextComment.setText(DateHelper.convertDateFormat(hotelCommentDetailResponse.commentDate,
                "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy"));

        userNameTextComment.setText(hotelCommentDetailResponse.user.name + " " + hotelCommentDetailResponse.user.surname);
        // The score is shown as a title produced by TextFormatter.getRatingTitle rather than as a
        // number.
        ratingCommentText.setText(TextFormatter.getRatingTitle(hotelCommentDetailResponse.score));

        if (hotelCommentDetailResponse.accommodation.checkInDate != null && !hotelCommentDetailResponse.accommodation.checkInDate.isEmpty()
                && hotelCommentDetailResponse.accommodation.checkOutDate != null && !hotelCommentDetailResponse.accommodation.checkOutDate.isEmpty()) {
            // Nights are the millisecond gap between check-out and check-in, converted to whole
            // days. TimeUnit.DAYS.convert truncates, so 259,200,000 ms gives 3, and a gap of three
            // and a half days also gives 3.
            Calendar checkInCalendar = DateHelper.toCalendar(DateHelper.parseDate(hotelCommentDetailResponse.accommodation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss"));
            long timeDiff = DateHelper.toCalendar(DateHelper.parseDate(hotelCommentDetailResponse.accommodation.checkOutDate, "yyyy-MM-dd'T'HH:mm:ss")).getTimeInMillis()
                    - checkInCalendar.getTimeInMillis();
            bookedDays.setVisibility(View.VISIBLE);
            // The night count is passed as a string into the translated pattern, and the result
            // goes through Html.fromHtml so markup in the translation is rendered.
            bookedDays.setText(Html.fromHtml(String.format(TextFormatter.translate("number_of_night_title"), String.valueOf(TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS)))));
        } else {
            bookedDays.setVisibility(View.GONE);
        }
    }
}
