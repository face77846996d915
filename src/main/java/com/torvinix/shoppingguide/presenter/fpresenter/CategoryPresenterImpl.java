package com.torvinix.shoppingguide.presenter.fpresenter;

import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.torvinix.shoppingguide.ui.fragment.view.CategoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * 超级分类 sub-category: the goods of the view's category tag (a cid or a sub-cid) in a grid.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    private GoodsListLoader loader() {
        if (loader == null) {
            // No loading or empty panel in this page.
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeLayout(), null, null, view.getErrorLayout(), view.getErrorButton(), page -> {
                Map<String, Object> map = new HashMap<>();
                map.put("r", "category/goods");
                map.put("cid", view.getCategoryTag());
                map.put("page", page);
                return ApiClient.getService("http://api.example/")
                        .getCategoryGoodsList(ApiParams.buildParams(map, view.getHostActivity()));
            });
        }
        return loader;
    }

    @Override
    public void setPosition(int position) {
        loader().setFloatButtons(view.getFloatButtonLayout(), view.getCurrentNumText(), view.getTotalNumText(),
                view.getToTopLayout()).updateFloat(position);
    }

    /**
     * The first load and pull-to-refresh both load page 1; the swipe layout shows the refresh.
     */
    @Override
    public void loadData() {
        loader().load(GoodsListLoader.CODE_REFRESH);
    }
}
