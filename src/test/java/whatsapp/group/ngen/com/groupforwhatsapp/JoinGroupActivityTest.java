/*
 * Checks JoinGroupActivity built from a GroupBean in the "selectedItem" extra, the same extra
 * SelectedCategory's row tap sends. The tests cover the name shown, opening the link in WhatsApp,
 * the fallback icon when the image can't load, the report mail followed by thanks on return, and
 * the share menu item together with both ways of closing.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import whatsapp.group.ngen.com.groupforwhatsapp.bean.GroupBean;

public class JoinGroupActivityTest extends ApiTestBase {

    /**
     * Only id, name and link are set; the GroupBean's other fields are left unset.
     */
    private static ActivityController<JoinGroupActivity> start(String link) {
        GroupBean group = new GroupBean();
        group.id = "4";
        group.name = "Old Classmates";
        group.link = link;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinGroupActivity.class).putExtra("selectedItem", group);
        return Robolectric.buildActivity(JoinGroupActivity.class, intent).setup();
    }

    @Test
    public void showsGroupAndJoinOpensLinkInWhatsapp() throws Exception {
        JoinGroupActivity join = start("https://chat.whatsapp.com/Class04").get();
        assertEquals("Old Classmates", ((TextView) join.findViewById(R.id.tv_groupname)).getText().toString());

        join.findViewById(R.id.btn_joingroup).performClick();
        Intent view = chosen(join);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chat.whatsapp.com/Class04", view.getDataString());
        assertEquals("com.whatsapp", view.getPackage());
    }

    @Test
    public void iconThatFailsToLoadShowsGroupRemoved() throws Exception {
        // With this link the icon fails to load, and the view must then hold the group_removed
        // drawable; comparing constant states checks for the same resource rather than the same
        // Drawable object.
        JoinGroupActivity join = start("https://chat.whatsapp.com/Gone99").get();
        ImageView icon = join.findViewById(R.id.circleImageview);
        Drawable removed = join.getDrawable(R.drawable.group_removed);
        // Picasso loads on its own thread, so the wait runs the main looper until some drawable is
        // set.
        waitFor(() -> icon.getDrawable() != null);
        assertEquals(removed.getConstantState(), icon.getDrawable().getConstantState());
    }

    @Test
    public void reportMailsGroupThenThanksOnReturn() throws Exception {
        ActivityController<JoinGroupActivity> controller = start("https://chat.whatsapp.com/Class04");
        JoinGroupActivity join = controller.get();
        join.findViewById(R.id.txtReport).performClick();
        Intent mail = chosen(join);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("4\nOld Classmates", mail.getStringExtra(Intent.EXTRA_TEXT));

        // pause and resume replay coming back from the mail app, and two seconds of looper time
        // let the delayed thanks toast show.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(join.getString(R.string.report_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareItemOffersLinkAndUpOrBackClose() throws Exception {
        JoinGroupActivity join = start("https://chat.whatsapp.com/Class04").get();
        // Share is a menu item on this screen, not a row view as in the group list.
        shadowOf(join).clickMenuItem(R.id.action_share);
        Intent send = chosen(join);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://chat.whatsapp.com/Class04"));

        shadowOf(join).clickMenuItem(android.R.id.home);
        assertTrue(join.isFinishing());
        // A new instance is needed because the first one is already finishing.
        JoinGroupActivity back = start("https://chat.whatsapp.com/Class04").get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
