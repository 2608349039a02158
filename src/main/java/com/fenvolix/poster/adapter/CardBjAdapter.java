/*
 * Shows a card-editing list in which each LabelItem becomes one row: a header when its num is 0,
 * then either a text editor, an empty image slot or a decoded picture. setmData orders the rows,
 * and getView binds each row and writes typed text back into the item's text field. getView also
 * reports edits and image taps to mListener and taps on editors to mOnItemClickListener. Several
 * fields carry state between binds: the last touched position, the saved cursor offset, a
 * per-position overflow map and the position of the custom header. setAddList must supply the
 * lists whose sizes offset the automatic numbering.
 */
package com.fenvolix.poster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.poster.touchcanvs.utils.NumberFormatToChineseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//卡片编辑页面适配器
public class CardBjAdapter extends BaseAdapter {

    /**
     * Rows in display order as arranged by setmData; every position given to the listeners indexes
     * this list.
     */
    private ArrayList<LabelItem> mData = new ArrayList<>();
    private Context mContext;
    private OnFocusedViewContentChangeListener mListener;
    private OnItemViewClickListener mOnItemClickListener;
    /**
     * Stays true until a "自定义信息" header is drawn, and setmData sets it again so each new dataset
     * picks its own header row.
     */
    private boolean flag = true;
    /**
     * Maps each position to whether the editor's lines need more height than the view has; the
     * layout listener in getView fills it and the touch listener reads it.
     */
    private Map<Integer, Boolean> editTextTouchList = new HashMap<>();

    /**
     * Only the sizes of addList and textList are read, as offsets when rows without a title are
     * numbered.
     */
    private List<LabelItem> addList = new ArrayList<>();
    //文字字段
    private List<LabelItem> textList = new ArrayList<>();
    //图片字段
    private List<LabelItem> imgList = new ArrayList<>();
    /**
     * Position of the text row last released by touch; after any rebind that row asks for focus
     * again.
     */
    int mCurrentTouchedIndex = -1;
    /**
     * Cursor offset last reported by the editor's selection callback; it is restored only on the
     * touched row.
     */
    private int lastInde = -1;
    /**
     * Position that owns the "自定义信息" header, so a rebind of that same row shows the header again.
     */
    private int customHeadPos = -1;

    public CardBjAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * 更新数据源
     */
    public void setmData(ArrayList<LabelItem> data) {
        // Resetting the flag lets the first added header row of the new data claim the custom
        // header.
        flag = true;
        // A null list keeps the old rows but still refreshes the view.
        if (data != null) {
            mData.clear();
            //图片列表
            ArrayList<LabelItem> imgList = new ArrayList<>();
            // Since && binds tighter than ||, an item stays in front when it has no image bytes
            // and isAdd is not 1, or when its title is "二维码". Example: A (text, isAdd 0), B
            // (bytes), C (no bytes, isAdd 1), D (bytes, titled "二维码") gives the order A, D, B, C.
            // getTitle must not be null for items that fail the first test.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).imageByteArray == null && data.get(i).getIsAdd() != 1
                        || data.get(i).getTitle().equals("二维码")) {
                    mData.add(data.get(i));
                } else {
                    imgList.add(data.get(i));
                }
            }
            if (imgList.size() > 0)
                mData.addAll(imgList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever setmData reorders the rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = new MyHolder();
        // Child views are looked up once per inflated row and cached in the tag for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false);
            holder.indexText = (TextView) convertView.findViewById(R.id.text_index);
            holder.contentEdit = (CustomEditView) convertView.findViewById(R.id.text_content);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.image_content);
            holder.head = (LinearLayout) convertView.findViewById(R.id.head_bj);
            holder.headtv1 = (TextView) convertView.findViewById(R.id.head_tv1);
            holder.headtv2 = (TextView) convertView.findViewById(R.id.head_tv2);
            holder.tishi = (TextView) convertView.findViewById(R.id.tishi);
            convertView.setTag(holder);

        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // The hint is hidden on every bind because a recycled row may still show it from an image
        // slot.
        holder.tishi.setVisibility(View.GONE);

