/*
 * Binds SortModel rows to list items for either a contact list or a call history. getView reuses
 * each row's ContactViewHolder, draws a tinted circle behind the last character of the name and
 * picks a layout branch from the fragment type. In the contact branch, the section methods compare
 * first characters of sortLetters so that a letter header appears only on the first row of each
 * group. In the call-log branch, each row shows a compact time from formatTime. setData swaps the
 * backing list and triggers a redraw.
 */
package com.mellerex.videocon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.fragment.BaseFragment;
import com.mellerex.videocon.fragment.ContactFragment;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.util.ScreenUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> sourceList;
    private List<SortModel> dataList;
    private Context mContext;
    /**
     * Only the fragment's type is used: a ContactFragment selects the lettered contact layout, and
     * any other fragment selects the call-log layout.
     */
    private BaseFragment mode;
    /**
     * Width and height come from the same dimension, so each avatar bitmap is square and the
     * circle fills it.
     */
    private int avatarWidth;
    private int avatarHeight;

    public SortAdapter(Context mContext, List<SortModel> data, BaseFragment mode) {
        this.mContext = mContext;
        this.mode = mode;
        this.sourceList = new ArrayList<SortModel>();
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (data == null) {
            this.dataList = new ArrayList<SortModel>();
        } else {
            this.dataList = data;
        }

        avatarWidth = ScreenUtil.toPixelSize(mContext, mContext.getResources().getDimension(R.dimen.tx_pic));
        avatarHeight = ScreenUtil.toPixelSize(mContext, mContext.getResources().getDimension(R.dimen.tx_pic));
    }

    /**
     * Times from today show as HH:mm. Times from the 24 hours before today's midnight show the
     * fixed word for yesterday. Anything older shows month and day in the MM月dd日 pattern.
     */
    private static String formatTime(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 创建一个格式化日期时间的对象

        try {
            // Formatting now as yyyy-MM-dd and parsing it back drops the time of day, giving
            // today's local midnight in milliseconds.
            Date today = format.parse(format.format(new Date()));
            long longToday = today.getTime();
            if (timeStamp >= longToday) {
                format = new SimpleDateFormat("HH:mm");
                return format.format(new Date(timeStamp));
            } else if (timeStamp > longToday - 60 * 60 * 24 * 1000) {
                return "昨天";
            } else {
                format = new SimpleDateFormat("MM月dd日");
                return format.format(new Date(timeStamp));
            }
        } catch (ParseException e) {
            // If parsing fails, the row shows an empty time string.
            e.printStackTrace();
            return "";
        }

    }

    // draws a filled, semi-transparent circle in the contact's color (blue if none)
    private static Bitmap createAvatarBitmap(int width, int height, SortModel model) {
        // model.color must be a string that Color.parseColor accepts, such as "#RRGGBB". Alpha 100
        // out of 255 gives roughly 39% opacity.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        if (!TextUtils.isEmpty(model.color)) {
            paint.setColor(Color.parseColor(model.color));
        } else {
            paint.setColor(Color.BLUE);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setAlpha(100);
        Canvas canvas = new Canvas(bitmap);
        // Clears the new bitmap to fully transparent, so only the circle is visible.
        canvas.drawColor(0);
        // Centre and radius use integer division. A 97-pixel bitmap gets centre 48 and radius 48.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        return bitmap;
    }

    public void setData(List<SortModel> list) {
        if (list == null) {
            this.dataList = new ArrayList<SortModel>();
        } else {
            // The caller's list is stored as is, not copied, so later changes to it appear after
            // the next notifyDataSetChanged.
            this.dataList = list;
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans linearly and returns the first index whose upper-cased sortLetters begins with the
     * character code section, or -1 if none does. For example, section 66 ('B') matches the first
     * row whose sortLetters starts with "b" or "B". Every sortLetters must be non-empty.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the raw character code of the first letter, with no case change.
        return dataList.get(position).sortLetters.charAt(0);
    }

    public Object[] getSections() {
        // No section objects are supplied to the list.
        return null;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final SortModel mContact = dataList.get(position);
        ContactViewHolder viewHolder = null;
        // A new row is inflated only when the list has no recycled view. A recycled view carries
        // its holder in its tag.
        if (convertView == null) {
            viewHolder = new ContactViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contact, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.tv_catalog);
            viewHolder.newlyCallView = convertView.findViewById(R.id.ll_newly_call);
            viewHolder.avatarView = (TextView) convertView.findViewById(R.id.iv_pic);
            viewHolder.callTimeView = (TextView) convertView.findViewById(R.id.tv_calltime);
            viewHolder.cameraIcon = (ImageView) convertView.findViewById(R.id.iv_camera);
            viewHolder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        String name = dataList.get(position).name;

        if (name != null) {
            if (name.length() <= 0) {
                viewHolder.avatarView.setText("");
            } else {
                // The avatar shows only the last character of the name; for example, "Alice" shows
                // "e".
                viewHolder.avatarView.setText(name.substring(name.length() - 1, name.length()));
            }
        }

        // A fresh circle bitmap is drawn on every bind, because the colour belongs to the row's
        // model.
        viewHolder.avatarView.setBackgroundDrawable(new BitmapDrawable(createAvatarBitmap(avatarWidth, avatarHeight,
                dataList.get(position))));
        if (mode instanceof ContactFragment) {

            final int section = getSectionForPosition(position);

            // Only the first row of each letter group shows the catalog header, with its divider
            // hidden. The other rows in the group show the divider instead.
            if (position == getPositionForSection(section)) {
                viewHolder.lineView.setVisibility(View.INVISIBLE);
                viewHolder.catalogView.setVisibility(View.VISIBLE);
                viewHolder.catalogView.setText(mContact.sortLetters);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
                viewHolder.catalogView.setVisibility(View.GONE);
            }
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.newlyCallView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.INVISIBLE);
            // The icon is set or cleared on every bind because a recycled row may still show the
            // previous row's icon. Status 0 gets the outgoing-call drawable.
            if (dataList.get(position).status == 0)
                viewHolder.cameraIcon.setBackgroundResource(R.drawable.icon_call_out);
            else
                viewHolder.cameraIcon.setBackgroundDrawable(null);
            viewHolder.catalogView.setVisibility(View.GONE);
            viewHolder.callTimeView.setText(formatTime(dataList.get(position).timeMillis));
            viewHolder.avatarView.setVisibility(View.GONE);
            viewHolder.newlyCallView.setVisibility(View.VISIBLE);
        }

        // Both branches set a colour, so a recycled row never keeps the previous row's highlight.
        // Rows with connect == 1 are tinted #F48478.
        if (dataList.get(position).connect == 1) {
            viewHolder.titleView.setTextColor(Color.parseColor("#F48478"));
        } else {
            viewHolder.titleView.setTextColor(Color.parseColor("#000000"));
        }

        // The name becomes the title only when it is non-empty and differs from the number.
        // Otherwise the number is the title, and the second line is made INVISIBLE rather than
        // GONE, so the row keeps its height.
        if (!TextUtils.isEmpty(dataList.get(position).name)
                && !dataList.get(position).name.equals(dataList.get(position).number)) {
            viewHolder.titleView.setText(dataList.get(position).name);
            viewHolder.numberView.setVisibility(View.VISIBLE);
            viewHolder.numberView.setText(dataList.get(position).number);
        } else {
            viewHolder.titleView.setText(dataList.get(position).number);
            viewHolder.numberView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
