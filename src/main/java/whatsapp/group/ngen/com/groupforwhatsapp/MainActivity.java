/*
 * Shows a grid of categories from a server JSON list and opens a category screen when a cell is
 * tapped, putting an interstitial ad in front of the first tap. onCreate sets up three ad networks
 * and a Volley queue, and onStart loads the categories each time the activity becomes visible,
 * from the JSON cached in shared preferences or over the network. Parsing rebuilds categoryList,
 * appends an "All" entry and reverses the list so that entry comes first, then binds it to the
 * grid. The field postion carries the tapped index from the click handler to the ad-close
 * callbacks in initAD, which open the chosen screen. The static CommanUtils.intAdmobClick keeps
 * the ad to one tap until the exit dialog resets it, and the options menu forces a fresh network
 * load.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.group.ngen.com.groupforwhatsapp.Adpter.CategoryAdpater;
import whatsapp.group.ngen.com.groupforwhatsapp.Category.AddGroupActivity;
import whatsapp.group.ngen.com.groupforwhatsapp.Category.SelectedCategory;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.CategoryBean;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.AdMobUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.FacebookAdsUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.SharedPrefranceUtils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * StartApp interstitial, loaded in AUTOMATIC mode in onCreate; it is the last fallback when
     * neither other ad is ready.
     */
    StartAppAd startAppAd;
    AdMobUtils admob;
    /**
     * Facebook interstitial, the first choice on a tap; onError below replaces it with a newly
     * loaded instance.
     */
    com.facebook.ads.InterstitialAd mInterstitialAdFB;
    /**
     * AdMob interstitial, the second choice; a new one is requested after every close and every
     * failed load.
     */
    InterstitialAd mInterstitialAd;
    Context mContext;
    LinearLayout linerDualWhtsapp, linerAddGroup;
    FloatingActionButton fabAddGroup, floatingActionButton;
    GridView gridViewCategory;
    Dialog dialog;
    /**
     * Rebuilt on every load and handed to the adapter as the same list object, so a grid position
     * i is also an index into this list.
     */
    ArrayList<CategoryBean> categoryList;
    ProgressDialog progressDialog;
    CategoryAdpater categoryAdpter;
    FacebookAdsUtils facebookAdsUtils;
    /**
     * Index of the tapped cell, written by the click handlers when the Facebook or AdMob ad is
     * shown and read by their close callbacks in initAD to decide where to go.
     */
    int postion = 0;
    /**
     * One Volley queue serves getCategroy and getCategroyRefresh; it is created in onCreate, which
     * runs before onStart first calls getCategroy, and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad helpers are built before initAD, which calls facebookAdsUtils and admob.
        admob = new AdMobUtils(this);
        facebookAdsUtils = new FacebookAdsUtils(this);
        mContext = getApplicationContext();
        // Initialises the StartApp SDK before the StartAppAd instance is created and loaded;
        // splash ads are turned off.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        requestQueue = Volley.newRequestQueue(this);
        initUI();
        initAD();
    }

    /**
     * Sets up the AdMob and Facebook interstitials and attaches listeners whose close callbacks do
     * the navigation that a tap deferred, using postion.
     */
    private void initAD() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_init_id));
        facebookAdsUtils.fbBanner();
        // When the AdMob ad closes, a new one is requested first so a later show has something
        // loaded, then the screen for categoryList[postion] is opened.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                admob.requestNewInterstitial(mInterstitialAd);
                String categoryname = String.valueOf(categoryList.get(postion).name);
                // Category id "33" goes to AppListActivity with the name and id as extras; every
                // other id goes to SelectedCategory with "from" set to "Main".
                if (String.valueOf(categoryList.get(postion).id).equalsIgnoreCase("33")) {
                    startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(postion).id));
                } else {
                    // The category image is passed through the static CommanUtils.category_img_url
                    // rather than as an intent extra, so it must be set before startActivity.
                    CommanUtils.category_img_url = categoryList.get(postion).image;
                    startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(postion).id).putExtra("from", "Main"));
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                admob.requestNewInterstitial(mInterstitialAd);
            }
        });
        // First request, so an AdMob ad may be ready by the time the grid is tapped.
        admob.requestNewInterstitial(mInterstitialAd);

        // Loads the Facebook interstitial through FacebookAdsUtils and keeps the returned instance
        // for isAdLoaded checks in the click handlers.
        mInterstitialAdFB = facebookAdsUtils.loadFacebookInterstitialAd();
        mInterstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                String categoryname = String.valueOf(categoryList.get(postion).name);
                if (String.valueOf(categoryList.get(postion).id).equalsIgnoreCase("33")) {
                    startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(postion).id));
                } else {
                    CommanUtils.category_img_url = categoryList.get(postion).image;
                    startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(postion).id).putExtra("from", "Main"));
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                mInterstitialAdFB = facebookAdsUtils.loadFacebookInterstitialAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Looks up the views, sends their clicks to onClick and sets their visibility from which
     * packages are installed.
     */
    private void initUI() {
        linerDualWhtsapp = findViewById(R.id.linerDualWhtsapp);
        linerAddGroup = findViewById(R.id.linerAddGroup);
        gridViewCategory = findViewById(R.id.gridViewCategory);
        fabAddGroup = findViewById(R.id.fabAddGroup);
        // floatingActionButton is looked up by the same id as fabAddGroup, so both fields hold the
        // same view.
        floatingActionButton = findViewById(R.id.fabAddGroup);
        linerDualWhtsapp.setOnClickListener(this);
        linerAddGroup.setOnClickListener(this);
        fabAddGroup.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);

        PackageManager pm = getPackageManager();
        if (CommanUtils.isPackageInstalled(pm, getString(R.string.dual_package))) {
            linerDualWhtsapp.setVisibility(View.INVISIBLE);
        } else {
            linerDualWhtsapp.setVisibility(View.INVISIBLE);
        }
        // The add-group row is shown only when the package named by R.string.opne_whatsapp_package
        // is missing; tapping it opens that package's store listing.
        if (CommanUtils.isPackageInstalled(pm, getString(R.string.opne_whatsapp_package))) {
            linerAddGroup.setVisibility(View.INVISIBLE);
        } else {
            linerAddGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes clicks: the two rows open a store listing for the package in their string resource,
     * and fabAddGroup opens AddGroupActivity; floatingActionButton shares the fabAddGroup id, so
     * it lands in the same case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linerAddGroup:
                startNewActivity(getResources().getString(R.string.opne_whatsapp_package));
                break;
            case R.id.linerDualWhtsapp:
                startNewActivity(getResources().getString(R.string.dual_package));
                break;
            case R.id.fabAddGroup:
                startActivity(new Intent(this, AddGroupActivity.class));
                break;
        }
    }

    public void startNewActivity(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Runs on every return to the foreground, so the grid is reloaded each time the user comes
     * back from a category screen; the cached JSON keeps those reloads off the network.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (CommanUtils.isOnline(this)) {
            getCategroy();
        } else {
            // Offline, the activity closes itself and a toast explains why; no categories are
            // loaded.
            finish();
            CommanUtils.showToast(this, getResources().getString(R.string.network_fail));
        }
    }

    /**
     * Shows a loading dialog, then builds the grid from the cached JSON, or fetches and caches it
     * when the stored value is "none", the value the cached path's catch writes.
     */
    private void getCategroy() {
        dialog = new SpotsDialog(this);
        dialog.setTitle(getResources().getString(R.string.category_load));
        dialog.show();
        // The cache is checked first; only when it holds "none" is the server asked.
        if (SharedPrefranceUtils.getKeyCategoryJson(this).equalsIgnoreCase("none")) {
            StringRequest stringRequest = new StringRequest(CommanUtils.MAIN_URL + CommanUtils.MAIN_GET_CATEGORY,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The raw response is stored before it is parsed, so a body that
                                // fails to parse is cached too; the next onStart then fails on it
                                // in the cached path, whose catch resets the value to "none".
                                SharedPrefranceUtils.setKeyCategoryJson(MainActivity.this, response);
                                categoryList = new ArrayList<CategoryBean>();
                                JSONObject obj = new JSONObject(response);

                                // Expects {"result":[{"id","name","description","image"},...]};
                                // getString throws JSONException on any missing key, which
                                // abandons the whole list and lands in the catch.
                                JSONArray categories = obj.getJSONArray("result");
                                CategoryBean bean1 = new CategoryBean();
                                for (int i = 0; i < categories.length(); i++) {
                                    CategoryBean bean = new CategoryBean();

                                    JSONObject jsonobj = categories.getJSONObject(i);

                                    bean.id = jsonobj.getString("id");
                                    bean.name = jsonobj.getString("name");
                                    bean.description = jsonobj.getString("description");
                                    bean.image = jsonobj.getString("image");
                                    // Entries whose id is "29" are left out of the grid.
                                    if (!bean.id.equals("29"))
                                        categoryList.add(bean);
                                }
                                // The extra "All" entry gets only a name and, as its image, the
                                // launcher icon's resource id written as a decimal string.
                                bean1.name = "All";
                                bean1.image = String.valueOf(R.mipmap.ic_launcher);
                                categoryList.add(bean1);
                                // Reversing moves "All" to the front and flips the server order:
                                // server [A, B, C] becomes [A, B, C, All], then [All, C, B, A].
                                Collections.reverse(categoryList);
                                // The adapter gets this exact list, which keeps grid positions and
                                // list indices in step for the click handler.
                                categoryAdpter = new CategoryAdpater(MainActivity.this, categoryList);
                                gridViewCategory.setAdapter(categoryAdpter);

                                dialog.dismiss();

                                // The first tap while the static intAdmobClick is 0 sets it to 1
                                // and shows an ad, trying Facebook, then AdMob, then StartApp; the
                                // chosen screen opens when that ad closes. Later taps open it
                                // directly. Because the flag is static, it stays 1 across new
                                // instances of this activity until the exit dialog sets it back to
                                // 0.
                                gridViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
                                        if (CommanUtils.intAdmobClick == 0) {
                                            CommanUtils.intAdmobClick = 1;
                                            if (mInterstitialAdFB.isAdLoaded()) {
                                                mInterstitialAdFB.show();
                                                // postion is stored for the Facebook and AdMob close
                                                // callbacks in initAD, which hold no reference to
                                                // the tapped index.
                                                postion = i;
                                            } else if (mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                                postion = i;
                                            } else {
                                                // startApp Ad //
                                                StartAppAd.disableAutoInterstitial();
                                                startAppAd.showAd(new AdDisplayListener() {
                                                    @Override
                                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                                        Log.d("==ads", "adHidden");

                                                        String categoryname = String.valueOf(categoryList.get(i).name);
                                                        if (String.valueOf(categoryList.get(i).id).equalsIgnoreCase("33")) {
                                                            startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id));
                                                        } else {
                                                            CommanUtils.category_img_url = categoryList.get(i).image;
                                                            startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id).putExtra("from", "Main"));
                                                        }
                                                    }

                                                    @Override
                                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                                    }

                                                    @Override
                                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                                    }

                                                    @Override
                                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                                        // When no StartApp ad can be shown, the hidden
                                                        // callback is called anyway, so the tap still opens
                                                        // its category.
                                                        adHidden(ad);
                                                    }
                                                });
                                            }
                                        } else {
                                            // After the first tap has spent the ad, taps open the
                                            // category straight away.
                                            String categoryname = String.valueOf(categoryList.get(i).name);
                                            if (String.valueOf(categoryList.get(i).id).equalsIgnoreCase("33")) {
                                                startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id));
                                            } else {
                                                CommanUtils.category_img_url = categoryList.get(i).image;
                                                startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id).putExtra("from", "Main"));
                                            }
                                        }
                                    }
                                });

                            } catch (JSONException e) {
                                // On a parse failure only the dialog is dismissed; the adapter and
                                // click listener are not replaced.
                                dialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the dialog is dismissed and the grid keeps whatever
                    // adapter it already had.
                    dialog.dismiss();
                }
            });
            // Volley delivers the response on the main thread, so the listener above may touch the
            // grid and dialog directly.
            requestQueue.add(stringRequest);
        } else {
            try {
                // Cached path: the same parsing, but done at once without a request, so the dialog
                // shown above is dismissed in this same call.
                categoryList = new ArrayList<CategoryBean>();
                JSONObject obj = new JSONObject(SharedPrefranceUtils.getKeyCategoryJson(this));

                JSONArray categories = obj.getJSONArray("result");
                CategoryBean bean1 = new CategoryBean();
                for (int i = 0; i < categories.length(); i++) {
                    CategoryBean bean = new CategoryBean();

                    JSONObject jsonobj = categories.getJSONObject(i);

                    bean.id = jsonobj.getString("id");
                    bean.name = jsonobj.getString("name");
                    bean.description = jsonobj.getString("description");
                    bean.image = jsonobj.getString("image");
                    // Entries with id "29" are skipped here too, so cached and fresh loads give
                    // the same grid.
                    if (!bean.id.equals("29"))
                        categoryList.add(bean);
                }
                bean1.name = "All";
                bean1.image = String.valueOf(R.mipmap.ic_launcher);
                categoryList.add(bean1);
                // Same reversal as the network path, giving [All, last server entry, ..., first
                // server entry].
                Collections.reverse(categoryList);
                categoryAdpter = new CategoryAdpater(MainActivity.this, categoryList);
                gridViewCategory.setAdapter(categoryAdpter);

                dialog.dismiss();

                gridViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
                        // Same one-ad-per-session tap handling as the network path, driven by the
                        // static intAdmobClick flag.
                        if (CommanUtils.intAdmobClick == 0) {
                            CommanUtils.intAdmobClick = 1;
                            if (mInterstitialAdFB.isAdLoaded()) {
                                mInterstitialAdFB.show();
                                postion = i;
                            } else if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                postion = i;
                            } else {
                                StartAppAd.disableAutoInterstitial();
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                        Log.d("==ads", "adHidden");

                                        String categoryname = String.valueOf(categoryList.get(i).name);
                                        if (String.valueOf(categoryList.get(i).id).equalsIgnoreCase("33")) {
                                            startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id));
                                        } else {
                                            CommanUtils.category_img_url = categoryList.get(i).image;
                                            startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id).putExtra("from", "Main"));
                                        }
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                        // A StartApp ad that is not displayed still leads to
                                        // navigation through adHidden.
                                        adHidden(ad);
                                    }
                                });
                            }
                        } else {
                            String categoryname = String.valueOf(categoryList.get(i).name);
                            if (String.valueOf(categoryList.get(i).id).equalsIgnoreCase("33")) {
                                startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id));
                            } else {
                                CommanUtils.category_img_url = categoryList.get(i).image;
                                startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id).putExtra("from", "Main"));
                            }
                        }
                    }
                });

            } catch (JSONException e) {
                // Dismisses the loading dialog before the stored value is reset.
                dialog.dismiss();
                // Drops the bad copy, so the next start loads the categories afresh.
                SharedPrefranceUtils.setKeyCategoryJson(this, "none");
            }

        }
    }

    /**
     * Fetches the categories from the server whatever the cache holds, overwrites the cached JSON
     * and rebuilds the grid; it runs only from the options menu.
     */
    private void getCategroyRefresh() {
        dialog = new SpotsDialog(this);
        dialog.setTitle(getResources().getString(R.string.category_load));
        dialog.show();

        StringRequest stringRequest = new StringRequest(CommanUtils.MAIN_URL + CommanUtils.MAIN_GET_CATEGORY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A successful response replaces the cached copy, so later onStart
                            // calls use the new list.
                            SharedPrefranceUtils.setKeyCategoryJson(MainActivity.this, response);
                            categoryList = new ArrayList<CategoryBean>();
                            JSONObject obj = new JSONObject(response);

                            JSONArray categories = obj.getJSONArray("result");
                            CategoryBean bean1 = new CategoryBean();
                            for (int i = 0; i < categories.length(); i++) {
                                CategoryBean bean = new CategoryBean();

                                JSONObject jsonobj = categories.getJSONObject(i);

                                bean.id = jsonobj.getString("id");
                                bean.name = jsonobj.getString("name");
                                bean.description = jsonobj.getString("description");
                                bean.image = jsonobj.getString("image");
                                // Entries with id "29" are skipped, as in getCategroy.
                                if (!bean.id.equals("29"))
                                    categoryList.add(bean);
                            }

                            bean1.name = "All";
                            bean1.image = String.valueOf(R.mipmap.ic_launcher);
                            categoryList.add(bean1);

                            // The refresh toast appears only when the whole response parsed, since
                            // any JSONException jumps to the catch first.
                            CommanUtils.showToast(MainActivity.this, getResources().getString(R.string.refresh_msg));
                            // Reversed after the toast, the same as the other paths, so "All"
                            // again comes first.
                            Collections.reverse(categoryList);

                            categoryAdpter = new CategoryAdpater(MainActivity.this, categoryList);
                            gridViewCategory.setAdapter(categoryAdpter);

                            dialog.dismiss();

                            gridViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
                                    // Same first-tap ad handling as getCategroy; the shared static
                                    // flag means a refresh does not bring the ad back.
                                    if (CommanUtils.intAdmobClick == 0) {
                                        CommanUtils.intAdmobClick = 1;
                                        if (mInterstitialAdFB.isAdLoaded()) {
                                            mInterstitialAdFB.show();
                                            postion = i;
                                        } else if (mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                            postion = i;
                                        } else {

                                            StartAppAd.disableAutoInterstitial();
                                            startAppAd.showAd(new AdDisplayListener() {
                                                @Override
                                                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                                    Log.d("==ads", "adHidden");

                                                    String categoryname = String.valueOf(categoryList.get(i).name);
                                                    if (String.valueOf(categoryList.get(i).id).equalsIgnoreCase("33")) {
                                                        startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id));
                                                    } else {
                                                        CommanUtils.category_img_url = categoryList.get(i).image;
                                                        startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id).putExtra("from", "Main"));
                                                    }
                                                }

                                                @Override
                                                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                                }

                                                @Override
                                                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                                }

                                                @Override
                                                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                                    adHidden(ad);
                                                }
                                            });
                                        }
                                    } else {
                                        String categoryname = String.valueOf(categoryList.get(i).name);
                                        if (String.valueOf(categoryList.get(i).id).equalsIgnoreCase("33")) {
                                            startActivity(new Intent(MainActivity.this, AppListActivity.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id));
                                        } else {
                                            CommanUtils.category_img_url = categoryList.get(i).image;
                                            startActivity(new Intent(MainActivity.this, SelectedCategory.class).putExtra("category", categoryname).putExtra("catId", categoryList.get(i).id).putExtra("from", "Main"));
                                        }
                                    }
                                }
                            });

                        } catch (JSONException e) {
                            // A bad refresh response has already been written to the cache above;
                            // only the dialog is dismissed here.
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the cache and grid are left as they were.
                dialog.dismiss();
            }
        });

        // Queued on the shared queue; the result arrives in the listeners above.
        requestQueue.add(stringRequest);
    }

    /**
     * Back never closes the activity directly; it always opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        dailogExit();
    }

    /**
     * Builds a two-button exit dialog; the local dialog hides the field of the same name, so the
     * loading dialog is not touched.
     */
    public void dailogExit() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dailog);
        // Cancelable, so back or a tap outside closes it without running either button.
        dialog.setCancelable(true);

        TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtNo = dialog.findViewById(R.id.txtNo);

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the static flag means the next session shows an ad again on its first
                // category tap.
                CommanUtils.intAdmobClick = 0;
                // Facebook ads are torn down through FacebookAdsUtils before the activity
                // finishes.
                facebookAdsUtils.destortAds();
                dialog.dismiss();
                finish();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "No" button also tears down the Facebook ads, then sends the user to this
                // app's own store page.
                facebookAdsUtils.destortAds();
                // getPackageName returns this app's package name, so the store link points at this
                // app.
                final String appName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
                // The dialog is dismissed but the activity keeps running.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The menu's settings item triggers a forced network refresh of the categories.
            case R.id.action_settings:
                getCategroyRefresh();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops the Volley queue created in onCreate when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

}
