/*
 * Lists the saved images in a folder on external storage as a two-column grid and opens the share
 * screen for the tapped image. onCreate loads a banner only when a connection is present and
 * builds the click callback. It then either asks for the storage permissions or calls getImage
 * directly, and onRequestPermissionsResult calls getImage once the grant arrives. getImage fills
 * FilePathStrings, and the callback later indexes that same array by grid position, so the adapter
 * and the callback must see one array.
 */
package com.bratetia.blureffect;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MyCreationActivity extends AppCompatActivity {
    TextView txt_no_data;
    AdView mAdView;
    /**
     * Absolute paths of the folder's entries, in the order listFiles returned them; null until
     * getImage has read the folder.
     */
    private String[] FilePathStrings;
    private RelativeLayout bannerAdContainer;
    private File[] listFile;
    File file;
    ImageAdapter myImageAdapter;
    RecyclerView recyclerView;
    ImageAdapter.ListAdapterCallback cal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        {
            // Without a connection LoadAd never runs and mAdView stays null, which is why onPause,
            // onResume and onDestroy check it first.
            if (!AdGoogle.getInstance().hasActiveInternetConnection(this)) {
                AdGoogle.getInstance().alert(this);
            } else {
                LoadAd();
            }
        }
        txt_no_data = findViewById(R.id.txtNoData);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must be assigned before getImage runs, because getImage hands cal to the adapter.
        cal = new ImageAdapter.ListAdapterCallback() {
            @Override
            public void onItemClicked(final int position) {
                // The share screen opens only from the interstitial's callback. position indexes
                // FilePathStrings, the array given to the adapter, and the path travels under the
                // key imageSaveLocation, which ShareActivity reads.
                AdGoogle.getInstance().showInter(MyCreationActivity.this, new AdGoogle.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(MyCreationActivity.this, ShareActivity.class);
                        intent.putExtra("imageSaveLocation", FilePathStrings[position]);
                        MyCreationActivity.this.startActivity(intent);
                    }
                });
            }
        };
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        if (!AdGoogle.getInstance().hasPermissions(this, permissions)) {
            // 111 is the request code that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, permissions, 111);
        } else {
            getImage();
        }
    }

    public void getImage() {
        // When storage is not mounted, file keeps its previous value, which is null on the first
        // call, so the listing step is skipped and the empty view shows.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + "/DSLR Blur");
            // mkdirs creates the folder on first use; on later calls it returns false and leaves
            // the folder as it is.
            file.mkdirs();
        } else {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        }
        if (file != null && file.isDirectory()) {
            this.listFile = file.listFiles();
            // Example: a folder holding three images gives three paths and, with two columns, two
            // grid rows.
            this.FilePathStrings = new String[this.listFile.length];
            for (int i = 0; i < this.listFile.length; i++) {
                this.FilePathStrings[i] = this.listFile[i].getAbsolutePath();
            }
        }

        // A folder that is empty or was never read shows the no-data text, and no adapter is set.
        if (this.FilePathStrings == null || this.FilePathStrings.length == 0) {
            this.txt_no_data.setVisibility(View.VISIBLE);

            return;
        }

        this.txt_no_data.setVisibility(View.GONE);
        this.myImageAdapter = new ImageAdapter(this, this.FilePathStrings, this.cal);
        this.recyclerView.setAdapter(this.myImageAdapter);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 111) {
            // Only the first result, the write permission, decides. An empty result array, as from
            // a cancelled request, counts as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImage();
            }
        }
    }

    private void LoadAd() {
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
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
