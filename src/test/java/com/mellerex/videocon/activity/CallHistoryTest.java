/*
 * Seeds the database directly with 45 records, then drives the main activity's history list with
 * synthesized MotionEvents. host.run advances time so that long-press and pull gestures fire.
 * Lists are compared as the toString of number lists built by newest, shown and numbers.
 */
package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mellerex.libs.sqlite.ESSQLiteUtils;
import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.storage.database.dao.CallRecordDao;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in person with 45 calls in the history: newest first, 20 at a time, pulling up for
 * more; a long press deletes a call; a tap calls the number back.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void historyPagesDeletesAndCallsBack() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long now = System.currentTimeMillis();
		for (int i = 0; i < 45; i++) {
			CallRecordTb record = new CallRecordTb();
			record.telNum = String.valueOf(13800000100L + i);
			// Record i is (45 - i) minutes old, so index 0 is the oldest and index 44 the newest,
			// and number order matches age order.
			record.timeMillis = now - (45 - i) * 60000L;
			ESSQLiteUtils.getInstance(app).insert(record);
		}
		AppHost host = new AppHost();
		MainActivity main = Person.start(host, "13800000001");
		ListView list = main.findViewById(R.id.lv_contacts);
		// The first page holds indices 44 down to 25.
		assertEquals(newest(44, 20), shown(list));
		// The press is held 800 ms, longer than the platform long-press timeout, so the dialog
		// opens instead of a tap firing.
		press(host, list, 800); // long press on the newest call
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.certain).performClick();
		host.run(300);
		// Deleting index 44 leaves 43 down to 25, which is 19 rows, with no refill to 20.
		assertEquals(newest(43, 19), shown(list));
		List<SortModel> stored = new ArrayList<SortModel>();
		// Reads up to 100 rows from offset 0, showing that the database itself lost the record.
		new CallRecordDao(app).queryRecords(stored, 100, 0);
		assertEquals(newest(43, 44), numbers(stored));

		// The next page starts right after the last call shown, so none is skipped.
		pullUp(host, list);
		// With 19 rows shown, the next page starts at index 24 and adds 20, down to index 5; an
		// offset of 20 would have skipped index 24.
		assertEquals(newest(43, 39), shown(list));
		pullUp(host, list);
		assertEquals(newest(43, 44), shown(list));

		list.setSelection(0);
		host.run(100);
		press(host, list, 0); // tap on what is now the newest call
		CallActivity call = (CallActivity) host.waitFor(CallActivity.class, 1000);
		// After the delete, index 43 is the newest, so the call goes to the base number plus 43.
		assertEquals("13800000143", call.getIntent().getStringExtra("phoneNum"));
		assertEquals(0, call.getIntent().getIntExtra("scene", -1));
	}

	/** Scrolls the list to its end, then drags a finger up from the bottom of the pull layout. */
	private static void pullUp(AppHost host, ListView list) throws Exception {
		list.setSelection(list.getCount() - 1);
		host.run(100);
		View pull = (View) list.getParent();
		// The finger starts 10 px above the pull layout's bottom, and eight 100 px moves carry it
		// 800 px up before it lifts.
		int y = pull.getHeight() - 10;
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 8; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y - i * 100, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, y - 800, 0));
		host.run(100);
	}

	/** A finger on the first row shown, held for the given time. */
	private static void press(AppHost host, ListView list, long millis) throws Exception {
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
		// Advancing the host by millis between DOWN and UP is what lets a long press register; the
		// UP eventTime matches that span.
		host.run(millis);
		list.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 100, y, 0));
		host.run(200);
	}

	/** The numbers of the calls from index first down, count of them. */
	private static String newest(int first, int count) {
		List<String> numbers = new ArrayList<String>();
		// Counts down until count numbers are taken, for example newest(43, 19) gives indices 43
		// to 25; nothing stops i from going below 0, so count must not exceed first + 1.
		for (int i = first; numbers.size() < count; i--) {
			numbers.add(String.valueOf(13800000100L + i));
		}
		return numbers.toString();
	}

	private static String shown(ListView list) {
		List<SortModel> rows = new ArrayList<SortModel>();
		// Reads the adapter rather than child views, so rows scrolled off screen count too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add((SortModel) list.getAdapter().getItem(i));
		}
		return numbers(rows);
	}

	private static String numbers(List<SortModel> rows) {
		List<String> numbers = new ArrayList<String>();
		for (SortModel row : rows) {
			numbers.add(row.number);
		}
		return numbers.toString();
	}
}
