/*
 * Seeds three call records a minute apart, signs a person in and works the dial pad shown in a
 * popup window. Keys are pressed through Person.press, the typed text is compared, and the list
 * beneath shows the call history filtered by the typed digits, newest first. It also checks the
 * delete key, its long press clearing everything, the 20-character cap, and that a six-digit
 * number is refused with a toast while the main screen stays.
 */
package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mellerex.libs.sqlite.ESSQLiteUtils;
import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in person types on the dial pad: the keys, delete one, clear all, at most 20
 * characters, the call history filtered by what is typed, and a number too short to call.
 */
@RunWith(RobolectricTestRunner.class)
public class DialPadTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void dialPadTypesFiltersAndRefusesShortNumbers() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] history = {"13800000021", "13912345678", "13800000022"};
		for (int i = 0; i < history.length; i++) {
			CallRecordTb record = new CallRecordTb();
			record.telNum = history[i];
			// Earlier entries are older: i=0 is three minutes back and i=2 one minute back, so
			// 13800000022 is listed first.
			record.timeMillis = System.currentTimeMillis() - (history.length - i) * 60000L;
			ESSQLiteUtils.getInstance(app).insert(record);
		}
		AppHost host = new AppHost();
		MainActivity main = Person.start(host, "13800000001");
		// The pad is already open after sign-in, as the latest popup window.
		PopupWindow pad = shadowOf(app).getLatestPopupWindow();
		assertTrue(pad.isShowing());
		View keys = pad.getContentView();
		EditText number = keys.findViewById(R.id.et_number);
		ListView list = main.findViewById(R.id.lv_contacts);
		assertEquals("[13800000022, 13912345678, 13800000021]", numbers(list));

		type(keys, R.id.tv_1, R.id.tv_3, R.id.tv_8);
		assertEquals("138", number.getText().toString());
		// Both 1380… records match "138"; 13912345678 does not.
		assertEquals("[13800000022, 13800000021]", numbers(list));
		// tv_10, tv_12 and tv_11 type "*", "#" and "0", as the next assertion shows: "138" + "*#0"
		// + "245679".
		type(keys, R.id.tv_10, R.id.tv_12, R.id.tv_11, R.id.tv_2, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_9);
		assertEquals("138*#0245679", number.getText().toString());
		// No record matches "138*#0245679".
		assertEquals("[]", numbers(list));
		// A short tap on ivClearText removes only the last character, here the 9.
		type(keys, R.id.ivClearText);
		assertEquals("138*#024567", number.getText().toString());
		keys.findViewById(R.id.ivClearText).performLongClick();
		assertEquals("", number.getText().toString());
		// With the text empty, the full history of 3 is back.
		assertEquals(3, list.getAdapter().getCount());

		// 25 presses stop at 20 fives; input past 20 characters is ignored.
		for (int i = 0; i < 25; i++) {
			type(keys, R.id.tv_5);
		}
		assertEquals("55555555555555555555", number.getText().toString());
		keys.findViewById(R.id.ivClearText).performLongClick();
		// Six digits and then the call button: the number is too short, so no call screen opens.
		type(keys, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.ib_phone_accept);
		host.run(200);
		assertEquals(main.getString(R.string.call_error_by_length), ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof MainActivity);
	}

	/** A finger on each key in turn: down, then up. */
	private static void type(View keys, int... ids) {
		for (int id : ids) {
			Person.press(keys.findViewById(id));
		}
	}

	/**
	 * Joins the numbers of the list's rows in adapter order as "[a, b]", the same format as
	 * List.toString, for comparison.
	 */
	private static String numbers(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			sb.append(i > 0 ? ", " : "").append(((SortModel) adapter.getItem(i)).number);
		}
		return "[" + sb + "]";
	}
}
