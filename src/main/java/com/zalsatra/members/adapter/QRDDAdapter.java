/*
 * Builds an order confirmation list grouped by supplier. Each item_qrdd_fu row names the supplier,
 * nests a QRDDSonAdapter listing that supplier's goods and holds an input field. Text typed into a
 * field is stored in requestJson under the supplier id, and getRequestJson exposes the map so the
 * caller can read every entry at once. The map outlives row recycling, so a row scrolled back into
 * view restores its text from it.
 */
package com.zalsatra.members.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiQRDDLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class QRDDAdapter extends BaseQuickAdapter<ApiQRDDLB, BaseViewHolder> {

    public QRDDAdapter() {
        super(R.layout.item_qrdd_fu);
    }

    /**
     * One map is shared by all rows for the adapter's lifetime. Keys are supplier ids, and values
     * are the field text passed through DataUtils.dataIsEmpty.
     */
    JSONObject requestJson = new JSONObject();
    public JSONObject getRequestJson() { return requestJson; }

    @Override
    protected void convert(BaseViewHolder helper, ApiQRDDLB testBean) {
        TextView storeName = helper.getView(R.id.store_name);
        EditText editText = helper.getView(R.id.et_input);

        storeName.setText(testBean.getSupplier_name());

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        QRDDSonAdapter scale_jobAdapter = new QRDDSonAdapter();
        recyclerView.setAdapter(scale_jobAdapter);
        scale_jobAdapter.setNewData(testBean.getList());

        // The previous bind stored its watcher in the view tag under R.id.et_input, and it has to
        // be removed before setText. Otherwise a recycled field would write this row's text under
        // the old supplier id.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.et_input);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        String saved = requestJson.getString(testBean.getSupplier_id());
        // The text is restored before the new watcher is added, so restoring it does not write
        // back into requestJson.
        editText.setText(saved == null ? "" : saved);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Each edit overwrites this supplier's entry, using the id from the bean captured
                // when the row was bound.
                requestJson.put(testBean.getSupplier_id(), DataUtils.dataIsEmpty(editText.getText().toString()));
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_input, watcher);
    }


}
