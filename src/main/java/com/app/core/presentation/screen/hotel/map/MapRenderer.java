/*
 * Gives each hotel on the map a bitmap icon in place of the default marker.
 * onBeforeClusterItemRendered passes the item's title and three colour resource ids to
 * createMarkerIcon. That method measures the text, sizes a bitmap to fit it plus padding, and
 * draws a filled rounded rectangle, an outline on the same rectangle and then the text.
 * createMarkerIcon is public, so the same activity-based drawing can be reused with other colours
 * after a marker is shown.
 */
package com.app.core.presentation.screen.hotel.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.cytavex.androidside.domain.entity.hotel.MapItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.quameren.quarotia.R;

/**
 * Draws each hotel of the results map as a price label (black, white text) instead of a pin; the
 * map screen redraws a tapped hotel's label in blue with createMarkerIcon.
 */
public class MapRenderer extends DefaultClusterRenderer<MapItem> {

    /**
     * Source of the display density and of the colour values behind the resource ids that
     * createMarkerIcon takes.
     */
    public final Activity activity;

    public MapRenderer(Activity activity, GoogleMap map, ClusterManager<MapItem> clusterManager) {
        super(activity, map, clusterManager);
        this.activity = activity;
    }

    @Override
    protected void onBeforeClusterItemRendered(MapItem item, MarkerOptions markerOptions) {
        // The default renderer's marker setup runs first, and the icon set on the next line
        // replaces whatever icon it chose.
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.icon(createMarkerIcon(item.getTitle(), R.color.colorBlack, R.color.colorWhite, R.color.colorWhite));
    }

    /**
     * A rounded label with the given text; the colours are resource ids of the background, the text
     * and the border.
     */
    public BitmapDescriptor createMarkerIcon(String title, int backgroundColor, int textColor, int strokeColor) {
        // Every size below scales with density: at density 2.0 the text is 24 px and the padding
        // 12 px.
        float density = activity.getResources().getDisplayMetrics().density;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(activity, textColor));
        textPaint.setTextSize(12 * density);
        // A null title draws an empty label whose size comes from the padding and text height
        // alone.
        String text = title == null ? "" : title;
        float padding = 6 * density;
        // The cast truncates, so the extra 1 px keeps the edge from being cut. Example at density
        // 2.0 with text measuring 40 px: width is (int)(40 + 24) + 1 = 65. Height is (int)(24 +
        // 24) + 1 = 49.
        int width = (int) (textPaint.measureText(text) + 2 * padding) + 1;
        int height = (int) (textPaint.getTextSize() + 2 * padding) + 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0, 0, width, height);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(ContextCompat.getColor(activity, backgroundColor));
        // The padding is also the corner radius, so the corners round more on denser screens.
        canvas.drawRoundRect(rect, padding, padding, fill);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(ContextCompat.getColor(activity, strokeColor));
        canvas.drawRoundRect(rect, padding, padding, stroke);
        // Sets the baseline at the top padding plus 0.85 of the text size, so most of each glyph
        // sits above it and inside the label.
        canvas.drawText(text, padding, padding + textPaint.getTextSize() * 0.85f, textPaint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
