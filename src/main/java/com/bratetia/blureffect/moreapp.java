/*
 * Shows a three-column grid of other apps fetched from a remote list, along with buttons that open
 * the landing screen or this app's store page. onCreate starts an asynchronous Retrofit call. On a
 * successful response, Gson turns the body back into JSON text and org.json reads it, expecting an
 * object whose data array holds entries with appname, logo and applink. The parsed entries go into
 * the static cat_array, which the nested AppsAdapter binds, loading logos with Glide and opening
 * each applink on tap.
 */
package com.bratetia.blureffect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetia.blureffect.Rest.ApiClient;
import com.bratetia.blureffect.Rest.ApiInterface;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class moreapp extends AppCompatActivity {
    RecyclerView rec_applist;
    AppsAdapter appsAdapter;
    /**
     * Static, so the last fetched list outlives this activity; each successful response replaces
     * it with a new list rather than appending to it.
     */
    public static ArrayList<appdeta> cat_array = new ArrayList<>();
    ImageView img_start, img_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);
        rec_applist = findViewById(R.id.rec_applist);
        img_start = findViewById(R.id.img_start);
        img_rate = findViewById(R.id.img_rate);

        img_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(moreapp.this, LandingActivity.class);
                startActivity(intent);
                // Finishing here means back from the landing screen does not return to this list.
                finish();
            }
        });

        img_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store address is built from this app's own package name, so it opens the
                // listing for whatever package is installed.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.getApplist();

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    cat_array = new ArrayList<>();
                    try {
                        Gson gson = new Gson();
                        // The raw Call declares no body type, so the body is serialized back to a
                        // JSON string before it is read as an object.
                        String jsonString = gson.toJson(response.body());
                        try {
                            JSONObject jsonObj = new JSONObject(jsonString);
                            JSONArray data = jsonObj.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                // getString throws on a missing key, which stops the whole loop.
                                // Entries added so far stay in cat_array, but no adapter is set
                                // and the grid stays empty.
                                JSONObject obj = data.getJSONObject(i);
                                String appname = obj.getString("appname");
                                String applogo = obj.getString("logo");
                                String applink = obj.getString("applink");

                                appdeta appdeta = new appdeta();
                                appdeta.setAppname(appname);
                                appdeta.setLogo(applogo);
                                appdeta.setApplink(applink);
                                cat_array.add(appdeta);
                            }

                            appsAdapter = new AppsAdapter(cat_array);
                            // The layout manager and adapter are set only after a complete parse,
                            // so an unsuccessful response shows nothing.
                            rec_applist.setLayoutManager(new GridLayoutManager(moreapp.this, 3));
                            rec_applist.setAdapter(appsAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are ignored; the grid stays empty and both buttons still work.
            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.MyViewHolder> {
        /**
         * Holds the list that was passed in, not a copy, so it is the same object as cat_array at
         * construction time.
         */
        private List<appdeta> appsList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView logologo, install;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.apptitel);
                logologo = view.findViewById(R.id.logologo);
                install = view.findViewById(R.id.install);
            }
        }

        public AppsAdapter(List<appdeta> appsList) {
            this.appsList = appsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.applistview, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final appdeta app = appsList.get(position);
            holder.title.setText(app.getAppname());
            // Glide is tied to the application context, so image loads are not cancelled with this
            // activity's lifecycle.
            Glide.with(getApplicationContext())
                    .load(app.getLogo())
                    .into(holder.logologo);
            // Selecting the title is what lets a marquee-ellipsized TextView scroll its text.
            holder.title.setSelected(true);

            // The logo and the install icon both open the same applink with a view intent; which
            // app handles it depends on the link.
            holder.logologo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApplink()));
                    startActivity(intent);
                }
            });

            holder.install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApplink()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return appsList.size();
        }
    }
}
