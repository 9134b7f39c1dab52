/*
 * Acts as the entry gate, reading the "First" flag from the private "config" preferences. When the
 * flag is true, it shows a three-page pager of FragmentYDY pages. When it is false, it submits the
 * policy grant to MobSDK, initialises the app SDKs, starts ActivityStart and finishes. Separately,
 * whenever the "starpage" preference is not set, a consent dialog is shown. Agreeing stores the
 * flag and runs the same SDK setup, while refusing ends the process.
 */
package com.zalsatra.members.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mob.MobSDK;
import com.zalsatra.members.MyApplication;
import com.zalsatra.members.R;
import com.zalsatra.members.dialog.SureDialog2;
import com.zalsatra.members.fragment.FragmentYDY;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityYDY extends ActivityBase {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    SharedPreferences config;
    boolean first = true;

    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydy);
        ButterKnife.bind(this);
        config = getSharedPreferences("config", Context.MODE_PRIVATE);
        first = config.getBoolean("First", true);//默认是true
        // The three pages are built with the arguments 1, 2 and 3 in that order, which is the
        // order the user swipes through them.
        if (first) {
            fragments = new ArrayList<Fragment>();
            fragments.add(new FragmentYDY(1));
            fragments.add(new FragmentYDY(2));
            fragments.add(new FragmentYDY(3));
            viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        } else {
            // The policy grant is submitted before initSDK, the same order the dialog uses after
            // the user agrees.
            MobSDK.submitPolicyGrantResult(true, null);
            MyApplication.initSDK(MyApplication.getInstance());
            startActivity(new Intent(this, ActivityStart.class));
            finish();
        }
        // Checked separately from the First branch, so the dialog appears whenever "starpage" has
        // not been stored as true.
        if (!PreferencesManager.getInstance().getBoolean("starpage")) {
            showDialogSure();
        }

    }

    /**
     * 展示协议弹窗。
     */
    private void showDialogSure() {
        DataUtils.myDialog2(mContext, "用户协议和隐私协议", "不同意", "同意", new DataUtils.MyOnClickListener2() {
            @Override
            public void SureClick(SureDialog2 dialog) {
                // The agreement is saved before SDK setup, so later launches skip the dialog.
                PreferencesManager.getInstance().putBoolean("starpage", true);
                dialog.cancel();
                MobSDK.submitPolicyGrantResult(true, null);
                MyApplication.initSDK(MyApplication.getInstance());
            }

            @Override
            public void CancelClick(SureDialog2 dialog) {
                // Declining ends the whole process rather than just finishing this screen.
                System.exit(0);
            }

            @Override
            public void ContentClick(SureDialog2 dialog) {
                // The two content links open the pages at Cofig.YHXY and Cofig.YSXY through
                // DataUtils.web. The dialog stays open while they are shown.
                DataUtils.web(mContext, Cofig.YHXY, "注册协议");
            }

            @Override
            public void Content2Click(SureDialog2 dialog) {
                DataUtils.web(mContext, Cofig.YSXY, "隐私协议");
            }
        });
    }

    /**
     * Pager adapter over a fixed list. getCount follows the list size, so the pager has as many
     * pages as fragments were added.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
