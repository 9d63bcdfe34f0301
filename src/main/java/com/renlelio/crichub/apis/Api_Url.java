/*
 * Not final, so Host can point them at a local server before MainActivity is started.
 */
package com.renlelio.crichub.apis;

/**
 * Addresses of the live-score feed, the live-TV feed and the config that picks the ad network.
 */
public class Api_Url {
    public static String live_score = "https://feed.example/crix/livescore.json";
    public static String live_tv = "https://feed.example/crix/livetv.json";
    public static String config = "https://config.example/crix/activity/get.php";
}
