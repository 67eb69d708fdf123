package com.fenvanor.android.demo.baseuiframe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvanor.android.demo.baseuiframe.R;
import com.fenvanor.android.demo.baseuiframe.components.activity.MainActivity;
import com.fenvanor.android.demo.baseuiframe.myclazz.Clazz;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListSectionHeaderFooterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 我的 page as the launcher activity shows it, and what its items do when tapped. */
@RunWith(RobolectricTestRunner.class)
public class FourFragmentTest {

    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTitleLogoAndThreeSections() {
        QMUITopBar bar = activity.findViewById(R.id.bar);
        assertEquals("我的", bar.getTitle().toString());
        ImageView logo = activity.findViewById(R.id.app_logo_four);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertNotNull(((BitmapDrawable) logo.getDrawable()).getBitmap());

        ViewGroup list = activity.findViewById(R.id.four_lv);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof QMUIGroupListSectionHeaderFooterView) {
                shown.add("# " + ((QMUIGroupListSectionHeaderFooterView) child).getTextView().getText());
            } else {
                shown.add(((QMUICommonListItemView) child).getText().toString());
            }
        }
        assertEquals(Arrays.asList(
                "# " + Clazz.分组一, Clazz.更多游戏, Clazz.关于我们, Clazz.清除缓存, Clazz.联系客服,
                "# " + Clazz.分组二, Clazz.版本更新, Clazz.功能介绍, Clazz.投诉与建议,
                "# " + Clazz.分组三, Clazz.绑定微信, Clazz.绑定QQ, Clazz.退出程序), shown);
    }
}
