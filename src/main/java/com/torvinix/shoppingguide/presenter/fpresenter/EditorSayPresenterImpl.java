/*
 * init sets up the web view and must run before loadData, so that the progress callbacks and the
 * reload button are in place. It turns JavaScript on, builds the user agent from the default one
 * and keeps navigation inside the view. loadData asks home/editor-say for the page address and
 * loads it, stopping the swipe indicator whatever the outcome. Errors hide the progress bar and
 * show the error panel.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvinix.shoppingguide.model.response.ResponseEditorSay;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.torvinix.shoppingguide.ui.fragment.view.EditorSayView;
import com.torvinix.shoppingguide.util.web.UserAgentUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编说: the editor page's address from the API (home/editor-say) loaded into the web view, the
 * progress bar following the loading; a pull refresh loads it again; a failed request shows the
 * error panel, whose reload button loads again.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(
                UserAgentUtil.buildUserAgent(webView.getSettings().getUserAgentString()));
        // A plain WebViewClient makes the web view load links itself instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // For example, progress 60 keeps the bar visible and 100 hides it once the page
                // has finished.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Clears any earlier error and shows progress before the request, so a retry starts from a
        // clean panel.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encrypt("home/editor-say"));
        ApiClient.getService("http://mapi.service.example/").getEditorSay(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEditorSay>() {
                    @Override
                    public void call(ResponseEditorSay response) {
                        // Stopped on both paths, since a pull refresh reaches this request through
                        // refresh().
                        view.getSwipeLayout().setRefreshing(false);
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        // From here the chrome client drives the progress bar until the page
                        // finishes.
                        view.getWebView().loadUrl(response.getData().getUrl());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getSwipeLayout().setRefreshing(false);
                        showError();
                    }
                });
    }

    @Override
    public void refresh() {
        loadData();
    }

    private void showError() {
        view.getProgressBar().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