        // Only items with num 0 get a header: "基本信息" when isAdd is 0, otherwise the custom header
        // rule below.
        if (mData.get(position) != null && mData.get(position).getNum() == 0) {
            holder.head.setVisibility(View.VISIBLE);
            holder.headtv1.setVisibility(View.VISIBLE);
            holder.headtv2.setVisibility(View.VISIBLE);
            if (mData.get(position).getIsAdd() == 0) {
                holder.headtv1.setText("基本信息");
            } else {
                // Only the first added row with num 0 that is drawn shows "自定义信息", also when drawn
                // again; any other such row hides both header texts.
                if (flag || position == customHeadPos) {
                    holder.headtv1.setText("自定义信息");
                    customHeadPos = position;
                    flag = false;
                }else {
                    holder.headtv1.setVisibility(View.GONE);
                    holder.headtv2.setVisibility(View.GONE);
                }
            }
        } else {
            holder.head.setVisibility(View.GONE);
        }


        // There are three row kinds: no bytes and defultImg 0 gives an empty image slot, no bytes
        // otherwise gives a text editor, and bytes present give a decoded picture.
        if (mData.get(position) != null && mData.get(position).imageByteArray == null) {
            if (mData.get(position).getDefultImg() == 0) {
                if (mData.get(position).getTitle().isEmpty()) {
                    // Empty image slots are numbered from position + 1 over all rows. Any result
                    // containing "一十" drops that leading "一" unless it also contains "一百一十".
                    String res = NumberFormatToChineseUtil
                            .toChineseCharI(String.valueOf((position + 1)));
                    //将“一十X”简化为“十X”
                    if (res.contains("一十") && !res.contains("一百一十"))
                        res = res.replace("一十", "十");
                    holder.indexText.setText(String.format("图片%s", res));

                } else {
                    holder.indexText.setText(mData.get(position).getTitle());
                }
                holder.contentImage.setVisibility(View.VISIBLE);
                byte[] bytes = mData.get(position).imageByteArray;
                // The editor is INVISIBLE rather than GONE, so the row keeps its layout space
                // while showing the add drawable and the hint.
                holder.contentImage.setImageResource(R.drawable.bc_tianjia_commen);
                holder.tishi.setVisibility(View.VISIBLE);
                holder.contentEdit.setVisibility(View.INVISIBLE);
                // A tap hands the ImageView and its item to onImageChange, so the listener can
                // supply a picture.
                holder.contentImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onImageChange((ImageView) v, mData.get(position), mData.get(position).getIsBack());
                        }

                    }
                });
            } else {
                // Text rows are numbered after the added items. Example: position 5 with 2 items
                // in addList gives "文字" plus the numeral for 4.
                if (mData.get(position).getTitle().isEmpty()) {
                    String res = NumberFormatToChineseUtil
                            .toChineseCharI(String.valueOf(position - addList.size() + 1));
                    //将“一十X”简化为“十X”
                    if (res.contains("一十") && !res.contains("一百一十"))
                        res = res.replace("一十", "十");
                    holder.indexText.setText(String.format("文字%s", res));
                } else {
                    holder.indexText.setText(mData.get(position).getTitle());
                }
                holder.contentEdit.setVisibility(View.VISIBLE);
                // The watcher stored in the tag is bound to the row's previous position, so it
                // must be removed before setText; otherwise the new text would be written into the
                // old item and reported for that position.
                if (holder.contentEdit.getTag() != null && holder.contentEdit.getTag() instanceof TextWatcher) {
                    holder.contentEdit.removeTextChangedListener((TextWatcher) holder.contentEdit.getTag());
                }
                // The text is set before the new watcher is attached, so binding does not fire
                // onTextChange.
                holder.contentEdit.setText(mData.get(position).text);
                holder.contentEdit.setHint(mData.get(position).hint);
                // Rows whose text is still null are reported as "", so the listener gets a value
                // for each unfilled text row.
                if (mData.get(position).text == null && mListener != null) {
                    mListener.onTextChange("", position, mData.get(position).getIsBack());
                }
                holder.contentImage.setVisibility(View.INVISIBLE);

                // Clearing first stops a recycled editor from keeping focus it had at another
                // position; only the touched row takes focus back.
                holder.contentEdit.clearFocus();
                if (position == mCurrentTouchedIndex)
                    holder.contentEdit.requestFocus();

                // The stored cursor is used only for the row last touched; other rows put the
                // cursor at the end.
                if (lastInde <= 0 || position != mCurrentTouchedIndex) {
                    holder.contentEdit.setSelection(holder.contentEdit.getText().length());
                } else {
                    // A saved offset beyond the current text length makes setSelection throw, so
                    // the caret falls back to the end and the saved offset is dropped.
                    try {
                        holder.contentEdit.setSelection(lastInde);
                    } catch (Exception e) {
                        lastInde = -1;
                        holder.contentEdit.setSelection(holder.contentEdit.getText().length());
                    }
                }
                // Each touch handler records the position as the current row on release and
                // reports a tap through mOnItemClickListener.
                holder.contentEdit.setOnTouchListener(new View.OnTouchListener() {
                    private long startT;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // For a row whose content overflows, the parent is asked not to intercept
                        // during the gesture so the editor can scroll itself. Such a release
                        // counts as a tap only if it ends within 0.1 s of the press: 80 ms counts,
                        // 150 ms is treated as a scroll. Rows with no entry, or with false, count
                        // every release as a tap.
                        if (editTextTouchList.containsKey(position)) {
                            if (editTextTouchList.get(position)) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_UP:
                                        mCurrentTouchedIndex = position;
                                        // Interception is handed back to the parent once the
                                        // finger lifts.
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                        long endTime = System.currentTimeMillis();
                                        float elapsed = (float) (endTime - startT);
                                        float clickTime = elapsed / 1000.0f;
                                        //按下时间足够短才视为点击
                                        if (clickTime <= 0.1) {
                                            v.setFocusable(true);
                                            v.setFocusableInTouchMode(true);
                                            v.requestFocus();

                                            if (mOnItemClickListener != null)
                                                mOnItemClickListener.onItemClick(
                                                        v, position, mData.get(position).getIsBack(), mData.get(position).getIsAdd()
                                                );
                                        }
                                        break;
                                    case MotionEvent.ACTION_DOWN:
                                        startT = System.currentTimeMillis();
                                        break;
                                }
                            } else {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_UP:
                                        mCurrentTouchedIndex = position;
                                        v.setFocusable(true);
                                        v.setFocusableInTouchMode(true);
                                        v.requestFocus();
                                        if (mOnItemClickListener != null) {
                                            mOnItemClickListener.onItemClick(
                                                    v, position, mData.get(position).getIsBack(), mData.get(position).getIsAdd()
                                            );
                                        }
                                        break;
                                }
                            }
                        } else {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    mCurrentTouchedIndex = position;
                                    v.setFocusable(true);
                                    v.setFocusableInTouchMode(true);
                                    v.requestFocus();
                                    if (mOnItemClickListener != null) {
                                        mOnItemClickListener.onItemClick(
                                                v, position, mData.get(position).getIsBack(), mData.get(position).getIsAdd()
                                        );
                                    }
                                    break;
                            }
                        }
                        // Returning false lets the EditText still handle the event itself, for
                        // example to place the cursor and scroll.
                        return false;
                    }
                });
                TextWatcher watcher = new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writing into the item lets later rebinds and clearText work from the
                        // model instead of the recycled view.
                        mData.get(position).text = s.toString();
                        if (mListener != null) {
                            mListener.onTextChange(s.toString(), position, mData.get(position).getIsBack());
                        }
                    }
                };
                final MyHolder finalHolder2 = holder;
                // Each selection change saves the previous offset for restoring after a rebind,
                // and a caret moved to 0 is pushed to the end of the text.
                holder.contentEdit.setEditTextSelectChange(new CustomEditView.EditTextSelectChange() {
                    @Override
                    public void change(int lastPos, int curPos) {
                        lastInde = lastPos;
                        if (curPos == 0) {
                            finalHolder2.contentEdit.setSelection(finalHolder2.contentEdit.getText().length());
                        }
                    }
                });
                holder.contentEdit.addTextChangedListener(watcher);
                // The tag keeps this watcher so the next bind of this view can detach it.
                holder.contentEdit.setTag(watcher);


                // The listener removes itself on its first call, so it measures once, after the
                // editor has a real height.
                ViewTreeObserver vto = holder.contentEdit.getViewTreeObserver();
                final MyHolder finalHolder = holder;
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private int line_height;

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        finalHolder.contentEdit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int editText_height = finalHolder.contentEdit.getHeight();

                        if (line_height == 0) {
                            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            textPaint.setTextSize(finalHolder.contentEdit.getTextSize());
                            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                            //固定行距
                            line_height = (int) Math.abs(fontMetrics.top - fontMetrics.bottom);
                        }

                        // The content height is the line count times the font's top-to-bottom
                        // height. Example: 4 lines × 40 px = 160 px, which is more than a 120 px
                        // editor, so the row is marked as overflowing.
                        int contentHeight = finalHolder.contentEdit.getLineCount() * line_height;
                        if (contentHeight > editText_height) {
                            editTextTouchList.put(position, true);
                        } else {
                            editTextTouchList.put(position, false);
                        }
                    }
                });
            }
        } else {
            // Pictures are numbered after the added and text rows, and "未知" stays if the
            // conversion throws.
            if (mData.get(position).getTitle().isEmpty()) {
                String res = "未知";
                try {
                    res = NumberFormatToChineseUtil.toChineseCharI(
                            String.valueOf(position - addList.size() - textList.size() + 1));
                } catch (Exception e) {

                }
                //将“一十X”简化为“十X”
                if (res.contains("一十") && !res.contains("一百一十"))
                    res = res.replace("一十", "十");
                holder.indexText.setText(String.format("图片%s", res));
            } else {
                holder.indexText.setText(mData.get(position).getTitle());
            }
            holder.contentImage.setVisibility(View.VISIBLE);
            // Cropped bytes take priority, and the original bytes are used only when no crop
            // exists.
            byte[] imageByteArray = mData.get(position).getCropImageByteArray();
            if (imageByteArray == null) {
                imageByteArray = mData.get(position).getImageByteArray();
            }
            Bitmap bm = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
            // The bitmap is scaled to the ImageView's maximum width and height before it is shown.
            bm = resizeImage(bm, holder.contentImage.getMaxWidth(), holder.contentImage.getMaxHeight());
            holder.contentImage.setImageBitmap(bm);
            holder.contentEdit.setVisibility(View.INVISIBLE);
            holder.contentImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageChange((ImageView) v, mData.get(position), mData.get(position).getIsBack());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Scales the bitmap by one factor taken from its longer side: landscape uses w / width and
     * portrait uses h / height. Square bitmaps scale each axis on its own, so 100×100 with w 200
     * and h 150 becomes 200×150. Example: 400×200 with w 200 gives 0.5, so the result is 200×100.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = w;
        int newHeight = h;
        float scaleWidth = 1;
        float scaleHeight = 1;

        if (width > height) {
            //变宽
            scaleWidth = ((float) newWidth) / width;
            scaleHeight = ((float) newWidth) / width;

        } else if (width < height) {
            //变高
            scaleWidth = ((float) newHeight) / height;
            scaleHeight = ((float) newHeight) / height;

        } else {

            scaleWidth = ((float) newWidth) / width;
            scaleHeight = ((float) newHeight) / height;
        }

        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The final true turns on filtering, which smooths the scaled pixels.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return resizedBitmap;
    }

    /**
     * Nulls every item's text and rebinds; each text row is then reported to onTextChange as ""
     * through the null check in getView.
     */
    public void clearText() {
        Iterator<LabelItem> iterator = mData.iterator();
        while (iterator.hasNext()) {
            iterator.next().text = null;
        }
        notifyDataSetChanged();
    }


    /**
     * Caches one row's child views so recycled rows skip findViewById.
     */
    private class MyHolder {
        TextView indexText;//图文名称
        CustomEditView contentEdit;//文字
        ImageView contentImage;//图片
        LinearLayout head;
        TextView headtv1;
        TextView headtv2;
        TextView tishi;
    }

    /**
     * isBack and isAdd are passed through unchanged from the tapped row's item.
     */
    public interface OnItemViewClickListener {
        void onItemClick(View v, int position, int isBack, int isAdd);
    }


    /**
     * onTextChange fires on each edit and for unfilled rows during binding; onImageChange fires
     * when an image slot or picture is tapped.
     */
    public interface OnFocusedViewContentChangeListener {
        void onTextChange(String text, int position, int isBack);

        void onImageChange(ImageView imageView, LabelItem item, int isBack);
    }

    /**
     * Keeps the given lists without refreshing; new numbering appears only when rows are bound
     * again.
     */
    public void setAddList(List<LabelItem> addList, List<LabelItem> txt, List<LabelItem> img){
        this.addList = addList;
        textList = txt;
        imgList = img;
    }

    public void setOnFocusedViewContentChangeListener(OnFocusedViewContentChangeListener listener) {
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemViewClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
