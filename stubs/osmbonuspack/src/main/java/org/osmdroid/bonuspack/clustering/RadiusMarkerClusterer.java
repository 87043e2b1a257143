// Stand-in for OSMBonusPack's RadiusMarkerClusterer (org.osmdroid.bonuspack, not served by the registry).
// Written for this project from its callers (app.map.OsmMapView builds it with a Context): groups the markers
// that lie within a radius of screen pixels of a group's first marker, and draws a group as a filled circle
// with the count of its markers; a tap on a group zooms the map to its markers.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;
import java.util.Iterator;

public class RadiusMarkerClusterer extends MarkerClusterer {

    protected final Context mContext;
    /** The grouping radius in pixels. */
    protected int mRadiusInPixels = 100;
    protected final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadiusMarkerClusterer(Context context) {
        super();
        mContext = context;
        mCirclePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        ArrayList<Marker> left = new ArrayList<>(mItems);
        Projection projection = mapView.getProjection();
        long radius2 = (long) mRadiusInPixels * mRadiusInPixels;
        while (!left.isEmpty()) {
            Marker first = left.remove(0);
            StaticCluster cluster = new StaticCluster(first.getPosition());
            cluster.items.add(first);
            Point p = projection.toPixels(first.getPosition(), null);
            Iterator<Marker> it = left.iterator();
            while (it.hasNext()) {
                Marker other = it.next();
                Point q = projection.toPixels(other.getPosition(), null);
                long dx = q.x - p.x, dy = q.y - p.y;
                if (dx * dx + dy * dy <= radius2) {
                    cluster.items.add(other);
                    it.remove();
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Marker marker = new Marker(mapView);
        marker.setPosition(cluster.center);
        marker.setInfoWindow(null);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, mCirclePaint);
        float textY = size / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(cluster.getSize()), size / 2f, textY, mTextPaint);
        marker.setIcon(new BitmapDrawable(mContext.getResources(), bitmap));
        marker.setOnMarkerClickListener((m, map) -> {
            map.zoomToBoundingBox(cluster.getBoundingBox().increaseByScale(1.15f), true);
            return true;
        });
        return marker;
    }
}
