/*
 * Collects a review of one ordered item and posts it to the setComment endpoint. onCreate reads
 * the order and goods ids from the launching Intent and shows the item's name and picture. It also
 * wires three rating bars, each keeping a whole score from 1 to 5 in its own field. Images are
 * picked through PictureSelector: the grid adapter's add tile calls showXC, which opens the
 * gallery with request code 188, and onActivityResult appends the picks to selectList, the same
 * list the adapter shows. The title's right button checks the text box, turns the picked paths
 * into comment_images and calls sub, which sends every field and closes the screen on success.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.GridImagesAdapter;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.FullyGridLayoutManager;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityPJSD extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_level)
    TextView mTvLevel;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_sppf)
    TextView tvSppf;

    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;
    @BindView(R.id.tv_level2)
    TextView mTvLevel2;
    @BindView(R.id.ratingBar3)
    RatingBar ratingBar3;
    @BindView(R.id.tv_level3)
    TextView mTvLevel3;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;


    /**
     * Image limit handed to the adapter in initWidget and to the gallery in showXC; showXC lowers
     * it to the free slots, e.g. 5 - 2 already picked = 3.
     */
    private int maxSelectNum = 5;
    /**
     * Picked media shared with the grid adapter; onActivityResult only appends to it, so earlier
     * picks stay.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImagesAdapter adapter;
    @BindView(R.id.et_input)
    EditText etInput;
    String order_index;
    String order_goods_index;
    String goods_icon;
    private String goods_name;
    /**
     * Scores start at 5 and are sent multiplied by 10, so an untouched bar posts "50".
     */
    int comment_score = 5;
    int comment_express_score = 5;
    int comment_service_score = 5;
    /**
     * Scratch list of picked file paths, rebuilt from selectList on each submit before
     * DataUtils.mList turns it into comment_images.
     */
    ArrayList<String> imgs = new ArrayList<>();
    String comment_images = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjsd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgs.clear();
                // Empty review text blocks the request; the scores need no check because they
                // always hold a value from their defaults or the bars.
                if (RxDataTool.isEmpty(etInput.getText().toString())) {
                    RxToast.info("内容不能为空");
                } else {
                    imgs.clear();
                    // Paths are taken in pick order, so comment_images lists the images in the
                    // order they were added.
                    for (int i = 0; i < selectList.size(); i++) {
                        imgs.add(selectList.get(i).getPath());
                    }
                    comment_images = DataUtils.mList(imgs);
                    sub();
                }
            }
        });
        // Ids sent with the review in sub, read from the extras set by whoever starts this screen.
        order_index = getIntent().getStringExtra("order_index");
        order_goods_index = getIntent().getStringExtra("order_goods_index");
        goods_icon = getIntent().getStringExtra("goods_icon");
        goods_name = getIntent().getStringExtra("goods_name");
        tvSppf.setText(goods_name);

        // The icon extra is a path that is appended to the Cofig.CDN base to form the image URL.
        DataUtils.MyGlide(mContext,ivImg,Cofig.CDN + goods_icon,0);
        // Each of the three listeners follows the same steps: truncate the rating, raise zero to
        // one, store it in its score field and show a matching label.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //每次点击完毕后设置一次
                int i = (int) rating;
                // Casting truncates, so a 3.5 tap gives 3; a result of 0 is pushed up to 1,
                // keeping the score within 1..5.
                if (i == 0) {
                    // Resetting the bar to 1.0 fires this listener again with rating 1, which
                    // takes the else branch and stores the same value.
                    ratingBar.setRating(1.0f);
                        comment_score = 1;
                } else {
                    comment_score = i;
                }
                // Maps each score to its label, e.g. 4 shows 好; a score outside 1..5 leaves the
                // previous text in place.
                if(comment_score == 1){
                    mTvLevel.setText("很差");
                }else if(comment_score == 2){
                    mTvLevel.setText("差");
                }else if(comment_score == 3){
                    mTvLevel.setText("中");
                }else if(comment_score == 4){
                    mTvLevel.setText("好");
                }else if(comment_score == 5){
                    mTvLevel.setText("很好");
                }

            }
        });
        // Same steps as the first bar, stored in comment_express_score and labelled in mTvLevel2.
        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //每次点击完毕后设置一次
                int i = (int) rating;
                if (i == 0) {
                    ratingBar2.setRating(1.0f);
                    comment_express_score = 1;
                } else {
                    comment_express_score = i;
                }
                if(comment_express_score == 1){
                    mTvLevel2.setText("很差");
                }else if(comment_express_score == 2){
                    mTvLevel2.setText("差");
                }else if(comment_express_score == 3){
                    mTvLevel2.setText("中");
                }else if(comment_express_score == 4){
                    mTvLevel2.setText("好");
                }else if(comment_express_score == 5){
                    mTvLevel2.setText("很好");
                }

            }
        });

        // Same steps again for comment_service_score and mTvLevel3.
        ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //每次点击完毕后设置一次
                int i = (int) rating;
                if (i == 0) {
                    ratingBar3.setRating(1.0f);
                    comment_service_score = 1;
                } else {
                    comment_service_score = i;
                }
                if(comment_service_score == 1){
                    mTvLevel3.setText("很差");
                }else if(comment_service_score == 2){
                    mTvLevel3.setText("差");
                }else if(comment_service_score == 3){
                    mTvLevel3.setText("中");
                }else if(comment_service_score == 4){
                    mTvLevel3.setText("好");
                }else if(comment_service_score == 5){
                    mTvLevel3.setText("很好");
                }

            }
        });
        initWidget();
    }


    /**
     * Posts the review in one request; on success it shows the server message and finishes, while
     * this class's error hook does nothing further, so the screen stays open.
     */
    private void sub() {

        // Scores go out scaled by ten, e.g. a rating of 3 becomes "30"; the text is read from the
        // box at send time.
        OkHttpUtils
                .post()
                .url(Cofig.url("setComment"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .addParams("order_goods_index", order_goods_index)
                .addParams("comment_score", (comment_score * 10) + "")
                .addParams("comment_express_score", (comment_express_score * 10) + "")
                .addParams("comment_service_score", (comment_service_score * 10) + "")
                .addParams("comment_content", etInput.getText().toString())
                .addParams("comment_images", comment_images)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        RxToast.success(bean.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    private void initWidget() {
        // Three-column grid; the adapter gets selectList itself and the limit of 5 held at this
        // point.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImagesAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // Tapping a picked image does nothing here; only the add tile acts, through
        // onAddPicClickListener.
        adapter.setOnItemClickListener(new GridImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }

    /**
     * Kept as a field so it already exists when initWidget passes it to the adapter.
     */
    private GridImagesAdapter.onAddPicClickListener onAddPicClickListener = new GridImagesAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showXC();
        }
    };

    private void showXC() {
        //多选 选择模式
        maxSelectNum = 5 - selectList.size();
        // Opens the gallery for images only, requiring at least 1 and at most the free slots, with
        // compression on and cropping off; the result comes back to onActivityResult under code
        // 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .enableCrop(false)
                .compress(true)
                .cropCompressQuality(100)
                .hideBottomControls(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            // Only code 188 is handled; a cancelled pick (result not OK) leaves selectList
            // unchanged.
            switch (requestCode) {
                case 188:
                    // 图片选择
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Appending keeps earlier picks, e.g. 2 held + 3 picked = 5, since the gallery
                    // was limited to the free slots.
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    // setList hands over the same list again; notifyDataSetChanged makes the grid
                    // redraw with the new items.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
