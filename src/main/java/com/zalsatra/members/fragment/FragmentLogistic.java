/*
 * Shows one shipment's tracking detail. newInstance stores a serializable LogsticBean.ListEntityX
 * in the arguments under "listx", and onAttach reads it back into listx. onViewCreated then writes
 * a four-line header into mTitle with the order number, domestic carrier, buyer name and buyer
 * phone, and hands the result's list to a LogisticAdapter on a vertical RecyclerView. Views are
 * bound through ButterKnife and released in onDestroyView.
 */
package com.zalsatra.members.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalsatra.members.R;
import com.zalsatra.members.adapter.LogisticAdapter;
import com.zalsatra.members.bean.LogsticBean;

public class FragmentLogistic extends BaseLazyLoadFragment {
    LogsticBean.ListEntityX listx;
    LogisticAdapter mLogisticAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;
    Unbinder unbinder;
    public static FragmentLogistic newInstance(LogsticBean.ListEntityX listEntityX) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("listx", listEntityX);
        FragmentLogistic fragment = new FragmentLogistic();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_logistic;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Without arguments listx stays null, and onViewCreated dereferences it, so the fragment
        // has to be created through newInstance.
        if (getArguments()!=null) {
            listx = (LogsticBean.ListEntityX) getArguments().getSerializable("listx");
        }
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this,view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // This Unbinder is the one released in onDestroyView, and binding here makes mTitle and
        // mRecyclerView usable by the time onViewCreated runs.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each label line ends with a newline, so the text ends with a trailing line break, and
        // string concatenation writes a null getter value as "null".
        String sb = "订单编号：" + listx.getResult().getOrder_id() + "\n" +
                "国内承运人：" + listx.getResult().getExpName() + "\n" +
                "买家姓名：" + listx.getResult().getOrder_contacts() + "\n" +
                "买家电话：" + listx.getResult().getOrder_phone() + "\n";
        mTitle.setText(sb);
        mLogisticAdapter = new LogisticAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mLogisticAdapter);
        // setNewData replaces whatever the adapter held with the result's tracking entries.
        mLogisticAdapter.setNewData(listx.getResult().getList());
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields so they are not held past the view's lifetime.
        unbinder.unbind();
    }
}
