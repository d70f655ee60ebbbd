// Stand-in for GuideView (com.guideview): the view a guide shows below its highlighted target.
package com.guideview.component;

import android.view.View;

public class GuideComponent {
    private final View view;

    public GuideComponent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
