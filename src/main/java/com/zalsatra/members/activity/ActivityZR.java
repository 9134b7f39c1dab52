/*
 * Lets a merchant transfer an amount into an activity. onCreate reads activity_cash and
 * activity_id from the launching Intent and shows the account balance. Tapping submit posts the
 * token, merchant_id, the entered amount and activity_id to addActivityCash, then opens
 * ActivityResult with type "zr" and closes this screen.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityZR extends ActivityBase {
	@BindView(R.id.rx_title)
	RxTitle rxTitle;
	@BindView(R.id.tv_zhye)
	TextView tvZhye;
	@BindView(R.id.et_money)
	EditText etMoney;
	@BindView(R.id.tv_sub)
	TextView tvSub;
	/**
	 * Both start as empty text but are overwritten in onCreate with the Intent extras, which are
	 * null if the caller did not put them.
	 */
	String activity_cash = "";
	String activity_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zr);
		ButterKnife.bind(this);

		rxTitle.setLeftFinish(mContext);
		activity_cash = getIntent().getStringExtra("activity_cash");
		activity_id = getIntent().getStringExtra("activity_id");

		// The balance is the stored merchant_cash value passed through DataUtils.mprice2 before
		// display.
		tvZhye.setText("账户余额" + DataUtils.mprice2(DataUtils.SJXX("merchant_cash")));
	}

	@OnClick({R.id.tv_sub})
	public void onViewClicked() {
		initdata();
	}

	private void initdata() {
		// The amount is read from the field at the moment of the tap, not when the screen opened.
		OkHttpUtils.post().url(Cofig.url("addActivityCash"))
				.addParams("token", MovieUtils.gettk())
				.addParams("merchant_id", DataUtils.SJXX("merchant_id"))
				.addParams("amount", DataUtils.mul100(etMoney.getText().toString()))//转分
				.addParams("activity_id", activity_id)
				.build().execute(new MyCallBack3(mContext, true, true) {
			@Override
			protected void myResponse(BaseBean baseBean, int id) {
				// finish() after startActivity takes this form off the back stack, so going back
				// from ActivityResult does not return to it.
				RxToast.info(baseBean.getMsg());
				Intent intent = new Intent(mContext, ActivityResult.class);
				intent.putExtra("type", "zr");
				startActivity(intent);
				finish();
			}

			@Override
			public void myError(Call call, Exception e, int id) {

			}
		});
	}
}
