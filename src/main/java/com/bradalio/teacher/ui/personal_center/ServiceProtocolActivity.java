/*
 * Shows a web page in a WebView whose address is read from the "guide" preferences under
 * "protocol_url". JavaScript, DOM storage and zoom are switched on. Page titles are copied into
 * the screen's title view as they arrive, and links clicked inside the page load in the same
 * WebView. No presenter or MVP view is used.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

public class ServiceProtocolActivity extends BaseActivity {
    @Bind(R.id.service_protocol)
    WebView webView;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and bound right after it, so the WebView field
        // is filled before initWebView uses it.
        setContentView(R.layout.service_protocol);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("guide", MODE_PRIVATE);
        // The address is whatever was stored earlier under this key; start passes no extras to
        // this screen.
        url = sharedPreferences.getString("protocol_url", "");

        initWebView();

    }

    private void initWebView() {

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBlockNetworkImage(false);
        // The secure page loads no plain-HTTP subresources. setMixedContentMode exists only from
        // API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title view is looked up again on each title change, as the view with id
                // title in the activity's content.
                TextView titleTxt = (TextView) ServiceProtocolActivity.this.findViewById(R.id.title);
                titleTxt.setText(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
        // Loading the URL in this WebView and returning true keeps navigation inside the page
        // instead of handing links to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    public static void start(Context context) {

        Intent starter = new Intent(context, ServiceProtocolActivity.class);

        context.startActivity(starter);

    }

    /**
     * Returning null for both the presenter and the view means this screen runs without MVP
     * wiring.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public String getPageTitle() {

        return title;
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }
}
