/*
 * Opens the live screen; FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity context
 * such as the Application.
 */
package com.fongmi.android.tv.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;

public class LiveActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
