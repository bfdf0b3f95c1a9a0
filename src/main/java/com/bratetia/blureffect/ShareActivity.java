/*
 * Shows a preview of the image whose path arrives in the intent extra imageSaveLocation and shares
 * it with a send intent, either to one named app package or to any app through a chooser. The
 * per-app buttons first check that the target package is installed, and every share button ends in
 * shareImage. While isloadAD is true, a share goes through an interstitial whose callback clears
 * the flag, so later shares skip the ad. A banner loads only when a connection exists, and the
 * lifecycle methods pass pause, resume and destroy on to it when it was created.
 */
package com.bratetia.blureffect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ShareActivity extends Activity implements View.OnClickListener {

    ImageButton fbShare, twitterShare, instaShare, allShare;
    ImageView homeBtn, backBtn;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * Shared by all share buttons: once any interstitial callback has run, no button shows another
     * ad on this screen.
     */
    boolean isloadAD = true;
    String imageSaveLocation;
    ImageView previewThumb;
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_work);

        ctx = this;

        imageSaveLocation = getIntent().getStringExtra("imageSaveLocation");

        {
            if (!AdGoogle.getInstance().hasActiveInternetConnection(this)) {
                AdGoogle.getInstance().alert(ShareActivity.this);
            } else {
                LoadAd();
            }
        }

        previewThumb = findViewById(R.id.previewThumb);
        fbShare = findViewById(R.id.fb_share_btn);
        twitterShare = findViewById(R.id.twitter_share_btn);
        instaShare = findViewById(R.id.instagram_share_btn);
        allShare = findViewById(R.id.all_share_btn);
        backBtn = findViewById(R.id.backBtn);
        homeBtn = findViewById(R.id.homeBtn);

        try {
            // Any failure here, such as a missing or unreadable file, is swallowed and leaves the
            // preview empty; sharing still works from the stored path.
            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imageSaveLocation)));
            previewThumb.setImageBitmap(mBitmap);
        } catch (Exception e) {

        }

        fbShare.setOnClickListener(this);
        twitterShare.setOnClickListener(this);
        instaShare.setOnClickListener(this);
        allShare.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fb_share_btn:

                // The ad path and the direct path both end in shareImage with the same package,
                // and only the ad path clears isloadAD.
                if (appInstalledOrNot("com.facebook.katana")) {
                    if (isloadAD) {
                        AdGoogle.getInstance().showInter(ShareActivity.this, new AdGoogle.MyCallback() {
                            @Override
                            public void callbackCall() {
                                isloadAD = false;
                                shareImage("com.facebook.katana");

                            }
                        });
                    } else {
                        shareImage("com.facebook.katana");
                    }
                } else {
                    Toast.makeText(ctx, "Facebook App is not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.instagram_share_btn:
                if (appInstalledOrNot("com.instagram.android")) {
                    if (!isloadAD) {
                        shareImage("com.instagram.android");
                    } else {
                        AdGoogle.getInstance().showInter(ShareActivity.this, new AdGoogle.MyCallback() {
                            @Override
                            public void callbackCall() {
                                isloadAD = false;
                                shareImage("com.instagram.android");
                            }
                        });
                    }
                } else {
                    Toast.makeText(ctx, "Instagram App is not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.twitter_share_btn:
                if (appInstalledOrNot("com.whatsapp")) {
                    if (!isloadAD) {
                        shareImage("com.whatsapp");
                    } else {
                        AdGoogle.getInstance().showInter(ShareActivity.this, new AdGoogle.MyCallback() {
                            @Override
                            public void callbackCall() {
                                isloadAD = false;
                                shareImage("com.whatsapp");
                            }
                        });

                    }
                } else {
                    Toast.makeText(ctx, "WhatsApp App is not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.all_share_btn:
                // This button skips the install check, since the chooser lists whatever apps can
                // receive the image.
                if (isloadAD) {
                    AdGoogle.getInstance().showInter(ShareActivity.this, new AdGoogle.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isloadAD = false;
                            shareImage("all");
                        }
                    });

                } else {
                    shareImage("all");
                }
                break;
            case R.id.backBtn:
                finish();
                break;

            case R.id.homeBtn:
                Intent intent = new Intent(ShareActivity.this, LandingActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task. The landing
                // screen therefore starts as the only one, and back leaves the app instead of
                // returning here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }

    }

    /**
     * getPackageInfo throws when the package is not installed, and any exception is read as not
     * installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void shareImage(String packageName) {
        File file = new File(imageSaveLocation);

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");

            // The value all leaves the package unset, so every app that accepts image/jpeg sends
            // can answer; any other value limits the intent to that one app.
            if (packageName != "all") {
                intent.setPackage(packageName);
            }

            if (packageName.equals("com.whatsapp")) {
                intent.putExtra(Intent.EXTRA_TEXT, "Using 𝗗𝗦𝗟𝗥 𝗖𝗮𝗺𝗲𝗿𝗮 𝗕𝗹𝘂𝗿 𝗕𝗮𝗰𝗸𝗴𝗿𝗼𝘂𝗻𝗱 App.\n Android App Link: https://share.example/dslr-blur \n #BlurEffect #DslrBlur #blurBackground");
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, "Using DSLR Blur photo edit App.\n Android App Link: https://share.example/dslr-blur \n #BlurEffect #DslrBlur #blurBackground");
            }
            // The authority is this app's package name plus .provider and must match the
            // FileProvider declared in the manifest. getUriForFile throws when the file lies
            // outside the provider's configured paths, and that exception lands in the catch
            // below.
            Uri imageUri = FileProvider.getUriForFile(ShareActivity.this,
                    getApplicationContext()
                            .getPackageName()+ ".provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Without this grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no installed app can handle the intent, nothing starts and the user sees no
            // message.
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "Share Image"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void LoadAd() {
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
