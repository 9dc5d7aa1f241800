/*
 * Drives AppListActivity against the local ApiServer that ApiTestBase starts, covering both the
 * list that a category id brings back and how the screen gives up. Each test builds the activity
 * with "category" and "catId" extras, waits on the main looper until the answer arrives, then
 * checks rows, the started intent or the latest toast.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AppListActivityTest extends ApiTestBase {

    /**
     * setup runs the activity through create, start and resume, so its request is already queued
     * when this returns, but the caller must still wait for the answer.
     */
    private static AppListActivity start(String catId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppListActivity.class)
                .putExtra("category", "Apps").putExtra("catId", catId);
        return Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
    }

    @Test
    public void listsAppsWithoutOwnEntryAndRowOpensStorePage() throws Exception {
        AppListActivity apps = start("33");
        ListView list = apps.findViewById(R.id.listApp);
        // Volley answers on its own thread, so the adapter only appears once waitFor has idled the
        // main looper.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        // getView builds a detached row for position 1, the second of the two, which is enough to
        // read its texts and click it.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Photo Editor", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Edit photos", ((TextView) row.findViewById(R.id.txtDescription)).getText().toString());

        row.performClick();
        assertEquals("market://details?id=com.example.photos", shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void badAnswerOrNetworkErrorShowsErrorAndCloses() throws Exception {
        // Sports' links are plain URLs, not the JSON objects that app entries carry.
        AppListActivity bad = start("2");
        waitFor(bad::isFinishing);
        assertEquals(bad.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());

        // Stopping the server makes the same request fail at the network level, which must end in
        // the same toast and finish; the reset keeps the first toast from satisfying the second
        // check.
        api.stop();
        ShadowToast.reset();
        AppListActivity unreachable = start("33");
        waitFor(unreachable::isFinishing);
        assertEquals(unreachable.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());
    }
}
