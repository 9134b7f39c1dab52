/*
 * Shows an entry screen whose single button opens ActivitySJRZ. On creation it makes the status
 * bar translucent and asks at once for those of eight runtime permissions not yet granted. Back
 * must be pressed twice within 2000 ms to finish the screen, and a static field holds the live
 * instance.
 */
package com.zalsatra.members.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zalsatra.members.R;
import com.zalsatra.members.tools.RxToast;

import java.util.ArrayList;

public class ActivityLJRZ extends ActivityBase {

    @BindView(R.id.tv_ljrz)
    TextView tvLjrz;
    /**
     * Time in milliseconds of the last Back press that showed the exit toast; 0 means none yet.
     */
    private long firstTime = 0;
    /**
     * Static handle to the latest instance, overwritten on every onCreate and cleared in onDestroy.
     */
    public static ActivityLJRZ instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ljrz);
        StatusBarUtil.setTranslucent(mContext, 0);
        ButterKnife.bind(mContext);
        instance=this;
        initPermission();
    }


    @OnClick(R.id.tv_ljrz)
    public void onViewClicked() {
        startActivity(new Intent(mContext, ActivitySJRZ.class));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with firstTime 0 differs by more than 2000, so the toast
        // shows, firstTime becomes 10000 and the press is consumed. A second press at 11500
        // differs by 1500, so the activity finishes and the press is passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                RxToast.success("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Collects only the permissions not yet granted and requests them together with request code
     * 123; when all of them are granted, no request is made.
     */
    private void initPermission() {
        String permissions[] = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
        };
        ArrayList<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                permissionList.add(permission);
        }
        // The array is sized to the list so that toArray fills it instead of allocating a new one.
        String[] permiss = new String[permissionList.size()];
        if (!permissionList.isEmpty())
            //进行授权
            ActivityCompat.requestPermissions(this, permissionList.toArray(permiss), 123);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
