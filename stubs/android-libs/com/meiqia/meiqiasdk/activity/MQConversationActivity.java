// Stand-in for the Meiqia SDK's chat screen (com.meiqia.meiqiasdk.activity.MQConversationActivity).
// Customer-service chat is a hosted service that is not rebuilt here: the screen says so and
// shows the customer id it was opened for.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    public static final String CUSTOMIZED_ID = "customizedId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String customizedId = getIntent().getStringExtra(CUSTOMIZED_ID);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(16);
        text.setText("Customer service chat is not available here.\nCustomer id: " + customizedId);
        setContentView(text);
    }
}
