/*
 * Collects a review for an order (a text, up to four picked gallery images and three star scores)
 * and posts it to the setMerComment endpoint. onCreate reads order_index, type and goods_icon from
 * the launching intent, wires the three rating bars to the score fields and builds the image grid
 * through initWidget. Tapping the add tile opens the picture selector through showXC, and
 * onActivityResult appends the chosen media to selectList, which the grid adapter shares. The
 * title bar's right button checks the text and images before sub sends everything, and a reply
 * closes the screen.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ActivityXXDPPJSD extends ActivityBase {
    private GridImagesAdapter adapter;
    /**
     * Upper bound of images given to the grid adapter; showXC overwrites it with the number of
     * slots still free before each gallery launch.
     */
    private int maxSelectNum = 4;
    /**
     * Handed to GridImagesAdapter through setList, so items appended here in onActivityResult show
     * up after notifyDataSetChanged; its paths also feed comment_images on submit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    RatingBar ratingBar3;
    @BindView(R.id.ll_wlfwpf)
    LinearLayout llWlfwpf;
    @BindView(R.id.tv_sppf)
    TextView tvSppf;

    /**
     * Scores start at 5 and are only changed by the rating listeners, so an untouched bar submits
     * 5; the express and service scores are sent even when their block is hidden.
     */
    int comment_score = 5;
    int comment_express_score = 5;
    int comment_service_score = 5;

    /**
     * Scratch list rebuilt from selectList on every submit tap.
     */
    ArrayList<String> imgs = new ArrayList<>();
    String comment_images = "";


    String order_index;
    String type;
    String goods_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxdp_pjsd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);


        rxTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit is refused on empty text first, then on having no images; only when both
                // checks pass does sub run.
                imgs.clear();
                if (RxDataTool.isEmpty(etInput.getText().toString())) {
                    RxToast.info("内容不能为空");
                } else {
                    imgs.clear();
                    // Paths are taken from LocalMedia.getPath in the order the items sit in
                    // selectList, so the images keep the grid order.
                    for (int i = 0; i < selectList.size(); i++) {

                        imgs.add(selectList.get(i).getPath());
                    }
                    comment_images = DataUtils.mList(imgs);
                    if (RxDataTool.isEmpty(comment_images)) {
                        RxToast.success("请上传图片");
                    } else {
                        sub();
                    }
                }
            }
        });


        order_index = getIntent().getStringExtra("order_index");
        type = getIntent().getStringExtra("type");
        goods_icon = getIntent().getStringExtra("goods_icon");


        // Only type "0" shows the block holding the extra rating bars; any other value, including
        // a missing extra, hides it.
        if ("0".equals(type)) {
            llWlfwpf.setVisibility(View.VISIBLE);
        } else {
            llWlfwpf.setVisibility(View.GONE);
        }

        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + goods_icon, 0);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated to an int, so 3.5 stars gives 3; a result of 0 is
                // pushed back up to one star so a score never drops below 1. setRating(1) fires
                // this listener again with 1, which then lands in the else branch.
                int a = (int) rating;
                if (a == 0) {
                    ratingBar.setRating(1);
                    comment_score = 1;
                } else {
                    comment_score = a;
                }


            }
        });

        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Same truncate-and-clamp as the first bar, kept in comment_express_score.
                int a = (int) rating;
                if (a == 0) {
                    ratingBar2.setRating(1);
                    comment_express_score = 1;
                } else {
                    comment_express_score = a;
                }
            }
        });

        ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same truncate-and-clamp, kept in comment_service_score.
                int a = (int) rating;
                if (a == 0) {
                    ratingBar3.setRating(1);
                    comment_service_score = 1;
                } else {
                    comment_service_score = a;
                }
            }
        });


        initWidget();



    }

    /**
     * Posts the review with the session token and device id; the three scores go as decimal
     * strings. On a response the server message is toasted and the activity finishes; myError is
     * empty, so a failed request leaves the screen open for another tap.
     */
    private void sub() {
        OkHttpUtils.post()
                .url(Cofig.url("setMerComment"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .addParams("comment_score", comment_score + "")
                .addParams("comment_express_score", comment_express_score + "")
                .addParams("comment_service_score", comment_service_score + "")
                .addParams("comment_content", etInput.getText().toString())
                .addParams("comment_images", comment_images)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        RxToast.success(response.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 初始化布局
     */
    private void initWidget() {

        // Three-column grid; the adapter receives selectList itself and routes the add tile's
        // click to onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImagesAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }

        });
    }

    /**
     * 点击添加图片跳转
     */
    private GridImagesAdapter.onAddPicClickListener onAddPicClickListener = new GridImagesAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            showXC();

        }
    };


    /**
     * 打开相册
     */
    private void showXC() {
        // Remaining slots are 4 minus what is already picked, e.g. two chosen images leave 2 for
        // this launch, so the total stays at four. Request code 188 ties the result to
        // onActivityResult; images are compressed and not cropped.
        maxSelectNum = 4 - selectList.size();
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
        // Switches on resultCode, so a cancelled picker does nothing; with RESULT_OK and code 188
        // the new picks are appended to the existing ones rather than replacing them.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 188) {
                    List<LocalMedia> selectListSearch = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(selectListSearch);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


}
