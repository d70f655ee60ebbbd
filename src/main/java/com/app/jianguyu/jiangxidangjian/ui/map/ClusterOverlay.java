/*
 * Draws ClusterItems as map markers, merging items that lie close together on screen into one
 * marker per group. The constructor registers this object as the map's camera listener and
 * marker-click listener, then draws at once. updateClusters removes every marker it added,
 * regroups the items against the current projection, and adds one marker per group, tagged with
 * its ClusterMarker so that taps reach the click listener. Each finished camera move redraws
 * before the camera listener is told.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws ClusterItems on the map, merging the items that lie within clusterSize pixels of each
 * other on screen into one marker. Regroups after each camera move, and reports marker taps and
 * finished camera moves.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    public interface ClusterClickListener {
        void onClick(Marker marker, ClusterMarker clusterMarker);
    }

    public interface ClusterCameraListener {
        void handleCameraPosition(CameraPosition position);
    }

    private final AMap aMap;
    private final Context context;
    /**
     * A distance in screen pixels. An item joins a group only when it is strictly closer than this
     * to the group's first item.
     */
    private final int clusterSize;
    private List<ClusterItem> clusterItems;
    private final List<Marker> markers = new ArrayList<>();
    private ClusterClickListener clickListener;
    private ClusterCameraListener cameraListener;
    private LatLng selectedLatLng;

    public ClusterOverlay(AMap aMap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        this.aMap = aMap;
        this.clusterItems = clusterItems != null ? clusterItems : new ArrayList<>();
        this.clusterSize = clusterSize;
        this.context = context;
        // Replaces any camera or marker-click listener already set on this map.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        updateClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnClusterCameraListener(ClusterCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setClusterItems(List<ClusterItem> items) {
        this.clusterItems = items != null ? items : new ArrayList<>();
        updateClusters();
    }

    public LatLng getSelectedLatLng() {
        return selectedLatLng;
    }

    /**
     * The selected point is drawn highlighted; null selects nothing.
     */
    public void setSelectedLatLng(LatLng latLng) {
        // Only stores the point. The highlight appears at the next updateClusters, which compares
        // it with each group's first position.
        this.selectedLatLng = latLng;
    }

    public void updateClusters() {
        for (Marker marker : markers) marker.remove();
        markers.clear();
        for (ClusterMarker cluster : group()) {
            boolean selected = cluster.getCenterLatLng().equals(selectedLatLng);
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(cluster.getCenterLatLng())
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(markerView(cluster, selected))));
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    /**
     * Groups by first fit in list order, measuring to each group's first item rather than its
     * middle. With clusterSize 100 and items at x 0, 80 and 160 on one row, 80 joins the group at
     * 0. The item at 160 is 160 pixels from that first item, so it starts a new group, even though
     * it is only 80 from the second item.
     */
    private List<ClusterMarker> group() {
        List<ClusterMarker> clusters = new ArrayList<>();
        List<Point> centers = new ArrayList<>();
        for (ClusterItem item : clusterItems) {
            Point p = aMap.getProjection().toScreenLocation(item.getPosition());
            ClusterMarker found = null;
            for (int i = 0; i < clusters.size(); i++) {
                Point c = centers.get(i);
                // An item without a screen point never joins a group, and a group started by such
                // an item takes no others.
                if (c != null && p != null && Math.hypot(c.x - p.x, c.y - p.y) < clusterSize) {
                    found = clusters.get(i);
                    break;
                }
            }
            if (found == null) {
                found = new ClusterMarker(item.getPosition());
                clusters.add(found);
                centers.add(p);
            }
            found.getClusterItems().add(item);
        }
        return clusters;
    }

    private TextView markerView(ClusterMarker cluster, boolean selected) {
        TextView view = new TextView(context);
        ClusterItem first = cluster.getClusterItems().get(0);
        // A lone item shows its title; a group shows how many it holds.
        String text = cluster.getClusterItems().size() == 1 && first.getTitle() != null
                ? first.getTitle() + (first.getType() > 0 && first.getCount() > 0 ? " " + first.getCount() : "")
                : String.valueOf(cluster.getCount());
        // A lone item of type 2 with count 12 and title T reads "T 12", and with type 0 just "T".
        // A lone item without a title falls back to getCount. Three items with counts 5, 0 and 2
        // show 8.
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setPadding(12, 6, 12, 6);
        view.setBackgroundColor(selected ? Color.parseColor("#F5A623") : Color.parseColor("#D0312D"));
        return view;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        updateClusters();
        if (cameraListener != null) cameraListener.handleCameraPosition(cameraPosition);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map skips its default marker handling. Taps on
        // markers this overlay did not tag go back to the map.
        if (clickListener != null && marker.getObject() instanceof ClusterMarker) {
            clickListener.onClick(marker, (ClusterMarker) marker.getObject());
            return true;
        }
        return false;
    }

    public void onDestroy() {
        for (Marker marker : markers) marker.remove();
        markers.clear();
    }
}
