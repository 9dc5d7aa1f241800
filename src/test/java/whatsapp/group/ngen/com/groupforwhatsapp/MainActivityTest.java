package whatsapp.group.ngen.com.groupforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import whatsapp.group.ngen.com.groupforwhatsapp.Category.AddGroupActivity;
import whatsapp.group.ngen.com.groupforwhatsapp.Category.SelectedCategory;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.SharedPrefranceUtils;

public class MainActivityTest extends ApiTestBase {

    /** Starts MainActivity and waits for its categories, so no answer arrives after the test. */
    private static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridViewCategory);
        waitFor(() -> grid.getAdapter() != null);
        return main;
    }

    private static GridView grid(MainActivity main) {
        return main.findViewById(R.id.gridViewCategory);
    }

    private static String tile(MainActivity main, int position) {
        View view = grid(main).getAdapter().getView(position, null, grid(main));
        return ((TextView) view.findViewById(R.id.txtCategroyName)).getText().toString();
    }

    private static void tap(MainActivity main, int position) {
        grid(main).performItemClick(null, position, 0);
    }

    @Test
    public void categoriesLoadAllFirstWithoutHiddenCutAtAmpersandThenFromCache() throws Exception {
        MainActivity main = start();
        assertEquals(5, grid(main).getCount());
        String[] expected = {"All", "Apps", "Jobs", "Sports", "Friends "};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], tile(main, i));
        }

        api.stop();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(5, grid(again).getCount());
    }

    @Test
    public void badCachedCategoriesAreDroppedForTheNextLaunch() throws Exception {
        SharedPrefranceUtils.setKeyCategoryJson(RuntimeEnvironment.getApplication(), "<html>");
        MainActivity broken = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(grid(broken).getAdapter());
        assertEquals(5, grid(start()).getCount());
    }

    @Test
    public void offlineClosesWithToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(offline.isFinishing());
        assertEquals(offline.getString(R.string.network_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrBadAnswerOnlyClosesTheDialog() throws Exception {
        api.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertNull(grid(main).getAdapter());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tileTapOpensCategoryThroughAdGateAndAppsOpensAppList() throws Exception {
        MainActivity main = start();
        tap(main, 3);
        assertEquals(1, CommanUtils.intAdmobClick);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedCategory.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sports", opened.getStringExtra("category"));
        assertEquals("2", opened.getStringExtra("catId"));
        assertEquals("Main", opened.getStringExtra("from"));
        assertEquals(api.baseUrl() + "/images/sports.png", CommanUtils.category_img_url);

        tap(main, 1);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("33", opened.getStringExtra("catId"));
    }

    @Test
    public void refreshReplacesCachedCategories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefranceUtils.setKeyCategoryJson(context,
                "{\"result\":[{\"id\":\"7\",\"name\":\"Old\",\"description\":\"\",\"image\":\"\"}]}");
        MainActivity main = start();
        assertEquals(2, grid(main).getCount());

        shadowOf(main).clickMenuItem(R.id.action_settings);
        waitFor(() -> grid(main).getCount() == 5);
        assertEquals(main.getString(R.string.refresh_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPrefranceUtils.getKeyCategoryJson(context).contains("Sports"));
    }

    @Test
    public void addButtonOpensAddGroup() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.fabAddGroup).performClick();
        assertEquals(AddGroupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installBarShowsOnlyWithoutWhatsappAndOpensItsStorePage() throws Exception {
        MainActivity main = start();
        View bar = main.findViewById(R.id.linerAddGroup);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertEquals("market://details?id=com.whatsapp", shadowOf(main).getNextStartedActivity().getDataString());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        main = start();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.linerAddGroup).getVisibility());
    }

    @Test
    public void backAsksToExitYesClosesNoOpensOwnStorePage() throws Exception {
        MainActivity main = start();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.txtNo).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerFallsBackFromAudienceNetworkThroughAdMobToStartApp() throws Exception {
        MainActivity main = start();
        RelativeLayout container = main.findViewById(R.id.adViewContainer);
        assertEquals(View.GONE, main.findViewById(R.id.admob).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(container.getChildAt(1) instanceof Banner);
    }
}
