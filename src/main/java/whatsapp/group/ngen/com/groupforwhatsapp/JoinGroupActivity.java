/*
 * Shows one group, passed in the intent as a serialized GroupBean under selectedItem, and lets the
 * user join, report or share it. initUI fills in the name, takes an image file name from the last
 * path segment of the group link and loads it with Picasso, falling back to the group_removed
 * drawable. Join opens the link with a view intent limited to com.whatsapp. Report opens an email
 * chooser and sets isClickOnReport, which onResume uses to show a delayed confirmation toast once
 * the user comes back. The share menu item sends the link and the package name as plain text.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import whatsapp.group.ngen.com.groupforwhatsapp.bean.GroupBean;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.AdMobUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.FacebookAdsUtils;

public class JoinGroupActivity extends AppCompatActivity implements View.OnClickListener {

    Button joinGroup;
    String grouplink;
    CircleImageView circleImageView;
    TextView textView, txtReport;
    AdView adview;
    GroupBean groupBean;
    boolean isClickOnReport = false;
    ProgressDialog progressDialog;
    AdMobUtils admob;
    FacebookAdsUtils facebookAdsUtils;
    String APPURL;
    private static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        admob = new AdMobUtils(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        setContentView(R.layout.activity_joingroup);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.join_group));

        facebookAdsUtils = new FacebookAdsUtils(this);

        initUI();
    }

    @Override
    public void onBackPressed() {
        // Releases the Facebook ads before the default back handling finishes the activity;
        // leaving through the up arrow calls finish directly and does not pass through here.
        facebookAdsUtils.destortAds();

        super.onBackPressed();
    }

    private void initUI() {

        facebookAdsUtils.fbBanner();
        // groupBean must be present, since its name and link are read below and its id and name
        // when reporting; without the extra, the read of groupBean.name throws
        // NullPointerException.
        groupBean = (GroupBean) getIntent().getSerializableExtra("selectedItem");
        txtReport = findViewById(R.id.txtReport);
        joinGroup = findViewById(R.id.btn_joingroup);
        circleImageView = findViewById(R.id.circleImageview);
        textView = findViewById(R.id.tv_groupname);
        adview = findViewById(R.id.admob);

        textView.setText(groupBean.name);
        grouplink = groupBean.link;
        // For a link ending in /AbC123, lastIndexOf finds the final slash and the file name is
        // AbC123; a link with no slash gives the whole link, since lastIndexOf returns -1 and
        // substring starts at 0.
        String fileName = grouplink.substring(grouplink.lastIndexOf('/') + 1);
        Picasso.with(this).load(CommanUtils.IMAGE_URL + fileName).error(R.drawable.group_removed).into(circleImageView);

        joinGroup.setOnClickListener(this);
        txtReport.setOnClickListener(this);
    }

    private void openWhatsapp() {
        Uri uri = Uri.parse(grouplink);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // With the package set, only that app is offered as a target in the chooser.
        i.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(i, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        APPURL = "https://play.google.com/store/apps/details?id=" + getPackageName();

        // sendReport sets the flag before leaving for the mail app, so this branch runs on the
        // first resume after that; clearing it at once keeps later resumes from repeating the
        // toast.
        if (isClickOnReport) {
            isClickOnReport = false;
            // The toast waits 2000 ms after returning; the Handler uses the looper of the thread
            // that creates it, here the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommanUtils.showToast(JoinGroupActivity.this, JoinGroupActivity.this.getResources().getString(R.string.report_msg));
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_joingroup:
                openWhatsapp();
                break;
            case R.id.txtReport:
                sendReport();
                break;
        }
    }

    void sendReport() {
        this.isClickOnReport = true;
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses;
        // the address comes from a string resource.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getResources().getString(R.string.email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.reposrt));
        // The body carries the group id and name on separate lines so the report names the group
        // it concerns.
        emailIntent.putExtra(Intent.EXTRA_TEXT, groupBean.id + "\n" + groupBean.name);
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_join, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_share:
                ShareCompat.IntentBuilder.from(this)
                        .setText(getResources().getString(R.string.join_group_link) + "\n" + grouplink + "\n\n" + getResources().getString(R.string.install_app) + "\n" + getApplicationContext().getPackageName())
                        .setType("text/plain")
                        .startChooser();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a cancelable dialog with no title; one option finishes the activity, and the other
     * shows a dark progress dialog that a Handler dismisses after 5000 ms.
     */
    public void dailogLimit() {
        final Dialog dialog = new Dialog(JoinGroupActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_limit);
        dialog.setCancelable(true);

        TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtInvite = dialog.findViewById(R.id.txtNo);

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        txtInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(JoinGroupActivity.this, ProgressDialog.THEME_HOLO_DARK);
                progressDialog.setMessage(getResources().getString(R.string.preparing));
                progressDialog.show();
                dialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 5000);
            }
        });
        dialog.show();
    }
}
