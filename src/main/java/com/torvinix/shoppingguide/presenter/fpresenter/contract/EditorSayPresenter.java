/*
 * Contract of the EditorSay page presenter: setup, loading and refreshing.
 */
package com.torvinix.shoppingguide.presenter.fpresenter.contract;

public interface EditorSayPresenter {

    void init();

    void loadData();

    void refresh();
}
