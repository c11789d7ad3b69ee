/*
 * Shows the contact list with search filtering and a letter side bar, and starts a call when a
 * contact is picked. initView builds an empty list and adapter. The contacts arrive later as a
 * sticky UpdateListEvent, received because onCreateView registers the fragment as a sticky
 * subscriber; onDestroyView unregisters it. dataLoaded lets one event through per view: initView
 * sets it true and the handler sets it false after taking the list. In item clicks the position
 * indexes contacts or filteredContacts, depending on isFiltering, which the search watcher keeps
 * in step with the adapter's data.
 */
package com.mellerex.videocon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.adapter.SortAdapter;
import com.mellerex.videocon.activity.CallActivity;
import com.mellerex.videocon.activity.MainActivity;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.util.ContactUtil;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.model.event.UpdateListEvent;
import com.mellerex.videocon.service.WebLoginUtil;
import com.mellerex.videocon.view.SideBar;
import com.mellerex.videocon.view.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人页面
 * 
 */
@ContentView(R.layout.fragment_contact)
public class ContactFragment extends BaseFragment
{
    static final String TAG = ContactFragment.class.getSimpleName();

    /**
     * The full, unfiltered list. The event handler replaces it with the event's own list instead
     * of refilling it.
     */
    List<SortModel> contacts;

    // 联系人过滤
    ArrayList<SortModel> filteredContacts;

    // 联系人适配器
    SortAdapter adapter;

    @ViewInject(R.id.lv_contacts)
    ListView contactList;

    @ViewInject(R.id.et_search)
    EditText searchInput;

    @ViewInject(R.id.sidrbar)
    SideBar sideBar;

    // 拼音条
    @ViewInject(R.id.dialog)
    TextView dialogText;

    @ViewInject(R.id.layoutContainer)
    View loadingLayout;

    //搜索过滤标记
    boolean isFiltering = false;

    public static ContactFragment newInstance ()
    {
        ContactFragment fragment = new ContactFragment();

        Bundle args = new Bundle();
        args.putInt("fragmentID", R.string.fragment_title_contact);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void initView ()
    {
        // Starts empty so the adapter and listeners can be wired before any contacts exist;
        // sorting an empty list changes nothing.
        contacts = new ArrayList<SortModel>();
        // Each new view takes the contacts from the sticky event again.
        dataLoaded = true;

        ContactUtil.sortContacts(contacts);
        adapter = new SortAdapter(activity, contacts, this);
        contactList.setAdapter(adapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String searchText = searchInput.getText().toString();
                // Any non-empty text switches the adapter to a new filtered list and sets
                // isFiltering, and clearing the box restores the full list. The flag must change
                // together with the adapter data, because item clicks index whichever list the
                // flag selects.
                if (searchText.length() > 0) {

                    filteredContacts = ContactUtil.filterContacts(contacts, searchText);
                    adapter.setData(filteredContacts);
                    isFiltering = true;
                } else {
                    adapter.setData(contacts);
                    isFiltering = false;
                }
                // Jumps back to the top after every text change so the visible rows match the new
                // data.
                contactList.setSelection(0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        sideBar.setOnLetterChangedListener(new StringCallback() {
            @Override
            public void call (String arg)
            {
                // 某个字母被点击时，列表跳转到对应位置
                int position = adapter.getPositionForSection(arg.charAt(0));
                // Only the first character of the letter is looked up. A result of -1 leaves the
                // list where it is.
                if (-1 != position) {
                    contactList.setSelection(position);
                }
            }
        });
        // 列表项点击监听
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id)
            {
                if (isFiltering) {
                    // The number is read from the same list the adapter shows, chosen by
                    // isFiltering, and logged with the fixed action code.
                    ActionLogger.saveUserAction(activity, "0402000002", filteredContacts.get(position).number, "");
                } else {
                    ActionLogger.saveUserAction(activity, "0402000002", contacts.get(position).number, "");
                }
                // 刷新拨号页的通话记录
                DialFragment dialFragment = (DialFragment) (((MainActivity) activity).getFragmentList()).get(1);

                if (dialFragment != null) {
                    dialFragment.refreshFromMain();
                }

                //判断鉴权
                if(WebLoginUtil.isCheckSdkLogin(activity)) {
                    Intent intent = new Intent(getActivity(), CallActivity.class);
                    intent.putExtra("scene", 0);            //0:主动拨打
                    if (isFiltering) {
                        intent.putExtra("phoneNum", filteredContacts.get(position).number);
                        intent.putExtra("phoneName", filteredContacts.get(position).name);
                    } else {
                        intent.putExtra("phoneNum", contacts.get(position).number);
                        intent.putExtra("phoneName", contacts.get(position).name);
                    }

                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Sticky registration delivers the last posted UpdateListEvent right away, so the list
        // still loads if it was posted before this view existed.
        EventBus.getDefault().registerSticky(this);
        return v;
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // Unregistering here means a recreated view registers again and receives the sticky event
        // again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * onEventMainThread handles the loaded contact list on the main thread. It acts only on a
     * non-null list while dataLoaded is true, and it clears dataLoaded once it starts, so later
     * events are ignored until initView sets the flag again. It uses sideBar, adapter and
     * loadingLayout, so initView must already have run.
     */
    public void onEventMainThread(UpdateListEvent event)
    {
        //启动线程同步获取数据
        if (null != event.lists && dataLoaded) {
            // The adapter keeps showing the old list until the block posted below sets the new
            // data.
            contacts = event.lists;
            //默认隐藏
            sideBar.setVisibility(View.GONE);
            sideBar.setTextView(dialogText);
            // The side bar and container are hidden first and are shown again only if the list
            // turns out to have entries.
            loadingLayout.setVisibility(View.GONE);

            // The thread only posts work back to the UI thread, so sorting and setting the adapter
            // data both run on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        activity.runOnUiThread
                        (
                            new Runnable() {

                                @Override
                                public void run ()
                                {
                                    // 加载完成后显示侧边栏栏
                                    if (contacts.size() > 0) {
                                        sideBar.setTextView(dialogText);
                                        sideBar.setVisibility(View.VISIBLE);
                                        loadingLayout.setVisibility(View.VISIBLE);
                                    }
                                    // Sorts contacts in place, then gives that same list to the
                                    // adapter.
                                    ContactUtil.sortContacts(contacts);       //排序
                                    adapter.setData(contacts);      //加载联系人
                                }
                            }
                        );
                    } catch (Exception ex) {
                        ex.getLocalizedMessage();
                        activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run ()
                                {
                                    // If posting the work throws, both views stay hidden and a
                                    // long error toast is shown.
                                    sideBar.setVisibility(View.GONE);
                                    loadingLayout.setVisibility(View.GONE);
                                    Toast.makeText(activity, R.string.load_contact_error, Toast.LENGTH_LONG).show();
                                }
                            }
                        );
                    }
                }
            }).start();
            // Cleared as soon as the work has been started, which closes the guard for the rest of
            // this view's life.
            dataLoaded = false;
        }
    }

    /**
     * True until an UpdateListEvent is taken; initView sets it true again for each new view.
     */
    private boolean dataLoaded = true;

    @Override
    public void onResume() {
        super.onResume();
    }
}
