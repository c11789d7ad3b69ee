/*
 * Shows the app's version name and turns a click on the back icon into a FragmentKeyEvent posted
 * on the default EventBus.
 */
package com.mellerex.videocon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.OnClick;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.util.VersionUtil;
import com.mellerex.videocon.model.event.FragmentKeyEvent;

import de.greenrobot.event.EventBus;

@ContentView(R.layout.fragment_about)
public final class AboutFragment extends BaseFragment
{

    // 版本内容
    @ViewInject(R.id.tv_more_version)
    TextView versionText;

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();

        Bundle args = new Bundle();
        // Stores the title string resource id in the fragment arguments under the key fragmentID.
        args.putInt("fragmentID", R.string.fragment_title_about);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void initView ()
    {
        // The text is the fixed label followed by whatever VersionUtil.getVersionName returns.
        versionText.setText("版本号：" + VersionUtil.getVersionName());
    }

    /**
     * 单击返回按钮事件
     */
    @OnClick({R.id.iv_about_back})
    public final void onClick (View view)
    {
        // Posts a FragmentKeyEvent carrying 4 rather than acting itself, so the back response is
        // left to whichever subscriber receives it.
        EventBus.getDefault().post(new FragmentKeyEvent(4));
    }
}
