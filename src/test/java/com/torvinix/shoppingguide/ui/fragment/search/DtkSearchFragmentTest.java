/*
 * Checks the search screen GoodsSearchProActivity: reaching it from the category page's search
 * bar, ignoring a blank word, keeping search history between starts, and suggestions for a typed
 * prefix. openSearch builds the screen directly with a hot word passed as a Goods_Search_Hot_New
 * under intent_search_data_from, the same extra the home page sends. Searches end by starting
 * NineNieActivity with the word in EXTRA_KEYWORD, which searchedWord reads from the next started
 * intent. The history test relies on history kept between two openSearch calls in one test.
 */
package com.torvinix.shoppingguide.ui.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.adapter.RecGoodsListAdapter;
import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torvinix.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.activity.NineNieActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 搜索 on the stand-in's data: hot word 连衣裙, 8 goods titled 女装. */
@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {

    private Activity search;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
    }

    private void openSearch() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        Intent intent = new Intent().putExtra("intent_search_data_from", word);
        search = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        AppTestSupport.settle();
    }

    private void type(String word) {
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText(word);
        // Setting the text fires the field's text watchers; settling lets any lookup they start
        // finish before the next check.
        AppTestSupport.settle();
    }

    private String searchedWord() {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // started screen; when none was started it returns null and the next line throws a
        // NullPointerException.
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra(NineNieActivity.EXTRA_KEYWORD);
    }

    private ViewGroup history() {
        return (ViewGroup) search.findViewById(R.id.flowlayout_search_history);
    }

    @Test
    public void fromTheCategorySearchBarATypedWordListsItsGoods() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        ((ViewGroup) index.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        AppTestSupport.settle();
        index.findViewById(R.id.relative_search_keyword_bac).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        search = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        AppTestSupport.settle();
        // The hot word shows as the field hint, with four hot words in the flow layout.
        assertEquals("连衣裙", ((EditText) search.findViewById(R.id.edt_search_keyword)).getHint().toString());
        assertEquals(4, ((ViewGroup) search.findViewById(R.id.flowlayout_search_hot)).getChildCount());

        type("女装");
        search.findViewById(R.id.linear_right_icon_search).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        Activity results = Robolectric.buildActivity(NineNieActivity.class, started).setup().get();
        AppTestSupport.settle();
        RecGoodsListAdapter goods = (RecGoodsListAdapter) ((RecyclerView) results.findViewById(R.id.swipe_target)).getAdapter();
        assertEquals(8, goods.getGoodsCount());
        for (int i = 0; i < 8; i++) {
            assertTrue(goods.getItem(i).getTitle().contains("女装"));
        }
    }

    @Test
    public void emptyWordIsIgnored() {
        openSearch();
        // Two spaces count as an empty word, so the search tap starts nothing.
        type("  ");
        search.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void historyIsKeptAcrossStartsATapSearchesAgainAndClearEmptiesIt() {
        openSearch();
        // With no history yet, the history list is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.linear_history_list).getVisibility());
        type("男装");
        search.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("男装", searchedWord());

        // A second build of the screen in the same test shows the word searched before as the
        // single history entry.
        openSearch();
        assertEquals(1, history().getChildCount());
        assertEquals("男装", ((TextView) history().getChildAt(0)).getText().toString());
        history().getChildAt(0).performClick();
        assertEquals("男装", searchedWord());

        // Clearing removes every entry and hides the list again.
        search.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, history().getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void typingAPrefixShowsSuggestionsAndATapSearchesOne() {
        openSearch();
        type("连");
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_word_relative).getVisibility());
        ListView list = (ListView) search.findViewById(R.id.list_relative_search_word);
        // The prefix 连 matches one suggestion, 连衣裙, and tapping row 0 searches it.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("连衣裙", searchedWord());
    }
}
