/*
 * Runs the launch screen. It writes First as false to the config preferences, starts
 * DataUtils.location, posts any stored location to the server, and requests whichever of five
 * runtime permissions are not yet granted. After that, version fetches a version document from
 * versionUrl[number], and VersionContent fetches the matching config, stores it with the chosen
 * base and CDN addresses in PreferencesManager, and shows the start image. Success queues message
 * 1 to MyHandler five seconds later to open MainActivity, and a failure queues message 2, which
 * moves to the next address. The shared number field is the index into versionUrl and contentUrl
 * and counts the retries.
 */
package com.zalsatra.members.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class ActivityStart extends ActivityBase {


    @BindView(R.id.image_bu_bj)
    ImageView mImageBuBj;

    @BindView(R.id.ll)
    FrameLayout mLl;
    @BindView(R.id.image_back)
    ImageView mImageBack;
    String token;

    MyHandler myHandler;
    /**
     * Tried in order, using number as the index. The first two entries return a version document,
     * while the third is handed to VersionContent and read as the config itself.
     */
    String[] versionUrl = {"https://cdn-one.example/config/speciatly/remotever.json",
            "https://cdn-two.example/config/speciatly/remotever.json",
            "https://test-api.example/zhixuan/api/mall.php?c=config"
    };
    /**
     * version fetches versionUrl[number] and then builds the config address from
     * contentUrl[number], so the two arrays share the index.
     */
    String[] contentUrl = {
            "https://cdn-one.example/config/speciatly/config_",
            "https://cdn-two.example/config/speciatly/config_"
    };

    int number = 0;
    /**
     * Replaced in updateLocation with the stored location before it is split.
     */
    String jwd = "113.76075,34.756401";
    String[] locationArray;


    /**
     * When true, the on_baseUrl and on_cdn fields of the config are used; when false, test_baseUrl
     * and cdn_domain are used.
     */
    boolean flog = true;

    ArrayList<String> toApplyList = new ArrayList<>();

    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
            , Manifest.permission.CALL_PHONE
    };
    /**
     * Counts the permissions that initPermission finds already granted.
     */
    int size = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        token = PreferencesManager.getInstance().getString(Cofig.TOKEN);
        // commit writes synchronously, so First is already false on disk when the rest of onCreate
        // runs.
        mContext.getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("First", false)
                .commit();
        try {
            // If starting location fails, the exception is printed and launch continues.
            DataUtils.location(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        myHandler = new MyHandler(this);
        // The stored location is the JSON that DataUtils and ActivityDDXZ write; its LONGITUDE and
        // LATITUDE go as user_lng and user_lat. With no location stored, the request is skipped.
        updateLocation();
        initPermission();

    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed message 1, so MainActivity is not started after this screen is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void version(String url) {
        Log.e("cheng", "进入url" + url);
        OkHttpUtils.get().url(url).build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                if (bean.isSuccess()) {
                    JSONObject object = JSON.parseObject(bean.getData());
                    Logger.d(object.getString("ver"));
                    // For example, a ver of 12 with number 0 gives contentUrl[0] followed by
                    // 12.json.
                    VersionContent(contentUrl[number] + object.getString("ver") + ".json");
                } else {
                    // A reply without success is handled like a network error: message 2 moves on
                    // to the next address.
                    Logger.d(number + "message");
                    Message message = Message.obtain();
                    message.what = 2;
                    myHandler.sendMessage(message);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                Logger.d(number + "message");
                Message message = Message.obtain();
                message.what = 2;
                myHandler.sendMessage(message);
            }
        });
    }


    private void VersionContent(String url) {
        Log.e("cheng", "进入url" + url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message message = Message.obtain();
                message.what = 2;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("启动页面====", "onResponse: " + response);
                JSONObject object = JSON.parseObject(response);
                // The whole config is stored under JSON, whichever branch below picks the
                // addresses.
                PreferencesManager.getInstance().putString("JSON", response);
                if (flog) {
                    PreferencesManager.getInstance().putString("BASEURL", "https://" + object.getString("on_baseUrl") + "/");
                    PreferencesManager.getInstance().putString("DOMAIN", "https://" + object.getString("on_cdn") + "/");
                } else {
                    PreferencesManager.getInstance().putString("BASEURL", "https://" + object.getString("test_baseUrl") + "/");
                    PreferencesManager.getInstance().putString("DOMAIN", "https://" + object.getString("cdn_domain") + "/");
                }
                // An empty start_image uses the bundled background. Otherwise the path is appended
                // to Cofig.cdn() and the image is loaded center-cropped into mImageBack.
                if (object.getString("start_image").equals("")) {
                    mLl.setBackgroundResource(R.mipmap.icon_start_bj);
                } else {
                    Log.d("ddddd", "onResponse: " + Cofig.cdn() + object.getString("start_image"));
                    RequestOptions options = new RequestOptions();
                    options
                            .centerCrop();
                    Glide.with(mContext).load(Cofig.cdn() + object.getString("start_image"))
                            .apply(options)
                            .into(mImageBack);
                }

                Message message = Message.obtain();
                message.what = 1;
                // The 5000 ms delay keeps the start screen visible before MainActivity opens.
                myHandler.sendMessageDelayed(message, 5000);
            }
        });
    }

    private void updateLocation() {
        JSONObject stored = JSON.parseObject(PreferencesManager.getInstance().getString(Cofig.LOCATION));
        // The stored values are joined as lng,lat. With nothing stored the string is empty, and
        // splitting it gives a single element, which fails the length check below.
        jwd = stored == null ? "" : stored.getString("LONGITUDE") + "," + stored.getString("LATITUDE");
        locationArray = jwd.split(",");
        if (locationArray.length == 2) {
            OkHttpUtils.post().url(Cofig.url("updateLocation"))
                    .addParams("token", MovieUtils.gettk())
                    .addParams("user_lng", DataUtils.dataIsEmpty(locationArray[0]))
                    .addParams("user_lat", DataUtils.dataIsEmpty(locationArray[1]))
                    .build().execute(new MyCallBack3(mContext, false, false) {
                @Override
                protected void myResponse(BaseBean bean, int id) {

                }


                @Override
                public void myError(Call call, Exception e, int id) {

                }
            });
        }
    }


    /**
     * Message 1 opens MainActivity and finishes. Message 2 advances number before switching, so a
     * first failure moves to index 1. Once index 2 fails, number is 3, no further request is made,
     * and message 1 opens MainActivity with the stored or built-in addresses.
     */
    class MyHandler extends Handler {
        /**
         * Holds the activity weakly so handleMessage can see that it is gone.
         */
        WeakReference<Activity> mWeakReference;
        Activity mActivity;

        public MyHandler(Activity activity) {
            mActivity = activity;
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mWeakReference.get();
            // Messages that reach a finishing or collected activity are ignored, so no screen
            // opens after the user has left.
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == 1) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else if (msg.what == 2) {
                    number++;
                    // Index 2 goes to VersionContent rather than version, so the reply from
                    // versionUrl[2] is parsed as the config itself.
                    switch (number) {
                        case 0:
                            version(versionUrl[number]);
                            break;
                        case 1:
                            version(versionUrl[number]);
                            break;
                        case 2:
                            VersionContent(versionUrl[number]);
                            break;
                        default:
                            sendEmptyMessage(1);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code used in initPermission. The flow goes on to version whether or
        // not the permissions were granted.
        if (requestCode == 123) {
            version(versionUrl[number]);
        }
    }

    private void initPermission() {
        size = 0;
        toApplyList.clear();

        String[] tmpList = permissions;

        // 收集尚未授予的权限
        for (String permission : tmpList) {
            // Only permissions not yet granted are requested; each permission already granted only
            // raises size.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(permission);
            } else {
                size++;
            }
        }
        String[] tmpArray = new String[toApplyList.size()];
        // When everything is already granted no dialog appears, so the version check starts here
        // at once instead of in onRequestPermissionsResult.
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpArray), 123);
        } else {
            version(versionUrl[number]);
        }
    }
}
