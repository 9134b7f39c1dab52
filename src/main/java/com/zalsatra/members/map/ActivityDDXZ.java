package com.zalsatra.members.map;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityBase;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker without a map: the typed place is looked up with the platform Geocoder and the
 * matches are listed. Confirming stores the chosen one under Cofig.LOCATION as JSON with
 * LONGITUDE, LATITUDE, CITY, ADDRESS and TITLE (the same keys the one-shot location writes) and
 * closes with result code 1, which the callers treat as "reload with the stored location".
 */
public class ActivityDDXZ extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_address)
    ListView lvAddress;

    private List<Address> addresses = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddxz);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        rxTitle.setTitle("选择地址");
        rxTitle.setRightText("确定");
        rxTitle.setRightTextVisibility(true);
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, labels);
        lvAddress.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvAddress.setAdapter(mAdapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        search();
    }

    /**
     * The lookup may use the network, so it runs on its own thread; the list is replaced on the
     * main thread, with no row chosen.
     */
    private void search() {
        final String keyword = etSearch.getText().toString().trim();
        if (RxDataTool.isEmpty(keyword)) {
            RxToast.info("请输入地址");
            return;
        }
        if (!Geocoder.isPresent()) {
            RxToast.info("当前设备不支持地址搜索");
            return;
        }
        final Geocoder geocoder = new Geocoder(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> result = null;
                try {
                    result = geocoder.getFromLocationName(keyword, 10);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
                final List<Address> found = result == null ? new ArrayList<Address>() : result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(found);
                    }
                });
            }
        }).start();
    }

    private void showResult(List<Address> found) {
        addresses.clear();
        labels.clear();
        for (Address address : found) {
            // Only matches with coordinates can be used by the callers.
            if (address.hasLatitude() && address.hasLongitude()) {
                addresses.add(address);
                labels.add(title(address) + "\n" + line(address));
            }
        }
        lvAddress.clearChoices();
        mAdapter.notifyDataSetChanged();
        if (addresses.isEmpty()) {
            RxToast.info("没有找到相关地址");
        }
    }

    private void sure() {
        int position = lvAddress.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION || position >= addresses.size()) {
            RxToast.info("请选择地址");
            return;
        }
        Address address = addresses.get(position);
        JSONObject mlocationJSON = new JSONObject();
        mlocationJSON.put("LONGITUDE", "" + address.getLongitude());
        mlocationJSON.put("LATITUDE", "" + address.getLatitude());
        mlocationJSON.put("CITY", RxDataTool.isEmpty(address.getLocality()) ? address.getAdminArea() : address.getLocality());
        mlocationJSON.put("ADDRESS", line(address));
        mlocationJSON.put("TITLE", title(address));
        PreferencesManager.getInstance().putString(Cofig.LOCATION, mlocationJSON.toJSONString());
        setResult(1);
        finish();
    }

    /**
     * The first address line, or the place name when the Geocoder gives no lines.
     */
    private String line(Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        return RxDataTool.isEmpty(line) ? address.getFeatureName() : line;
    }

    /**
     * The place name, or the first address line when it has none.
     */
    private String title(Address address) {
        String name = address.getFeatureName();
        return RxDataTool.isEmpty(name) ? line(address) : name;
    }
}
