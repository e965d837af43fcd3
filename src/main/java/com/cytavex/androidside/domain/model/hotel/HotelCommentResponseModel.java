/*
 * Averages, comment groups and comments of a hotel; writeToParcel and CREATOR must stay symmetric,
 * with exactly one string written and one read.
 */
package com.cytavex.androidside.domain.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A hotel's guest comments; handed to the all-comments sheet in its arguments, so it travels as
 * a Parcelable (its JSON form).
 */
public class HotelCommentResponseModel implements Parcelable {
    public double averageScore;
    public String averageScoreColor;
    public String averageScoreText;
    public List<CommentGroups> commentGroups;
    public List<HotelCommentDetailResponse> comments;
    public int count;

    public static final Creator<HotelCommentResponseModel> CREATOR = new Creator<HotelCommentResponseModel>() {
        @Override
        public HotelCommentResponseModel createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel and rebuilds the model with Gson,
            // nested comment groups and comments included.
            return new Gson().fromJson(in.readString(), HotelCommentResponseModel.class);
        }

        @Override
        public HotelCommentResponseModel[] newArray(int size) {
            return new HotelCommentResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the full Gson JSON as one string, so a new field is carried automatically as long
        // as Gson can serialise it.
        dest.writeString(new Gson().toJson(this));
    }
}
