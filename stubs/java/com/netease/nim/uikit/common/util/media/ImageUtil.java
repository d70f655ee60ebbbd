// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.util.media): thumbnail sizing.
package com.netease.nim.uikit.common.util.media;

public class ImageUtil {
    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Scales the image, keeping its ratio, so its long edge is at most maxEdge; a too short edge is raised to minEdge (each edge stays within maxEdge). */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float maxEdge, float minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) return new ImageSize((int) minEdge, (int) minEdge);
        float scale = Math.min(1f, maxEdge / Math.max(srcWidth, srcHeight));
        float w = srcWidth * scale, h = srcHeight * scale;
        if (Math.min(w, h) < minEdge) {
            float up = minEdge / Math.min(w, h);
            w *= up;
            h *= up;
        }
        return new ImageSize((int) Math.min(w, maxEdge), (int) Math.min(h, maxEdge));
    }
}
