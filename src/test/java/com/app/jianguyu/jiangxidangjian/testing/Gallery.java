package com.app.jianguyu.jiangxidangjian.testing;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The phone's gallery (PictureSelector's screen): a photo taken earlier is picked there. */
public final class Gallery {

    private Gallery() {
    }

    /** Taps the photo grid's add cell (its last cell) and picks a photo named so in the gallery that opens. */
    public static void pickPhoto(Activity screen, RecyclerView grid, String name) throws Exception {
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        pick(screen, name);
    }

    /** Picks the photos named so in the gallery the screen has opened. */
    public static void pick(Activity screen, String... names) throws Exception {
        ShadowActivity.IntentForResult gallery = waitFor(() -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                if (r.intent.getComponent().getClassName().startsWith("com.luck.picture")) return r;
            }
            return null;
        });
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}
