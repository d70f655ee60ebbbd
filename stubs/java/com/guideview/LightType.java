// Stand-in for GuideView (com.guideview): the shape cut out of the guide's mask around its target.
package com.guideview;

public enum LightType {
    Rectangle
}
