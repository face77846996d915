/*
 * Contract of the personal page presenter: loading, showing, coded navigation, cache, sharing,
 * updates.
 */
package com.torvinix.shoppingguide.presenter.fpresenter.ipresenter;

public interface PersonalPresenter {

    void loadData();

    void onPageShow();

    void toTradePage(int code);

    void toPersonalPage(int code);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
