/*
 * Carries the fields of one pick. Getters are plain, and only like_num and is_like have setters,
 * so only those two values can change after loading.
 */
package com.torvinix.shoppingguide.model;

import java.util.List;

/**
 * One editor's pick (小编推荐): the editor, the time, the text, a cover or video, the goods
 * pictures and, for type 1, the goods it links to; with its like count and whether it is liked.
 */
public class XbtjBean {

    private String rid;
    private int type;
    private String head;
    private String nickname;
    private String start_time;
    private String content;
    private String cover_pic;
    private String video_url;
    /**
     * Returned as the same list object, so a caller who changes it changes this pick.
     */
    private List<String> pic_list;
    /**
     * d_title, xiaoliang, yuanjia and quan_jine are held as strings, so whoever shows them does
     * any number formatting.
     */
    private String d_title;
    private String xiaoliang;
    private String yuanjia;
    private String quan_jine;
    private String url;
    private long like_num;
    /**
     * Held as an int, the same type Xbtj_Like stores for a pick's like state.
     */
    private int is_like;

    public String getRid() {
        return rid;
    }

    public int getType() {
        return type;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getContent() {
        return content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getD_title() {
        return d_title;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public String getUrl() {
        return url;
    }

    public long getLike_num() {
        return like_num;
    }

    /**
     * Lets the shown count change without reloading the pick.
     */
    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
