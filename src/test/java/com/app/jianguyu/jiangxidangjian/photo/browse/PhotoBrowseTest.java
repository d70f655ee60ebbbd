/*
 * Checks the photo browser under Robolectric: the intent that start records opens a pager over
 * every URL at the chosen position, and the back image closes the screen. An intent without a list
 * closes the screen during setup. An empty list makes start open nothing.
 */
package com.app.jianguyu.jiangxidangjian.photo.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.photo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseTest {

    /**
     * setup() runs create, start and resume, so the pager and its adapter exist before any assert
     * reads them.
     */
    private PhotoBrowseActivity open(Intent intent) {
        return Robolectric.buildActivity(PhotoBrowseActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePostImagesFromTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        // start only records the intent on the shadow application; the next line takes it back, so
        // the screen opens with exactly the extras start wrote.
        PhotoBrowseActivity.start(app, Arrays.asList("http://localhost/a.png", "http://localhost/b.png", "http://localhost/c.png"), 1, 1);
        PhotoBrowseActivity activity = open(shadowOf(app).getNextStartedActivity());
        assertEquals(3, activity.photoViewpager.getAdapter().getCount());
        assertEquals(1, activity.photoViewpager.getCurrentItem());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingToShowClosesAtOnce() {
        PhotoBrowseActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PhotoBrowseActivity.class));
        // A bare intent carries no list, so the screen is already finishing when setup returns.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyListOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        PhotoBrowseActivity.start(app, Arrays.<String>asList(), 0, 1);
        // A null next intent shows that start returned without starting any screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
