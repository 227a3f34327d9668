/*
 * Shows one web page in a WebView: start() packs the URL into an intent extra, and initView()
 * reads that extra back after turning on JavaScript and attaching both clients. The bound webView
 * must be in place before initView runs. Tapped links stay inside the view, and each page title
 * becomes the toolbar title.
 */
package co.taldevex.driver.function.web;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;

public class WebActivity extends BaseActivity {
    /**
     * start() and initView() share this extra key; if the two disagree, initView() reads no URL.
     */
    private static String URL_KEY = "url";
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Callers only need a Context. The URL travels as an intent extra and is not checked here, so
     * whatever is passed reaches loadUrl unchanged.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts the load on any certificate error instead of going
                // on with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps navigation inside
                // this activity rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every title the page reports replaces the toolbar title, so the title follows
                // in-page navigation.
                setToolbarTitle(title);
            }
        });
        // This runs last so that the clients set above already receive callbacks from the first
        // load.
        webView.loadUrl(getIntent().getStringExtra(URL_KEY));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
