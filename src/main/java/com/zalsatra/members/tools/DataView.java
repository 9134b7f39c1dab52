package com.zalsatra.members.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the views list adapters show in place of an empty or failed list: an optional picture,
 * a line of text and, when the caller can reload, a retry button.
 */
public class DataView {

    private static final String DEFAULT_TEXT = "暂无数据";
    private static final String RETRY_TEXT = "重新加载";

    public interface MyOnClickListener {
        void onClick();
    }

    /**
     * Text only. An empty text shows "暂无数据"; pass a blank such as "　" to show no words.
     */
    public static View Empty(Context context, String text) {
        return build(context, text, 0, null);
    }

    /**
     * The picture imgRes above the text, with no retry.
     */
    public static View Empty(Context context, String text, int imgRes) {
        return build(context, text, imgRes, null);
    }

    /**
     * The picture imgRes above the text, and a retry button that calls listener.
     */
    public static View Empty(Context context, String text, int imgRes, MyOnClickListener listener) {
        return build(context, text, imgRes, listener);
    }

    /**
     * "暂无数据" and a retry button that calls listener.
     */
    public static View Empty(Context context, MyOnClickListener listener) {
        return build(context, "", 0, listener);
    }

    private static View build(Context context, String text, int imgRes, final MyOnClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = (int) (40 * density);
        layout.setPadding(padding, padding, padding, padding);

        if (imgRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imgRes);
            layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView textView = new TextView(context);
        textView.setText(text == null || text.length() == 0 ? DEFAULT_TEXT : text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        layout.addView(textView, textParams);

        if (listener != null) {
            TextView retry = new TextView(context);
            retry.setText(RETRY_TEXT);
            retry.setTextColor(Color.parseColor("#E53935"));
            retry.setTextSize(14);
            retry.setGravity(Gravity.CENTER);
            int hPadding = (int) (20 * density);
            int vPadding = (int) (6 * density);
            retry.setPadding(hPadding, vPadding, hPadding, vPadding);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                }
            });
            LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            retryParams.topMargin = (int) (16 * density);
            layout.addView(retry, retryParams);
        }
        return layout;
    }
}
