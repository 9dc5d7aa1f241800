/*
 * Shows a full-screen splash for five seconds and resets two ad counters in CommanUtils. It then
 * opens MainActivity and finishes itself, so Back does not return to the splash.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;

public class Spalshscreen extends AppCompatActivity
{
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.spalshscreen);
        getSupportActionBar().hide();
        // These counters are static fields, so zeroing them here starts their count over at each
        // launch through the splash.
        CommanUtils.intAdmobClick = 0;
        CommanUtils.intAdmobJolink = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Spalshscreen.this,MainActivity.class));
                finish();
            }
        },5000);
    }

    // Closed before its five seconds, the splash opens nothing.
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
