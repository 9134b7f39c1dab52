/*
 * Hosts a web page inside a title bar, progress bar and WebView, with a JavaScript bridge that
 * lets the page read user data, open further pages, close the screen, copy text and drive native
 * sharing. onCreate picks the URL, preferring saved state over the intent extra. initView then
 * binds views and click handlers, and initData configures the WebView and its clients and loads
 * the page. The pageUrl field is written at each page start and read by the bridge, which decides
 * per call whether the current host may receive the token, phone and id. Share fields that the
 * page sets through shareNative are later used by the share button in the title bar.
 */
package com.zalsatra.members.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.dialog.ShareDialog2;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.members.tools.ShareManager;
import com.vondear.rxui.view.RxTextAutoZoom;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载网页Activity
 */
public class ActivityWebView extends ActivityBase {
    private String webPath = "";
    String title = "";

    RxTextAutoZoom mRxTextAutoZoom;
    LinearLayout llIncludeTitle;
    TextView tvTitle;
    ProgressBar pbWebBase;
    WebView webBase;
    ImageView ivFinish;
    String main;
    /**
     * Share state filled by JSHook.shareNative from page JSON; the title-bar share button reads
     * these values when tapped, and they stay null until the page calls shareNative.
     */
    private Boolean isShare;
    private String share_title;
    private String share_describe;
    private String share_url;
    private String share_image;
    private ImageView iv_share;

