/*
 * Wraps one WebView, built on the application context, and configures it for viewing pages; its
 * events are forwarded to a WebViewCallBack. The static show method opens a full-screen overlay
 * that hosts a helper, destroys a loading view once progress passes 50, and on close stops,
 * destroys and removes everything at once. Instances are driven by their owner: addToView attaches
 * the WebView and remembers the parent so destroy can detach it, loadUrl navigates, and goBack
 * skips over runs of identical URLs in the history.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.app.poemify.R;
import com.app.poemify.main.PoemifyApplication;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Print;

import java.util.ArrayList;

public class WebViewHelper {

    private WebView webView;
    private WebViewCallBack callBack;
    private int onBackScrollTo;
    private boolean canScroll;
    private ViewGroup parentView;
    /**
     * Holds the URLs for which a title was received, each kept once in first-seen order.
     */
    private ArrayList<String> visitedURLsList;
    public String sourceHtml;

    public static void show(Activity activity, String url) {
        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View wrapper = View.inflate(activity, R.layout.webview_layout, null);
        rootView.addView(wrapper);

        FrameLayout frameView = wrapper.findViewById(R.id.frameView);

        LoadingView loadingView = new LoadingView(activity);

        WebViewHelper webViewHelper = new WebViewHelper(new WebViewCallBack() {
            @Override
            public void onLoadURL(String loadingURL) {
            }

            @Override
            public void onReceivedTitle(String url, String title) {
            }

            @Override
            public void onProgressChanged(int progress) {
                // This runs on every progress update above 50, so destroy may be called more than
                // once.
                if (progress > 50) {
                    loadingView.destroy();
                }
            }

            @Override
            public void onWebViewTouchEvent() {
            }
        });

        webViewHelper.addToView(frameView);
        webViewHelper.loadUrl(url);

        // Unlike the upgrade overlays, this one is removed immediately with no animation, after
        // loading stops and the WebView is torn down.
        wrapper.findViewById(R.id.closeBtn).setOnClickListener(view -> {
            webViewHelper.stopLoading();
            webViewHelper.destroy();
            close(rootView, wrapper);
        });
    }

    private static void close(ViewGroup rootView, View wrapper) {
        rootView.removeView(wrapper);
    }

    public WebViewHelper(WebViewCallBack webViewCallBack) {
        this.callBack = webViewCallBack;
        this.webView = new WebView(PoemifyApplication.getAppContext());
        setUpWebView();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public WebView get() {
        return webView;
    }

    public void addToView(ViewGroup parentView) {
        this.parentView = parentView;
        parentView.addView(webView);
    }

    /**
     * Detaches the WebView from the parent given to addToView before destroying it. If addToView
     * was never called, the view hierarchy is left untouched.
     */
    public void destroy() {
        if (parentView != null)
            parentView.removeView(webView);
        if (webView != null)
            webView.destroy();
        if (webView != null && webView.isActivated())
            webView.removeAllViews();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public interface WebViewCallBack {
        void onLoadURL(String loadingURL);

        void onReceivedTitle(String url, String title);

        void onProgressChanged(int progress);

        void onWebViewTouchEvent();
    }

    /**
     * Walks from the current history index downward so the user passes over consecutive entries
     * with the same URL. Each equal adjacent pair triggers one goBack and the loop continues; the
     * first differing pair triggers a last goBack and stops. Example: history A, B, B at index 2
     * gives two goBack calls, ending at A. At index 0 of a longer list, nothing happens.
     */
    public void goBack() {

        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();

        if (mWebBackForwardList.getSize() > 1) {

            for (int i = mWebBackForwardList.getCurrentIndex() - 1; i >= 0; i--) {
                String url1 = mWebBackForwardList.getItemAtIndex(i + 1).getUrl();
                String url2 = mWebBackForwardList.getItemAtIndex(i).getUrl();
                if (url1.equals(url2)) {
                    webView.goBack();
                } else {
                    webView.goBack();
                    return;
                }
            }

        } else {
            // With one history entry or none, the WebView's own goBack is still called.
            webView.goBack();
        }

    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void saveScrollPosition() {
        onBackScrollTo = webView.getScrollY();
    }

    public void loadUrl(String url) {
        Print.e("Loading url: " + url);
        webView.loadUrl(url);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void setScale(int scale) {
        webView.setInitialScale(scale);
    }

    public void setCanScroll(boolean value) {
        this.canScroll = value;
    }

    public void enableJavascript(boolean value) {
        webView.getSettings().setJavaScriptEnabled(value);
    }

    public void clearCache() {
        webView.clearCache(true);
    }

    /**
     * Configures JavaScript and DOM storage on, pages fit to width through wide viewport and
     * overview mode, zoom allowed, a single-column layout, and media that may play without a user
     * gesture.
     */
    private void setUpWebView() {

        visitedURLsList = new ArrayList<>();

        // enable javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Print.e("onReceivedError webview error: " + errorCode + " Error description: " + description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Routes the request-based error overload into the older one, so both report
                // through the same log line.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            // Returning true tells the WebView not to load the URL itself, and nothing here loads
            // it instead, so link navigation inside the page does not proceed. Calls to loadUrl do
            // not pass through this method.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Print.e("shouldOverrideUrlLoading: " + url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for every resource the page loads, not only top-level pages.
                callBack.onLoadURL(url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callBack.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                String url = webView.getUrl();

                callBack.onReceivedTitle(url, title);

                if (!visitedURLsList.contains(url)) {
                    visitedURLsList.add(url);
                }

            }

        });

        // Returning false lets the WebView still handle the touch for scrolling and taps; the
        // callback only observes it.
        webView.setOnTouchListener((view, motionEvent) -> {
            callBack.onWebViewTouchEvent();
            return false;
        });

    }

}
