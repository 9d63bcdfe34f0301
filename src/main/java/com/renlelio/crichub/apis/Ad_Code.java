/*
 * Static, non-final fields; intial uses the AdMob app-id form with a tilde, Int_ad the ad-unit
 * form with a slash.
 */
package com.renlelio.crichub.apis;

/**
 * Ad placement ids. These are placeholders: set the real ids of the app's ad accounts here.
 */
public class Ad_Code {
    public static String fb_Int_ad = "FB_INTERSTITIAL_PLACEMENT_ID";
    public static String intial = "ca-app-pub-0000000000000000~0000000000";
    public static String Int_ad = "ca-app-pub-0000000000000000/0000000000";
}
