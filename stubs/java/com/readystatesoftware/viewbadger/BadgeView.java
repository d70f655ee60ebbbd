// Stand-in for viewbadger (com.readystatesoftware.viewbadger): a small text badge. The code only
// declares one, so the stand-in is the text view it is.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.widget.TextView;

public class BadgeView extends TextView {
    public BadgeView(Context context) {
        super(context);
    }
}
