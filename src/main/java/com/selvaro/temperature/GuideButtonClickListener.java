/*
 * Click handler for the guide's open button. It delegates straight to the activity's enterMain.
 */
package com.selvaro.temperature;

import android.view.View;

class GuideButtonClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideButtonClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterMain();
    }
}
