package com.zalsatra.mylibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: a minus button, the amount and a plus button. The amount stays between 1 and
 * the goods storage; every change made by the user (a button or typing) goes to the
 * {@link OnAmountChangeListener}.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private long amount = 1;
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;

    private final TextView btnDecrease;
    private final EditText etAmount;
    private final TextView btnIncrease;
    /**
     * True while the amount text is set from code, so the text watcher leaves it alone.
     */
    private boolean mSettingText;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(28);
        btnDecrease = createButton(context, "-");
        addView(btnDecrease, new LayoutParams(size, size));
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        etAmount.setBackground(border());
        addView(etAmount, new LayoutParams(dp(40), size));
        btnIncrease = createButton(context, "+");
        addView(btnIncrease, new LayoutParams(size, size));
        showAmount();
        etAmount.addTextChangedListener(this);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * The most the amount may be raised to.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > 1) {
                amount--;
                showAmount();
                notifyAmount();
            }
        } else if (v == btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                showAmount();
                notifyAmount();
            }
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mSettingText || s.length() == 0) {
            return;
        }
        long typed;
        try {
            typed = Long.parseLong(s.toString());
        } catch (NumberFormatException e) {
            typed = Long.MAX_VALUE;
        }
        long value = Math.max(1, Math.min(typed, Math.max(1, goods_storage)));
        if (value == typed && value == amount) {
            return;
        }
        amount = value;
        if (value != typed) {
            showAmount();
        }
        notifyAmount();
    }

    private void showAmount() {
        mSettingText = true;
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
        mSettingText = false;
    }

    private void notifyAmount() {
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackground(border());
        return button;
    }

    private GradientDrawable border() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        drawable.setStroke(1, 0xffdddddd);
        return drawable;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, long amount);
    }
}
