/*
 * Shows the activity_show_selecty layout as a plain Activity with no further behaviour.
 */
package com.fenvolix.other.hongbao;

import android.app.Activity;
import android.os.Bundle;

import com.fenvolix.app.activity.R;

public class ShowSelectyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_selecty);
    }
}
