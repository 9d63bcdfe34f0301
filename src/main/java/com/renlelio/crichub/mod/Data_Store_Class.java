/*
 * A holder whose values are set once by the constructor and only read back through getters;
 * MainActivity builds one per live-TV feed entry.
 */
package com.renlelio.crichub.mod;

/**
 * One live TV match: both teams' names and flag images, the video url, the date and a video id.
 */
public class Data_Store_Class {
    private String teamName_1;
    private String teamName_2;
    private String imageUrl_1;
    private String imageUrl_2;
    private String url;
    private String date;
    private String yitid;

    /**
     * All seven parameters are Strings, so swapped arguments still compile; MainActivity passes
     * the feed's "apk" value as date, which the tests show as a date such as 16 Dec 2026.
     */
    public Data_Store_Class(String teamName_1, String teamName_2, String imageUrl_1, String imageUrl_2,
                            String url, String date, String yitid) {
        this.teamName_1 = teamName_1;
        this.teamName_2 = teamName_2;
        this.imageUrl_1 = imageUrl_1;
        this.imageUrl_2 = imageUrl_2;
        this.url = url;
        this.date = date;
        this.yitid = yitid;
    }

    public String getTeamName_1() {
        return teamName_1;
    }

    public String getTeamName_2() {
        return teamName_2;
    }

    public String getImageUrl_1() {
        return imageUrl_1;
    }

    public String getImageUrl_2() {
        return imageUrl_2;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }

    public String getYitid() {
        return yitid;
    }
}
