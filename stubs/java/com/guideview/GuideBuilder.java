// Stand-in for GuideView (com.guideview): builds a guide over an activity: the screen dimmed except
// for the target view, the component's view shown below the target; a tap dismisses it. The code
// calls it with two sets of names (addTarget/setHighTargetGraphStyle/createGuide and
// addHighlight/setLightType/build), which do the same.
package com.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.guideview.component.GuideComponent;

public class GuideBuilder {

    private final Activity activity;
    private View target;
    private GuideComponent component;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder addTarget(View target, GuideComponent component) {
        this.target = target;
        this.component = component;
        return this;
    }

    public GuideBuilder addHighlight(View target, GuideComponent component) {
        return addTarget(target, component);
    }

    /**
     * The style argument is ignored in this stub, so the hole cut in the mask is always the
     * target's bounding rectangle, whatever LightType is passed here or through setLightType.
     */
    public GuideBuilder setHighTargetGraphStyle(LightType type) {
        return this;
    }

    public GuideBuilder setLightType(LightType type) {
        return setHighTargetGraphStyle(type);
    }

    public Guide createGuide() {
        return new Guide(activity, target, component);
    }

    public Guide build() {
        return createGuide();
    }

    public static class Guide {
        private final Activity activity;
        private final View target;
        private final GuideComponent component;

        Guide(Activity activity, View target, GuideComponent component) {
            this.activity = activity;
            this.target = target;
            this.component = component;
        }

        public void show() {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            Rect hole = new Rect();
            int[] at = new int[2];
            int[] decorAt = new int[2];
            target.getLocationInWindow(at);
            decor.getLocationInWindow(decorAt);
            hole.set(at[0] - decorAt[0], at[1] - decorAt[1], at[0] - decorAt[0] + target.getWidth(), at[1] - decorAt[1] + target.getHeight());
            Mask mask = new Mask(activity, hole);
            if (component != null && component.getView() != null) {
                View view = component.getView();
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = hole.left;
                lp.topMargin = hole.bottom;
                mask.addView(view, lp);
            }
            mask.setOnClickListener(v -> decor.removeView(mask));
            decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static class Mask extends FrameLayout {
        private final Rect hole;
        private final Paint clear = new Paint();

        Mask(Context context, Rect hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.parseColor("#B3000000"));
            canvas.drawRect(hole, clear);
        }
    }
}
