/*
 * Binds a list of LabelItem entries to rows that each show either an editable text field or an
 * image slot, with section headers above the first basic row and the first custom row. getView
 * picks the row kind from imageByteArray and getDefultImg. Items with no image bytes and
 * getDefultImg 0 show a placeholder image, other byte-less items show the editor, and items with
 * bytes show their decoded, scaled picture. Text edits are written back into the item and reported
 * to the OnFocusedViewContentChangeListener, which also receives image taps. onTouch records the
 * last touched row, and later rebinds use it with lastInde to restore focus and the cursor there.
 */
package com.fenvolix.poster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.List;
import java.util.Map;


public class PostBjAdapter extends BaseAdapter implements View.OnTouchListener {
    private Context mContext;
    private ArrayList<LabelItem> mData = new ArrayList<LabelItem>();
    private boolean flag = false;
    private boolean flag1 = false;

    public PostBjAdapter(Context context) {
        this.mContext = context;
    }

    public void setTemplate_width(int template_width) {
        this.template_width = template_width;
    }

    public void setTemplate_hegiht(int template_hegiht) {
        this.template_hegiht = template_hegiht;
    }

    private int template_width;
    private int template_hegiht;

    /**
     * Keeps the caller's list object rather than a copy, so changes the caller makes to it appear
     * on the next refresh.
     */
    public void setmData(ArrayList<LabelItem> mData) {
        this.mData = mData;
        this.flag = false;
        this.flag1 = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    private List<LabelItem> addList = new ArrayList<LabelItem>();
    private List<LabelItem> textList = new ArrayList<LabelItem>();
    private List<LabelItem> imgList = new ArrayList<LabelItem>();

    /**
     * Only the sizes of addList and textList are used here, as offsets for row numbering: text
     * rows count from position - addList.size() + 1, and image rows with bytes count from position
     * - addList.size() - textList.size() + 1.
     */
    public void setAddList(List<LabelItem> addList, List<LabelItem> txt, List<LabelItem> img) {
        this.addList = addList;
        this.textList = txt;
        this.imgList = img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MyHolder holder = null;
        // Views are inflated and looked up once per recycled row and cached in a MyHolder stored
        // as the plain tag; a reused row gets its holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_label, null);

            holder = new MyHolder();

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

        // Registered on every bind so that onTouch sees touches on each edit field, whichever row
        // it is currently bound to.
        holder.contentEdit.setOnTouchListener(this);
        // Hidden by default and shown again only in the placeholder-image branch, so a recycled
        // row does not keep the hint from its previous item.
        holder.tishi.setVisibility(View.GONE);
        // The "基本信息" header goes on row 0 when it is a basic item and the "自定义信息" header on the
        // first custom row; every other row takes the GONE branch, however often it is rebound.
        if (mData.get(position) != null && position == 0 && mData.get(position).getIsAdd() == 0) {
            holder.head.setVisibility(View.VISIBLE);
            holder.headtv1.setText("基本信息");
            flag = true;
        } else {
            // Example with isAdd values [0, 0, 1, 1]: row 0 gets the basic header, row 2 gets the
            // custom header because row 1 is not custom, and rows 1 and 3 get none.
            if (mData.get(position).getIsAdd() == 1 && (position == 0 || mData.get(position - 1) == null
                    || mData.get(position - 1).getIsAdd() != 1)) {
                holder.head.setVisibility(View.VISIBLE);
                holder.headtv1.setText("自定义信息");
                flag1 = true;
            } else {
                holder.head.setVisibility(View.GONE);
            }
        }
        // No image bytes means either a placeholder slot or a text row, depending on getDefultImg;
        // otherwise the row shows the stored picture.
        if (mData.get(position) != null && mData.get(position).imageByteArray == null) {

            if (mData.get(position).getDefultImg() == 0) {
                if (mData.get(position).getTitle().isEmpty()) {
                    // The number is one-based, so row 0 is labelled with the Chinese form of 1.
                    String s = NumberFormatToChineseUtil.toChineseCharI(String.valueOf(position + 1));
                    // "一十X" reads as "十X"
                    if (s.contains("一十") && !s.contains("一百一十"))
                        s = s.replace("一十", "十");
                    holder.indexText.setText(String.format("图片%s", s));
                } else {
                    holder.indexText.setText(mData.get(position).getTitle());
                }
                holder.contentImage.setVisibility(View.VISIBLE);
                holder.contentImage.setImageResource(R.drawable.bc_tianjia_commen);
                holder.tishi.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the editor's space in the layout while the
                // image is shown.
                holder.contentEdit.setVisibility(View.INVISIBLE);
                // A new listener is set on each bind so it captures this bind's position; a
                // recycled view would otherwise report its old row.
                holder.contentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onImageChange((android.widget.ImageView) v, position);
                        }
                    }
                });

            } else {
                // Only rows at or past addList.size() are bound as text rows. For example, with
                // addList size 3, row 3 is labelled as text 1.
                if (position - addList.size() + 1 > 0) {
                    if (mData.get(position).getTitle().isEmpty()) {
                        String s = NumberFormatToChineseUtil.toChineseCharI(String.valueOf(position - addList.size() + 1 < 0 ? 1 : position - addList.size() + 1));
                        if (s.contains("一十") && !s.contains("一百一十"))
                            s = s.replace("一十", "十");
                        holder.indexText.setText(String.format("文字%s", s));
                    } else {
                        holder.indexText.setText(mData.get(position).getTitle());
                    }

                    holder.contentEdit.setVisibility(View.VISIBLE);


                    // The previous row's watcher is removed before setText. Otherwise setText
                    // would fire it and write this row's text into the item the view was bound to
                    // before.
                    if (holder.contentEdit.getTag() != null && holder.contentEdit.getTag() instanceof TextWatcher) {
                        holder.contentEdit.removeTextChangedListener((TextWatcher) holder.contentEdit.getTag());
                    }
                    holder.contentEdit.setText(mData.get(position).text);
                    holder.contentEdit.setHint(mData.get(position).hint);

                    // A row with no text is reported to the listener as an empty string, so after
                    // clearText each text row announces "" on its next bind.
                    if (mData.get(position).text == null && mListener != null) {
                        mListener.onTextChange("", position);
                    }

                    holder.contentImage.setVisibility(View.GONE);
                    // A final copy of the holder, so the selection callback can reach this row's
                    // editor.
                    final MyHolder editHolder = holder;
                    MyTextWatcher watcher = new MyTextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes into the item at the captured position, keeping mData in step
                            // with what the user types.
                            mData.get(position).text = s.toString();
                            if (mListener != null) {
                                mListener.onTextChange(s.toString(), position);
                            }
                        }
                    };

                    holder.contentEdit.setEditTextSelectChange(new CustomEditView.EditTextSelectChange() {
                        @Override
                        public void change(int lastPos, int curPos) {
                            // lastInde belongs to the last touched row; it is the cursor
                            // position restored on that row's next rebind.
                            if (position == mCurrentTouchedIndex) {
                                lastInde = lastPos;
                            }
                            // Whenever the cursor lands at index 0, it is moved to the end of the
                            // text.
                            if (curPos == 0) {
                                editHolder.contentEdit.setSelection(editHolder.contentEdit.getText().length());
                            }
                        }
                    });
                    // The watcher carries the row index; onTouch reads it back through the
                    // editor's tag set below to learn which row was touched.
                    watcher.setPostion(position);
                    holder.contentEdit.addTextChangedListener(watcher);
                    holder.contentEdit.setTag(watcher);
                    // Only the last touched row is focused; every other bound editor drops focus
                    // so a recycled view does not keep it.
                    if (mCurrentTouchedIndex != -1 && position == mCurrentTouchedIndex) {
                        holder.contentEdit.requestFocus();

                    } else {
                        holder.contentEdit.clearFocus();
                    }
                    // lastInde values -1 and 0 both mean no saved cursor, so the cursor goes to
                    // the end. If setSelection throws, the saved position is discarded and the
                    // cursor is also put at the end.
                    if (position == mCurrentTouchedIndex && lastInde != -1 && lastInde != 0) {
                        try {
                            holder.contentEdit.setSelection(lastInde);
                        } catch (Exception e) {
                            lastInde=-1;
                            holder.contentEdit.setSelection(holder.contentEdit.getText().length());
                        }
                    } else {
                        holder.contentEdit.setSelection(holder.contentEdit.getText().length());
                    }

                }
            }
        } else {
            // Example: with addList size 2 and textList size 3, row 5 is labelled as image 1.
            if (mData.get(position).getTitle().isEmpty()) {

                String s = NumberFormatToChineseUtil.toChineseCharI(String.valueOf(position - addList.size() - textList.size() + 1));
                if (s.contains("一十") && !s.contains("一百一十"))
                    s = s.replace("一十", "十");
                holder.indexText.setText(String.format("图片%s", s));
            } else {
                holder.indexText.setText(mData.get(position).getTitle());
            }
            holder.contentImage.setVisibility(View.VISIBLE);
            // The cropped bytes are shown when present, and the original bytes otherwise.
            byte[] temp = mData.get(position).getCropImageByteArray();
            if (temp == null)
                temp = mData.get(position).imageByteArray;
            // The bitmap is decoded on every bind and scaled to the ImageView's maximum width and
            // height.
            Bitmap bm = BitmapFactory.decodeByteArray(temp, 0, temp.length);
            holder.contentImage.setImageBitmap(resizeImage(bm, holder.contentImage.getMaxWidth(), holder.contentImage.getMaxHeight()));
            holder.contentEdit.setVisibility(View.INVISIBLE);
            holder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {

                        mListener.onImageChange((android.widget.ImageView) v, position);
                    }
                }
            });
        }
        // Stores the row index under a key, which leaves the holder in the plain tag intact.
        convertView.setTag(R.id.item, position);
        return convertView;
    }

    /**
     * Scales uniformly by the longer side, so non-square images keep their shape. For example,
     * 400x200 with w 200 gives 0.5 on both axes, producing 200x100. Square images are scaled to w
     * and h independently, so 300x300 with w 150 and h 100 becomes 150x100.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = 1;
        float scaleHeight = 1;
        if (width > height) {
            scaleWidth = ((float) newWidth) / width;
            scaleHeight = ((float) newWidth) / width;
        } else if (width < height) {
            scaleWidth = ((float) newHeight) / height;
            scaleHeight = ((float) newHeight) / height;
        } else {
            scaleWidth = ((float) newWidth) / width;
            scaleHeight = ((float) newHeight) / height;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                height, matrix, true);
        return resizedBitmap;
    }

    private class MyHolder {
        TextView indexText;
        CustomEditView contentEdit;
        ImageView contentImage;
        LinearLayout head;
        TextView headtv1;
        TextView headtv2;
        TextView tishi;
    }

    /**
     * Clears every item's text and rebinds. The text rows then show empty fields and report ""
     * through onTextChange.
     */
    public void clearText() {
        for (LabelItem item : mData) {
            item.text = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the new text of an edited row, or the tapped ImageView of an image row, together
     * with its adapter position.
     */
    public interface OnFocusedViewContentChangeListener {
        public void onTextChange(String text, int index);

        public void onImageChange(ImageView iv, int index);
    }

    private OnFocusedViewContentChangeListener mListener;

    /**
     * On finger lift, the row index comes from the watcher that getView stored in the editor's
     * tag. That row becomes the focus target for later rebinds and is passed to the item click
     * listener with its isAdd value. Returning false lets the editor still handle the touch
     * itself, for focus and cursor placement.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CustomEditView editText = (CustomEditView) v;
            MyTextWatcher w = (MyTextWatcher) editText.getTag();
            mCurrentTouchedIndex = w.getPostion();
            if (this.mOnItemClickListener != null) {
                this.mOnItemClickListener.onItemClick(v, mCurrentTouchedIndex,
                        mData.get(mCurrentTouchedIndex).getIsAdd());
            }
        }
        return false;
    }

    public void setOnFocusedViewContentChangeListener(OnFocusedViewContentChangeListener listener) {
        mListener = listener;
    }

    /**
     * -1 means no editor has been touched since the adapter was created.
     */
    int mCurrentTouchedIndex = -1;
    private OnItemViewClickListener mOnItemClickListener;
    private Map<Integer, Boolean> editTextTouchList = new HashMap<Integer, Boolean>();
    /**
     * The cursor index saved for the touched row; -1 means none.
     */
    private int lastInde = -1;

    public interface OnItemViewClickListener {
        void onItemClick(View view, int mCurrentTouchedIndex, int isadd);
    }

    public void setOnItemClickListener(OnItemViewClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
