/*
 * Lists LabelItem entries as editable rows. An item without image bytes becomes a text row: a 文案
 * label with a Chinese number, plus an EditText. An item with image bytes becomes a picture row: a
 * 图片 label with a number, plus its decoded bitmap. Edits are written back into the bound LabelItem
 * and passed to OnFocusedViewContentChangeListener. Taps go to the inherited item-click listener.
 * clearText empties every text and rebinds, which makes each text row report an empty string.
 */
package com.fenvolix.poster.touchcanvs.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.poster.touchcanvs.utils.NumberFormatToChineseUtil;

import java.util.Iterator;
import java.util.List;

public class LabelAdapter extends BaseRecyclerAdapter<LabelItem> {
    /**
     * The single receiver for text and image changes. It is null until the setter is called, and
     * every use checks it first.
     */
    private OnFocusedViewContentChangeListener mListener;

    public LabelAdapter(List<LabelItem> mData) {
        super(mData);
    }

    /**
     * Sets text to null on every item instead of removing items, so hints stay in place. The full
     * rebind then shows each hint and reports an empty string through onTextChange.
     */
    public void clearText() {
        Iterator<LabelItem> iterator = mData.iterator();
        while (iterator.hasNext()) {
            LabelItem next = iterator.next();
            next.text = null;
        }
        notifyDataSetChanged();
    }


    @Override
    public View bindItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_label, parent, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    void bindDataForView(final BaseViewHolder holder, final int position) {
        // Clears any click listener left on a recycled item view; this adapter reacts only through
        // the EditText and ImageView listeners set below.
        holder.itemView.setOnClickListener(null);
        TextView indexText = holder.itemView.findViewById(R.id.text_index);
        final EditText contentEdit =  holder.itemView
                .findViewById(R.id.text_content);
        ImageView contentImage = holder.itemView.findViewById(R.id.image_content);

        byte[] array2;
        // The imageByteArray test decides the row kind: null means a text row, non-null means an
        // image row.
        if (mData.get(position) != null && mData.get(position).imageByteArray == null) {
            // Row numbers start at one, so position 0 is passed as 1 to the Chinese number
            // formatter.
            indexText.setText(String.format("文案%s", NumberFormatToChineseUtil.formatInteger(position + 1)));
            contentEdit.setVisibility(View.VISIBLE);
            //解决addTextChangedListener的坑
            if (contentEdit.getTag() != null && contentEdit.getTag() instanceof TextWatcher){
                contentEdit.removeTextChangedListener((TextWatcher) contentEdit.getTag());
            }

            // Text is set while no watcher is attached, so this assignment does not echo back into
            // mData or the listener.
            contentEdit.setText(mData.get(position).text);
            contentEdit.setHint(mData.get(position).hint);
            // A null text is reported as an empty string, so the listener also hears about cleared
            // items, such as those after clearText.
            if (mData.get(position).text == null){
                if (mListener != null){
                    mListener.onTextChange("", holder, position);
                }
            }

            contentImage.setVisibility(View.GONE);

            // Returning false leaves the touch to the EditText, so it still places the cursor. On
            // ACTION_UP the field is made focusable and focused before the item-click callback.
            contentEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            v.setFocusable(true);
                            v.setFocusableInTouchMode(true);
                            v.requestFocus();
                            if(mOnItemClickListener!=null){
                            mOnItemClickListener.onItemClick(v,holder,position);
                        }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the edit into the item at the position captured at bind time, then
                    // forwards the same string.
                    mData.get(position).text = s.toString();
                    if (mListener != null) {
                        mListener.onTextChange(s.toString(), holder, position);
                    }
                }
            };
            // The watcher is attached only after setText, and it is stored as the tag so the next
            // bind of this holder can detach it.
            contentEdit.addTextChangedListener(watcher);
            contentEdit.setTag(watcher);
        } else {
            indexText.setText(String.format("图片%s", NumberFormatToChineseUtil.formatInteger(position + 1)));
            array2 = mData.get(position).imageByteArray;
            contentImage.setVisibility(View.VISIBLE);
            Bitmap bm = BitmapFactory.decodeByteArray(array2, 0, array2.length);
            BitmapDrawable drawable = new BitmapDrawable(contentEdit.getResources(), bm);
            contentImage.setImageDrawable(drawable);

            contentEdit.setVisibility(View.GONE);
            // A tap on the picture is reported to both listeners. The cast to ImageView holds
            // because this listener is set only on contentImage.
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,holder,position);
                    }
                    if (mListener != null){
                        mListener.onImageChange((ImageView)v, holder, position);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for content changes in one row; holder and position identify the row so the
     * receiver can update only that item.
     */
    public interface OnFocusedViewContentChangeListener {
        /**
         * 局部刷新.
         * @param text
         * @param holder
         * @param position
         */
        public void onTextChange(String text, RecyclerView.ViewHolder holder, final int position);

        /**
         * 图片刷新
         * @param imageView
         * @param holder
         * @param position
         */
        public void onImageChange(android.widget.ImageView imageView, RecyclerView.ViewHolder holder, final int position);

    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnFocusedViewContentChangeListener(OnFocusedViewContentChangeListener listener) {
        this.mListener = listener;
    }
}
