/*
 * Builds one GoodsListLoader on first use. Its page function asks goods/tag for the view's tag,
 * the order bar's current sort and the page number. initData resets the loader, and loadData
 * passes the view's code straight through. setPosition wires the float buttons and then moves them
 * to the given position.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.torvinix.shoppingguide.ui.fragment.view.CommonCategoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods of the view's category tag (a 九块九 tab name or a search keyword), in the order chosen
 * on its order-by bar; each choice reloads page 1 in that order.
 */
public class CommonCategoryPresenterImpl implements CommonCategoryPresenter {

    private final CommonCategoryView view;
    private GoodsListLoader loader;

    public CommonCategoryPresenterImpl(CommonCategoryView view) {
        this.view = view;
    }

    private GoodsListLoader loader() {
        if (loader == null) {
            // No empty panel in this page.
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeLayout(), view.getLoadingLayout(), null, view.getErrorLayout(), view.getErrorButton(), page -> {
                Map<String, Object> map = new HashMap<>();
                map.put("r", "goods/tag");
                map.put("tag", view.getCategoryTag());
                // Read at every request, so each later page also follows the order chosen at that
                // moment.
                map.put("sort", view.getOrderView().getOrder());
                map.put("page", page);
                return ApiClient.getService("http://api.example/")
                        .getTagGoodsList(ApiParams.buildParams(map, view.getHostActivity()));
            });
            // Registered only once, together with the loader; the lambda reads the field, which is
            // already set by the time an order is picked.
            view.getOrderView().setOnOrderChangeListener(order -> loader.load(0));
        }
        return loader;
    }

    @Override
    public void setPosition(int position) {
        loader().setFloatButtons(view.getFloatButtonLayout(), view.getCurrentNumText(), view.getTotalNumText(),
                view.getToTopLayout()).updateFloat(position);
    }

    @Override
    public void initData() {
        loader().reset();
    }

    @Override
    public void loadData(int code) {
        loader().load(code);
    }
}
