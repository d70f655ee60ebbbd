// Stand-in for the video plug-ins' screens (see VideoPlugin): shows the plug-in, the action and the
// call's params (passwords left out) in place of the video the plug-in would show.
package plugins.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoPluginActivity extends Activity {
    static final String EXTRA_TEXT = "text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra(EXTRA_TEXT));
        setContentView(view);
    }
}
