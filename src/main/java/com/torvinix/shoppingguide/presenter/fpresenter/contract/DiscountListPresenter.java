package com.torvinix.shoppingguide.presenter.fpresenter.contract;

public interface DiscountListPresenter {

    /**
     * Loads the banner header of the list.
     */
    void init();

    void loadData(int code);

    /**
     * The list is shown: the host's float buttons serve it from now on.
     */
    void setPosition(int position);

    /**
     * The banners turn only while the page is shown.
     */
    void onVisibleChanged(boolean visible);
}
