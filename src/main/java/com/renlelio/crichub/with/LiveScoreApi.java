/*
 * Retrofit GET call that fetches a LiveScore list from a URL given per call.
 */
package com.renlelio.crichub.with;

import com.renlelio.crichub.list.LiveScore;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LiveScoreApi {
    @GET
    Call<List<LiveScore>> getLiveScore(@Url String url);

}
