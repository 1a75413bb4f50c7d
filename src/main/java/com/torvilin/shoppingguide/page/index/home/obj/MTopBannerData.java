/*
 * Gives the banner list that Gson reads from a module's JSON, each banner being an image URL and
 * an optional JumpBean.
 */
package com.torvilin.shoppingguide.page.index.home.obj;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * The banners of a home pick module, parsed from its module JSON.
 */
public class MTopBannerData{

    /**
     * Null when the JSON lacks the key or sets it to null; DetailsStillsAdapter then shows no
     * banners.
     */
    private List<BannerItem> bannerItemList;

    public List<BannerItem> getBannerItemList(){
        return bannerItemList;
    }

    public static class BannerItem{

        private String bannerImgUrl;
        private JumpBean jumpBean;

        public String getBannerImgUrl(){
            return bannerImgUrl;
        }

        /**
         * Null when the banner leads nowhere.
         */
        public JumpBean getJumpBean(){
            return jumpBean;
        }
    }
}
