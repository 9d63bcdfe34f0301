/*
 * Shows match entries from Data_Store_Class items with team names, flags and a date. A tap on the
 * watch button fetches a remote config array, and the array decides which ad network runs around
 * the launch of LiveCricketVideo with that item's stream url. onCreateViewHolder prepares the
 * context, a Volley queue, an AdMob interstitial that starts loading and a single Facebook
 * interstitial; onBindViewHolder fills the views and wires the button to parseJson. parseJson
 * reads video.action from each array element: "0" uses AdMob, "1" uses Facebook and "2" uses
 * StartApp. A tap on the whole row goes separately to the optional OnItemClickListener.
 */
package com.renlelio.crichub.Adpy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.renlelio.crichub.Activity.LiveCricketVideo;
import com.renlelio.crichub.R;
import com.renlelio.crichub.apis.Ad_Code;
import com.renlelio.crichub.apis.Api_Url;
import com.renlelio.crichub.mod.Data_Store_Class;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveTvAdapter extends RecyclerView.Adapter<LiveTvAdapter.ViewHolder> {

    /**
     * Replaced on every onCreateViewHolder, so clicks always use the instance made most recently.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    private Context mcontext;

    /**
     * Created lazily once and reused for every config request.
     */
    private RequestQueue requestQueue;


    /**
     * Per-bind scratch values, overwritten by each onBindViewHolder; the click handler uses its
     * own final url local, not this field.
     */
    String name1;
    String name2;
    String imageurl_1;
    String imageurl_2;
    String url;
    String date;
    String yid;
    private ArrayList<Data_Store_Class> dataStoreClasses;
    /**
     * Created once, then reused: every action "1" tap sets a new listener on it and calls loadAd
     * again.
     */
    private InterstitialAd FbInterstitialAd;

    /**
     * Optional; while it is null, taps on the whole row do nothing.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every holder creation replaces the context and AdMob interstitial fields; the request
        // queue and Facebook interstitial are made once. Clicks use the instances there are now.
        this.mcontext = parent.getContext();
        View view = LayoutInflater.from(mcontext).inflate(R.layout.cricket_videoview, parent, false);
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(mcontext);

        // Runs on every holder creation, along with a new AdMob interstitial, so an ad may already
        // be loading before the first tap.
        MobileAds.initialize(mcontext, Ad_Code.intial);
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(mcontext);
        interstitialAd.setAdUnitId(Ad_Code.Int_ad);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("767bc3dd-627a-4a1c-8615-1bbb24da16e2").build(); // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);

        //Facebook Interstitial Ad
        if (FbInterstitialAd == null) FbInterstitialAd = new InterstitialAd(mcontext, Ad_Code.fb_Int_ad);

        return new ViewHolder(view);

    }

    /**
     * The context stored here is replaced by the parent's context on the first onCreateViewHolder.
     */
    public LiveTvAdapter(Context mcontext, ArrayList<Data_Store_Class> dataStoreClasses) {
        this.mcontext = mcontext;
        this.dataStoreClasses = dataStoreClasses;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Data_Store_Class dsc = dataStoreClasses.get(position);
        name1 = dsc.getTeamName_1();
        name2 = dsc.getTeamName_2();
        imageurl_1 = dsc.getImageUrl_1();
        imageurl_2 = dsc.getImageUrl_2();
        // A final local so the click listener captures this row's url rather than a later bind's
        // value.
        final String url = dsc.getUrl();
        date = dsc.getDate();
        yid = dsc.getYitid();


        holder.Team_name1.setText(name1);
        holder.Team_name2.setText(name2);
        holder.date.setText(date);
        // fit().centerInside() scales each flag to lie inside the ImageView without cropping.
        Picasso.get().load(imageurl_1).fit().centerInside().into(holder.mImageView);
        Picasso.get().load(imageurl_2).fit().centerInside().into(holder.mImageview2);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Every tap sends a fresh config request, so repeated taps queue repeated requests.
               parseJson(url);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public ImageView mImageview2;
        public TextView Team_name1;
        public TextView Team_name2;
        public TextView date;
        Button button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.first_country_flag);
            mImageview2 = itemView.findViewById(R.id.second_country_flag);
            Team_name1 = itemView.findViewById(R.id.first_country_name);
            Team_name2 = itemView.findViewById(R.id.second_country_name);
            date = itemView.findViewById(R.id.Date);
            button=itemView.findViewById(R.id.watch_live);
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and the listener receives that value as it is.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataStoreClasses.size();
    }

    /**
     * The url parameter is not what gets fetched: the request goes to Api_Url.config, and url is
     * only carried to the video activity.
     */
    private void parseJson(final String url) {


        JsonArrayRequest request = new JsonArrayRequest(Api_Url.config, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Each element is handled in turn, so two elements with a known action start the
                // video twice, and an empty array starts nothing.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // A missing "video" object or "action" string throws JSONException, which
                        // is caught per element, and the loop moves on to the next element.
                        JSONObject videoobject = jsonObject.getJSONObject("video");
                        String action = videoobject.getString("action");


                        // Actions are compared as strings; any other value, such as "3", opens
                        // nothing.
                        if(action.equals("0"))
                        {
                           //Admob Interstitial
                            if(interstitialAd.isLoaded())
                            {
                                // The listener is set right after show(); the video opens in
                                // onAdClosed, so it appears only once the user dismisses the ad.
                                interstitialAd.show();
                                //Open the video once the Admob interstitial is closed
                                interstitialAd.setAdListener(new AdListener() {

                                    @Override
                                    public void onAdClosed() {
                                        //request new ad for the next activity.
                                        AdRequest adRequest = new AdRequest.Builder().addTestDevice("67712B81DF7D69C24B97A3BBF0DE1EF1").build();
                                        // Requesting a new ad on close means a later tap can find
                                        // one already loaded.
                                        interstitialAd.loadAd(adRequest);
                                        Intent videointent = new Intent(mcontext,LiveCricketVideo.class);
                                        videointent.putExtra("url",url);
                                        mcontext.startActivity(videointent);

                                    }
                                });
                            }
                            else
                                {
                                    // No ad is ready, so a reload starts and the video opens at
                                    // once.
                                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("67712B81DF7D69C24B97A3BBF0DE1EF1").build();
                                    interstitialAd.loadAd(adRequest);
                                    Intent videointent = new Intent(mcontext, LiveCricketVideo.class);
                                    videointent.putExtra("url", url);
                                    mcontext.startActivity(videointent);
                                }


                        }
                        else  if(action.equals("1"))
                        {
                            //Launch the video activity, then load the Facebook interstitial
                            Intent videointent = new Intent(mcontext, LiveCricketVideo.class);
                            // The video opens first and the Facebook ad loads afterwards,
                            // appearing over the player when onAdLoaded fires.
                            videointent.putExtra("url", url);
                            mcontext.startActivity(videointent);
                            // Each call replaces the listener set by an earlier tap.
                            FbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback
                                }
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad error callback
                                }
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded and ready to be displayed
                                    // Show the ad
                                    FbInterstitialAd.show();
                                }
                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }
                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback

                                }
                            });
                            FbInterstitialAd.loadAd();
                        }
                        else if(action.equals("2"))
                        {
                            Intent videointent = new Intent(mcontext, LiveCricketVideo.class);
                            videointent.putExtra("url", url);
                            mcontext.startActivity(videointent);
                            // The StartApp ad is shown straight after the activity starts, with no
                            // load step here.
                            StartAppAd.showAd(mcontext);
                        }
                    }
                    catch (JSONException e) {
                        // The error is only printed; the remaining elements are still processed.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // A failed config request is ignored, so a network error means the video never opens.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Volley runs the request in the background and delivers the response to the listener on
        // the main thread.
        requestQueue.add(request);
    }









}
