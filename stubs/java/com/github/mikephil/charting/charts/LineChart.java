// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a line chart: each data set a line through its entries (straight, stepped or curved), with
// circles at the points, an optional fill below and the values above; a tap marks the nearest
// point with highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private List<MPPointF> points(ILineDataSet set) {
        List<MPPointF> points = new ArrayList<>();
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        for (int i = 0; i < count; i++) points.add(pixelOf(set, set.getEntryForIndex(i)));
        return points;
    }

    private Path linePath(LineDataSet.Mode mode, float intensity, List<MPPointF> pts) {
        Path path = new Path();
        for (int i = 0; i < pts.size(); i++) {
            MPPointF p = pts.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
                continue;
            }
            MPPointF prev = pts.get(i - 1);
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(p.x, prev.y);
                path.lineTo(p.x, p.y);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = prev.x + (p.x - prev.x) / 2f;
                path.cubicTo(midX, prev.y, midX, p.y, p.x, p.y);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                MPPointF before = pts.get(Math.max(0, i - 2));
                MPPointF next = pts.get(Math.min(pts.size() - 1, i + 1));
                path.cubicTo(prev.x + (p.x - before.x) * intensity, prev.y + (p.y - before.y) * intensity,
                        p.x - (next.x - prev.x) * intensity, p.y - (next.y - prev.y) * intensity, p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            List<MPPointF> pts = points(set);
            if (pts.isEmpty()) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = linePath(line == null ? LineDataSet.Mode.LINEAR : line.getMode(), line == null ? 0.2f : line.getCubicIntensity(), pts);
            if (line != null && line.isDrawFilledEnabled()) {
                // The fill is always closed along the content's bottom edge. The library's default
                // fill formatter instead closes it at y = 0 or at an axis bound, depending on the
                // data's range.
                Path fill = new Path(path);
                float bottom = mViewPortHandler.contentBottom();
                fill.lineTo(pts.get(pts.size() - 1).x, bottom);
                fill.lineTo(pts.get(0).x, bottom);
                fill.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(line.getFillColor());
                // The fill alpha is fixed at 85, which is the library's default. The library's
                // LineDataSet lets setFillAlpha change it.
                mLinePaint.setAlpha(85);
                canvas.drawPath(fill, mLinePaint);
                mLinePaint.setAlpha(255);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(line == null ? 1f : line.getLineWidth()));
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(path, mLinePaint);
            if (line == null || line.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(line == null ? set.getColor() : line.getCircleColor());
                // Circles are always a solid 4 dp dot. The library's LineDataSet defaults to an 8
                // dp circle radius with a 4 dp hole, and both can be changed.
                for (MPPointF p : pts) canvas.drawCircle(p.x, p.y, Utils.convertDpToPixel(4f), mLinePaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return;
        LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getHighLightColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(line == null ? 0.5f : line.getHighlightLineWidth()));
        if (line == null || line.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(h.getDrawX(), mViewPortHandler.contentTop(), h.getDrawX(), mViewPortHandler.contentBottom(), mLinePaint);
        }
        if (line == null || line.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), h.getDrawY(), mViewPortHandler.contentRight(), h.getDrawY(), mLinePaint);
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float offset = Utils.convertDpToPixel(6f);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            List<MPPointF> pts = points(set);
            for (int i = 0; i < pts.size(); i++) {
                Entry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                if (text != null) canvas.drawText(text, pts.get(i).x, pts.get(i).y - offset, mValuePaint);
            }
        }
    }
}
