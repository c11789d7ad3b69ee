/*
 * A popup dial pad for entering a number. Touches on the twelve keys insert a character into
 * dialBuffer at the cursor and copy the buffer back into numberInput. Each text change posts the
 * whole entered text as a SearchEvent on the default EventBus. The clear button deletes one
 * character on press and everything before the cursor on long press. The accept button logs the
 * entry and, if it passes its checks, posts a DialPhoneEvent. A touch above the pad's layout posts
 * a TouchOutsideEvent.
 */
package com.mellerex.videocon.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mellerex.videocon.R;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.model.event.DialPhoneEvent;
import com.mellerex.videocon.model.event.SearchEvent;
import com.mellerex.videocon.model.event.TouchOutsideEvent;

import de.greenrobot.event.EventBus;

public final class DialPadPopup extends PopupWindow implements View.OnTouchListener {
    View contentView;

    // 拨
    View key0;
    View key1;
    View key2;
    View key3;
    View key4;
    View key5;
    View key6;
    View key7;
    View key8;
    View key9;
    View keyStar;
    View keyHash;
    EditText numberInput;
    ImageView clearButton;
    Button acceptButton;
    ImageView shutButton;
    ImageView deleteButton;

    Activity activity;
    /**
     * One SearchEvent instance is reused: each text change overwrites its content before posting,
     * so every post carries the same object holding the latest text.
     */
    SearchEvent searchEvent = new SearchEvent();
    /**
     * Minimum length the accept button allows; shorter entries show an error toast instead of
     * being dialed.
     */
    private int maxLength = 7;

    /**
     * Holds the entered text. Every edit is made here first and then written to numberInput with
     * setText, so the two must stay equal for the field's cursor positions to be valid offsets
     * into this buffer.
     */
    private StringBuilder dialBuffer = new StringBuilder();

    public DialPadPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = LayoutInflater.from(this.activity).inflate(R.layout.view_dial_phone, null);

        // Keys are looked up by layout id, and the ids do not follow the digits: tv_11 is the 0
        // key, tv_10 the star and tv_12 the hash, matching the cases in onTouch.
        key0 = contentView.findViewById(R.id.tv_11);
        key1 = contentView.findViewById(R.id.tv_1);
        key2 = contentView.findViewById(R.id.tv_2);
        key3 = contentView.findViewById(R.id.tv_3);
        key4 = contentView.findViewById(R.id.tv_4);
        key5 = contentView.findViewById(R.id.tv_5);
        key6 = contentView.findViewById(R.id.tv_6);
        key7 = contentView.findViewById(R.id.tv_7);
        key8 = contentView.findViewById(R.id.tv_8);
        key9 = contentView.findViewById(R.id.tv_9);
        keyStar = contentView.findViewById(R.id.tv_10);
        keyHash = contentView.findViewById(R.id.tv_12);

