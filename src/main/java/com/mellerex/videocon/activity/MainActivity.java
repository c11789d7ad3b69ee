/*
 * Runs the main screen: three bottom tabs (contacts, dial, more) and the pages opened from the
 * more tab, all shown through switchFragment. switchFragment also drives the dial pad popup, the
 * title, the back button and the tab bar visibility. The fragments list keeps one slot per tab (0
 * contacts, 1 dial, 2 more), and sub-pages replace slot 2, so tapping more returns to the last one
 * visited. EventBus events drive page changes, logout, calls, call-record refresh, popup hiding
 * and the upgrade dialog. The popup is created on the first window focus change, which also opens
 * the dial tab.
 */
package com.mellerex.videocon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.OnClick;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.fragment.AboutFragment;
import com.mellerex.videocon.fragment.BaseFragment;
import com.mellerex.videocon.fragment.ContactFragment;
import com.mellerex.videocon.fragment.DialFragment;
import com.mellerex.videocon.fragment.InfoFragment;
import com.mellerex.videocon.fragment.IntroFragment;
import com.mellerex.videocon.fragment.MoreFragment;
import com.mellerex.videocon.fragment.ShareFragment;
import com.mellerex.videocon.fragment.TermServiceFragment;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.util.ContactUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.model.event.CallInsertRecordEvent;
import com.mellerex.videocon.model.event.DialPhoneEvent;
import com.mellerex.videocon.model.event.FragmentKeyEvent;
import com.mellerex.videocon.model.event.TouchOutsideEvent;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.model.event.UpdateListEvent;
import com.mellerex.videocon.service.WebLoginUtil;
import com.mellerex.videocon.view.DialPadPopup;
import com.mellerex.videocon.view.UpgradeDialog;
import com.huawei.rcs.upgrade.UpgradeApi;
import com.huawei.rcs.upgrade.UpgradeInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 软交换手机客户端的主页面管理类
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseFragmentActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    @ViewInject(R.id.btn_dial)
    RadioButton dialButton;
    @ViewInject(R.id.btn_contact)
    RadioButton contactButton;
    @ViewInject(R.id.btn_more)
    RadioButton moreButton;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.btn_back)
    ImageView backButton;
    @ViewInject(R.id.scroll_item_tab)
    View tabView; // 主页面底部Tab View

    /**
     * Both are updated at the end of switchFragment; the popup logic compares the requested index
     * with the previous currentIndex before they change.
     */
    private BaseFragment currentFragment; // 当前选中的Fragment
    private int currentIndex; // 当前选中Fragment的index
    /**
     * Null until onWindowFocusChanged runs, which is why most uses check it first.
     */
    private DialPadPopup dialPanelPopup; // 弹出拨号面板
    /**
     * Sub-page fields hold only the latest instance; FragmentKeyEvent creates a new one on every
     * visit.
     */
    private BaseFragment dialFragment, contactFragment, defaultFragment; // 主页面的三个Tab对应的对象
    private BaseFragment firstMoreFragment, secondMoreFragment, thirdMoreFragment, fourthMoreFragment; // 更多
    private BaseFragment fifthFragment; // 免责声明

    /**
     * Remembered across tab switches; it starts true, so the first visit to the dial tab shows the
     * popup.
     */
    private boolean dialPanelOpen = true; // 拨号键盘隐藏和显示标识
    /**
     * Makes onWindowFocusChanged select the dial tab once only, not on every regain of focus.
     */
    private boolean firstFocus = true; // 焦点焦点标识

    /**
     * 主页面Tab切换处理函数
     * 
     * @param index
     *            选中的Tab索引
     * @param bf
     *            选中的Fragment对象
     * @param transate
     *            切换动画效果
     */
    private void switchFragment(int index, BaseFragment bf, int transate) {

        // 设置Tab选中状态
        RadioButton button =
            (bf instanceof ContactFragment) ? contactButton
                : (bf instanceof DialFragment) ? dialButton : moreButton;
        // The button to highlight was picked above: contacts, dial, or more for every other page,
        // including sub-pages. All three are greyed first so that exactly one ends up blue.
        contactButton.setTextColor(Color.parseColor("#929292"));
        dialButton.setTextColor(Color.parseColor("#929292"));
        moreButton.setTextColor(Color.parseColor("#929292"));

        // 设置拨号键盘的显示和隐藏
        if (this.currentIndex == index && bf instanceof DialFragment) {
            // Tapping the dial tab while already on it toggles the pad. Example: on index 1 with
            // the pad open, tapping dial gives dialPanelOpen false, dismisses the popup and shows
            // the bottom_select icon.
            dialPanelOpen = !dialPanelOpen;
            if (dialPanelOpen) {
                dialButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_dial2_select,
                    0, 0);
                if (dialPanelPopup != null) {
                    // Anchored at the bottom with a y offset of the tab bar height, so the pad
                    // sits just above the tab bar.
                    dialPanelPopup.showAtLocation(tabView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tabView.getHeight());
                }
            } else {
                dialButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.icon_dial2_bottom_select, 0, 0);
                if (dialPanelPopup != null) {
                    dialPanelPopup.dismiss();
                }
            }
            dialButton.setTextColor(Color.parseColor("#4b83d8"));
        } else if (this.currentIndex != index && bf instanceof DialFragment) {
            // Coming to the dial tab from another tab restores the remembered pad state without
            // toggling it.
            if (dialPanelOpen) {
                dialButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_dial2_select,
                    0, 0);
                if (dialPanelPopup != null) {
                    dialPanelPopup.showAtLocation(tabView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tabView.getHeight());
                }
            } else {
                dialButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.icon_dial2_bottom_select, 0, 0);
                if (dialPanelPopup != null) {
                    dialPanelPopup.dismiss();
                }
            }
            dialButton.setTextColor(Color.parseColor("#4b83d8"));
        } else {
            if (dialPanelOpen) {
                // On other tabs the dial icon keeps an unselected variant that still reflects the
                // remembered pad state, and the popup is always closed.
                dialButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_dial2, 0, 0);
            } else {
                dialButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.icon_dial2_bottom, 0, 0);
            }
            if (dialPanelPopup != null) {
                dialPanelPopup.dismiss();
            }
            button.setTextColor(Color.parseColor("#4b83d8"));
        }

        // The transition value passes straight through: tab clicks use -1, entering a sub-page 0
        // and going back 1.
        super.switchFragment(bf, transate);
        this.currentFragment = bf;
        this.currentIndex = index;

        // From here the title comes from the fragment's "fragmentID" argument, and the fragment is
        // stored back into fragments at the given index.
        Logger2.info(Common.LOG_TAG, TAG + ": fragment is: " + currentFragment);

        // 设置Fragment的Title
        titleView.setText(currentFragment.getArguments().getInt("fragmentID"));

        // 主Tab显示设置
        if (isMainTab()) {
            // Main tabs hide the back button and show the tab bar; sub-pages do the opposite.
            backButton.setVisibility(View.GONE);
            tabView.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.GONE);
        }
        // 设置Fragment引用
        fragments.set(index, currentFragment);
    }

    /**
     * 获得回退的Fragment
     * 
     * @return 回退的Fragment对象
     */
    private BaseFragment getBackFragment() {
        // Each known sub-page logs its own action and returns a new MoreFragment, except
        // TermServiceFragment, which returns a new AboutFragment. Any other page returns
        // MoreFragment without logging.
        BaseFragment backFragment;
        if (currentFragment instanceof InfoFragment) {
            ActionLogger.saveUserAction(this, "04030100011", "", ""); // 本页回退
            backFragment = MoreFragment.newInstance();
        } else if (currentFragment instanceof IntroFragment) {
            ActionLogger.saveUserAction(this, "04030200011", "", "");
            backFragment = MoreFragment.newInstance();
        } else if (currentFragment instanceof ShareFragment) {
            ActionLogger.saveUserAction(this, "04030300011", "", "");
            backFragment = MoreFragment.newInstance();
        } else if (currentFragment instanceof AboutFragment) {
            ActionLogger.saveUserAction(this, "04030400011", "", "");
            backFragment = MoreFragment.newInstance();
        } else if (currentFragment instanceof TermServiceFragment) {
            ActionLogger.saveUserAction(this, "04030400021", "", "");
            backFragment = AboutFragment.newInstance();
        } else {
            backFragment = MoreFragment.newInstance();
        }
        return backFragment;
    }

    /**
     * 判断当前Fragment是否为主Tab对应的Fragment
     * 
     * @return true:当前Fragment是：通讯录、电话对话、更多页面
     */
    private boolean isMainTab() {
        // True only for the three tab fragment types; a null currentFragment gives false because
        // instanceof is false for null.
        return (currentFragment != null && currentFragment instanceof ContactFragment)
            || currentFragment instanceof DialFragment || currentFragment instanceof MoreFragment;
    }

    /**
     * 主页面根据点击或触摸事件隐藏弹出框
     */
    private void hideDialPanel() {
        // Forces the pad closed and relies on dialPanelPopup having already been created in
        // onWindowFocusChanged.
        dialPanelOpen = false;
        dialPanelPopup.dismiss();
        dialButton.setCompoundDrawablesWithIntrinsicBounds(0,
            R.drawable.icon_dial2_bottom_select, 0, 0);
    }

    @Override
    public final void initViews() {
        // The order added below must match the indices used everywhere else: 0 contacts, 1 dial, 2
        // more.
        contactFragment = ContactFragment.newInstance();
        dialFragment = DialFragment.newInstance();
        defaultFragment = MoreFragment.newInstance();
        fragments.add(contactFragment);
        fragments.add(dialFragment);
        fragments.add(defaultFragment);
        EventBus.getDefault().register(this);

        // 升级检查
        UpgradeApi.checkNewVersion();

        // 加载通讯录数据
        new Thread() {
            // Contacts are read off the main thread; postSticky lets a subscriber that registers
            // after loading ends still receive the list.
            public void run() {
                List<SortModel> lists = ContactUtil.getSortedContacts();
                UpdateListEvent event = new UpdateListEvent();
                event.lists = lists;
                EventBus.getDefault().postSticky(event); // 联系人数据加载完毕才发送
            }
        }.start();
    }

    /**
     * 刷新弹出拨号面板
     */
    public final void refreshPopup() {
        // Clears typed digits; does nothing before the popup exists.
        if (dialPanelPopup != null) {
            dialPanelPopup.clearInput();
        }
    }

    /**
     * 获得所有的Fragment列表
     * 
     * @return Fragment列表
     */
    public final List<BaseFragment> getFragmentList() {
        return fragments;
    }

    @OnClick({R.id.btn_dial, R.id.btn_contact, R.id.btn_more, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dial: { // 电话对话tab点击
                // switchFragment sets the back button itself as well, based on isMainTab.
                backButton.setVisibility(View.GONE);
                switchFragment(1, dialFragment, -1);
                ActionLogger.saveUserAction(this, "0402000001", "", "");
                break;
            }
            case R.id.btn_contact: { // 通讯录tab点击
                backButton.setVisibility(View.GONE);
                switchFragment(0, contactFragment, -1);
                ActionLogger.saveUserAction(this, "0401000001", "", "");
                break;
            }
            case R.id.btn_more: { // 更多tab点击
                // Uses slot 2 rather than defaultFragment, so a sub-page opened earlier is shown
                // again.
                switchFragment(2, fragments.get(2), -1);
                ActionLogger.saveUserAction(this, "0403000001", "", "");
                break;
            }
            case R.id.btn_back: { // 顶部标题栏回退点击
                BaseFragment backFragment = getBackFragment();
                // The back target always goes into slot 2 with transition 1.
                switchFragment(2, backFragment, 1);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the activity's own teardown so it is not left attached to a
        // destroyed window.
        if (dialPanelPopup != null) {
            dialPanelPopup.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 通话记录插入事件处理函数
     * 
     * @param event
     */
    public void onEventMainThread(CallInsertRecordEvent event) {
        Logger2.debug(TAG, "add record");
        // The cast holds because initViews always assigns a DialFragment to this field.
        DialFragment dialFragement = (DialFragment) dialFragment;
        dialFragement.refresh();
    }

    /**
     * 拨打电话事件处理函数
     * 
     * @param event
     *            拨打电话事件
     */
    public void onEventMainThread(DialPhoneEvent event) { // 收到拨打电话信号
        ActionLogger.saveUserAction(currentActivity, "0402000002", event.phoneNum, "");
        // A call starts only if the SDK login check passes; the pad input is cleared first, and
        // CallActivity gets scene 0, the number and the contact name looked up for it.
        if (WebLoginUtil.isCheckSdkLogin(currentActivity)) {
            refreshPopup();
            Intent intent = new Intent(currentActivity, CallActivity.class);
            intent.putExtra("scene", 0);
            intent.putExtra("phoneNum", event.phoneNum);
            intent.putExtra("phoneName", ContactUtil.getNameByNumber(event.phoneNum));
            currentActivity.startActivity(intent);
        }
    }

    /**
     * 更多Tab中的Fragment事件
     * 
     * @param event
     */
    public void onEventMainThread(FragmentKeyEvent event) { // 收到切换fragment信号
        // Ids 0 to 4 open a new sub-page in slot 2 with transition 0. Id 5 clears the
        // application's login info, logs out and starts LoginActivity without finishing this
        // activity; any other id is ignored.
        switch (event.id) {
            case 0: {
                ActionLogger.saveUserAction(this, "0403010001", "", ""); // 进入信息通知栏目
                firstMoreFragment = InfoFragment.newInstance();
                switchFragment(2, firstMoreFragment, 0);
                break;
            }
            case 1: {
                ActionLogger.saveUserAction(this, "0403020001", "", ""); // 进入业务介绍栏目
                secondMoreFragment = IntroFragment.newInstance();
                switchFragment(2, secondMoreFragment, 0);
                break;
            }
            case 2: {
                ActionLogger.saveUserAction(this, "0403030001", "", ""); // 进入分享软件栏目
                thirdMoreFragment = ShareFragment.newInstance();
                switchFragment(2, thirdMoreFragment, 0);
                break;
            }
            case 3: {
                ActionLogger.saveUserAction(this, "0403040001", "", ""); // 进入关于栏目
                fourthMoreFragment = AboutFragment.newInstance();
                switchFragment(2, fourthMoreFragment, 0);
                break;
            }
            case 4: {
                ActionLogger.saveUserAction(this, "0403040002", "", "");
                fifthFragment = TermServiceFragment.newInstance();
                switchFragment(2, fifthFragment, 0);
                break;
            }
            case 5: {
                ActionLogger.saveUserAction(currentActivity, "0403010002", "", ""); // 退出账号
                VideoConApplication.getInstance().setVideoConInfo(null);
                Logger2.debug(TAG, "main is logout");
                WebLoginUtil.logout(); // 退出软交换
                startActivity(new Intent(currentActivity, LoginActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
        }
    }

    /**
     * 触摸事件，隐藏拨号面板
     */
    public void onEventMainThread(TouchOutsideEvent event) {
        hideDialPanel();
    }

    /**
     * 升级检查结果
     * 
     * @param upgradeInfo
     *            升级信息
     */
    public void onEventMainThread(UpgradeInfo upgradeInfo) {
        // Each upgrade result posted on the bus opens a new dialog.
        UpgradeDialog upgradeDialog = new UpgradeDialog(currentActivity, upgradeInfo);
        upgradeDialog.show();
    }

    /**
     * 监听Back按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a main tab, Back moves the whole task to the background instead of finishing; on a
        // sub-page it goes back like the title bar button. Menu is consumed, and other keys go to
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (isMainTab()) {
                    moveTaskToBack(true); // 应用回退至后台
                    break;
                }
                BaseFragment backFragment = getBackFragment();
                switchFragment(2, backFragment, 1);
                break;
            }
            case KeyEvent.KEYCODE_MENU: {
                break;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    /**
     * 触摸事件监听，只处理拨号界面的触屏操作，其他页面点击事件在各自Fragment中处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch-down while the dial tab is current closes the pad; the method returns true
        // in every case.
        if (event.getAction() == MotionEvent.ACTION_DOWN
            && (currentFragment != null && currentFragment instanceof DialFragment)) {
            hideDialPanel();
        }
        return true;
    }

    /**
     * 窗口焦点更改事件
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Created on the first focus change and reused afterwards.
        if (dialPanelPopup == null) {
            dialPanelPopup = new DialPadPopup(currentActivity);
        }

        if (hasFocus) {
            if (firstFocus) {
                // On first focus currentIndex is still 0 and dialPanelOpen is true, so
                // switchFragment takes the different-index dial branch and shows the pad.
                switchFragment(1, dialFragment, -1);
                firstFocus = false;
            }

        }
    }
}
