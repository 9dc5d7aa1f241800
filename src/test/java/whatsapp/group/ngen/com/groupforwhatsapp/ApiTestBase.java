package whatsapp.group.ngen.com.groupforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import api.ApiServer;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;

/** Starts the API stand-in on a free port of 127.0.0.1 and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
    protected ApiServer api;

    @Before
    public void startApi() throws Exception {
        // SpotsDialog animates without end; paused, the choreographer only draws as time advances.
        ShadowChoreographer.setPaused(true);
        api = new ApiServer(0, Paths.get("stubs/api"));
        CommanUtils.MAIN_URL = api.baseUrl() + "/json/api";
        CommanUtils.IMAGE_URL = api.baseUrl() + "/icon/";
        CommanUtils.intAdmobClick = 0;
        CommanUtils.intAdmobJolink = 0;
    }

    @After
    public void stopApi() throws InterruptedException {
        // Lets answers still on their way (Picasso's images among them) land in this test, not the next.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        api.stop();
    }

    /** Runs the main looper until the condition holds, as Volley and Picasso answer from their threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The intent inside the chooser that the activity started last. */
    protected static Intent chosen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
