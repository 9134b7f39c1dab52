/*
 * Builds the six boxes and the twelve keys in code on top of the inflated widget_pay_password
 * layout. All state is the StringBuilder of typed digits: input and delete keep box i showing a
 * dot exactly when more than i digits are held. The listener runs each time the length reaches
 * six, and the digits stay in place afterwards; only the delete key removes them.
 */
package com.zalsatra.members.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatra.members.R;

/**
 * Six-digit payment password entry with its own number pad. Each digit shows as a dot in one of
 * six boxes; the sixth digit hands the whole password to the PasswordFullListener. The delete key
 * removes the last digit, and the forget-password link is left for the caller to wire.
 */
public class PayPasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private TextView[] tvBoxes = new TextView[PASSWORD_LENGTH];
    private TextView tvForget;
    /**
     * Holds only digits taken from the key labels, between 0 and PASSWORD_LENGTH characters long.
     */
    private StringBuilder password = new StringBuilder();
    /**
     * May be null; the sixth digit then only fills the last box.
     */
    private PasswordFullListener mPasswordFullListener;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating, so the layout's children are stacked top to bottom.
        setOrientation(VERTICAL);
        initview(context);
    }

    public TextView getForgetPassword() {
        return tvForget;
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        mPasswordFullListener = listener;
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    private void initview(Context context) {
        // With attachToRoot true, the returned view is this PayPasswordView itself, and the
        // lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_pay_password, this, true);
        tvForget = view.findViewById(R.id.tv_forget_password);
        LinearLayout llBoxes = view.findViewById(R.id.ll_password_boxes);
        GridLayout glKeypad = view.findViewById(R.id.gl_keypad);
        // Converts dp to pixels, e.g. a 45 dp box at density 3 is 135 px high.
        float density = getResources().getDisplayMetrics().density;

        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            // Width 0 with weight 1 gives each of the six boxes an equal share of llBoxes' free
            // space.
            LayoutParams params = new LayoutParams(0, (int) (45 * density), 1);
            params.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(0xff333333);
            box.setBackgroundColor(0xfff2f2f2);
            llBoxes.addView(box);
            tvBoxes[i] = box;
        }

        // Keys in pad order: 1-9, an empty cell, 0, then delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        int keyHeight = (int) (50 * density);
        for (int i = 0; i < keys.length; i++) {
            final String key = keys[i];
            TextView tvKey = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 3, 1f), GridLayout.spec(i % 3, 1f));
            params.width = 0;
            params.height = keyHeight;
            params.setMargins(1, 1, 1, 1);
            tvKey.setLayoutParams(params);
            tvKey.setGravity(Gravity.CENTER);
            tvKey.setText(key);
            // Digit labels are one character long and get 22sp; the delete label gets 16sp.
            tvKey.setTextSize(key.length() == 1 ? 22 : 16);
            tvKey.setTextColor(0xff333333);
            tvKey.setBackgroundColor(0xffffffff);
            // The empty cell at index 9 gets no listener, so it is an inert spacer that keeps 0 in
            // the middle column.
            if (!key.isEmpty()) {
                tvKey.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key is recognised by its label, so the label in keys and this check
                        // must change together.
                        if ("删除".equals(key)) {
                            delete();
                        } else {
                            input(key);
                        }
                    }
                });
            }
            glKeypad.addView(tvKey);
        }
    }

    /**
     * Digits beyond the sixth are ignored until one is deleted.
     */
    private void input(String digit) {
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(digit);
        // After the append, length - 1 is the new digit's box, e.g. the third digit fills
        // tvBoxes[2].
        tvBoxes[password.length() - 1].setText("●");
        // Input is blocked at six digits, so this fires once per time the length reaches six;
        // deleting one digit and typing again fires it again.
        if (password.length() == PASSWORD_LENGTH && mPasswordFullListener != null) {
            mPasswordFullListener.passwordFull(password.toString());
        }
    }

    private void delete() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        // After the removal the length equals the index of the box that held that digit, e.g.
        // going from 4 digits to 3 clears tvBoxes[3].
        tvBoxes[password.length()].setText("");
    }
}
