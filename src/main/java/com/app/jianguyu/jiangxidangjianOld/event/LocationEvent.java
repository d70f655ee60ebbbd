package com.app.jianguyu.jiangxidangjianOld.event;

/** A point on the site map (x longitude, y latitude). */
public class LocationEvent {

    private final double x;
    private final double y;

    public LocationEvent(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
