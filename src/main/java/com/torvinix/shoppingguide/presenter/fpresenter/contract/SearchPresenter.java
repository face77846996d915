package com.torvinix.shoppingguide.presenter.fpresenter.contract;

import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {

    /**
     * The word the page was opened with, and the search field's actions.
     */
    void initSearch();

    /**
     * Hot words and category words from the API, and the history.
     */
    void loadSearchData();

    /**
     * The page is back in front: the history again, no suggestions.
     */
    void refresh();

    /**
     * Keeps the word in the history and opens its results.
     */
    void doSearch(Goods_Search_Hot_New word);
}
