/*
 * Adds full-row headers and footers to a GridView by wrapping the caller's adapter. In order, the
 * wrapper shows one row of cells per header, then the data padded with invisible cells to a whole
 * row, then one row per visible footer. In each header or footer row, the first cell is stretched
 * to the grid width and the rest are invisible. Click positions are shifted back to data indexes.
 * Changes in the caller's adapter, or in the headers and footers, re-notify the wrapper.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部和底部的 GridView：头部/底部各占整行（放在每行第一格并撑满整行宽度），
 * 点击回调里的 position 为数据的下标（已去掉头部格子）。
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private ListAdapter origin;
    private boolean footVisible = true;
    private WrapAdapter wrapAdapter;
    private DataSetObserver originObserver;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        headers.add(v);
        // refresh does nothing until setAdapter has made the wrapper; views added earlier appear
        // once it exists.
        refresh();
    }

    public void addFooterView(View v) {
        footers.add(v);
        refresh();
    }

    public void showFootView() {
        footVisible = true;
        refresh();
    }

    public void hideFootView() {
        footVisible = false;
        refresh();
    }

    private void refresh() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        int n = getNumColumns();
        // Any column count of zero or less becomes 1, so the divisions by column count below never
        // divide by zero.
        return n > 0 ? n : 1;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the previous adapter so its changes no longer refresh this grid.
        if (origin != null && originObserver != null) {
            origin.unregisterDataSetObserver(originObserver);
            originObserver = null;
        }
        origin = adapter;
        // A wrapper is made even for a null adapter, so headers and footers still show.
        wrapAdapter = new WrapAdapter();
        if (adapter != null) {
            originObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    refresh();
                }
            };
            adapter.registerDataSetObserver(originObserver);
        }
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header cells. For example, with 3 columns and 1 header, grid
                // position 5 is data index 2. Clicks on header, padding and footer cells are
                // dropped. The id passed on is the wrapper's id, which equals the grid position.
                int data = position - headers.size() * columns();
                if (origin != null && data >= 0 && data < origin.getCount()) {
                    listener.onItemClick(parent, view, data, id);
                }
            }
        });
    }

    /** 撑满整行宽度的格子 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's width minus its horizontal padding, forced EXACTLY, lets the content span
            // the whole row instead of one column.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class WrapAdapter extends BaseAdapter {

        private int dataCells() {
            int count = origin == null ? 0 : origin.getCount();
            int cols = columns();
            // Rounds the data count up to whole rows; 7 items in 3 columns give 9 cells, the last
            // two blank.
            return (count + cols - 1) / cols * cols;
        }

        private int footerCount() {
            return footVisible ? footers.size() : 0;
        }

        @Override
        public int getCount() {
            // For example, 1 header, 1 visible footer, 3 columns and 7 items give 3 + 3 + 9 = 15
            // cells.
            return (headers.size() + footerCount()) * columns() + dataCells();
        }

        @Override
        public Object getItem(int position) {
            int data = position - headers.size() * columns();
            return origin != null && data >= 0 && data < origin.getCount() ? origin.getItem(data) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a data cell. Every other cell reports IGNORE_ITEM_VIEW_TYPE, so it is
            // never recycled into a data cell.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int data = position - headers.size() * columns();
            return origin != null && data >= 0 && data < origin.getCount() ? 0 : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cols = columns();
            int headerCells = headers.size() * cols;
            if (position < headerCells) {
                // position / cols gives the header row; only that row's first cell holds the
                // header view.
                return fixedCell(headers.get(position / cols), position % cols == 0);
            }
            int data = position - headerCells;
            if (data < dataCells()) {
                if (origin != null && data < origin.getCount()) {
                    return origin.getView(data, convertView, parent);
                }
                View empty = new View(getContext());
                empty.setVisibility(INVISIBLE);
                return empty;
            }
            int footer = data - dataCells();
            return fixedCell(footers.get(footer / cols), footer % cols == 0);
        }

        private View fixedCell(View content, boolean first) {
            FullWidthLayout cell = new FullWidthLayout(getContext());
            if (first) {
                // A view can have only one parent, so the content is taken out of its previous
                // cell before it goes into the new one.
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                cell.addView(content);
            } else {
                cell.setVisibility(INVISIBLE);
            }
            return cell;
        }
    }
}
