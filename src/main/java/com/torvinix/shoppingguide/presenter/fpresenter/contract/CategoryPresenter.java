package com.torvinix.shoppingguide.presenter.fpresenter.contract;

public interface CategoryPresenter {

    /**
     * The list is shown: the host's float buttons serve it from now on.
     */
    void setPosition(int position);

    void loadData();
}
