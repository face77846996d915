package com.torvinix.shoppingguide.presenter.fpresenter.contract;

public interface RushBuyListPresenter2 {

    /**
     * The list is shown: the home's float buttons serve it from now on.
     */
    void setPageIndex(int position);

    void reset();

    void loadData(int code);
}
