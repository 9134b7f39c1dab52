// Stand-in for lib_zxing's scanner screen (com.uuzuche.lib_zxing.activity.CaptureActivity). The
// camera scanner is a device that is not here: with no camera nothing can be decoded, so the
// screen finishes at once with RESULT_OK and the "failed" result (result_type 2, no
// result_string), the contract FragmentSY.onActivityResult reads.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static final String RESULT_TYPE = "result_type";
    private static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, RESULT_FAILED);
        Intent result = new Intent();
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
