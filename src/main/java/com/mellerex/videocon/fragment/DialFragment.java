/*
 * Shows the call history in pages of pageSize records, loaded from CallRecordDao into one shared
 * list that the adapter displays, with pull-up to load more, search by number, long-press delete
 * and tap to call. Every load goes through loadRecords. shouldReset decides whether it clears the
 * list first, and the list size afterwards becomes nextPage, the offset of the next load. refresh,
 * refreshFromMain and SearchEvent set shouldReset and load from 0, while scroll-state changes and
 * the footer refresh clear it so later loads append. The fragment stays registered on the default
 * EventBus from onCreate to onDestroy.
 */
package com.mellerex.videocon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.adapter.SortAdapter;
import com.mellerex.videocon.activity.CallActivity;
import com.mellerex.videocon.activity.MainActivity;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.util.ContactUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.listener.CallRecordHelper;
import com.mellerex.videocon.task.RecordDeleteListener;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.model.event.SearchEvent;
import com.mellerex.videocon.model.event.TouchOutsideEvent;
import com.mellerex.videocon.service.WebLoginUtil;
import com.mellerex.videocon.storage.database.dao.CallRecordDao;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.mellerex.videocon.view.ConfirmListener;
import com.mellerex.videocon.view.DeleteRecordDialog;
import com.mellerex.videocon.view.PullToRefreshView;
import com.mellerex.videocon.view.SideBar;
import com.mellerex.videocon.view.VoidCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拨号页面
 * 
 */
@ContentView(R.layout.fragment_dial)
public class DialFragment extends BaseFragment
{
    static final String TAG = DialFragment.class.getSimpleName();

    @ViewInject(R.id.sidrbar)
    SideBar sideBar;

    @ViewInject(R.id.et_search)
    EditText searchInput;

    @ViewInject(R.id.lv_contacts)
    ListView contactList;

    /**
     * One list shared by the DAO queries, the adapter and the delete callback. initView creates it
     * once per view.
     */
    List<SortModel> records;

    SortAdapter adapter;

    DeleteRecordDialog recordMenu;

    /**
     * After each load this holds records.size(), which is then passed as the offset of the next
     * load.
     */
    int nextPage;

    int lastVisiblePosition;

    private View footerView;

    @ViewInject(R.id.main_pull_refresh_view)
    private PullToRefreshView refreshView;

    /**
     * Set false after a long press so a following item click is ignored. The next ACTION_DOWN on
     * the list sets it true again.
     */
    boolean clickEnabled = true;

    /**
     * While true, loadRecords clears records and resets nextPage before querying. refresh,
     * refreshFromMain and search set it; scroll-state changes and the footer refresh clear it.
     */
    boolean shouldReset = false;

    /**
     * Rows asked for per load; it is passed to the DAO together with the offset.
     */
    private int pageSize = 20;

    /**
     * Only index 0 is used. It holds the top pixel offset of the first visible row, saved when
     * scrolling stops and used to restore the position after a delete.
     */
    int firstItemTop[] = new int[2];

    /**
     * Only index 0 is used. It holds the first visible position, updated on every scroll callback.
     */
    int firstVisibleIndex[] = new int[2];

    private boolean firstLoad = true;

    /**
     * Keyword of the current search. Footer loads reuse it so later pages stay filtered.
     */
    String searchKeyword = "";

    final void loadRecords (int page, String keyword)
    {
        // For example, after a refresh with 40 records on screen, this empties the list and sets
        // nextPage to 0 before the query runs.
        if (shouldReset) {
            records.clear();
            nextPage = 0;
        }
        // An empty keyword queries all records and any other keyword queries by number. In both
        // cases pageSize and page are passed as the row count and offset, and the results go into
        // records.
        if ("".equals(keyword)) {
            new CallRecordDao(activity).queryRecords(records, pageSize, page);
        } else {
            new CallRecordDao(activity).queryRecordsByNumber(records, pageSize, page, keyword);
        }

        adapter.setData(records);
        // Example: with 20 records loaded, the next request starts at offset 20.
        nextPage = records.size();
        // The pull-up footer is reset after every load, including loads not started from it.
        refreshView.resetFooter();
    }