        numberInput = (EditText) contentView.findViewById(R.id.et_number);
        clearButton = (ImageView) contentView.findViewById(R.id.ivClearText);
        clearButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A press on the clear button first removes one character in onTouch, and the long
                // press then removes whatever remains before the cursor while keeping text after
                // it. For 12345 with the cursor after 3, the field ends as 45 with the cursor at
                // 0.
                int end = numberInput.getSelectionEnd();
                deleteRange(0, end);
                return false;
            }
        });
        numberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every setText from appendText and deleteRange, so each key press or
                // deletion posts one search with the full current text, including an empty string
                // after a full clear.
                String content = numberInput.getText().toString();
                searchEvent.content = content;
                EventBus.getDefault().post(searchEvent);
            }
        });
        acceptButton = (Button) contentView.findViewById(R.id.ib_phone_accept);
        shutButton = (ImageView) contentView.findViewById(R.id.btn_shut_dial);
        deleteButton = (ImageView) contentView.findViewById(R.id.btn_delete);

        setContentView(contentView);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press whose y, in contentView coordinates, lies above the top of pop_layout is
                // treated as a touch outside the pad and is reported by event.
                int layoutTop = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y < layoutTop) {
                        EventBus.getDefault().post(new TouchOutsideEvent());
                    }
                }
                // Always consumes the touch, so touches on the content view itself go no further.
                return true;
            }
        });

        // The popup itself handles touches for every key and button; see onTouch.
        key0.setOnTouchListener(this);
        key1.setOnTouchListener(this);
        key2.setOnTouchListener(this);
        key3.setOnTouchListener(this);
        key4.setOnTouchListener(this);
        key5.setOnTouchListener(this);
        key6.setOnTouchListener(this);
        key7.setOnTouchListener(this);
        key8.setOnTouchListener(this);
        key9.setOnTouchListener(this);
        keyStar.setOnTouchListener(this);
        keyHash.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        shutButton.setOnTouchListener(this);
        acceptButton.setOnTouchListener(this);
        deleteButton.setOnTouchListener(this);

        // The popup takes no focus and accepts outside touches. Its window spans the full width,
        // is as tall as its content, and has a translucent background.
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupwindow);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void appendText(String text) {
        // Input is capped at 20 characters, and key presses at the cap are ignored. The character
        // goes in at the cursor: for 125 with the cursor after 2, pressing 3 gives 1235 with the
        // cursor after the 3.
        if (numberInput.getText().toString().length() < 20) {
            int index = numberInput.getSelectionEnd();
            dialBuffer.insert(index, text);
            // setText drops the previous cursor, so the cursor is placed again just after the
            // inserted character.
            numberInput.setText(dialBuffer.toString());
            numberInput.setSelection(index + 1);
        }
    }

    /**
     * Clears the text before the cursor, the same as a long press on the clear button.
     */
    public void clearInput() {
        if (numberInput != null) {
            int end = numberInput.getSelectionEnd();
            deleteRange(0, end);
        }
    }

    /**
     * A negative start, as from a backspace with the cursor at 0, leaves everything unchanged.
     * Otherwise the range from start up to end is removed from the buffer, the field is refreshed
     * and the cursor is put at start. For 1234 and the range 3 to 4, the result is 123 with the
     * cursor at 3.
     */
    public void deleteRange(int start, int end) {
        if (start >= 0) {
            dialBuffer.delete(start, end);
            numberInput.setText(dialBuffer.toString());
            numberInput.setSelection(start);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keys act on press, not on release. The press shows the selected background and inserts
        // the character, and the release restores the normal background.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.tv_1:
                    v.setBackgroundResource(R.drawable.tv_1_select);
                    appendText("1");
                    break;
                case R.id.tv_2:
                    v.setBackgroundResource(R.drawable.tv_2_select);
                    appendText("2");
                    break;
                case R.id.tv_3:
                    v.setBackgroundResource(R.drawable.tv_3_select);
                    appendText("3");
                    break;
                case R.id.tv_4:
                    v.setBackgroundResource(R.drawable.tv_4_select);
                    appendText("4");
                    break;
                case R.id.tv_5:
                    v.setBackgroundResource(R.drawable.tv_5_select);
                    appendText("5");
                    break;
                case R.id.tv_6:
                    v.setBackgroundResource(R.drawable.tv_6_select);
                    appendText("6");
                    break;
                case R.id.tv_7:
                    v.setBackgroundResource(R.drawable.tv_7_select);
                    appendText("7");
                    break;
                case R.id.tv_8:
                    v.setBackgroundResource(R.drawable.tv_8_select);
                    appendText("8");
                    break;
                case R.id.tv_9:
                    v.setBackgroundResource(R.drawable.tv_9_select);
                    appendText("9");
                    break;
                case R.id.tv_10:
                    v.setBackgroundResource(R.drawable.tv_spec2_select);
                    appendText("*");
                    break;
                case R.id.tv_11:
                    v.setBackgroundResource(R.drawable.tv_0_select);
                    appendText("0");
                    break;
                case R.id.tv_12:
                    v.setBackgroundResource(R.drawable.tv_spec1_select);
                    appendText("#");
                    break;
                case R.id.ivClearText:
                    // Backspace removes the one character before the cursor through deleteRange,
                    // which ignores the press when the cursor is at 0.
                    deleteRange(numberInput.getSelectionEnd() - 1, numberInput.getSelectionEnd());
                    break;
                case R.id.ib_phone_accept:
                    // The entry is logged with a fixed action code before any check, so rejected
                    // entries are logged too.
                    ActionLogger.saveUserAction(activity, "0402000002", numberInput.getText().toString(), "");
                    DialPhoneEvent de = new DialPhoneEvent();
                    de.phoneNum = numberInput.getText().toString();
                    // The checks run in order. Exactly 111111 shows Common.userAcc in a toast and
                    // dials nothing. Anything shorter than maxLength, including an empty entry,
                    // shows the length error. So 123456 is rejected, while 1234567 is posted as a
                    // DialPhoneEvent.
                    if (de.phoneNum.equals("111111")) {
                        Toast.makeText(activity, Common.userAcc, Toast.LENGTH_LONG).show();
                    } else if (de.phoneNum.length() < maxLength) {
                        Toast.makeText(activity, R.string.call_error_by_length, Toast.LENGTH_LONG).show();
                    } else if (!TextUtils.isEmpty(de.phoneNum)) {
                        EventBus.getDefault().post(de);
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.tv_1:
                    v.setBackgroundResource(R.drawable.tv_1);
                    break;
                case R.id.tv_2:
                    v.setBackgroundResource(R.drawable.tv_2);
                    break;
                case R.id.tv_3:
                    v.setBackgroundResource(R.drawable.tv_3);
                    break;
                case R.id.tv_4:
                    v.setBackgroundResource(R.drawable.tv_4);
                    break;
                case R.id.tv_5:
                    v.setBackgroundResource(R.drawable.tv_5);
                    break;
                case R.id.tv_6:
                    v.setBackgroundResource(R.drawable.tv_6);
                    break;
                case R.id.tv_7:
                    v.setBackgroundResource(R.drawable.tv_7);
                    break;
                case R.id.tv_8:
                    v.setBackgroundResource(R.drawable.tv_8);
                    break;
                case R.id.tv_9:
                    v.setBackgroundResource(R.drawable.tv_9);
                    break;
                case R.id.tv_10:
                    v.setBackgroundResource(R.drawable.tv_10);
                    break;
                case R.id.tv_11:
                    v.setBackgroundResource(R.drawable.tv_11);
                    break;
                case R.id.tv_12:
                    v.setBackgroundResource(R.drawable.tv_12);
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so each view keeps its own handling, which
        // the clear button's long click relies on.
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
