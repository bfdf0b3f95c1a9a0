package com.bratetia.blureffect.Rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {
    /** The list of apps: {"data": [{"appname", "logo", "applink"}, ...]}. */
    @GET("applist.json")
    Call<JsonObject> getApplist();
}
