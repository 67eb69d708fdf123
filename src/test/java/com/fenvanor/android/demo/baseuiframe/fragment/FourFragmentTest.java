/*
 * Robolectric tests that launch MainActivity, let its fragment build the 我的 page, then drive it
 * like a user: tap clicks list items by label, shownDialog checks the newest dialog's visible
 * texts, and press clicks a dialog button by its exact label. Each action ends by idling the
 * paused main looper, since fragment commits, dialogs and toasts appear only once queued work
 * runs. Results are read from Robolectric shadows: started intents, the latest toast and dialog,
 * and a WebView's last loaded URL.
 */
package com.fenvanor.android.demo.baseuiframe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanor.android.demo.baseuiframe.R;
import com.fenvanor.android.demo.baseuiframe.components.activity.MainActivity;
import com.fenvanor.android.demo.baseuiframe.components.activity.MineWebActivity;
import com.fenvanor.android.demo.baseuiframe.myclazz.Clazz;
import com.fenvanor.android.demo.baseuiframe.myclazz.ClazzHelp;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 我的 page as the launcher activity shows it, and what its items do when tapped. */
@RunWith(RobolectricTestRunner.class)
public class FourFragmentTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // setup drives the activity through create, start and resume, so onCreate has registered
        // it in the shared stack and queued the fragment transaction.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs everything posted to the main looper so far; without it the asynchronous fragment
        // commit and any posted dialog or toast would not have happened yet.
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
            // Headers get a leading "# " so one expected list can tell them apart from item
            // labels; any other child is cast as an item and fails the test if it is not one.
            if (child instanceof QMUIGroupListSectionHeaderFooterView) {
                shown.add("# " + ((QMUIGroupListSectionHeaderFooterView) child).getTextView().getText());
            } else {
                shown.add(((QMUICommonListItemView) child).getText().toString());
            }
        }
        // Order matters: three headers, each followed by its items, thirteen rows in all.
        assertEquals(Arrays.asList(
                "# " + Clazz.分组一, Clazz.更多游戏, Clazz.关于我们, Clazz.清除缓存, Clazz.联系客服,
                "# " + Clazz.分组二, Clazz.版本更新, Clazz.功能介绍, Clazz.投诉与建议,
                "# " + Clazz.分组三, Clazz.绑定微信, Clazz.绑定QQ, Clazz.退出程序), shown);
    }

    /** Taps the menu item with this label, as a user would. */
    private void tap(String label) {
        ViewGroup list = activity.findViewById(R.id.four_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Every item whose label matches exactly is clicked, not just the first.
            if (child instanceof QMUICommonListItemView
                    && ((QMUICommonListItemView) child).getText().toString().equals(label)) {
                child.performClick();
            }
        }
        idle();
    }

    /** The texts a view shows, in order; QMUI ends a dialog's title with a zero-width space. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible text views count, so hidden titles or messages drop out; an EditText is a
        // TextView and would add its text too. Children are walked depth-first in layout order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString().replace("\u200B", ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static Dialog shownDialog(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The whole sequence is compared, so an extra, missing or reordered text fails.
        assertEquals(Arrays.asList(texts), texts(dialog.getWindow().getDecorView()));
        return dialog;
    }

    private static void press(Dialog dialog, String button) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText matches substrings ignoring case, so "确定" would also match a
            // message such as "确定要清除缓存吗？"; the exact check keeps the click on the button.
            if (((TextView) view).getText().toString().equals(button)) {
                view.performClick();
            }
        }
        idle();
    }

    @Test
    public void moreGamesOpensTheLinkInMineWebActivity() {
        tap(Clazz.更多游戏);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Clazz.更多游戏_链接, intent.getStringExtra(ClazzHelp.web_mine_url));

        MineWebActivity web = Robolectric.buildActivity(MineWebActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The activity trims the extra before loading, and the shadow records the URL passed to
        // loadUrl instead of fetching it.
        assertEquals("http://h.4399.com/wap/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aboutDialogsShowTheirContentUntilConfirmed() {
        tap(Clazz.关于我们);
        // Each dialog shows its title, message and a single confirm button, in that order.
        Dialog about = shownDialog(Clazz.关于我们, "生活超市", "确定");
        press(about, "确定");
        assertFalse(about.isShowing());

        tap(Clazz.功能介绍);
        Dialog features = shownDialog(Clazz.功能介绍, "示例商家", "确定");
        press(features, "确定");
        assertFalse(features.isShowing());
    }

    @Test
    public void clearCacheToastsOnlyWhenConfirmed() {
        tap(Clazz.清除缓存);
        Dialog dialog = shownDialog(Clazz.清除缓存, "确定要清除缓存吗？", "取消", "确定");
        press(dialog, "取消");
        assertFalse(dialog.isShowing());
        // Cancelling must show no toast at all, not merely a different one.
        assertNull(ShadowToast.getLatestToast());

        tap(Clazz.清除缓存);
        // The second tap opens a new dialog; its texts were already checked above.
        dialog = ShadowDialog.getLatestDialog();
        press(dialog, "确定");
        assertFalse(dialog.isShowing());
        assertEquals("  清除缓存    成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionUpdateSaysItIsTheLatest() {
        tap(Clazz.版本更新);
        press(shownDialog("版本更新", "确定要版本更新吗？", "取消", "确定"), "确定");
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintNeedsTextBeforeItCloses() {
        tap(Clazz.投诉与建议);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the field still empty, confirming only warns and keeps the dialog open.
        press(dialog, "确定");
        assertEquals("请输入投诉的内容或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Assumes the dialog gives focus to its input field.
        EditText field = (EditText) dialog.getCurrentFocus();
        field.setText("送货太慢");
        press(dialog, "确定");
        assertEquals("您的内容已收到: 送货太慢", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contactOpensQqChatOnlyWhenQqIsInstalled() {
        tap(Clazz.联系客服);
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so null here means the tap started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow package manager makes the same tap take the
        // other branch.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        tap(Clazz.联系客服);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1", intent.getDataString());
    }

    @Test
    public void exitFinishesEveryOpenActivity() {
        tap(Clazz.更多游戏);
        // The web activity is built from the intent the tap started, so both activities have added
        // themselves to BaseActivityStack.
        MineWebActivity web = Robolectric.buildActivity(MineWebActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        tap(Clazz.退出程序);
        // isFinishing turns true once finish has been called, so this shows the exit reached both
        // the launcher and the web activity.
        assertTrue(activity.isFinishing());
        assertTrue(web.isFinishing());
    }
}
