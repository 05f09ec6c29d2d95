/*
 * Holds a response made of a message, an error text and a nested Ads record of ad ids and a
 * status, all kept as plain strings behind getters and setters. Nothing here checks or converts
 * values; a field left unset stays null, and toString prints it as null.
 */
package com.bravator.videoselfiewithmusic;

public class PromotersResponse {

    /**
     * Ads is an inner, non-static class, so each Ads object is tied to an enclosing
     * PromotersResponse instance, and code that builds one from outside must go through an
     * existing response.
     */
    private Ads ads;

    private String message;

    private String error;

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public String getError ()
    {
        return error;
    }

    public void setError (String error)
    {
        this.error = error;
    }

    public Ads getAds ()
    {
        return ads;
    }

    public void setAds (Ads ads)
    {
        this.ads = ads;
    }

    @Override
    public String toString()
    {
        // Appends ads through Ads.toString, so the output nests the ad fields inside the outer
        // brackets, or shows null when no Ads object is set.
        return "ClassPojo [message = "+message+", error = "+error+", ads = "+ads+"]";
    }

    /**
     * One set of ad settings: separate admob ids for native, full, banner and video ads, plus
     * startapp_ad_id, myapps_id, an id and a status string.
     */
    public class Ads {
        private String admob_native_ad_id;
        private String admob_full_ad_id;
        private String id;
        private String myapps_id;
        private String admob_banner_ad_id;
        private String status;
        private String startapp_ad_id;
        private String admob_video_ad_id;

        public String getStartapp_ad_id ()
        {
            return startapp_ad_id;
        }

        public void setStartapp_ad_id (String startapp_ad_id)
        {
            this.startapp_ad_id = startapp_ad_id;
        }

        public String getId ()
        {
            return id;
        }

        public void setId (String id)
        {
            this.id = id;
        }
        public String getAdmob_native_ad_id ()
        {
            return admob_native_ad_id;
        }

        public void setAdmob_native_ad_id (String admob_native_ad_id)
        {
            this.admob_native_ad_id = admob_native_ad_id;
        }

        public String getMyapps_id ()
        {
            return myapps_id;
        }

        public void setMyapps_id (String myapps_id)
        {
            this.myapps_id = myapps_id;
        }

        public String getStatus ()
        {
            return status;
        }

        public void setStatus (String status)
        {
            this.status = status;
        }

        public String getAdmob_full_ad_id ()
        {
            return admob_full_ad_id;
        }

        public void setAdmob_full_ad_id (String admob_full_ad_id)
        {
            this.admob_full_ad_id = admob_full_ad_id;
        }

        public String getAdmob_banner_ad_id ()
        {
            return admob_banner_ad_id;
        }

        public void setAdmob_banner_ad_id (String admob_banner_ad_id)
        {
            this.admob_banner_ad_id = admob_banner_ad_id;
        }

        public String getAdmob_video_ad_id ()
        {
            return admob_video_ad_id;
        }

        public void setAdmob_video_ad_id (String admob_video_ad_id)
        {
            this.admob_video_ad_id = admob_video_ad_id;
        }

        @Override
        public String toString()
        {
            // Lists all eight fields in a fixed order, each as name = value, with null for any
            // that are unset.
            return "ClassPojo [startapp_ad_id = "+startapp_ad_id+", id = "+id+", admob_native_ad_id = "+admob_native_ad_id+", myapps_id = "+myapps_id+", status = "+status+", admob_full_ad_id = "+admob_full_ad_id+", admob_banner_ad_id = "+admob_banner_ad_id+", admob_video_ad_id = "+admob_video_ad_id+"]";
        }
    }

}
