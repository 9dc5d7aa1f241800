package whatsapp.group.ngen.com.groupforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;

@RunWith(RobolectricTestRunner.class)
public class SpalshscreenTest {

    @Test
    public void launchShowsSplashThenOpensMainAfterFiveSeconds() {
        CommanUtils.intAdmobClick = 1;
        CommanUtils.intAdmobJolink = 2;
        Spalshscreen splash = Robolectric.buildActivity(Spalshscreen.class).setup().get();

        assertFalse(splash.getSupportActionBar().isShowing());
        assertEquals(0, CommanUtils.intAdmobClick);
        assertEquals(0, CommanUtils.intAdmobJolink);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
