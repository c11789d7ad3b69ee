/*
 * Loads 26 phone contacts into a provider registered for the contacts authority, signs a person
 * in, opens the Contacts tab and checks the list. Rows are grouped by the first pinyin letter,
 * names that do not start with a letter go under "#" at the end, and numbers lose their spaces,
 * dashes and +86 prefix. The test then touches the A-Z side bar to jump to a letter, switches tabs
 * and back to see the list rebuilt, filters by pinyin initials in the search box, and taps the one
 * match to start a call.
 */
package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.stub.ContactsStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in person's phone contacts in the Contacts tab: by pinyin letter, "#" last; the A-Z
 * bar jumps to a letter; the search box filters; a tap calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void contactsSortedIndexedFilteredAndCalled() throws Exception {
		// Registers a provider under ContactsContract.AUTHORITY so the inserts below and the app's
		// contact queries reach the same data.
		Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		add("张三", "138 0000 0011");
		// "+86 13800000012" appears later as "13800000012": the list drops the country prefix and
		// the separators.
		add("李四", "+86 13800000012");
		add("12580", "12580");
		add("Alice", "13800000013");
		add("10086", "10086");
		add("王五", "138-0000-0014");
		// Twenty more names, "Zoe 10" to "Zoe 29", bring the total to 26.
		for (int i = 10; i < 30; i++) {
			add("Zoe " + i, "139000000" + i);
		}
		AppHost host = new AppHost();
		MainActivity main = Person.start(host, "13800000001");
		main.findViewById(R.id.btn_contact).performClick();
		host.run(300);
		assertEquals(main.getString(R.string.fragment_title_contact), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		ListView list = main.findViewById(R.id.lv_contacts);
		// 6 named contacts plus the 20 "Zoe" ones.
		assertEquals(26, list.getAdapter().getCount());
		assertEquals("A Alice 13800000013", row(list, 0));
		assertEquals("L 李四 13800000012", row(list, 1));
		assertEquals("W 王五 13800000014", row(list, 2));
		assertEquals("Z 张三 13800000011", row(list, 3));
		assertEquals("Z Zoe 10 13900000010", row(list, 4));
		// The digit-only names fall under "#", after every letter, at positions 24 and 25.
		assertEquals("# 10086 10086", row(list, 24));
		assertEquals("# 12580 12580", row(list, 25));

		View sideBar = main.findViewById(R.id.sidrbar);
		// The bar is split into 27 equal slots, A-Z then "#"; 22.5 slot heights is the middle of
		// the 23rd slot, W. With a 540-pixel bar, for example, 22.5 * 540 / 27 = 450.
		float w = (22 + 0.5f) * sideBar.getHeight() / 27; // the 23rd of A-Z and #
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, w, 0));
		host.run(100);
		TextView letter = main.findViewById(R.id.dialog);
		assertEquals(View.VISIBLE, letter.getVisibility());
		assertEquals("W", letter.getText().toString());
		// W's first row is position 2, so the list scrolls there.
		assertEquals(2, list.getFirstVisiblePosition());
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, w, 0));
		// Lifting the finger hides the letter overlay again.
		assertEquals(View.INVISIBLE, letter.getVisibility());

		// Leaving for the dial tab and coming back rebuilds the list, which still holds all 26.
		main.findViewById(R.id.btn_dial).performClick();
		host.run(300);
		main.findViewById(R.id.btn_contact).performClick();
		host.run(300);
		list = main.findViewById(R.id.lv_contacts);
		assertEquals(26, list.getAdapter().getCount());

		((EditText) main.findViewById(R.id.et_search)).setText("zs");
		host.run(100);
		// "zs" matches 张三 through the initials of its pinyin, zhang san, leaving one row.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Z 张三 13800000011", row(list, 0));
		// Tapping the row opens CallActivity with the number and the display name as extras.
		list.performItemClick(list.getChildAt(0), 0, 0);
		CallActivity call = (CallActivity) host.waitFor(CallActivity.class, 1000);
		assertEquals("13800000011", call.getIntent().getStringExtra("phoneNum"));
		assertEquals("张三", call.getIntent().getStringExtra("phoneName"));
	}

	/**
	 * Inserts one phone row with a display name and a number into the provider registered above.
	 */
	private static void add(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(Phone.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
	}

	/**
	 * Renders a row as "letter name number" for compact comparison.
	 */
	private static String row(ListView list, int position) {
		SortModel model = (SortModel) list.getAdapter().getItem(position);
		return model.sortLetters + " " + model.name + " " + model.number;
	}
}
