/*
 * A search results screen that switches the listContent container between FragmentShopList and
 * FragmentStoreList, each created with the goods_name search term taken from the Intent. The two
 * radio buttons replace the fragment, and tapping the search text closes the screen.
 */
package com.zalsatra.members.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.adapter.SPLBAdapter;
import com.zalsatra.members.fragment.FragmentShopList;
import com.zalsatra.members.fragment.FragmentStoreList;
import com.zalsatra.members.tools.DataUtils;

/**
 * 商品/店铺列表
 */
public class ActivitySPLB extends ActivityBase {
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.rb_zh)
    RadioButton rbZh;
    @BindView(R.id.rb_xl)
    RadioButton rbXl;
    @BindView(R.id.rg)
    RadioGroup rg;
    Drawable drawable;
    @BindView(R.id.listContent)
    FrameLayout mListContent;

    SPLBAdapter mAdapter;

    int page = 0, PAGE_SIZE = 20;
    boolean isRefresh = true;
    String sort_id = "", goods_sale = "", goods_price = "", goods_name = "";
    boolean flog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splb);
        ButterKnife.bind(this);
        goods_name = getIntent().getStringExtra("goods_name");
        tvSousuo.setText(DataUtils.dataIsEmpty(goods_name));
        // FragmentShopList is loaded first, and rb_zh is checked to match it.
        getSupportFragmentManager().beginTransaction().replace(R.id.listContent, FragmentShopList.newInstance(goods_name)).commit();
        rg.check(R.id.rb_zh);
    }

    @OnClick({R.id.tv_sousuo, R.id.rb_xl, R.id.rb_zh})
    public void onViewClicked(View view) {
        // The paging fields are reset on every click. The lists themselves live in the fragments,
        // which get a new instance with the same search term each time.
        page = 0;
        isRefresh = true;
        switch (view.getId()) {
            case R.id.tv_sousuo:
                finish();
                break;
            case R.id.rb_xl:
                rg.check(R.id.rb_xl);
                // Each switch uses replace, so the previous fragment is dropped and the new one
                // starts from scratch.
                flog = !flog;
                getSupportFragmentManager().beginTransaction().replace(R.id.listContent, FragmentStoreList.newInstance(goods_name)).commit();
                break;
            case R.id.rb_zh:
                rg.check(R.id.rb_zh);
                flog = !flog;
                getSupportFragmentManager().beginTransaction().replace(R.id.listContent, FragmentShopList.newInstance(goods_name)).commit();
                break;
        }
    }
}
