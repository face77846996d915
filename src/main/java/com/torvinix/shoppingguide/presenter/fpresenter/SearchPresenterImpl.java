/*
 * Runs the search page for its SearchView. It wires the field's search icon, IME search action,
 * text watcher, suggestion list and clear-history control. It fills the hot, category and history
 * tag sections, and records each search before opening the results screen. Requests run on the io
 * scheduler, and their replies are handled on the main thread. Replies with a non-zero status, and
 * all errors, are dropped without a trace. The history is a JSON string array under one
 * SharedPreferences key and is re-read each time it is shown. The field `searched` lets doSearch
 * silence the suggestion replies for the word just searched.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.google.gson.Gson;
import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torvinix.shoppingguide.model.db.Today_Classify;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.net.ApiService;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.torvinix.shoppingguide.ui.activity.NineNieActivity;
import com.torvinix.shoppingguide.ui.fragment.contract.SearchView;
import com.torvinix.shoppingguide.util.common.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索页: hot and category words from the API, the search history (kept in SharedPreferences, the
 * latest first), suggestion words while typing; a search opens its results in NineNieActivity.
 */
public class SearchPresenterImpl implements SearchPresenter {

    /**
     * The preferences file name; the history lives under KEY_WORDS inside it.
     */
    private static final String PREFS = "search_history";
    private static final String KEY_WORDS = "words";
    /**
     * Cap on the stored history. With ten words and a new one, the list grows to eleven and the
     * oldest is cut.
     */
    private static final int HISTORY_SIZE = 10;

    private final SearchView view;
    /** The last searched word: its own suggestions are not shown. */
    private String searched;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    private ApiService service() {
        // Each request fetches its service from ApiClient with the same base URL.
        return ApiClient.getService("http://api.example/");
    }

    /**
     * Puts the route under "r", adds "keyword" only when it is non-null, and returns what
     * ApiParams.buildParams makes of this with the host activity.
     */
    private Map<String, String> params(String route, String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", route);
        if (keyword != null) {
            map.put("keyword", keyword);
        }
        return ApiParams.buildParams(map, view.getHostActivity());
    }

    @Override
    public void initSearch() {
        // The extra may be absent; the hint is then left as it is.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getIntent().getSerializableExtra("intent_search_data_from");
        if (from != null) {
            view.getEditKeyword().setHint(from.getName());
        }
        // The icon and the IME search action both pass the field's current keyword to view.search.
        view.getRightIconSearch().setOnClickListener(v -> view.search(view.getKeyword()));
        view.getEditKeyword().setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action. Any other action returns false and gets
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                view.search(view.getKeyword());
                return true;
            }
            return false;
        });
        view.getEditKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit asks for suggestions on the trimmed text, so a field of only spaces
                // counts as empty.
                loadSuggestions(s.toString().trim());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(
                (parent, v, position, id) -> view.search((String) parent.getItemAtPosition(position)));
        view.getClearHistoryLayout().setOnClickListener(v -> {
            // The whole history goes at once; showHistory then reads an empty list and hides its
            // section.
            prefs().edit().remove(KEY_WORDS).apply();
            showHistory();
        });
    }

    private void loadSuggestions(final String prefix) {
        // Empty text hides the suggestions and sends no request.
        if (prefix.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        service().getSearchSuggest(params("search/suggest", prefix))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Stale replies are skipped. If "ab" is typed and then "abc", the reply for
                    // "ab" no longer matches the field and is ignored. A reply for the last
                    // searched word is skipped as well.
                    if (response.getStatus() != 0 || prefix.equals(searched) || !prefix.equals(view.getKeyword())) {
                        return;
                    }
                    view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                            R.layout.item_search_relative_word, response.getData()));
                    // An empty reply hides the suggestion layout instead of showing an empty list.
                    view.getRelativeWordLayout().setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                }, throwable -> {
                });
    }

    @Override
    public void loadSearchData() {
        // The history shows at once from the preferences, before either request returns.
        showHistory();
        // The hot words and categories are two independent requests, and either may arrive first.
        // Each fills only its own section.
        service().getHotSearch(params("home/hot-search", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        return;
                    }
                    List<String> words = new ArrayList<>();
                    for (Goods_Search_Hot_New word : response.getData()) {
                        words.add(word.getName());
                    }
                    showWords(view.getHotList(), view.getHotFlowLayout(), words);
                }, throwable -> {
                });
        service().getTodayClassify(params("home/classify", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        return;
                    }
                    List<String> words = new ArrayList<>();
                    for (Today_Classify classify : response.getData()) {
                        words.add(classify.getName());
                    }
                    showWords(view.getCategoryList(), view.getCategoryFlowLayout(), words);
                }, throwable -> {
                });
    }

    @Override
    public void refresh() {
        // Any open suggestions are hidden, and the history is read again.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        showHistory();
    }

    @Override
    public void doSearch(Goods_Search_Hot_New word) {
        String keyword = word.getName();
        // Kept so that suggestion replies for this word are skipped.
        searched = keyword;
        List<String> history = history();
        // Removing first moves a repeat to the front instead of storing it twice: [a, b, c] and a
        // search for b gives [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        if (history.size() > HISTORY_SIZE) {
            history = history.subList(0, HISTORY_SIZE);
        }
        // apply updates the in-memory preferences at once, so the history() read in refresh sees
        // the new list.
        prefs().edit().putString(KEY_WORDS, new Gson().toJson(history)).apply();
        refresh();
        KeyboardUtil.hideKeyboard(view.getEditKeyword(), 0);
        Intent intent = new Intent(view.getHostActivity(), NineNieActivity.class);
        // The keyword extra makes NineNieActivity list search results; the same word serves as its
        // title.
        intent.putExtra(NineNieActivity.EXTRA_KEYWORD, keyword);
        intent.putExtra(NineNieActivity.EXTRA_TITLE, keyword);
        view.getHostActivity().startActivity(intent);
    }

    private SharedPreferences prefs() {
        return view.getHostActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<String> history() {
        String json = prefs().getString(KEY_WORDS, null);
        // With no stored value the history is empty. Otherwise the words are copied into an
        // ArrayList, because the fixed-size Arrays.asList list would reject doSearch's remove and
        // add.
        return json == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(new Gson().fromJson(json, String[].class)));
    }

    private void showHistory() {
        showWords(view.getHistoryList(), view.getHistoryFlowLayout(), history());
    }

    /**
     * The words as tags of the flow layout, a tap searching its word; the section hides without
     * words.
     */
    private void showWords(LinearLayout section, TagFlowLayout flowLayout, final List<String> words) {
        // The adapter is set even when the section hides, which replaces any earlier tags.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(view.getHostActivity())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        // A tag's position indexes the same list its adapter was built from.
        flowLayout.setOnTagClickListener((tagView, position, parent) -> {
            view.search(words.get(position));
            return true;
        });
    }
}
