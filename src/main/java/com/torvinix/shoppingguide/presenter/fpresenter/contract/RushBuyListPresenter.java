/*
 * Contract of a rush-buy list presenter: setup, shown position, coded loads.
 */
package com.torvinix.shoppingguide.presenter.fpresenter.contract;

public interface RushBuyListPresenter {

    void init();

    void setPosition(int position);

    void loadData(int code);
}
