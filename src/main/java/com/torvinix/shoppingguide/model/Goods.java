package com.torvinix.shoppingguide.model;

/**
 * A goods item of a list: its picture, title, price after the coupon, original price, coupon
 * amount, sales and the address of its page.
 */
public class Goods {

    private String title;
    private String pic;
    private double price;
    private double org_price;
    private double coupon;
    private int sales;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getOrg_price() {
        return org_price;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }

    public String getUrl() {
        return url;
    }
}
