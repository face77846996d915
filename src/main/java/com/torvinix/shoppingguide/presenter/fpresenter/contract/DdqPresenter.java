/*
 * Contract of the Ddq page presenter: loading data and tab selections.
 */
package com.torvinix.shoppingguide.presenter.fpresenter.contract;

public interface DdqPresenter {

    void loadData();

    void onTabSelected(int position, String value);
}
