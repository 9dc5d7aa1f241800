/*
 * Exercises AddGroupActivity's form against the local ApiServer: the spinners filled from the
 * server, the checks run on Submit, the upload of a valid group, and the SqlLiteDbHelper record
 * that stops a link being added twice. Results are read three ways: the latest toast, the next
 * started activity, and the server's Sports group list fetched with a plain URL connection. fill
 * sets all four inputs and waits for the activity's selection fields to match before clicking
 * Submit, and every test relies on that order.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.Category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import whatsapp.group.ngen.com.groupforwhatsapp.ApiTestBase;
import whatsapp.group.ngen.com.groupforwhatsapp.R;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.SqlLiteDbHelper;

public class AddGroupActivityTest extends ApiTestBase {

    /**
     * One link serves every test, so the duplicate and failed-upload tests can look it up in both
     * the database and the server list.
     */
    private static final String LINK = "https://chat.whatsapp.com/Chess10";

    /**
     * Both spinners fill asynchronously; if this returned earlier, fill's selections would land on
     * empty adapters.
     */
    private static AddGroupActivity start() throws InterruptedException {
        AddGroupActivity form = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        waitFor(() -> spinner(form, R.id.spn_category).getCount() > 0 && spinner(form, R.id.spn_language).getCount() > 0);
        return form;
    }

    private static Spinner spinner(AddGroupActivity form, int id) {
        return form.findViewById(id);
    }

    /**
     * language and category are spinner positions, where 0 is the "Select ..." prompt.
     */
    private static void fill(AddGroupActivity form, String name, String link, int language, int category) throws InterruptedException {
        ((EditText) form.findViewById(R.id.et_groupname)).setText(name);
        ((EditText) form.findViewById(R.id.et_grouplink)).setText(link);
        spinner(form, R.id.spn_language).setSelection(language);
        spinner(form, R.id.spn_category).setSelection(category);
        // The selections reach spnlanguage and spncategory through selection callbacks run on the
        // main looper, so Submit waits until both fields equal the chosen items; clicking sooner
        // would validate the old values.
        waitFor(() -> spinner(form, R.id.spn_language).getItemAtPosition(language).equals(form.spnlanguage)
                && spinner(form, R.id.spn_category).getItemAtPosition(category).equals(form.spncategory));
        form.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Reads the Sports list (catId 2) straight from the server, so an upload is checked without
     * going through the app or its cache.
     */
    private String sportsGroups() throws Exception {
        try (InputStream in = new URL(api.baseUrl() + "/json/api/getGroups.php?catId=2").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void validGroupIsStoredSentAndOpensItsCategory() throws Exception {
        AddGroupActivity form = start();
        Spinner languages = spinner(form, R.id.spn_language);
        Spinner categories = spinner(form, R.id.spn_category);
        assertEquals("Select Language", languages.getItemAtPosition(0));
        assertEquals("English", languages.getItemAtPosition(1));
        // Four entries: the prompt plus three categories from the server, with position 2 being
        // Sports, as the opened intent's extras confirm below.
        assertEquals(4, categories.getCount());
        assertEquals("Select Category", categories.getItemAtPosition(0));
        assertEquals("Friends & Family", categories.getItemAtPosition(1));
        assertEquals("Jobs", categories.getItemAtPosition(3));

        fill(form, "Chess Club", LINK, 1, 2);
        waitFor(form::isFinishing);
        // The match needs the server's JSON to write name directly before link.
        assertTrue(sportsGroups().contains("\"name\":\"Chess Club\",\"link\":\"" + LINK + "\""));
        SqlLiteDbHelper db = new SqlLiteDbHelper(form).open();
        assertTrue(db.isGroupAdd(LINK));
        assertEquals(form.getString(R.string.group_added), ShadowToast.getTextOfLatestToast());
        // A successful add opens SelectedCategory with from "AddGroup", which makes that screen
        // skip its cached JSON and load afresh.
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectedCategory.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sports", opened.getStringExtra("category"));
        assertEquals("2", opened.getStringExtra("catId"));
        assertEquals("AddGroup", opened.getStringExtra("from"));
    }

    @Test
    public void eachCheckOfTheFormShowsItsToastAndSendsNothing() throws Exception {
        AddGroupActivity form = start();
        // Each row holds name, link, language position, category position and the expected toast,
        // and differs from a valid entry in one field only, so its toast names the single check
        // that failed; the upper-case word in the second row still trips the name check.
        String[][] cases = {
                {"", LINK, "1", "2", "Please Enter Group Name"},
                {"Daily SCANDAL", LINK, "1", "2", "We don’t allow name contain or promote sexually explicit content please change group name."},
                {"Best porn", LINK, "1", "2", "We don’t allow name contain or promote sexually explicit content please change group name."},
                {"Chess Club", "", "1", "2", "Please Enter Link"},
                {"Chess Club", "https://example.com/Chess10", "1", "2", "Please Enter Valid Link"},
                {"Chess Club", LINK, "0", "2", "Please Select Language"},
                {"Chess Club", LINK, "1", "0", "Please Select Category"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], Integer.parseInt(c[2]), Integer.parseInt(c[3]));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // After all seven refusals neither the database nor the server holds the link, and the
        // form is still open.
        assertFalse(new SqlLiteDbHelper(form).open().isGroupAdd(LINK));
        assertFalse(sportsGroups().contains(LINK));
        assertFalse(form.isFinishing());
    }

    @Test
    public void sameLinkTwiceIsRefusedAndStoredOnce() throws Exception {
        // The first add must finish before the second form opens, so that the second finds the
        // link already recorded.
        AddGroupActivity first = start();
        fill(first, "Chess Club", LINK, 1, 2);
        waitFor(first::isFinishing);

        AddGroupActivity second = start();
        fill(second, "Chess Club Again", LINK, 1, 2);
        // The refusal comes from the local record; indexOf equal to lastIndexOf proves the server
        // list holds the link exactly once.
        assertEquals(second.getString(R.string.already_added_group_text), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertEquals(sportsGroups().indexOf(LINK), sportsGroups().lastIndexOf(LINK));
    }

    @Test
    public void failedUploadLeavesTheLinkFreeToSendAgain() throws Exception {
        AddGroupActivity form = start();
        // With the server stopped the upload fails, and the wait confirms the database ends
        // without the link, so a resend is not refused as a duplicate.
        api.stop();
        fill(form, "Chess Club", LINK, 1, 2);
        SqlLiteDbHelper db = new SqlLiteDbHelper(form).open();
        waitFor(() -> !db.isGroupAdd(LINK));

        // startApi starts a new server on a new free port and rewrites MAIN_URL, so the same
        // form's next request reaches it.
        startApi();
        // The second click reuses the values still in the form.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        assertTrue(sportsGroups().contains(LINK));
    }

    @Test
    public void submitBeforeCategoriesArriveAsksForOne() throws Exception {
        // Pointing the category request at a path the server lacks keeps the category spinner
        // empty; MAIN_GET_CATEGORY is static, so finally restores it or later tests would break.
        String categories = CommanUtils.MAIN_GET_CATEGORY;
        CommanUtils.MAIN_GET_CATEGORY = "/missing.php";
        try {
            AddGroupActivity form = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
            // Only the language spinner is awaited, since categories never arrive.
            waitFor(() -> spinner(form, R.id.spn_language).getCount() > 0);
            ((EditText) form.findViewById(R.id.et_groupname)).setText("Chess Club");
            ((EditText) form.findViewById(R.id.et_grouplink)).setText(LINK);
            spinner(form, R.id.spn_language).setSelection(1);
            waitFor(() -> "English".equals(form.spnlanguage));
            form.findViewById(R.id.btn_submit).performClick();
            // With no category list at all, Submit must still refuse with the category toast and
            // leave the form open.
            assertEquals("Please Select Category", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        } finally {
            CommanUtils.MAIN_GET_CATEGORY = categories;
        }
    }

    @Test
    public void linkStepsDialogOpensAndCloses() throws Exception {
        AddGroupActivity form = start();
        // tv_grouplink_step opens a dialog, and txtNo inside it must dismiss it.
        form.findViewById(R.id.tv_grouplink_step).performClick();
        Dialog steps = ShadowDialog.getLatestDialog();
        assertTrue(steps.isShowing());
        steps.findViewById(R.id.txtNo).performClick();
        assertFalse(steps.isShowing());
    }
}