    public static DialFragment newInstance ()
    {
        DialFragment fragment = new DialFragment();

        Bundle args = new Bundle();
        args.putInt("fragmentID", R.string.fragment_title_dial);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void initView ()
    {
        footerView = LayoutInflater.from(activity).inflate(R.layout.item_load_more, null);

        // 隐藏搜索框
        searchInput.setVisibility(View.GONE);
        // The delete menu is built once per view. Its listener treats choice 0 as delete and
        // choice 1 as cancel.
        recordMenu = new DeleteRecordDialog(activity);
        // 菜单事件监听
        recordMenu.setListener(new ConfirmListener() {
            @Override
            public void onClick (int which, final SortModel model)
            {
                switch (which) {
                    case 0:
                        // 必须设置timeMillis,telNum用来确定唯一哪条数据
                        final CallRecordTb record = new CallRecordTb();
                        //记录时用的时间格式是 timeMillis
                        record.timeMillis = model.timeMillis;
                        //记录时用的号码格式是telNum
                        record.telNum = model.number;
                        // Only timeMillis and telNum are set on the record, to match it. The
                        // callback gets a count, and any non-zero count removes the model from the
                        // list.
                        CallRecordHelper.getInstance().removeRecordAsync(activity, record, new RecordDeleteListener() {
                        @Override
                            public void onResult(Integer num) {
                                if (num != 0) {

                                    records.remove(model);
                                    // Removing one item lowers the next offset. For example, 20
                                    // loaded and one deleted gives nextPage 19, so the next page
                                    // starts right after the remaining rows.
                                    nextPage = records.size();
                                    adapter.setData(records);
                                    // Restores the position saved by the scroll listeners so the
                                    // list does not jump after its data is replaced.
                                    contactList.setSelectionFromTop(firstVisibleIndex[0], firstItemTop[0]);
                                } else {
                                    Toast.makeText(activity, R.string.str_delete_callrecord_fail, Toast.LENGTH_LONG).show();
                                }
                                // The dialog is dismissed whether or not the delete succeeded.
                                recordMenu.dismiss();
                            }
                        });
                        break;
                    // 取消按钮
                    case 1:
                        recordMenu.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        sideBar.setVisibility(View.GONE);
        // This list is synchronized because removeRecordAsync reports back through a callback,
        // which removes items from it.
        records = Collections.synchronizedList(new ArrayList<SortModel>());
        //排序
        ContactUtil.sortContacts(records);
        // The adapter holds this same list, so loads and deletes change what it shows through
        // records and setData.
        adapter = new SortAdapter(activity, records, this);
        contactList.setAdapter(adapter);

        contactList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                // Each new touch re-enables item clicks after a long press has disabled them.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickEnabled = true;
                }
                // Every touch on the list posts TouchOutsideEvent. Returning false leaves the
                // touch unconsumed, so the list still scrolls and clicks.
                EventBus.getDefault().post(new TouchOutsideEvent());
                return false;
            }
        });
        // 列表项长按事件监听
        contactList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick (AdapterView<?> parent, View view, int position, long id)
            {
                // 弹出删除菜单
                clickEnabled = false;
                // The long press returns false and is not consumed. The clickEnabled flag set just
                // before is what keeps a following item click from starting a call.
                recordMenu.showWithModel(records.get(position));
                return false;
            }
        });
        // 列表滚动处理
        contactList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged (AbsListView view, int scrollState)
            {
                // Any scroll-state change clears shouldReset, so loads after the user scrolls
                // append instead of clearing.
                shouldReset = false;
                View cellView = contactList.getChildAt(0);
                if (scrollState == SCROLL_STATE_IDLE && cellView != null) {
                    // The top is saved only when scrolling stops and a first row view exists.
                    firstItemTop[0] = cellView.getTop();
                }
            }

            @Override
            public void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                firstVisibleIndex[0] = contactList.getFirstVisiblePosition();
                lastVisiblePosition = contactList.getLastVisiblePosition();
            }
        });
        // 上拉加载更多列表事件监听
        refreshView.setRefreshListener(new VoidCallback() {
            @Override
            public void call ()
            {
                Logger2.debug(TAG, "onFooterRefresh");
                // Pull-up always appends from nextPage and keeps the current search keyword.
                shouldReset = false;
                loadRecords(nextPage, searchKeyword);
            }
        });
        // 列表项点击监听
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id)
            {
                // Skips the click while a long press has disabled clicks.
                if (!clickEnabled) {
                    return;
                }
                ActionLogger.saveUserAction(activity, "0402000002", records.get(position).number, "");
                //判断鉴权
                if(WebLoginUtil.isCheckSdkLogin(activity)) {
                    Intent intent = new Intent(getActivity(), CallActivity.class);
                    intent.putExtra("scene", 0);                             //0:主动拨打
                    intent.putExtra("phoneNum", records.get(position).number);
                    intent.putExtra("phoneName", records.get(position).name);

                    // The extras above are read before this call reloads the list from offset 0
                    // and clears the search, so they come from the row that was tapped.
                    refreshFromMain();
                    startActivity(intent);
                }
            }
        });

        // 搜索框监听
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                // A touch on the search box also posts TouchOutsideEvent and leaves the touch
                // unconsumed.
                EventBus.getDefault().post(new TouchOutsideEvent());
                return false;
            }
        });

        // The first load uses nextPage, which is 0 in a new fragment, with no keyword.
        loadRecords(nextPage, "");
    }

    /**
     * 更新数据，清空数据后重新加载
     */
    public final void refresh ()
    {
        // Clears the keyword and reloads the first page from an emptied list, then scrolls to the
        // top.
        shouldReset = true;
        searchKeyword = "";
        loadRecords(0, "");
        contactList.setSelection(0);
    }

    /**
     * 更新Main上下文的数据
     */
    public final void refreshFromMain ()
    {
        // Does the same reload as refresh, then calls MainActivity.refreshPopup, so activity must
        // be a MainActivity.
        shouldReset = true;
        searchKeyword = "";
        loadRecords(0, "");
        contactList.setSelection(0);
        ((MainActivity) activity).refreshPopup();
    }


    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Because registration lasts from onCreate to onDestroy, SearchEvent is received across
        // view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 搜索框点击事件总线响应
     */
    public void onEventMainThread(SearchEvent event)
    {
        // A search starts over from offset 0 with the event's text and replaces the list instead
        // of appending to it.
        shouldReset = true;
        adapter.setData(records);
        contactList.setSelection(0);
        //更新搜索内容
        searchKeyword = event.content;
        //重新搜索
        loadRecords(0, event.content);
    }

    @Override
    public void onResume ()
    {
        super.onResume();
    }

}
