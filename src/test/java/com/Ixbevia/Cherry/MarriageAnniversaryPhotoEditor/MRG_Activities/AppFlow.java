package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Walks the app as a user does: from the launcher to the frame chooser, the editor and the share screen. */
public final class AppFlow {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    public static Activity launch() throws ReflectiveOperationException {
        // FileProvider caches each authority's roots statically, while each test has a data dir of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the activity that {@code from} started last, which must be of class {@code next}. */
    public static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The frame chooser with item {@code position} tapped. */
    public static MRG_ImageGrid pick(int position) throws ReflectiveOperationException {
        MRG_ImageGrid grid = (MRG_ImageGrid) launch();
        grid.gridView.performItemClick(null, position, 0);
        return grid;
    }

    /** Next with no ad loaded, then the promo overlay's close: the editor opened with {@code position}. */
    public static MRG_EditActivity editor(int position) throws ReflectiveOperationException {
        MRG_ImageGrid grid = pick(position);
        grid.findViewById(R.id.home).performClick();
        grid.closeAd.performClick();
        return follow(grid, MRG_EditActivity.class);
    }

    /** The share screen as the editor's save opens it. */
    public static MRG_ShareActivity share() throws ReflectiveOperationException {
        MRG_EditActivity editor = editor(1);
        editor.findViewById(R.id.save).performClick();
        return follow(editor, MRG_ShareActivity.class);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Installs an app whose activity takes {@code filter}; started intents are then checked against installed apps. */
    public static void install(String packageName, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
        shadowOf(app()).checkActivities(true);
    }

    public static void offline() {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The promo overlay: the last child of a screen's frame_view. */
    public static View overlay(Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.frame_view);
        return frame.getChildAt(frame.getChildCount() - 1);
    }
}
