package com.zalsatra.members.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsatra.members.tools.RxActivityTool;

/**
 * The base of the app's screens. Each one is kept in RxActivityTool's stack from onCreate to
 * onDestroy, which lets a screen close the others (RxActivityTool.finishAllActivityMain).
 */
public class ActivityBase extends AppCompatActivity {

    /**
     * This screen, set before the subclass's onCreate body runs. Typed Activity because the screens
     * pass it where an Activity is needed (ButterKnife.bind, StatusBarUtil, RxTitle.setLeftFinish).
     */
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        RxActivityTool.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        RxActivityTool.removeActivity(this);
        super.onDestroy();
    }
}
