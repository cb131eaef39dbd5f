/*
 * Bundles the home screen data: two text values, lists of hot items and banners, one featured
 * product and a statistics object. Accessors store and return the same references, so changing a
 * list obtained from a getter changes the entity's own list. toString prints every field except
 * statistical and relies on the element types' own toString.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

/**
 * 首页信息 实体类
 */
public class HomeEntity {
    private String numberText;
    private String amountText;
    /**
     * Null until set, with no empty-list default, so callers must check before iterating.
     */
    private List<HomeHot> homeHot;
    private List<BannerEntity> banner;
    private HomeProduct product;
    private Statistical statistical;

    @Override
    public String toString() {
        return "HomeEntity{" +
                "numberText='" + numberText + '\'' +
                ", amountText='" + amountText + '\'' +
                ", homeHot=" + homeHot +
                ", banner=" + banner +
                ", product=" + product +
                '}';
    }

    public Statistical getStatistical() {
        return statistical;
    }

    public void setStatistical(Statistical statistical) {
        this.statistical = statistical;
    }

    public String getNumberText() {
        return numberText;
    }

    public void setNumberText(String numberText) {
        this.numberText = numberText;
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public List<HomeHot> getHomeHot() {
        return homeHot;
    }

    public void setHomeHot(List<HomeHot> homeHot) {
        this.homeHot = homeHot;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public HomeProduct getProduct() {
        return product;
    }

    public void setProduct(HomeProduct product) {
        this.product = product;
    }
}
