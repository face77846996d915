/*
 * Holds one row of a level-2 category page, which CategoryLevel2RecAdapter draws by item_type and
 * opens on tap.
 */
package com.torvinix.shoppingguide.ui.fragment.index.category.bean;

/**
 * One row of a level-2 page: item_type 4 the title, 2 the banner, 1 a sub-category cell.
 */
public class CategoryLevel2 {

    /**
     * Written by setParentPosition and read by no getter here.
     */
    private int parentPosition;
    /**
     * Banner rows pass this id to DiscountActivity as EXTRA_CID.
     */
    private int c_id;
    private int item_type;
    private String title;
    private String pic;
    /**
     * For a banner row, pic_width and pic_height give the picture's proportions; the adapter
     * divides by pic_width, so it must not be 0 there.
     */
    private int pic_width;
    /**
     * On a title row this is not a picture size but the gap above the title in dp.
     */
    private int pic_height;
    private int jump_type;
    /**
     * Sub-category cells pass this to NineNieActivity as the category tag.
     */
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPic_width() {
        return pic_width;
    }

    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    public int getPic_height() {
        return pic_height;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
