/*
 * Shows the apps of one category in a list. onCreate reads the category name and id from the
 * launching intent and puts the name in the action bar. initUI then binds the list, creates the ad
 * helpers and calls appList. appList shows a spinner dialog and queues one Volley GET built from
 * the base URL, the group-list path and the category id. The response listener parses the JSON
 * into AppBean objects for an AppAdpater; both the parse-failure and network-failure paths dismiss
 * the dialog, show an error toast and close the activity.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.group.ngen.com.groupforwhatsapp.Adpter.AppAdpater;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.AppBean;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.AdMobUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.FacebookAdsUtils;

public class AppListActivity extends AppCompatActivity
{
    ActionBar actionBar;
    ListView listApp;
    String catID;
    AppAdpater adpter;
    ArrayList<AppBean> applist;
    Dialog dialog;
    String categoryName;
    FacebookAdsUtils fbAds;
    AdMobUtils adMobUtils;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list_activity);
        actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        categoryName = getIntent().getStringExtra("category");
        // Either extra may be null if the launcher omits it; catID is appended to the URL as it
        // is, so a null id becomes the text "null" in the request.
        catID   = getIntent().getStringExtra("catId");
        actionBar.setTitle(categoryName);
        initUI();
    }

    private void  initUI()
    {
        listApp = findViewById(R.id.listApp);
        fbAds   = new FacebookAdsUtils(this);
        adMobUtils = new AdMobUtils(this);
        fbAds.showNativeAd();
        appList();
    }

    private void appList()
    {
        // A fresh list on each call, so entries never pile up across loads.
        applist = new ArrayList<AppBean>();
        dialog = new SpotsDialog(AppListActivity.this);
        dialog.setTitle(getResources().getString(R.string.dialog_load));
        dialog.show();
        // Volley delivers both listeners on the main thread, which is why they can touch listApp
        // and the dialog directly.
        StringRequest stringRequest = new StringRequest(CommanUtils.MAIN_URL+CommanUtils.MAIN_GET_GROUPLIST+catID,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            JSONObject jobj = new JSONObject(response);
                            // The payload must be an object whose result key holds an array; any
                            // other shape throws JSONException and lands in the catch block.
                            JSONArray apps = jobj.getJSONArray("result");

                            for (int i = 0; i < apps.length(); i++)
                            {
                                AppBean bean = new AppBean();
                                JSONObject jsonobj = apps.getJSONObject(i);
                                bean.id = jsonobj.getString("id");
                                bean.name   = jsonobj.getString("name");
                                bean.link = jsonobj.getString("link");
                                // The link field is itself a JSON string whose app_url,
                                // app_img_url and app_desc keys are read from this nested object.
                                // A missing key throws JSONException, which drops the whole list
                                // rather than just this entry.
                                JSONObject jsonLinkObj = new JSONObject(bean.link);
                                // Skip the entry that points to this app itself
                                if(!jsonLinkObj.getString("app_url").equalsIgnoreCase("com.ngen.groupsforwhatsapp.grouplinksforwhatsapp")) {
                                    bean.app_img_url = jsonLinkObj.getString("app_img_url");
                                    bean.app_url = jsonLinkObj.getString("app_url");
                                    bean.app_desc = jsonLinkObj.getString("app_desc");
                                    bean.language = jsonobj.getString("language");
                                    bean.category = jsonobj.getString("category");
                                    applist.add(bean);
                                }
                            }

                            // The adapter is built only after the loop, so the list appears once
                            // with every kept entry; an empty result array gives an empty list,
                            // not an error.
                            adpter  = new AppAdpater(AppListActivity.this,applist);
                            listApp.setAdapter(adpter);
                            dialog.dismiss();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            dialog.dismiss();
                            CommanUtils.showToast(AppListActivity.this, AppListActivity.this.getResources().getString(R.string.error_msg));
                            // Closing the activity returns the user to the previous screen instead
                            // of leaving an empty list behind the toast.
                            finish();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        dialog.dismiss();
                        System.out.println("====Erro:"+error.getMessage());
                        CommanUtils.showToast(AppListActivity.this, AppListActivity.this.getResources().getString(R.string.error_msg));
                        finish();
                    }
                }
        );
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        requestQueue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate arrives as android.R.id.home and just finishes this
            // activity.
            case android.R.id.home:

                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
