/*
 * Shows a hotel's comments as a list in a bottom sheet that the user can reorder. onCreate copies
 * the comments and comment groups from the parcelable argument into local lists, and initViews
 * reads them, so onCreate must have run first. initViews puts a blank placeholder at index 0,
 * gives the adapter every group plus the ones flagged isShow, and installs a listener that
 * re-sorts the local list when a sort position is picked. The adapter shows that same local list,
 * so each reorder removes the placeholder, sorts, puts a new one back at index 0 and notifies the
 * adapter.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.CommentGroups;
import com.cytavex.androidside.domain.model.hotel.HotelCommentDetailResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseBottomSheetDialog;
import app.hotel.comment.HotelCommentAdapter;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.hotel.ui.model.HotelCommentsData;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelCommentDetailBottomSheetFragment extends BaseBottomSheetDialog {
    @BindView(R.id.content_comment_recycler_view)
    public CytavexRecyclerView contentCommentRecyclerView;
    @BindView(R.id.title_comment_detail_screen_textview)
    public CytavexTextView titleCommentDetailScreenTextView;

    public HotelCommentAdapter adapter;
    /**
     * Set from the fragment arguments in onCreate; its comments list is the reference order that
     * the default sort case restores.
     */
    public HotelCommentResponseModel responseModel;

    /**
     * Shared with the adapter as its items, so sorting it in place changes what the list shows
     * once the adapter is notified.
     */
    public List<HotelCommentDetailResponse> comments = new ArrayList<>();
    public List<CommentGroups> commentGroups = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_show_all_comment_hotel_detail;
    }

    @Override
    public void initViews(View view) {
        // Empty entry at index 0 serves as the header row
        comments.add(0, new HotelCommentDetailResponse());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        adapter = new HotelCommentAdapter(getContext());
        // The adapter receives both the full group list and this filtered one.
        List<CommentGroups> shownGroups = new ArrayList<>();
        for (CommentGroups group : commentGroups) {
            if (group.isShow) {
                shownGroups.add(group);
            }
        }
        adapter.commentDetail = new HotelCommentsData(commentGroups, shownGroups, responseModel);
        // Re-sorts the comments by the selected order: date ascending/descending, score descending/ascending
        adapter.positionListener = position -> {
            // The placeholder comes out before sorting so it is not ordered along with the real
            // comments.
            comments.remove(0);
            switch (position){
                case 1:
                    // Collections.sort is stable, so comments with equal dates keep their current
                    // relative order.
                    Collections.sort(comments, (a, b) -> a.commentDate.compareTo(b.commentDate));
                    comments.add(0, new HotelCommentDetailResponse());
                    adapter.items = comments;
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    Collections.sort(comments, (a, b) -> b.commentDate.compareTo(a.commentDate));
                    comments.add(0, new HotelCommentDetailResponse());
                    adapter.items = comments;
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Highest score first: scores 7, 9, 8 become 9, 8, 7, and the placeholder then
                    // goes in ahead of them.
                    Collections.sort(comments, (a, b) -> b.score.compareTo(a.score));
                    comments.add(0, new HotelCommentDetailResponse());
                    adapter.items = comments;
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    Collections.sort(comments, (a, b) -> a.score.compareTo(b.score));
                    comments.add(0, new HotelCommentDetailResponse());
                    adapter.items = comments;
                    adapter.notifyDataSetChanged();
                    break;
                // Every position other than 1 to 4, including 0, lands here.
                default:
                    // The header goes back into the local list so the next selection's remove(0)
                    // still removes the placeholder. The local list is first reset to the order of
                    // responseModel.comments, which the local sorts never change.
                    comments.clear();
                    comments.addAll(responseModel.comments);
                    comments.add(0, new HotelCommentDetailResponse());
                    adapter.items = comments;
                    adapter.notifyDataSetChanged();
                    break;
            }
        };
        // Passes the list object itself, not a copy.
        adapter.items = comments;
        adapter.notifyDataSetChanged();
        contentCommentRecyclerView.setLayoutManager(manager);
        contentCommentRecyclerView.setAdapter(adapter);
        titleCommentDetailScreenTextView.setText(TextFormatter.translate("title_comment_detail_screen"));
    }

    @Override
    public int getContentHeight() {
        // Multiplying by 1.0f keeps the full screen height, and the cast truncates the float back
        // to whole pixels.
        return (int) (DisplayHelper.getScreenHeight(requireActivity()) * 1.0f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Neither the arguments bundle nor the parcelable is null-checked, so both must be
        // supplied when the fragment is created.
        responseModel = arguments.getParcelable(HotelConstants.HOTEL_COMMENT_DATA);
        comments.addAll(responseModel.comments);
        commentGroups.addAll(responseModel.commentGroups);
        responseModel.comments.size();
    }

    /**
     * Called by the click listener that the view binding attaches to the close view.
     */
    public void closeBottomSheet() {
        dismiss();
    }
}
