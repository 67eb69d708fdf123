/*
 * Builds the fourth tab's settings-style screen. initUI binds the views, titles the top bar with
 * the fourth configured title, optionally shows a logo bitmap, and builds up to three grouped
 * sections of list items, each gated by a ClazzHelp.isShowList flag. Every item shares one click
 * listener that dispatches on the item's displayed text to confirmation dialogs, message dialogs,
 * a feedback input dialog, a QQ chat intent, a web page activity or app exit. The dialogs only
 * dismiss and show toasts; nothing entered is stored or sent.
 */
package com.fenvanor.android.demo.baseuiframe.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanor.android.base.baseuiframe.activity.BaseActivityStack;
import com.fenvanor.android.base.baseuiframe.activity.BaseFragment;
import com.fenvanor.android.base.baseuiframe.utils.ToastUtil;
import com.fenvanor.android.demo.baseuiframe.R;
import com.fenvanor.android.demo.baseuiframe.components.activity.MineWebActivity;
import com.fenvanor.android.demo.baseuiframe.myclazz.Clazz;
import com.fenvanor.android.demo.baseuiframe.myclazz.ClazzHelp;
import com.fenvanor.android.demo.baseuiframe.utils.JsonString;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class FourFragment extends BaseFragment {

    @BindView(R.id.bar)
    QMUITopBar bar;
    @BindView(R.id.four_lv)
    QMUIGroupListView mGroupListView;
    @BindView(R.id.app_logo_four)
    ImageView app_logo;
    /**
     * The items are kept as fields, but the click listener tells them apart by their text, not by
     * these references.
     */
    QMUICommonListItemView item0;
    QMUICommonListItemView item1;
    QMUICommonListItemView item2;
    QMUICommonListItemView item3;
    QMUICommonListItemView item4;
    QMUICommonListItemView item5;
    QMUICommonListItemView item6;
    QMUICommonListItemView item7;
    QMUICommonListItemView item8;
    QMUICommonListItemView item9;

    @Override
    protected void initUI(View view) {
        // Binding must come first, because bar, mGroupListView and app_logo stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        // Index 3 requires Clazz.标题栏 to split into at least four comma-separated titles; with
        // fewer, including the single fallback title getAllTitle returns for an empty value,
        // get(3) throws IndexOutOfBoundsException.
        bar.setTitle(ClazzHelp.getAllTitle().get(3));
        final Bitmap bitmap = JsonString.getBitmap(mActivity);
        if (ClazzHelp.isShowLogo()){
            app_logo.setVisibility(View.VISIBLE);
            app_logo.setImageBitmap(bitmap);
        }else {
            // GONE rather than INVISIBLE, so the hidden logo takes no layout space.
            app_logo.setVisibility(View.GONE);
        }

        // Only this first item gets a chevron accessory; the others use VERTICAL orientation.
        item0 = mGroupListView.createItemView(Clazz.更多游戏);
        item0.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item1 = mGroupListView.createItemView(Clazz.关于我们);
        item1.setOrientation(QMUICommonListItemView.VERTICAL);
        item2 = mGroupListView.createItemView(Clazz.清除缓存);
        item2.setOrientation(QMUICommonListItemView.VERTICAL);
        item3 = mGroupListView.createItemView(Clazz.联系客服);
        item3.setOrientation(QMUICommonListItemView.VERTICAL);
        // The items above are created even when this section is hidden; they only join the list,
        // and so only become clickable, through the section builder below.
        if (ClazzHelp.isShowList(Clazz.分组一是否显示)){
            // addItemView registers the shared onClickListener on each item, and addTo appends the
            // section, so sections appear in the order they are built here.
            QMUIGroupListView.newSection(mActivity)
                    .setTitle(Clazz.分组一)
                    .addItemView(item0, onClickListener)
                    .addItemView(item1, onClickListener)
                    .addItemView(item2, onClickListener)
                    .addItemView(item3, onClickListener)
                    .addTo(mGroupListView);
        }


        item4 = mGroupListView.createItemView(Clazz.版本更新);
        item4.setOrientation(QMUICommonListItemView.VERTICAL);
        item5 = mGroupListView.createItemView(Clazz.功能介绍);
        item5.setOrientation(QMUICommonListItemView.VERTICAL);
        item6 = mGroupListView.createItemView(Clazz.投诉与建议);
        item6.setOrientation(QMUICommonListItemView.VERTICAL);

        if (ClazzHelp.isShowList(Clazz.分组二是否显示)) {

            QMUIGroupListView.newSection(mActivity)
                    .setTitle(Clazz.分组二)
                    .addItemView(item4, onClickListener)
                    .addItemView(item5, onClickListener)
                    .addItemView(item6, onClickListener)
                    .addTo(mGroupListView);
        }


        item7 = mGroupListView.createItemView(Clazz.绑定微信);
        item7.setOrientation(QMUICommonListItemView.VERTICAL);
        item8 = mGroupListView.createItemView(Clazz.绑定QQ);
        item8.setOrientation(QMUICommonListItemView.VERTICAL);
        item9 = mGroupListView.createItemView(Clazz.退出程序);
        item9.setOrientation(QMUICommonListItemView.VERTICAL);


        if (ClazzHelp.isShowList(Clazz.分组三是否显示)) {
            QMUIGroupListView.newSection(mActivity)
                    .setTitle(Clazz.分组三)
                    .addItemView(item7, onClickListener)
                    .addItemView(item8, onClickListener)
                    .addItemView(item9, onClickListener)
                    .addTo(mGroupListView);
        }


    }

    /**
     * Dispatches a click by comparing the clicked item's text with the Clazz label constants; the
     * first matching branch wins, and text matching none of them does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast holds because this listener is only attached through addItemView to
            // QMUICommonListItemView items.
            QMUICommonListItemView itemView = (QMUICommonListItemView) v;
            CharSequence title = itemView.getText();
            // Exit goes through BaseActivityStack so the activities it tracks are closed together.
            if (title.equals(Clazz.退出程序)){
                BaseActivityStack.getInstance().appExit(mActivity);
            }else if (title.equals(Clazz.绑定QQ)){
                showDaiLog(Clazz.绑定QQ);
            }else if (title.equals(Clazz.绑定微信)){
                showDaiLog(Clazz.绑定微信);
            }else if (title.equals(Clazz.投诉与建议)){
                showEditTextDialog();
            }else if (title.equals(Clazz.功能介绍)){
                aboutMe(Clazz.功能介绍_内容,Clazz.功能介绍);
            }else if (title.equals(Clazz.版本更新)){
                版本更新();
            }else if (title.equals(Clazz.联系客服)){
               lianxikefu(Clazz.客服QQ);
            }else if (title.equals(Clazz.清除缓存)){
                showDaiLog(Clazz.清除缓存);
            }else if (title.equals(Clazz.关于我们)){
                aboutMe(Clazz.关于我们_内容,Clazz.关于我们);
            }else if (title.equals(Clazz.更多游戏)){
                // The URL travels under the extra key ClazzHelp.web_mine_url, so MineWebActivity
                // must read the same key to find it.
                Intent intent = new Intent(mActivity, MineWebActivity.class);
                intent.putExtra(ClazzHelp.web_mine_url, Clazz.更多游戏_链接);
                startActivity(intent);
            }
        }
    };

    /**
     * Shows a cancel/confirm dialog whose message wraps the trimmed title; confirming shows a
     * toast built from the untrimmed title plus "成功".
     */
    public void showDaiLog(final String title){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
        builder.setTitle(title)
                .setMessage("确定要"+title.trim()+"吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Sleeps the callback's thread for one second before showing the toast and
                        // closing the dialog.
                        SystemClock.sleep(1000);
                        ToastUtil.showToast(title+"成功");
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Opens a QQ chat with the given number through the mqqwpa URI scheme, but only when the QQ
     * package is installed; otherwise it shows a toast.
     */
    public void lianxikefu(String qq){
        if (ClazzHelp.isQQClientAvailable(mActivity)) {
            String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq.trim()+"&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(mActivity, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fixed-text confirmation dialog; confirming waits one second and always reports that the
     * version is current, without checking anything.
     */
    public void 版本更新(){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
        builder.setTitle("版本更新")
                .setMessage("确定要版本更新吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        SystemClock.sleep(1000);
                        ToastUtil.showToast("已经是最新版本");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Arguments come content first, then title, the reverse of the order the builder sets them in;
     * it has a single button that only dismisses.
     */
    public void aboutMe(String content,String title){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
        builder.setTitle(title)
                .setMessage(content)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showEditTextDialog() {
        // Declared final so the confirm listener can read the builder's edit text after the dialog
        // is shown.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(mActivity);
        builder.setTitle("投诉的内容或建议")
                .setPlaceholder("请输入投诉的内容或建议")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // With empty input the dialog stays open and a toast repeats the prompt;
                        // only non-empty input waits 1.5 seconds, echoes the text and dismisses.
                        if (text != null && text.length() > 0) {
                            SystemClock.sleep(1500);
                            ToastUtil.showToast("您的内容已收到: " + text);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast("请输入投诉的内容或建议");
                        }
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutResId() {
        // Layout that must contain the bar, four_lv and app_logo_four ids bound above.
        return R.layout.fragment_four;
    }
}
