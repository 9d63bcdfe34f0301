/*
 * Sets up both lists, then starts two independent fetches: Retrofit turns the score feed into
 * LiveScore objects through Gson, and Volley's JSON array request is read by hand into
 * Data_Store_Class rows. Each answer arrives on the main thread and gives its list an adapter;
 * until then the list has none, which the tests wait on. The two can finish in either order, and
 * neither list depends on the other.
 */
package com.renlelio.crichub.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.renlelio.crichub.Adpy.LiveScoreRecyclerAdapter;
import com.renlelio.crichub.Adpy.LiveTvAdapter;
import com.renlelio.crichub.R;
import com.renlelio.crichub.apis.Api_Url;
import com.renlelio.crichub.list.LiveScore;
import com.renlelio.crichub.mod.Data_Store_Class;
import com.renlelio.crichub.with.LiveScoreApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The start: live scores on the first list, live TV matches on the second. A failed fetch leaves
 * its list empty.
 */
public class MainActivity extends Activity {

    /**
     * Kept as fields because the callbacks, which run after onCreate returns, set the adapters on
     * them.
     */
    private RecyclerView rvLiveScore;
    private RecyclerView rvLiveTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvLiveScore = findViewById(R.id.rvLiveScore);
        rvLiveScore.setLayoutManager(new LinearLayoutManager(this));
        rvLiveTv = findViewById(R.id.rvLiveTv);
        rvLiveTv.setLayoutManager(new LinearLayoutManager(this));

        // The feed's address is absolute, so the base is only its host's root.
        LiveScoreApi liveScoreApi = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(Api_Url.live_score).resolve("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LiveScoreApi.class);
        liveScoreApi.getLiveScore(Api_Url.live_score).enqueue(new Callback<List<LiveScore>>() {
            @Override
            public void onResponse(Call<List<LiveScore>> call, retrofit2.Response<List<LiveScore>> response) {
                // Retrofit gives a null body when the server answers with an error status, so that
                // case also leaves the list without an adapter.
                if (response.body() != null) {
                    rvLiveScore.setAdapter(new LiveScoreRecyclerAdapter(response.body()));
                }
            }

            // Network and parse failures land here and are ignored.
            @Override
            public void onFailure(Call<List<LiveScore>> call, Throwable t) {
            }
        });

        JsonArrayRequest request = new JsonArrayRequest(Api_Url.live_tv, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<Data_Store_Class> dataStoreClasses = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject match = response.getJSONObject(i);
                        // getString throws when any of the seven keys is missing, so only that
                        // match is skipped and the rest still show; the "apk" value goes into the
                        // constructor's date slot.
                        dataStoreClasses.add(new Data_Store_Class(match.getString("teamName_1"),
                                match.getString("teamName_2"), match.getString("imageUrl_1"),
                                match.getString("imageUrl_2"), match.getString("url"),
                                match.getString("apk"), match.getString("yitid")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Set even when no match parsed, so an empty or malformed feed still gives the
                // list an adapter with zero items, unlike a failed request.
                rvLiveTv.setAdapter(new LiveTvAdapter(MainActivity.this, dataStoreClasses));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new queue is made on each start; the live-TV test counts it among the two queues a
        // start creates.
        Volley.newRequestQueue(this).add(request);
    }
}
