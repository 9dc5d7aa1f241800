/*
 * Lets the user submit a WhatsApp group invite link, tagged with a language and a category picked
 * from spinners that are filled from two server lists. onCreate builds the screen and one Volley
 * queue, getLanguage and getCategory fetch the lists, and onItemSelected records the chosen names
 * and ids by spinner position. The submit button validates the input, then addGroup records the
 * link in a local database and posts it. After a successful post an interstitial ad is shown if
 * one is ready, and closing or skipping it opens SelectedCategory for the chosen category and
 * finishes this activity.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.Category;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.group.ngen.com.groupforwhatsapp.R;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.CategoryBean;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.LanguageBean;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.AdMobUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.FacebookAdsUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.SqlLiteDbHelper;

public class AddGroupActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    EditText groupName, groupLink;
    Spinner spinnerLanguage, spinnerCategory;
    ArrayList<CategoryBean> categoryList;
    ArrayList<LanguageBean> languageList;
    Button submitButton;
    /**
     * The display names stay null until the spinner reports a selection, and the ids are what the
     * submit query string carries.
     */
    String spnlanguage, spncategory, catId, langId;
    /**
     * Copied from the parallel name and id lists on category selection and passed as extras to
     * SelectedCategory once the post succeeds.
     */
    String categoryname, categoryid;
    ActionBar actionBar;
    int postion = 0;
    SqlLiteDbHelper dbHelper;
    /**
     * Starts as the bare endpoint and is rebuilt with the full query string on every submit tap.
     */
    public String REQUEST_URL;
    AdMobUtils admob;
    InterstitialAd mInterstitialAd;
    FacebookAdsUtils facebookAdsUtils;
    Dialog dialog;
    final String URL_PATTERN = "^(?:http(?:|s)):\\/\\/chat\\.whatsapp\\.com\\/(?:|invite\\/)(?:[A-Za-z0-9\\-_#]+)$";
    TextView tv_grouplink_step;
    /**
     * Built in the same order as categoryList, so one spinner position indexes all three; both
     * stay null until the category response has been parsed.
     */
    ArrayList<String> categoryNameList;
    ArrayList<String> categoryIdList;

    /*for startapp*/
    StartAppAd startAppAd;
    /**
     * One queue is shared by the language, category and add-group requests and is stopped in
     * onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgroup);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.add_group));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Only a starting value; the submit handler replaces it with the URL that is actually
        // posted.
        REQUEST_URL = CommanUtils.MAIN_URL + CommanUtils.MAIN_POST_ADDGROUP; // Your Post url


        /*for ads*/
        admob = new AdMobUtils(this);



        startAppAd = new StartAppAd(this);
        // Loaded up front so it can serve as the fallback ad in addGroup when the AdMob
        // interstitial is not ready.
        startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);


        requestQueue = Volley.newRequestQueue(this);
        // When offline, initUI calls finish(), but onCreate still goes on to initAD because finish
        // does not return early.
        initUI();
        initAD();
    }

    /**
     * Each entry is matched by containsAny as a case-insensitive substring of the group name, not
     * as a whole word or a regular expression.
     */
    static final String[] GROUP_NAME_RGX = {
            "masturbation",
            "sexual ",
            "porn",
            "sex",
            "child",
            "prostitute",
            "gay",
            "lesbian",
            "xxx",
            "nude",
            "kids",
            "sexy",
            "nudes",
            "porno",
            "escort",
            "playboy",
            "fuck",
            "fucking",
            "Threesome",
            "rape",
            "18+",
            "drug",
            "adult",
            "sexy",
            "pornography",
            "anal",
            "Scandal"
    };

    /**
     * Returns true on the first blocked entry found anywhere in the text. For example "Sussex
     * Friends" is rejected because it contains "sex", and "My THREESOME" matches the entry
     * "Threesome".
     */
    public static boolean containsAny(String text) {
        boolean bResult = false;
        List<String> list = Arrays.asList(GROUP_NAME_RGX);

        for (String word : list) {

            // Both sides are lower-cased with Locale.ROOT so the match does not change with the
            // device language.
            boolean bFound = text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
            if (bFound) {
                bResult = bFound;
                break;
            }
        }
        return bResult;
    }

    private void initAD() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_init_id));

        //call facebook ads
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.fbBanner();
        // Whichever way the AdMob interstitial is closed, the user moves on to the chosen category
        // and this screen ends.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A fresh interstitial is requested before leaving so the shared ad object is
                // loaded again for the next use.
                admob.requestNewInterstitial(mInterstitialAd);
                startActivity(new Intent(AddGroupActivity.this, SelectedCategory.class)
                        .putExtra("category", categoryname)
                        .putExtra("catId", categoryid)
                        .putExtra("from", "AddGroup"));
                finish();
            }
        });

        // This first load decides whether addGroup can show the AdMob ad or has to fall back to
        // StartApp.
        admob.requestNewInterstitial(mInterstitialAd);
    }

    private void initUI() {
        groupName = findViewById(R.id.et_groupname);
        groupLink = findViewById(R.id.et_grouplink);
        spinnerLanguage = findViewById(R.id.spn_language);
        spinnerCategory = findViewById(R.id.spn_category);
        submitButton = findViewById(R.id.btn_submit);

        tv_grouplink_step = findViewById(R.id.tv_grouplink_step);
        tv_grouplink_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogInfo();
            }
        });

        dbHelper = new SqlLiteDbHelper(this);
        categoryList = new ArrayList<>();
        languageList = new ArrayList<>();

        spinnerLanguage.setOnItemSelectedListener(this);
        spinnerCategory.setOnItemSelectedListener(this);

        // Without a connection neither spinner can be filled, so the screen is dropped right away.
        if (CommanUtils.isOnline(this)) {
            getLanguage();


        } else
        {
            CommanUtils.showToast(this, getResources().getString(R.string.network_fail));
            // The rest of initUI still runs after this, so the submit listener is attached even on
            // a finishing activity.
            finish();
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String groupname = groupName.getText().toString();
                String grouplink = groupLink.getText().toString();


                // The URL is built before validation, so it may hold "null" ids, but it is only
                // used once every check below has passed. The name and link go through Uri.encode;
                // the ids are appended as they are.
                REQUEST_URL = CommanUtils.MAIN_URL + CommanUtils.MAIN_POST_ADDGROUP + Uri.encode(groupname)
                        + "&link=" + Uri.encode(grouplink) + "&language=" + langId + "&category=" + catId;


                // The checks run in this order and only the first failure is shown, so a user
                // fixes one field at a time.
                if (groupname.equals("")) {
                    CommanUtils.showToast(AddGroupActivity.this, "Please Enter Group Name");
                } else if(containsAny(groupname)) {
                    CommanUtils.showToast(AddGroupActivity.this, "We don’t allow name contain or promote sexually explicit content please change group name.");
                } else if (grouplink.equals("")) {
                    CommanUtils.showToast(AddGroupActivity.this, "Please Enter Link");
                } else if (!grouplink.matches(URL_PATTERN)) {
                    CommanUtils.showToast(AddGroupActivity.this, "Please Enter Valid Link");
                } else if (spnlanguage == null || spnlanguage.equals("Select Language")) {
                    CommanUtils.showToast(AddGroupActivity.this, "Please Select Language");
                } else if (spncategory == null || spncategory.equals("Select Category")) {
                    CommanUtils.showToast(AddGroupActivity.this, "Please Select Category");
                } else {
                    addGroup(groupname, grouplink, spnlanguage, spncategory, REQUEST_URL);

                }

            }
        });
    }


    /**
     * Refuses a link the local database already reports, otherwise records it locally and posts
     * the URL built by the submit handler. The language and category names go into the local row,
     * while their ids travel only in the URL.
     */
    public void addGroup(String group_name, String group_link,
                         String language, String category, String url) {
        dbHelper.open();
        if (!dbHelper.isGroupAdd(group_link)) {
            // The local row exists while the post is in flight, and the error listener removes it
            // again if the post fails.
            dbHelper.insertData(group_name, group_link, language, category);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String s) {
                            CommanUtils.showToast(AddGroupActivity.this, getResources().getString(R.string.group_added));

                            // AdMob is preferred, and StartApp is used only when no interstitial
                            // has finished loading.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {

                                /**************---For StartApp Ads---**************/
                                StartAppAd.disableAutoInterstitial();
                                // Both callbacks lead to the same navigation, so the user leaves
                                // this screen whether or not a StartApp ad appears.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad arg0) {

                                        Log.d("==ads", "adHidden");

                                        startActivity(new Intent(AddGroupActivity.this, SelectedCategory.class)
                                                .putExtra("category", categoryname)
                                                .putExtra("catId", categoryid)
                                                .putExtra("from", "AddGroup"));
                                        finish();
                                    }

                                    @Override
                                    public void adDisplayed(Ad arg0) {
                                    }

                                    @Override
                                    public void adClicked(Ad arg0) {
                                    }

                                    @Override
                                    public void adNotDisplayed(Ad arg0) {
                                        // Reuses the hidden handler so a missing ad still opens
                                        // the chosen category.
                                        adHidden(arg0);
                                    }
                                });
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            System.out.println(volleyError.getMessage());
                            // The server never got the group, so its link may be sent again.
                            dbHelper.open();
                            dbHelper.deleteData(group_link);
                            dbHelper.close();
                            CommanUtils.showToast(AddGroupActivity.this, getResources().getString(R.string.error_msg));
                        }
                    });

            // The request is asynchronous, so addGroup returns before either listener runs.
            requestQueue.add(stringRequest);
        } else {
            CommanUtils.showToast(this, getResources().getString(R.string.already_added_group_text));

        }
        // This close runs right after the request is queued and before any response, which is why
        // the error listener opens the helper again itself.
        dbHelper.close();

    }

    /**
     * Fills the category spinner with a "Select Category" prompt at index 0 followed by the server
     * categories except ids "33" and "29".
     */
    private void getCategory() {
        StringRequest stringRequest = new StringRequest(CommanUtils.MAIN_URL + CommanUtils.MAIN_GET_CATEGORY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray categories = jsonObject.getJSONArray("result");
                            // The prompt row is added only after the "result" array has been read,
                            // so a response without it leaves the spinner without any adapter.
                            CategoryBean bean1 = new CategoryBean();
                            bean1.name = "Select Category";
                            categoryList.add(bean1);

                            for (int i = 0; i < categories.length(); i++) {
                                CategoryBean categoryBean = new CategoryBean();
                                JSONObject jsonobj = categories.getJSONObject(i);
                                // Entries with id "33" are skipped before their fields are read,
                                // and entries with id "29" are read and then dropped.
                                if(!jsonobj.getString("id").equalsIgnoreCase("33")) {

                                    categoryBean.id = jsonobj.getString("id");
                                    categoryBean.name = jsonobj.getString("name");
                                    categoryBean.description = jsonobj.getString("description");
                                    categoryBean.image = jsonobj.getString("image");

                                    if(!categoryBean.id.equals("29")) {
                                        categoryList.add(categoryBean);
                                    }

                                }
                            }
                            // Rebuilt from categoryList so that a spinner position gives the
                            // matching name and id; the prompt row contributes a null id.
                            categoryNameList = new ArrayList<>();
                            categoryIdList = new ArrayList<>();
                            for (CategoryBean bean : categoryList) {
                                categoryNameList.add(bean.name);
                                categoryIdList.add(bean.id);

                            }
                            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>
                                    (AddGroupActivity.this, android.R.layout.simple_spinner_item, categoryNameList);
                            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCategory.setAdapter(categoryAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        CommanUtils.showToast(AddGroupActivity.this, getResources().getString(R.string.error_msg));

                    }
                });
        requestQueue.add(stringRequest);
    }

    /**
     * Shows a progress dialog and fills the language spinner with a "Select Language" prompt at
     * index 0 followed by the server list. The dialog is dismissed on success, on a JSON error and
     * on a network error.
     */
    private void getLanguage() {
        dialog = new SpotsDialog(this);
        dialog.setTitle(getResources().getString(R.string.dialog_load));
        dialog.show();
        StringRequest stringRequest = new StringRequest(CommanUtils.MAIN_URL + CommanUtils.MAIN_GET_LANGUAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The prompt is added before parsing, so index 0 is always the prompt,
                            // even when the response turns out to be malformed.
                            LanguageBean bean1 = new LanguageBean();
                            bean1.name = "Select Language";
                            languageList.add(bean1);

                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray languages = jsonObject.getJSONArray("result");
                            for (int i = 0; i < languages.length(); i++) {
                                LanguageBean languageBean = new LanguageBean();
                                JSONObject jsonobj = languages.getJSONObject(i);
                                languageBean.id = jsonobj.getString("id");
                                languageBean.name = jsonobj.getString("name");
                                languageList.add(languageBean);
                            }
                            // If getJSONObject throws partway through the loop, this line is
                            // skipped and the catch block dismisses the dialog instead.
                            dialog.dismiss();
                            List<String> list = new ArrayList<>();
                            for (LanguageBean bean : languageList) {
                                list.add(bean.name);
                            }

                            ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>
                                    (AddGroupActivity.this, android.R.layout.simple_spinner_item, list);
                            languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerLanguage.setAdapter(languageAdapter);
                        } catch (JSONException e) {
                            dialog.dismiss();

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dialog.dismiss();
                        CommanUtils.showToast(AddGroupActivity.this, getResources().getString(R.string.error_msg));

                    }
                });
        requestQueue.add(stringRequest);
        // The category request is queued straight after the language one, so both are in flight
        // together and either may finish first; the progress dialog tracks only the language
        // request.
        getCategory();


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both spinners and tells them apart by view id.
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.spn_language) {
            spnlanguage = String.valueOf(spinnerLanguage.getItemAtPosition(position));
            // The position indexes languageList directly because the adapter was built from that
            // list in the same order, so position 0 yields the prompt and its null id.
            langId = String.valueOf(languageList.get(position).id);
        } else if (spinner.getId() == R.id.spn_category) {
            spncategory = String.valueOf(spinnerCategory.getItemAtPosition(position));
            catId = String.valueOf(categoryList.get(position).id);
            // These parallel lists are built in the same category response that sets the adapter,
            // so they exist before any category selection can arrive.
            categoryname = categoryNameList.get(position);
            categoryid = categoryIdList.get(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow just finishes this activity and does not start a parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers once the activity is destroyed, so requests still waiting
        // in it are not carried out.
        requestQueue.stop();
    }

    /**
     * Shows the dialog_step layout in an untitled, cancelable dialog that txtNo closes.
     */
    public void dailogInfo() {
        // This local dialog hides the field of the same name, so the loading dialog kept by
        // getLanguage is not affected.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_step);
        dialog.setCancelable(true);

        TextView txtNo = dialog.findViewById(R.id.txtNo);

        // if button is clicked, close the custom dialog
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Display dialog

        dialog.show();
    }
}
