/*
 * Routes the launch: opens GuideAty when the "isFirst" preference is true or absent, otherwise
 * MainAty, then finishes so this screen is not kept.
 */
package com.milatec.smallsixbrother.ui.loading;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.tab.toolkit.PreferencesUtils;

public class LoadingAty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当引导页显示过后就不再显示了；
        startActivity(PreferencesUtils.getBoolean(this, "isFirst", true) ? new Intent(this, GuideAty.class) : new Intent(this, MainAty.class));
        finish();
    }
}
