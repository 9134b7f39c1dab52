/*
 * Hosts five tab fragments switched by a RadioGroup. onCreate builds the fragment list in tab
 * order, wires the listener and checks the first tab. The listener writes the tab index into this
 * activity's own Intent under "main", and switchFragment hides the visible fragment and adds or
 * shows the next one. onResume reads "main" back to pick the tab, and onNewIntent replaces the
 * Intent so a new "main" value takes effect. It also stores personal info under "USER", forwards
 * activity results to every fragment and keeps a static instance.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.fragment.FragmentFL;
import com.zalsatra.members.fragment.FragmentGWC;
import com.zalsatra.members.fragment.FragmentMessageList;
import com.zalsatra.members.fragment.FragmentSY;
import com.zalsatra.members.fragment.FragmentWD;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxActivityTool;
import com.zalsatra.members.tools.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends ActivityBase implements FragmentSY.JumpFragment {
	@BindView(R.id.fl_container)
	FrameLayout flContainer;
	@BindView(R.id.rb_sy)
	RadioButton rbSy;
	@BindView(R.id.rb_fl)
	RadioButton rbFl;
	@BindView(R.id.rb_sj)
	RadioButton rbSj;
	@BindView(R.id.rb_gwc)
	RadioButton rbGwc;
	@BindView(R.id.rb_wd)
	RadioButton rbWd;
	@BindView(R.id.rg)
	RadioGroup rg;

	/**
	 * The index in this list matches the tab order and the value written to the "main" extra, from
	 * 0 for rb_sy to 4 for rb_wd.
	 */
	List<Fragment> fragments;
	/**
	 * The fragment currently shown, or null before the first switch.
	 */
	private Fragment showFragment;
	int type = 0;
	public static MainActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		RxActivityTool.finishAllActivityMain();
		user();
		// instance is set here and cleared in onDestroy only if it still points to this object, so
		// destroying an older copy does not clear a newer one.
		instance = this;

		fragments = new ArrayList<>();
		fragments.add(new FragmentSY());
		fragments.add(FragmentFL.newInstance(0));
		fragments.add(new FragmentMessageList());
		fragments.add(new FragmentGWC());
		fragments.add(new FragmentWD());

		rg.setOnCheckedChangeListener(new RgOnCheckedChangeListener());

		Log.d("sdsdsdsd", "onResumeww: " + getIntent().getStringExtra("ssss"));
		// The resulting listener call reaches switchFragment with showFragment still null, so
		// FragmentSY is simply added.
		rg.check(R.id.rb_sy);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getSupportFragmentManager().getFragments();// 获取Fragment列表。
		// Tabs are hidden rather than removed, so hidden fragments also receive the forwarded
		// result.
		if (getSupportFragmentManager().getFragments().size() > 0) {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				//将Activity的回调传到Fragment的回调中
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onResume runs after onNewIntent, so it reads "main" from this new Intent.
		this.setIntent(intent);
		type = getIntent().getIntExtra("main", -1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With main=3 this checks rb_gwc and shows FragmentGWC. With no extra, type is -1, no case
		// matches and the current tab stays. The listener writes "main" back, so returning from
		// another screen reselects the last tab.
		type = getIntent().getIntExtra("main", -1);
		Log.d("sdsdsdsd", "onResume: " + type);
		switch (type) {
			case 0:
				rg.check(R.id.rb_sy);
				break;
			case 1:
				rg.check(R.id.rb_fl);
				break;
			case 2:
				rg.check(R.id.rb_sj);
				break;
			case 3:
				rg.check(R.id.rb_gwc);
				break;
			case 4:
				rg.check(R.id.rb_wd);
				break;
		}
	}

	public void user() {
		Logger.d(MovieUtils.gettk());
		Logger.d(Cofig.url("personal/getPersonalInfo"));
		OkHttpUtils.post().url(Cofig.url("personal/getPersonalInfo"))
				.addParams("token", MovieUtils.gettk())
				.addParams("device", MovieUtils.getDevice())
				.build().execute(new MyCallBack3(this, false, false) {
			@Override
			protected void myResponse(BaseBean baseBean, int id) {
				// The raw data string from the reply is saved under the "USER" key.
				PreferencesManager.getInstance().putString("USER", baseBean.getData());
			}

			@Override
			public void myError(Call call, Exception e, int id) {

			}
		});
	}

	private class RgOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			getSupportFragmentManager().beginTransaction();
			switch (checkedId) {
				case R.id.rb_sy://首页
					// Writing the index into the activity's Intent lets onResume restore this tab
					// later.
					getIntent().putExtra("main", 0);
					switchFragment(showFragment, fragments.get(0));
					break;
				case R.id.rb_fl://分类
					getIntent().putExtra("main", 1);
					switchFragment(showFragment, fragments.get(1));
					break;
				case R.id.rb_sj:
					getIntent().putExtra("main", 2);
					switchFragment(showFragment, fragments.get(2));
					break;
				case R.id.rb_gwc://购物车
					getIntent().putExtra("main", 3);
					switchFragment(showFragment, fragments.get(3));
					break;
				case R.id.rb_wd://我的
					getIntent().putExtra("main", 4);
					switchFragment(showFragment, fragments.get(4));
					break;
			}
		}
	}

	@Override
	public void jumpFragment(int position) {
		rg.check(R.id.rb_fl);
		// rg.check first shows the listed FragmentFL. A new instance with the position then
		// replaces it in fragments and becomes showFragment, and the old instance is removed.
		Fragment oldFragment = fragments.get(1);
		fragments.set(1, FragmentFL.newInstance(position));
		switchFragment(showFragment, fragments.get(1));
		// The old instance is committed for removal only after the switch has already hidden it.
		getSupportFragmentManager().beginTransaction().remove(oldFragment).commit();
	}


	private long firstTime = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The first press, or a press more than 2000 ms after the last recorded one, shows a
		// toast, records the time and consumes the key. A second press within 2000 ms finishes.
		// For example, a press at 0 shows the toast because firstTime starts at 0. A press at 1500
		// ms then exits, but one at 2500 ms shows the toast again.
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

	//切换Fragment
	private void switchFragment(Fragment fromFragment, Fragment nextFragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Reselecting the visible fragment returns before anything is committed, and showFragment
		// stays unchanged.
		if (fromFragment == nextFragment) {
			return;
		}
		// 判断有没有被添加
		if (fromFragment != null) {
			if (!nextFragment.isAdded()) { // 先判断是否被add过
				// 隐藏当前的fragment，add下一个到Activity中
				fragmentTransaction.hide(fromFragment).add(R.id.fl_container, nextFragment).commit();
			} else {
				// 隐藏当前的fragment，显示下一个
				fragmentTransaction.hide(fromFragment).show(nextFragment).commit();
			}
		} else if (!nextFragment.isAdded()) {
			// This is the first switch, with nothing to hide.
			fragmentTransaction.add(R.id.fl_container, nextFragment).commit();
		} else {
			fragmentTransaction.show(nextFragment).commit();
		}
		// showFragment is only updated after a transaction was committed.
		showFragment = nextFragment;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
