/*
 * Launcher activity that sets up the toast helper, adds itself to the shared activity stack so an
 * app-wide exit can finish it, and shows FourFragment as its whole content.
 */
package com.fenvanor.android.demo.baseuiframe.components.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvanor.android.base.baseuiframe.activity.BaseActivityStack;
import com.fenvanor.android.base.baseuiframe.utils.ToastUtil;
import com.fenvanor.android.demo.baseuiframe.fragment.FourFragment;

/**
 * The launcher activity: shows the 我的 page.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.init(this);
        BaseActivityStack.getInstance().addActivity(this);
        // Only on first creation: after a recreate the fragment manager restores the fragment
        // itself, and replacing again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FourFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        BaseActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
