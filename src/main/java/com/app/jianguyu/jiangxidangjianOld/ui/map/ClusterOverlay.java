/*
 * Installs itself in the constructor as the map's camera-change and marker-click listener and
 * draws right away. Each refreshClusters removes the markers this overlay added, groups the
 * current items by screen distance under the current projection, and adds one marker per group,
 * storing the group as the marker's object. A refresh runs on construction, on a new item list and
 * when a camera move finishes. A marker tap hands the stored group to the click listener.
 * Selection is only a stored point, applied on the next refresh.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.content.Context;
import android.graphics.Point;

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
 * other on screen into one ClusterView marker. Regroups after each camera move, and reports marker
 * taps and finished camera moves.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    public interface ClusterClickListener {
        void onClick(Marker marker, ClusterMarker clusterMarker);
    }

    public interface ClusterCameraListener {
        void handleCameraPosition(CameraPosition cameraPosition);
    }

    private final AMap aMap;
    private final Context context;
    /**
     * Grouping radius in screen pixels; two items join only when they are strictly closer than
     * this.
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
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        refreshClusters();
    }

    public void setClusterClickListener(ClusterClickListener listener) {
        this.clickListener = listener;
    }

    public void setClusterCameraListener(ClusterCameraListener listener) {
        this.cameraListener = listener;
    }

    public void updateClusterItems(List<ClusterItem> items) {
        this.clusterItems = items != null ? items : new ArrayList<>();
        refreshClusters();
    }

    public LatLng getSelectedLatLng() {
        return selectedLatLng;
    }

    /**
     * The marker at this point is drawn selected; null selects none.
     */
    public void setSelectedLatLng(LatLng latLng) {
        this.selectedLatLng = latLng;
    }

    public void refreshClusters() {
        for (Marker marker : markers) marker.remove();
        markers.clear();
        for (ClusterMarker cluster : group()) {
            ClusterItem first = cluster.getClusterItems().get(0);
            ClusterView view = new ClusterView(context);
            // Level 4 is ClusterView's selected look.
            int level = cluster.getCenterLatLng().equals(selectedLatLng) ? 4 : first.getLevel();
            // Type and title come from the group's first item. The count adds 1 for each unit and
            // the unit count for each area summary, so two units and an area of 12 show 14.
            view.renderCluster(level, first.getClusterType(), cluster.getCount(), first.getTitle());
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(cluster.getCenterLatLng())
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(view)));
            // Lets onMarkerClick hand this group back to the click listener.
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    /**
     * Makes one greedy pass in list order: an item joins the first group whose seed (the first
     * item added) is within clusterSize of it, or else seeds a new group. Seeds never move. With
     * clusterSize 100 and items at x 0, 60 and 120, the second item joins the first, but the third
     * is 120 from the seed and starts its own group, though it is only 60 from the second.
     */
    private List<ClusterMarker> group() {
        List<ClusterMarker> clusters = new ArrayList<>();
        List<Point> centers = new ArrayList<>();
        for (ClusterItem item : clusterItems) {
            Point p = aMap.getProjection().toScreenLocation(item.getPosition());
            ClusterMarker found = null;
            for (int i = 0; i < clusters.size(); i++) {
                Point c = centers.get(i);
                // A null screen point never matches, so such an item gets its own group, and that
                // group takes no others.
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

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Regrouping comes before the callback so the listener sees markers for the new camera;
        // moves still in progress regroup nothing.
        refreshClusters();
        if (cameraListener != null) cameraListener.handleCameraPosition(cameraPosition);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map's own handling is skipped. Taps on other
        // markers, or taps with no listener set, are left to the map.
        if (clickListener != null && marker.getObject() instanceof ClusterMarker) {
            clickListener.onClick(marker, (ClusterMarker) marker.getObject());
            return true;
        }
        return false;
    }

    public void onDestroy() {
        // Removes only the markers; the items, the selection and the map listeners stay as they
        // are.
        for (Marker marker : markers) marker.remove();
        markers.clear();
    }
}
