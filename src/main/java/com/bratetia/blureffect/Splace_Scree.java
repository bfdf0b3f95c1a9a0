/*
 * Shows a full-screen splash for three seconds, then moves to the more-apps screen through an
 * interstitial. The interstitial starts loading in onCreate, so it has the whole delay to finish.
 * If there is no connection when the delay ends, only the alert is shown and this screen does not
 * move on.
 */
package com.bratetia.blureffect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class Splace_Scree extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__scree);
        AdGoogle.getInstance().loadInter(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AdGoogle.getInstance().hasActiveInternetConnection(Splace_Scree.this)) {
                    AdGoogle.getInstance().alert(Splace_Scree.this);
                } else {
                    AdGoogle.getInstance().showInter(Splace_Scree.this, new AdGoogle.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(Splace_Scree.this, moreapp.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed runnable cannot run against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
