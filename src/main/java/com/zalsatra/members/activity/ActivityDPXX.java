/*
 * Gathers the shop details step of the merchant application and passes them on. onCreate loads the
 * earlier step's JSON from preferences and builds the half-hour time list. onActivityResult
 * handles two answers: a picked picture, which getSCYHTX uploads so that logo holds the server's
 * value, and a picked place, read back from preferences into location. onViewClicked opens the
 * pickers and, on next, checks the fields in a fixed order before writing them into requestJson
 * and starting ActivityZZXX. The fields location and logo carry state from the result handler and
 * the upload callback to that final check.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.map.ActivityDDXZ;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.GlideEngine;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 店铺信息: the merchant application's step between the industry (ActivitySJRZ, its choices
 * stored under "SQRZSJ") and the licences (ActivityZZXX). It adds the shop's name, contact,
 * phone, address with its location, opening hours and uploaded logo, and hands all on to
 * ActivityZZXX as "requestJson".
 */
public class ActivityDPXX extends ActivityBase {

	@BindView(R.id.rx_title)
	RxTitle rxTitle;
	@BindView(R.id.et_dpmc)
	EditText etDpmc;
	@BindView(R.id.et_lxr)
	EditText etLxr;
	@BindView(R.id.et_lxdh)
	EditText etLxdh;
	@BindView(R.id.tv_dpdz)
	TextView tvDpdz;
	@BindView(R.id.tv_kssj)
	TextView tvKssj;
	@BindView(R.id.tv_jssj)
	TextView tvJssj;
	@BindView(R.id.iv_logo)
	ImageView ivLogo;

	/**
	 * The earlier step's data, parsed once in onCreate. Each successful next tap puts this step's
	 * keys into the same object, so tapping next again overwrites those keys instead of adding new
	 * ones.
	 */
	JSONObject requestJson;
	/**
	 * The place picked in ActivityDDXZ (LONGITUDE, LATITUDE, ADDRESS), null until one is.
	 */
	JSONObject location;
	/**
	 * The value the logo's upload returned, which is what gets sent.
	 */
	String logo;
	/**
	 * The opening hours offered, every half hour.
	 */
	List<String> times = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dpxx);
		ButterKnife.bind(this);
		rxTitle.setLeftFinish(mContext);
		requestJson = JSON.parseObject(PreferencesManager.getInstance().getString("SQRZSJ"));
		// Each i from 0 to 47 is one half hour: i / 2 is the hour and i % 2 * 30 the minutes, so i
		// = 0 gives 00:00, i = 1 gives 00:30 and i = 47 gives 23:30.
		for (int i = 0; i < 48; i++) {
			times.add(String.format("%02d:%02d", i / 2, i % 2 * 30));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picture result is matched by request code. Any other result whose result code is 1
		// is taken as the place picker's answer, whatever its request code.
		if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			// Takes the last item and its compressed path, since the picker is opened with
			// compress(true). With maxSelectNum(1) the list holds a single item.
			getSCYHTX(selectList.get(selectList.size() - 1).getCompressPath());
		} else if (resultCode == 1) {
			// ActivityDDXZ stores the picked place under Cofig.LOCATION and closes with code 1.
			location = JSON.parseObject(PreferencesManager.getInstance().getString(Cofig.LOCATION));
			tvDpdz.setText(location.getString("ADDRESS"));
		}
	}

	/**
	 * Uploads the logo as ActivityZZXX uploads its pictures; the local file is the preview.
	 */
	public void getSCYHTX(String path) {
		LoadingDialog loadingDialog = new LoadingDialog(mContext);
		loadingDialog.getTvTitle().setText("上传图片中...");
		loadingDialog.show();
		// The file is rebuilt from the directory and name that DataUtils derives from the path,
		// and the same name is sent as the part's file name.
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
						// The dialog is closed on both outcomes, before the reply is looked at.
						loadingDialog.cancel();
						RxToast.info("上传失败请重新上传");
					}

					@Override
					public void onResponse(String response, int id) {
						ApiTPSC baseBean = JSON.parseObject(response, ApiTPSC.class);
						loadingDialog.cancel();
						// Only a successful upload changes the preview and logo. On failure any
						// earlier logo stays, and that is what next would send.
						if (baseBean.isSuccess()) {
							DataUtils.MyGlide(mContext, ivLogo, path, 0);
							logo = baseBean.getData();
						} else {
							RxToast.info("上传失败请重新上传");
						}
					}
				});
	}

	@OnClick({R.id.fl_dpdz, R.id.fl_kssj, R.id.fl_jssj, R.id.iv_logo, R.id.tv_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fl_dpdz:
				// The request code here is 1, but onActivityResult recognises this answer by its
				// result code of 1.
				startActivityForResult(new Intent(mContext, ActivityDDXZ.class), 1);
				break;
			case R.id.fl_kssj:
				// Both time fields open a chooser over the same 48 entries. The text left in the
				// TextView is what next checks and sends.
				DataUtils.myDialogList(mContext, tvKssj, times);
				break;
			case R.id.fl_jssj:
				DataUtils.myDialogList(mContext, tvJssj, times);
				break;
			case R.id.iv_logo:
				// A single image from the gallery, returned to onActivityResult under
				// PictureConfig.CHOOSE_REQUEST.
				PictureSelector.create(mContext)
						.openGallery(PictureMimeType.ofImage())
						.imageEngine(GlideEngine.INSTANCE)
						.maxSelectNum(1)
						.minSelectNum(1)
						.imageSpanCount(4)
						.compress(true)
						.hideBottomControls(false)
						.selectionMode(2)
						.forResult(PictureConfig.CHOOSE_REQUEST);
				break;
			case R.id.tv_next:
				// As in ActivityZZXX, only the first missing item is reported.
				if (etDpmc.getText().toString().length() == 0) {
					RxToast.success("请输入店铺名称");
				} else if (etLxr.getText().toString().length() == 0) {
					RxToast.success("请输入联系人");
				} else if (etLxdh.getText().toString().length() == 0) {
					RxToast.success("请输入联系电话");
				} else if (location == null) {
					RxToast.success("请选择店铺地址");
				} else if (RxDataTool.isEmpty(tvKssj.getText())) {
					RxToast.success("请选择营业开始时间");
				} else if (RxDataTool.isEmpty(tvJssj.getText())) {
					RxToast.success("请选择营业结束时间");
				} else if (RxDataTool.isEmpty(logo)) {
					RxToast.success("请上传店铺logo");
				} else {
					// These keys are the ones ActivityZZXX reads back from requestJson.
					requestJson.put("merchant_name", etDpmc.getText().toString());
					requestJson.put("merchant_contacts", etLxr.getText().toString());
					requestJson.put("merchant_tel", etLxdh.getText().toString());
					requestJson.put("merchant_address", tvDpdz.getText().toString());
					// Longitude and latitude are sent as the strings the place picker stored, not
					// as numbers.
					requestJson.put("merchant_longitude", location.getString("LONGITUDE"));
					requestJson.put("merchant_latitude", location.getString("LATITUDE"));
					requestJson.put("merchant_worktime_start", tvKssj.getText().toString());
					requestJson.put("merchant_worktime_end", tvJssj.getText().toString());
					requestJson.put("merchant_logo", logo);
					// requestJson travels as a JSON string extra. This screen is not finished, so
					// going back returns to it with its fields kept.
					startActivity(new Intent(mContext, ActivityZZXX.class).putExtra("requestJson", requestJson.toJSONString()));
				}
				break;
		}
	}
}
