/*
 * Adapter for bus journey banners whose two creation methods both go through inflateBannerHolder.
 * That method inflates item_bus_journey_banner, passes bannerClickListener to the new holder and
 * keeps that holder in the public viewHolder field.
 */
package app.di.banners.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Banner;
import com.cytavex.androidside.presentation.screen.banners.viewholder.JourneyBannerViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class JourneyBannerAdapter extends BaseRecyclerAdapter {
    /**
     * This holds only the most recently created holder, because each inflateBannerHolder call
     * overwrites it, while RecyclerView keeps several holders alive at once.
     */
    public JourneyBannerViewHolder viewHolder;
    public BannerClickListener bannerClickListener;

    public JourneyBannerAdapter(Context context) {
        super(context);
    }

    /**
     * The listener is copied at creation, so set bannerClickListener before rows are built.
     */
    public JourneyBannerViewHolder inflateBannerHolder(ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.item_bus_journey_banner, parent, false);
        viewHolder = new JourneyBannerViewHolder(itemView);
        viewHolder.bannerClickListener = this.bannerClickListener;
        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateBannerHolder(parent);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateBannerHolder(parent);
    }

    /**
     * This callback receives the banner and its position.
     */
    public interface BannerClickListener {
        void onBannerClick(Banner banner, int position);
    }

}
