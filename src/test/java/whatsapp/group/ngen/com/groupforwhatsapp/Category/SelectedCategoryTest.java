/*
 * Drives SelectedCategory with "category", "catId" and "from" extras against the local ApiServer,
 * covering the list and its count, search, the per-category JSON cache, and the Join, Share and
 * Report actions on each row. start returns the controller so a test can pause and resume; loaded
 * adds the wait for the adapter, which appears only after the server's answer or the cached JSON
 * is parsed. The ad counters and txtGroupCount are static; ApiTestBase zeroes the counters before
 * each test.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.Category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import whatsapp.group.ngen.com.groupforwhatsapp.ApiTestBase;
import whatsapp.group.ngen.com.groupforwhatsapp.JoinGroupActivity;
import whatsapp.group.ngen.com.groupforwhatsapp.R;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.GroupBean;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;

public class SelectedCategoryTest extends ApiTestBase {

    /**
     * setup runs onCreate through onResume, so an offline start is already finishing when this
     * returns.
     */
    private static ActivityController<SelectedCategory> start(String category, String catId, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedCategory.class)
                .putExtra("category", category).putExtra("catId", catId).putExtra("from", from);
        return Robolectric.buildActivity(SelectedCategory.class, intent).setup();
    }

    private static SelectedCategory loaded(String category, String catId) throws InterruptedException {
        // "Main" as from lets the screen answer from its cache.
        SelectedCategory groups = start(category, catId, "Main").get();
        waitFor(() -> list(groups).getAdapter() != null);
        return groups;
    }

    private static ListView list(SelectedCategory groups) {
        return groups.findViewById(R.id.listGroup);
    }

    private static View row(SelectedCategory groups, int position) {
        return list(groups).getAdapter().getView(position, null, list(groups));
    }

    @Test
    public void listsCategoryGroupsWithCountAndSearchNarrowsThem() throws Exception {
        SelectedCategory groups = loaded("Sports", "2");
        assertEquals("Sports", groups.getSupportActionBar().getTitle());
        assertEquals(3, list(groups).getCount());
        // The static txtGroupCount is set from the parsed list, then again by the adapter's
        // filter.
        assertEquals("3", SelectedCategory.txtGroupCount.getText().toString());

        ((EditText) groups.findViewById(R.id.etSearch)).setText("FOOT");
        // afterTextChanged filters at once, so the count changes without waiting; "FOOT" in
        // capitals still matches one of the three Sports groups.
        assertEquals(1, list(groups).getCount());
        assertEquals("1", SelectedCategory.txtGroupCount.getText().toString());
    }

    @Test
    public void allListsEveryGroupWithLauncherImageAndEmptyCategorySaysNoResult() throws Exception {
        // With a null catId the screen parses category_img_url as a resource id, so the launcher
        // icon's id is stored as a string.
        CommanUtils.category_img_url = String.valueOf(R.mipmap.ic_launcher);
        SelectedCategory all = loaded("All", null);
        // A null catId requests every group: eight here against three for Sports.
        assertEquals(8, list(all).getCount());
        ImageView image = all.findViewById(R.id.imgCategory);
        assertEquals(R.mipmap.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());

        // An empty result array still builds an adapter, and the "No result" toast is what tells
        // the user.
        assertEquals(0, list(loaded("Hidden", "29")).getCount());
        assertEquals("No result", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondVisitReadsCacheButAddGroupLoadsAfresh() throws Exception {
        // The first visit stores Sports' JSON under the category name; with the server stopped,
        // the second visit can only fill from that cache, and does so inside onCreate, hence no
        // wait.
        loaded("Sports", "2");
        api.stop();
        assertEquals(3, list(start("Sports", "2", "Main").get()).getCount());

        // from "AddGroup" skips the cache, so with no server the request reaches the error
        // listener, which toasts and finishes.
        SelectedCategory afterAdding = start("Sports", "2", "AddGroup").get();
        waitFor(afterAdding::isFinishing);
        assertEquals(afterAdding.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinOpensLinkInWhatsappAndThirdJoinPassesAdGate() throws Exception {
        SelectedCategory groups = loaded("Sports", "2");
        // Each join must open the same link through a chooser in the WhatsApp package while the
        // counter reads 1, 2 and then 0, so the third join wraps it back, as join % 3 gives.
        for (int join = 1; join <= 3; join++) {
            row(groups, 0).findViewById(R.id.txtJoin).performClick();
            Intent view = chosen(groups);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://chat.whatsapp.com/Cricket01", view.getDataString());
            assertEquals("com.whatsapp", view.getPackage());
            assertEquals(join % 3, CommanUtils.intAdmobJolink);
        }
    }

    @Test
    public void shareOffersLinkAsText() throws Exception {
        SelectedCategory groups = loaded("Sports", "2");
        // Row 1 is Football Talk; its link sits inside longer shared text, hence contains.
        row(groups, 1).findViewById(R.id.txtShare).performClick();
        Intent send = chosen(groups);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://chat.whatsapp.com/Football02"));
    }

    @Test
    public void reportMailsIdAndNameThenThanksAfterTwoSeconds() throws Exception {
        // The controller is kept so pause and resume can replay a return from the mail app.
        ActivityController<SelectedCategory> controller = start("Sports", "2", "Main");
        SelectedCategory groups = controller.get();
        waitFor(() -> list(groups).getAdapter() != null);
        row(groups, 0).findViewById(R.id.txtReport).performClick();
        Intent mail = chosen(groups);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(groups.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        // The mail body is the group's id and name on two lines.
        assertEquals("1\nCricket Fans", mail.getStringExtra(Intent.EXTRA_TEXT));

        ShadowToast.reset();
        // The report click set isClickOnReport, so resume posts the thanks toast 2000 ms later:
        // nothing shows at 1900 ms, and 100 ms more brings it; the reset means only toasts from
        // here on count.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(groups.getString(R.string.report_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowTapOpensJoinScreenWithThatGroup() throws Exception {
        SelectedCategory groups = loaded("Sports", "2");
        // Position 1 goes through onItemClick, which takes that GroupBean from groupList and sends
        // it as a Serializable extra.
        list(groups).performItemClick(null, 1, 0);
        Intent join = shadowOf(groups).getNextStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("Football Talk", ((GroupBean) join.getSerializableExtra("selectedItem")).name);
    }

    @Test
    public void upAndOfflineClose() throws Exception {
        SelectedCategory groups = loaded("Sports", "2");
        shadowOf(groups).clickMenuItem(android.R.id.home);
        assertTrue(groups.isFinishing());

        // With no active network the start toasts network_fail and finishes before sending any
        // request.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SelectedCategory offline = start("Sports", "2", "Main").get();
        assertTrue(offline.isFinishing());
        assertEquals(offline.getString(R.string.network_fail), ShadowToast.getTextOfLatestToast());
    }
}
