/*
 * Bundles a hotel's comments for display. It holds the full list of comment groups, a separately
 * supplied shorter list, and the comment response itself. The constructor stores the given
 * references as they are.
 */
package app.hotel.ui.model;

import com.cytavex.androidside.domain.model.hotel.CommentGroups;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;

import java.util.List;

public class HotelCommentsData {
    public List<CommentGroups> allCommentGroups;
    public List<CommentGroups> minimizeCommentGroups;
    public HotelCommentResponseModel comments;

    public HotelCommentsData(List<CommentGroups> allCommentGroups, List<CommentGroups> minimizeCommentGroups, HotelCommentResponseModel comments) {
        this.allCommentGroups = allCommentGroups;
        this.minimizeCommentGroups = minimizeCommentGroups;
        this.comments = comments;
    }
}
