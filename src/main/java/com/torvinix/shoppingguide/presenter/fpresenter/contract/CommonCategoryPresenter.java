package com.torvinix.shoppingguide.presenter.fpresenter.contract;

public interface CommonCategoryPresenter {

    /**
     * The list is shown: the host's float buttons serve it from now on.
     */
    void setPosition(int position);

    /**
     * Before the first load: empties the list and starts from page 1.
     */
    void initData();

    /**
     * GoodsListLoader codes: CODE_REFRESH pull refresh, CODE_MORE next page, any other a first load.
     */
    void loadData(int code);
}
