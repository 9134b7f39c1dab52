/*
 * Collects a merchant's licence and identity documents as the last step of an application. The
 * fields gathered earlier arrive as JSON text in the requestJson extra. Tapping one of five image
 * views records its slot in icon and opens a one-image picker. onActivityResult stores the picked
 * path under that slot, and getSCYHTX uploads it, shows the preview and keeps the server's
 * returned value for the slot. Submit checks the slots and fields in a fixed order, merges them
 * into requestJson, and updata posts everything to applyMerchant. The slot number in icon is
 * shared by the tap, the pick result and the upload reply.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTPSC;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityZZXX extends ActivityBase {

	@BindView(R.id.rx_title)
	RxTitle rxTitle;

	@BindView(R.id.iv_icon1)
	ImageView ivIcon1;
	@BindView(R.id.et_yyzzfr)
	EditText etYyzzfr;
	@BindView(R.id.tv_yyzzyxq)
	TextView tvYyzzyxq;
	@BindView(R.id.fl_yyzzyxq)
	FrameLayout flYyzzyxq;
	@BindView(R.id.iv_icon2)
	ImageView ivIcon2;
	@BindView(R.id.et_xkzfr)
	EditText etXkzfr;
	@BindView(R.id.et_xkznc)
	EditText etXkznc;
	@BindView(R.id.tv_xkzyxq)
	TextView tvXkzyxq;
	@BindView(R.id.fl_xkzyxq)
	FrameLayout flXkzyxq;
	@BindView(R.id.iv_icon3)
	ImageView ivIcon3;
	@BindView(R.id.iv_icon4)
	ImageView ivIcon4;
	@BindView(R.id.iv_icon5)
	ImageView ivIcon5;
	@BindView(R.id.btn_sub)
	Button btnSub;



	/**
	 * Slot 1 to 5 of the image view last tapped, and 0 before any tap. The upload callback reads
	 * it when the reply arrives, not when the upload was sent, so the slot it fills is the one
	 * current at that moment.
	 */
	int icon = 0;

	String request;
	JSONObject requestJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zzxx);
		ButterKnife.bind(this);

		rxTitle.setLeftFinish(mContext);


		// requestJson holds the fields from the earlier screen, and submit adds this screen's
		// fields to the same object.
		request = getIntent().getStringExtra("requestJson");
		requestJson = JSON.parseObject(request);
	}

	/**
	 * Maps the slot number as text ("1" to "5") to the local compressed path of the picked image.
	 * mapicons maps the same keys to the value returned by the upload, and only mapicons is
	 * checked on submit. For example, tapping ivIcon3 and picking a photo puts "3" in map, and a
	 * successful upload then puts "3" in mapicons.
	 */
	Map<String, String> map = new HashMap<>();
	Map<String, String> mapicons = new HashMap<>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for PictureConfig.CHOOSE_REQUEST is handled, so a cancelled pick
		// leaves both maps unchanged.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case PictureConfig.CHOOSE_REQUEST:
						List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
						// The last selected item is taken, and picture() limits selection to one.
						// Its compressed path is used, matching compress(true) there. With icon 2
						// this stores the path under "2".
						map.put("" + icon, selectList.get(selectList.size() - 1).getCompressPath());
						// Each case uploads the path just stored. icon 0 matches no case, so the
						// path stored under "0" is never uploaded.
						switch (icon) {
							case 1:
								getSCYHTX(map.get("1"));
								break;
							case 2:
								getSCYHTX(map.get("2"));
								break;
							case 3:
								getSCYHTX(map.get("3"));
								break;
							case 4:
								getSCYHTX(map.get("4"));
								break;
							case 5:
								getSCYHTX(map.get("5"));
								break;
						}
						break;
				}
				break;
		}
	}

	public void getSCYHTX(String path) {
		// The dialog stays up for the whole upload, and it is cancelled in the error branch and in
		// both response branches.
		LoadingDialog loadingDialog = new LoadingDialog(mContext);
		loadingDialog.getTvTitle().setText("上传图片中...");
		loadingDialog.show();
		loadingDialog.show();
		// The File is rebuilt from the folder and file name that DataUtils derives from the path.
		// The same name is sent as the multipart file name.
		File file = new File(DataUtils.getFileUri(path), DataUtils.getFileName(path));
		OkHttpUtils.post().url(Cofig.url("uploadOrderImage"))
				.addParams("token", MovieUtils.gettk())
				.addParams("device", MovieUtils.getDevice())
				.addFile("file", DataUtils.getFileName(path), file)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Logger.e(DataUtils.dataIsEmpty(e.getMessage()));
						loadingDialog.cancel();
						RxToast.info("上传失败请重新上传");
					}

					@Override
					public void onResponse(String response, int id) {
						Logger.d(response);
						// The value in getData is what gets stored per slot and later sent as the
						// document field. The preview itself is loaded from the local path.
						ApiTPSC baseBean = JSON.parseObject(response, ApiTPSC.class);
						if (baseBean.isSuccess()) {
							loadingDialog.cancel();
							Logger.d(baseBean.getData());
							switch (icon) {
								case 1:
									DataUtils.MyGlide(mContext, ivIcon1, map.get("1"), 0);
									mapicons.put("1", baseBean.getData());
									break;
								case 2:
									DataUtils.MyGlide(mContext, ivIcon2, map.get("2"), 0);
									mapicons.put("2", baseBean.getData());
									break;
								case 3:
									DataUtils.MyGlide(mContext, ivIcon3, map.get("3"), 0);
									mapicons.put("3", baseBean.getData());
									break;
								case 4:
									DataUtils.MyGlide(mContext, ivIcon4, map.get("4"), 0);
									mapicons.put("4", baseBean.getData());
									break;
								case 5:
									DataUtils.MyGlide(mContext, ivIcon5, map.get("5"), 0);
									mapicons.put("5", baseBean.getData());
									break;
							}
						} else {
							// A reply without success leaves mapicons unchanged for the slot, so
							// submit keeps asking for that document.
							loadingDialog.cancel();
							RxToast.info("上传失败请重新上传");

						}
					}
				});
	}

	/**
	 * Image taps set the slot and open the picker. The two date frames open a year-month-day wheel
	 * that writes into their text views, and btn_sub validates and submits.
	 */
	@OnClick({R.id.fl_yyzzyxq, R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4, R.id.iv_icon5, R.id.btn_sub, R.id.fl_xkzyxq})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_icon1:
				icon = 1;
				picture();
				break;
			case R.id.iv_icon2:
				icon = 2;
				picture();
				break;
			case R.id.iv_icon3:
				icon = 3;
				picture();
				break;
			case R.id.iv_icon4:
				icon = 4;
				picture();
				break;
			case R.id.iv_icon5:
				icon = 5;
				picture();
				break;
			case R.id.btn_sub:
				// The checks run in this order: licence photo, operator name, licence validity
				// date, food licence, ID front, ID back and hand-held ID photo. The first one that
				// fails shows its toast and stops the submit.
				if (RxDataTool.isEmpty(mapicons.get("1"))) {
					RxToast.success("请上传营业执照照片");
				} else if (etYyzzfr.getText().toString().length() == 0) {
					RxToast.success("请输入经营者真实姓名");
				} else if (RxDataTool.isEmpty(tvYyzzyxq.getText())) {
					RxToast.success("请选择营业执照有效期时间");
				} else if (RxDataTool.isEmpty(mapicons.get("2"))) {
					RxToast.success("请上传食品经营许可证");
				} else if (RxDataTool.isEmpty(mapicons.get("3"))) {
					RxToast.success("请上传法人代表身份证正面照");
				} else if (RxDataTool.isEmpty(mapicons.get("4"))) {
					RxToast.success("请上传法人代表身份证背面照");
				} else if (RxDataTool.isEmpty(mapicons.get("5"))) {
					RxToast.success("请上传法人代表手持身份证件照");
				} else {
					// Only reached once every check above passed, so all seven values put here are
					// non-empty.
					requestJson.put("merchant_license", mapicons.get("1"));
					requestJson.put("legal_person", etYyzzfr.getText());
					requestJson.put("license_time", tvYyzzyxq.getText());
					requestJson.put("food_license", mapicons.get("2"));
					requestJson.put("card_front", mapicons.get("3"));
					requestJson.put("card_reverse", mapicons.get("4"));
					requestJson.put("card_person", mapicons.get("5"));
					Logger.json(requestJson.toJSONString());
					updata();
				}
				break;
			case R.id.fl_yyzzyxq:
				DataUtils.initWheelYearMonthDayDialog(mContext, tvYyzzyxq);
				break;
			case R.id.fl_xkzyxq:
				DataUtils.initWheelYearMonthDayDialog(mContext, tvXkzyxq);
				break;
		}
	}

	/**
	 * Sends the fields from the earlier screen together with the ones added here; a field the
	 * earlier screen did not collect goes as empty text.
	 */
	private void updata() {
		// The seven document fields below skip DataUtils.dataIsEmpty because the submit checks
		// already guaranteed each of them.
		OkHttpUtils.post().url(Cofig.url("applyMerchant"))
				.addParams("token", MovieUtils.gettk())
				.addParams("device", MovieUtils.getDevice())
				.addParams("merchant_longitude", DataUtils.dataIsEmpty(requestJson.getString("merchant_longitude")))
				.addParams("merchant_latitude", DataUtils.dataIsEmpty(requestJson.getString("merchant_latitude")))
				.addParams("merchant_contacts", DataUtils.dataIsEmpty(requestJson.getString("merchant_contacts")))
				.addParams("merchant_tel", DataUtils.dataIsEmpty(requestJson.getString("merchant_tel")))
				.addParams("merchant_name", DataUtils.dataIsEmpty(requestJson.getString("merchant_name")))
				.addParams("merchant_worktime_start", DataUtils.dataIsEmpty(requestJson.getString("merchant_worktime_start")))
				.addParams("merchant_worktime_end", DataUtils.dataIsEmpty(requestJson.getString("merchant_worktime_end")))
				.addParams("merchant_address", DataUtils.dataIsEmpty(requestJson.getString("merchant_address")))
				.addParams("merchant_logo", DataUtils.dataIsEmpty(requestJson.getString("merchant_logo")))

				.addParams("merchant_license", requestJson.getString("merchant_license"))
				.addParams("legal_person", requestJson.getString("legal_person"))
				.addParams("license_time", requestJson.getString("license_time"))
				.addParams("food_license", requestJson.getString("food_license"))
				.addParams("card_front", requestJson.getString("card_front"))
				.addParams("card_reverse", requestJson.getString("card_reverse"))
				.addParams("card_person", requestJson.getString("card_person"))
				.build().execute(new MyCallBack3(mContext, false, true) {
			@Override
			protected void myResponse(BaseBean baseBean, int id) {
				// Only a successful reply opens ActivitySHJD, passing status "0" and the current
				// second timestamp, then closes this screen. Otherwise the form stays open with
				// its data kept.
				if (baseBean.isSuccess()) {
					Intent intent = new Intent(mContext, ActivitySHJD.class);
					intent.putExtra("status", "0");
					intent.putExtra("submit_time", DateUtils.getSecondTimestampTwo());
					startActivity(intent);
					finish();
				}
			}

			@Override
			public void myError(Call call, Exception e, int id) {

			}
		});
	}


	/**
	 * Opens the gallery for images only with exactly one selection, Glide for thumbnails and
	 * compression on. The result comes back through onActivityResult.
	 */
	private void picture() {
		PictureSelector.create(mContext)
				.openGallery(PictureMimeType.ofImage())
				.imageEngine(GlideEngine.INSTANCE)
				.maxSelectNum(1)
				.minSelectNum(1)
				.imageSpanCount(4)
				.compress(true)
				.hideBottomControls(false)
				.selectionMode(2)
				.forResult(188);
	}
}
