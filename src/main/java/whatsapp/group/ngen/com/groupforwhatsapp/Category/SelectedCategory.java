/*
 * Shows the groups of one category. onCreate reads the category name, its id and the screen that
 * opened it from the intent and puts the name in the action bar. The groups come from the JSON
 * cached for the category, or, on the first visit and always after adding a group, from the
 * server: the group list of the category's id, or every group for "All", whose id is null. They
 * are shown through ListViewAdapter, which does Join, Share and Report on each row; the search
 * field filters them, and a row tap opens JoinGroupActivity.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.Category;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.group.ngen.com.groupforwhatsapp.Adpter.ListViewAdapter;
import whatsapp.group.ngen.com.groupforwhatsapp.JoinGroupActivity;
import whatsapp.group.ngen.com.groupforwhatsapp.R;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.GroupBean;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.FacebookAdsUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.SharedPrefranceUtils;

public class SelectedCategory extends AppCompatActivity
{
    // ListViewAdapter writes the filtered count here and sets the flag when a report mail opens.
    public static TextView txtGroupCount;
    public static boolean isClickOnReport = false;

    ActionBar actionBar;
    ListView listGroup;
    EditText etSearch;
    ImageView imgCategory;
    String categoryName, catID, from;
    ArrayList<GroupBean> groupList;
    ListViewAdapter adapter;
    Dialog dialog;
    FacebookAdsUtils facebookAdsUtils;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectedcategory);
        actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        categoryName = getIntent().getStringExtra("category");
        catID = getIntent().getStringExtra("catId");
        from = getIntent().getStringExtra("from");
        actionBar.setTitle(categoryName);
        requestQueue = Volley.newRequestQueue(this);
        initUI();
    }

    private void initUI()
    {
        listGroup = findViewById(R.id.listGroup);
        etSearch = findViewById(R.id.etSearch);
        imgCategory = findViewById(R.id.imgCategory);
        txtGroupCount = findViewById(R.id.txtGroupCount);
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.fbBanner();
        // For "All" MainActivity puts the launcher icon's resource id here instead of an image URL.
        if (catID == null)
        {
            imgCategory.setImageResource(Integer.parseInt(CommanUtils.category_img_url));
        }
        else
        {
            Picasso.with(this).load(CommanUtils.category_img_url).into(imgCategory);
        }

        etSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Nothing to filter until the groups have arrived.
                if (adapter != null)
                {
                    adapter.filter(s.toString());
                }
            }
        });

        listGroup.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // groupList is the adapter's own list, so after a search i points into the
                // filtered rows.
                startActivity(new Intent(SelectedCategory.this, JoinGroupActivity.class).putExtra("selectedItem", groupList.get(i)));
            }
        });

        if (CommanUtils.isOnline(this))
        {
            groupList();
        }
        else
        {
            CommanUtils.showToast(this, getResources().getString(R.string.network_fail));
            finish();
        }
    }

    private void groupList()
    {
        String cachedJson = SharedPrefranceUtils.getKeyGroupJson(this, categoryName);
        // A group just added is not in the cache yet, so coming from AddGroup always loads afresh.
        if (!"AddGroup".equals(from) && !cachedJson.equalsIgnoreCase("none"))
        {
            showGroups(cachedJson);
            return;
        }
        dialog = new SpotsDialog(SelectedCategory.this);
        dialog.setTitle(getResources().getString(R.string.dialog_load));
        dialog.show();
        String url = catID == null ? CommanUtils.MAIN_URL + CommanUtils.MAIN_GET_GROUP
                : CommanUtils.MAIN_URL + CommanUtils.MAIN_GET_GROUPLIST + catID;
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        dialog.dismiss();
                        if (showGroups(response))
                        {
                            SharedPrefranceUtils.setKeyGroupJson(SelectedCategory.this, response, categoryName);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        dialog.dismiss();
                        CommanUtils.showToast(SelectedCategory.this, getResources().getString(R.string.error_msg));
                        finish();
                    }
                }
        );
        requestQueue.add(stringRequest);
    }

    // Returns false, after the error toast, when the JSON is not a result array of groups.
    private boolean showGroups(String json)
    {
        try
        {
            JSONArray groups = new JSONObject(json).getJSONArray("result");
            groupList = new ArrayList<GroupBean>();
            for (int i = 0; i < groups.length(); i++)
            {
                GroupBean bean = new GroupBean();
                JSONObject jsonobj = groups.getJSONObject(i);
                bean.id = jsonobj.getString("id");
                bean.name = jsonobj.getString("name");
                bean.link = jsonobj.getString("link");
                bean.category = jsonobj.getString("category");
                bean.language = jsonobj.getString("language");
                groupList.add(bean);
            }
            adapter = new ListViewAdapter(SelectedCategory.this, groupList);
            listGroup.setAdapter(adapter);
            txtGroupCount.setText("" + groupList.size());
            return true;
        }
        catch (JSONException e)
        {
            CommanUtils.showToast(this, getResources().getString(R.string.error_msg));
            finish();
            return false;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // ListViewAdapter sets the flag before leaving for the mail app; clearing it here keeps
        // later resumes from repeating the toast.
        if (isClickOnReport)
        {
            isClickOnReport = false;
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    CommanUtils.showToast(SelectedCategory.this, getResources().getString(R.string.report_msg));
                }
            }, 2000);
        }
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
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
