/*
 * Runs the app's start under Robolectric without asserting anything: it finds the manifest's
 * launcher activity, advances the main looper five seconds so the launcher starts its next screen,
 * builds MainActivity from that intent and prints the category names once the grid has an adapter.
 * It can only fail by timing out or by throwing.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, not a test: the API stand-in, the manifest's launcher, and after
 * its 5 s MainActivity, whose category tiles are printed. README: mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends ApiTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the package manager, so the run follows whatever the manifest names
        // as launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + " from " + api.baseUrl());

        // Less than five seconds of looper time leaves getNextStartedActivity returning null, as
        // the launcher only moves on after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is fixed here while the intent, with its extras, comes from the launcher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = main.findViewById(R.id.gridViewCategory);
        waitFor(() -> grid.getAdapter() != null);
        System.out.println(main.getTitle() + ": " + grid.getCount() + " category tiles");
        for (int i = 0; i < grid.getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtCategroyName);
            System.out.println("  " + name.getText());
        }
    }
}
