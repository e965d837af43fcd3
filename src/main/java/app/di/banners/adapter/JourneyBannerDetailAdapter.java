/*
 * Adapter for journey banner detail rows in which both creation methods inflate
 * item_journey_banner_detail and give the new JourneyBannerDetailViewHolder the adapter's
 * bannerClickListener. The listener is copied only when a holder is built, so it has to be set
 * before the list lays out.
 */
package app.di.banners.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Banner;
import com.cytavex.androidside.presentation.screen.banners.viewholder.JourneyBannerDetailViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class JourneyBannerDetailAdapter extends BaseRecyclerAdapter {
    public BannerDetailClickListener bannerClickListener;

    public JourneyBannerDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This body is duplicated in onCreateItemViewHolder below, so change the layout or
        // listener wiring in both places.
        View itemView = layoutInflater.inflate(R.layout.item_journey_banner_detail, parent, false);
        JourneyBannerDetailViewHolder viewHolder = new JourneyBannerDetailViewHolder(itemView);
        viewHolder.bannerClickListener = this.bannerClickListener;
        return viewHolder;
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_journey_banner_detail, parent, false);
        JourneyBannerDetailViewHolder viewHolder = new JourneyBannerDetailViewHolder(itemView);
        viewHolder.bannerClickListener = this.bannerClickListener;
        return viewHolder;
    }

    /**
     * This callback receives only the banner, not a position.
     */
    public interface BannerDetailClickListener {
        void onBannerDetailClick(Banner banner);
    }

}
