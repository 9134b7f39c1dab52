/*
 * Switches between two order lists, both FragmentXXDPDDLB instances created with arguments "0" and
 * "1", inside one container. folg records which list is current. It starts from the intent's type
 * extra, where 0 or no extra picks the first list. Each tab tap sets folg, stores the choice as
 * dd_type in PreferencesManager and calls statu, which restyles both tabs and calls
 * switchFragment. The lists are hidden and shown rather than replaced, so each one keeps its state
 * once added.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.fragment.FragmentXXDPDDLB;
import com.zalsatra.members.tools.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityXXDPDDLB extends ActivityBase {

    @BindView(R.id.tv_psdd)
    TextView tvPsdd;
    @BindView(R.id.tv_zqdd)
    TextView tvZqdd;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private List<Fragment> fragments;

    /**
     * true selects the first list and tab, false the second.
     */
    boolean folg = true;

    public static ActivityXXDPDDLB instance;
    /**
     * The fragment currently shown; it is null until the first switch.
     */
    private Fragment showFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxdp_ddlb);
        ButterKnife.bind(this);
        // After recreation, the fragment manager restores the old fragments into the container
        // while fresh ones are created below. Removing the old ones first, synchronously with
        // commitNow, stops both sets from stacking in the container.
        if (savedInstanceState != null) {
            FragmentTransaction rt = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f.getId() == R.id.fl_container) {
                    rt.remove(f);
                }
            }
            rt.commitNow();
        }
        fragments = new ArrayList<>();
        fragments.add(FragmentXXDPDDLB.newInstance("0"));
        fragments.add(FragmentXXDPDDLB.newInstance("1"));
        // Any type other than 0 starts on the second list.
        if (getIntent().getIntExtra("type", 0)==0){
            folg = true;
        }else {
            folg = false;
        }
        statu();
    }

    @OnClick({R.id.iv_back, R.id.tv_psdd, R.id.tv_zqdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_psdd:
                PreferencesManager.getInstance().putString("dd_type", "0");
                folg = true;
                statu();
                break;
            case R.id.tv_zqdd:
                PreferencesManager.getInstance().putString("dd_type", "1");
                folg = false;
                statu();
                break;
        }
    }


    private void statu() {
        if (folg) {
            tvPsdd.setTextColor(getResources().getColor(R.color.zhuti));
            tvZqdd.setTextColor(getResources().getColor(R.color.black));
            tvPsdd.setBackgroundResource(R.drawable.yuanjiao_bs);
            tvZqdd.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
            switchFragment(showFragment, fragments.get(0));
        } else {
            tvPsdd.setTextColor(getResources().getColor(R.color.black));
            tvZqdd.setTextColor(getResources().getColor(R.color.zhuti));
            tvPsdd.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
            tvZqdd.setBackgroundResource(R.drawable.yuanjiao_bs);
            switchFragment(showFragment, fragments.get(1));
        }
    }

    /**
     * fragment切换
     */
    private void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tapping the tab that is already shown passes the same fragment twice. The transaction
        // begun above is then dropped without being committed.
        if (from == to) {
            return;
        }
        if (from != null) {
            // Example: starting on the second list and tapping the other tab hides it and adds the
            // first list. Tapping back then only hides and shows, because the second list is
            // already added.
            if (!to.isAdded()) {    // 先判断是否被add过
                ft.hide(from).add(R.id.fl_container, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        } else {
            if (!to.isAdded()) {    // 先判断是否被add过
                ft.add(R.id.fl_container, to).commit(); // add下一个到Activity中
            } else {
                ft.show(to).commit(); // 显示下一个
            }
        }
        // Recorded only after a commit, so the next switch hides this fragment.
        showFragment = to;
    }


}
