/*
 * Holds static ad settings for the whole process: ad ids, account types, banner size, a shared
 * list of ad-id entries and two counters. Every field is public and non-final, so any caller can
 * change them.
 */
package com.renrorio.videosong.status.sadvideo.model;

import java.util.ArrayList;

public class Comman
{
    public static String Interstitial_Ads_id = "IMG_16_9_LINK#YOUR_APP_ID_YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static int Interstitial_Account_Type = 1;

    public static String Native_Ads_id = "IMG_16_9_LINK#YOUR_APP_ID_YOUR_NATIVE_PLACEMENT_ID";
    public static int Native_Account_Type = 1;

    public static String Banner_Ads_id = "IMG_16_9_LINK#YOUR_APP_ID_YOUR_BANNER_PLACEMENT_ID";
    public static int Banner_Account_Type = 1;
    public static int Banner_Ads_Size = 1;


    /**
     * Starts empty, and one list is shared by every user of this class.
     */
    public static ArrayList<AdsidModel> arrayAds = new ArrayList<>();

    public static int OneByOneAds = 2;
    public static int CountAds = 1;
}