    private boolean extraFlag;
    //当前页地址，供 JSHook 判断是否本站页面
    private volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webPath = getIntent().getStringExtra("URL");
        // A non-empty URL saved by onSaveInstanceState wins over the intent extra, so after
        // recreation the page that was showing is reloaded instead of the starting one.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("url"))) {
            webPath = savedInstanceState.getString("url");
        }
        title = getIntent().getStringExtra("title");
        extraFlag = getIntent().getBooleanExtra("b",false);
        // initView must run first: initData and the WebView callbacks use the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        mRxTextAutoZoom = (RxTextAutoZoom) findViewById(R.id.afet_tv_title);
        llIncludeTitle = (LinearLayout) findViewById(R.id.ll_include_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        pbWebBase = (ProgressBar) findViewById(R.id.pb_web_base);
        webBase = (WebView) findViewById(R.id.web_base);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        main=getIntent().getStringExtra("main") ;
        // Back arrow: it steps back through WebView history first. Only when no history remains
        // does it leave, opening MainActivity first when the "main" extra equals "main".
        // onBackPressed follows the same rule.
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webBase.canGoBack()) {
                    webBase.goBack();
                } else {
                    if ("main".equals(main)){
                        ActivityWebView.this.startActivity(new Intent(ActivityWebView.this.getApplicationContext(), MainActivity.class));
                        ActivityWebView.this.finish();
                    }else{
                        finish();
                    }
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSON.parseObject(PreferencesManager.getInstance().getString("JSON"));
                ShareManager instance = ShareManager.getInstance(mContext);
                ShareDialog2 shareDialog = new ShareDialog2(mContext, 1-0F, Gravity.BOTTOM);
                shareDialog.setFullScreenWidth();
                // The first option shares with index 0 and the second with index 1. Both send the
                // page-supplied link, title and description, with the image path prefixed by
                // Cofig.cdn(). The third option only closes the dialog.
                shareDialog.setWXListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.cancel();
                        instance.shareWebUrlImage(share_url, share_title, share_describe, 0,  Cofig.cdn()+share_image);
                    }
                });
                shareDialog.setWXPYQListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.cancel();
                        instance.shareWebUrlImage(share_url ,share_title, share_describe, 1,  Cofig.cdn()+share_image);
                    }
                });
                shareDialog.setDPHYListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.cancel();

                    }
                });
                shareDialog.show();
            }
        });
        initAutoFitEditText();
    }
    /**
     * Turns the auto-zoom title into a read-only label with no focus, no editing and no movement
     * method, so tapping the title never raises a keyboard. Its height is capped at 55 dp
     * converted to pixels, and its minimum text size is set to 37 before it is normalized against
     * the title bar layout.
     */
    public void initAutoFitEditText(){
        //取消焦点
        mRxTextAutoZoom.clearFocus();
        //取消控件的可编辑
        mRxTextAutoZoom.setEnabled(false);
        //取消控件的焦点
        mRxTextAutoZoom.setFocusableInTouchMode(false);
        mRxTextAutoZoom.setFocusable(false);
        mRxTextAutoZoom.setEnableSizeCache(false);
        //取消方法
        mRxTextAutoZoom.setMovementMethod(null);
        mRxTextAutoZoom.setMaxHeight(DataUtils.dip2px(mContext,55));
        mRxTextAutoZoom.setMinTextSize(37);
        RxTextAutoZoom.setNormalization(this,llIncludeTitle,mRxTextAutoZoom);
        DataUtils.hideSoftInput(mContext);
    }


    private void initData() {
        // Matches the 0 to 100 range that WebChromeClient reports in onProgressChanged.
        pbWebBase.setMax(100);
        // With no URL from the intent or saved state, a fixed default site is loaded.
        if (TextUtils.isEmpty(webPath)) {
            webPath = "http://www.baidu.com";
        }
        WebSettings settings = webBase.getSettings();
        //设置h5缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        //设置图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webBase.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // This call runs after the software-layer call on every version, so the view ends up with
        // a hardware layer.
        webBase.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //适配5.0不允许http和https混合问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        // Exposes JSHook to page script as the global object "android"; for example,
        // android.data() returns the JSON string built by JSHook.data.
        webBase.addJavascriptInterface(new JSHook(), "android");

        //设置支持放大缩小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //设置广泛视图
        settings.setUseWideViewPort(true);
        //设置单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        //设置数据库
        settings.setDatabaseEnabled(true);
        //设置可以保存密码
        settings.setSavePassword(true);
        settings.setDomStorageEnabled(true);
        //设置webView数据保存
        webBase.setSaveEnabled(true);
        //设置控制屏幕常亮
        webBase.setKeepScreenOn(true);


        // Feeds the page title and load progress into the title view and progress bar.
        webBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty "title" extra takes precedence; the page's own title is shown only
                // when no such extra was passed.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mRxTextAutoZoom.setText(title);
                } else {
                    mRxTextAutoZoom.setText(getIntent().getStringExtra("title"));
                }
            }

            //监听进度条变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebBase.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });


        webBase.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with the pre-KitKat setting in initData: images switched off there are
                // turned on once a page finishes loading.
                if (!webBase.getSettings().getLoadsImagesAutomatically()) {
                    webBase.getSettings().setLoadsImagesAutomatically(true);
                }
                pbWebBase.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recording the URL here, before the new page's scripts run, lets JSHook.data
                // judge the page that is actually loading rather than the previous one.
                pageUrl = url;
                pbWebBase.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //微信H5支付页需带Referer
                if ( url.contains("wx.tenpay.com/cgi-bin") ) {
                    // Payment-page URLs are reloaded with an extra Referer header, and true is
                    // returned so the WebView does not also load them without it.
                    Map<String, String> extraHeaders = new HashMap();
                    extraHeaders.put("Referer", "http://test.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                //拨号等
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // Schemes other than http and https, such as tel:, are handed to the system
                    // with ACTION_VIEW. If no app takes the intent, the exception is printed and
                    // the URL is still consumed by returning true.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ActivityWebView.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return false;
            }
        });

        webBase.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 指定下载地址
                Intent intent = new Intent();
                // Downloads are not handled in-app: the file URL is passed to whichever app
                // handles ACTION_VIEW for it.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // 系统浏览器来下载
                startActivity(intent);
            }
        });
        // Set before the first load so that a bridge call made before onPageStarted fires still
        // sees the starting URL.
        pageUrl = webPath;
        webBase.loadUrl(webPath);

    }

    /**
     * 保存当前网址
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's current URL, which may differ from the one first loaded, under
        // "url", the key onCreate reads back.
        outState.putString("url", webBase.getUrl());
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * 用来 屏幕切换时 检测变化
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; nothing is reloaded here, and any exception from the
        // super call or the resource lookup is swallowed.
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_LANDSCAPE");

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }

        } catch (Exception e) {
        }
    }

    //重写回退键
    @Override
    public void onBackPressed() {
        // Hardware back follows the same rule as the title-bar arrow: WebView history first, then
        // leave, going through MainActivity when launched with main set to "main".
        if (webBase.canGoBack()) {
            webBase.goBack();
        } else {
            if ("main".equals(main)){
                ActivityWebView.this.startActivity(new Intent(ActivityWebView.this.getApplicationContext(), MainActivity.class));
                ActivityWebView.this.finish();
            }else{
                finish();
            }
        }
    }

    private static final int TIME_INTERVAL = 2000;
    private long mBackPressed;


    public class JSHook {
        /**
         * 调用 Android-data() 网方获取数据
         * 只传 token phone id 给本站(BASEURL、DOMAIN)的 H5，其他网页拿到空 token
         */
        @JavascriptInterface
        public String data() {
            // Hands user data only to pages whose host matches the host of Cofig.cdns() or
            // Cofig.cdn(), and a null host counts as foreign. On a matching host with a stored
            // token and id, the result holds token, phone and id. On any other host it is only a
            // token key with an empty string. Phone is added only when the token is non-empty, and
            // id only when a non-empty id is stored.
            String host = Uri.parse(DataUtils.dataIsEmpty(pageUrl)).getHost();
            boolean shop = host != null && (host.equals(Uri.parse(Cofig.cdns()).getHost()) || host.equals(Uri.parse(Cofig.cdn()).getHost()));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", shop ? DataUtils.dataIsEmpty(MovieUtils.gettk()) : "");
            if (shop && !TextUtils.isEmpty(MovieUtils.gettk())) {
                jsonObject.put("phone", DataUtils.dataIsEmpty(DataUtils.USER("phone")));
            }
            if (shop && !TextUtils.isEmpty(PreferencesManager.getInstance().getString("id"))) {
                jsonObject.put("id", PreferencesManager.getInstance().getString("id"));
            }
            return jsonObject.toJSONString();
        }

        /**
         * 调用 Android-toast() 网方提示语
         */
        @JavascriptInterface
        public void toast(String msg) {
            RxToast.success(msg);
        }

        /**
         * Expects JSON with id, url and title. The id is saved to preferences, where data() later
         * returns it to matching hosts, and the url and title go to DataUtils.web on the main
         * thread.
         */
        @JavascriptInterface
        public void activity(final String str) {
            final JSONObject jsonObject = JSON.parseObject(str);
            PreferencesManager.getInstance().putString("id",jsonObject.getString("id"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DataUtils.web(mContext, jsonObject.getString("url") , jsonObject.getString("title"));
                }
            });

        }

        /**
         * Expects JSON with is_share and the four share_ fields. They are stored in the activity
         * fields that the title-bar share button reads. is_share, which is false when absent,
         * shows or hides that button on the main thread.
         */
        @JavascriptInterface
        public void shareNative(final String str) {
            final JSONObject jsonObject = JSON.parseObject(str);
            Log.d("ddddd", "shareNative: "+ str);
            isShare = jsonObject.getBooleanValue("is_share");


            share_title = jsonObject.getString("share_title");
            share_describe = jsonObject.getString("share_describe");
            share_url = jsonObject.getString("share_url");
            share_image = jsonObject.getString("share_image");
            Log.d("ddddd", "isShare: "+isShare);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShare) {
                        iv_share.setVisibility(View.VISIBLE);
                    }else {
                        iv_share.setVisibility(View.GONE);
                    }

                }
            });
        }



        /**
         * Lets the page close this screen. The call is moved to the main thread, and unlike the
         * back arrow it never opens MainActivity.
         */
        @JavascriptInterface
        public void finish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityWebView.this.finish();
                }
            });
        }
        /**
         * 功能：复制
         * 参数：复制内容
         * 返回值：无
         */
        @JavascriptInterface
        public void copy(String content) {
            // Places content on the clipboard as text through the application's clipboard service.
            ClipboardManager cm = (ClipboardManager) getApplication().getSystemService( getApplication().CLIPBOARD_SERVICE);
            cm.setText(content);
        }


        /**
         * Unlike shareNative, this shares at once from page-supplied JSON, reading share_url,
         * share_title and share_subtitle. The first dialog option shares with index 0 and the
         * second with index 1. The dialog is built on the bridge thread but shown on the main
         * thread.
         */
        @JavascriptInterface
        public void share(final String str){
            final JSONObject jsonObject = JSON.parseObject(str);
            final ShareManager instance = ShareManager.getInstance(mContext);
            final ShareDialog shareDialog = new ShareDialog(mContext, 1 - 0F, Gravity.BOTTOM);
            shareDialog.setWXListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instance.shareWebUrl(jsonObject.getString("share_url") , jsonObject.getString("share_title"), jsonObject.getString("share_subtitle"), 0);
                    //分享到朋友
                }
            });
            shareDialog.setWXPYQListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instance.shareWebUrl(jsonObject.getString("share_url") , jsonObject.getString("share_title"), jsonObject.getString("share_subtitle"), 1);
                    //分享到朋友圈
                }
            });
            shareDialog.setFullScreenWidth();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog.show();
                }
            });
        }
    }

}
