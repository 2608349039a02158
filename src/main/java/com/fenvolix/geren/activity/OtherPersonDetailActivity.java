/*
 * Shows another user's profile from the PersionalQiTaBean passed under "persional", filling the
 * text fields and, when the bean has photos, a horizontal strip of their thumbnails. Tapping
 * rl_yl_pic_edit opens PicAndMovShowActivity with the photos' getOriginal_path values. initView
 * builds a popup menu once and wires rl_more and rl_back to this activity's onClick, which either
 * opens the popup through showWindow or finishes. The popupWindow field is assigned in initView,
 * so showWindow and the menu listeners rely on initView having run first.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.PersionalQiTaBean;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.mianshi.activity.PicAndMovShowActivity;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherPersonDetailActivity extends MyBaseActivity implements
		View.OnClickListener {

	private PopupWindow popupWindow;

	/**
	 * Default instance, replaced in onCreate by the bean from the intent extras.
	 */
	private PersionalQiTaBean persionalQiTaBean = new PersionalQiTaBean();

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.layout_other_person_deatail);
		// Every text view below reads from this bean, so the extras must hold "persional".
		persionalQiTaBean = (PersionalQiTaBean) getIntent().getExtras()
				.getSerializable("persional");
		((TextView) findViewById(R.id.tv_mingcheng)).setText(persionalQiTaBean
				.getNick_name());
		((TextView) findViewById(R.id.tv_weipinhao)).setText(persionalQiTaBean
				.getWp_id());
		((TextView) findViewById(R.id.tv_gexingqianming))
				.setText(persionalQiTaBean.getSignature());
		((TextView) findViewById(R.id.tv_suozaiqiye)).setText(persionalQiTaBean
				.getCompany());
		((TextView) findViewById(R.id.tv_hangye)).setText(persionalQiTaBean
				.getIndustry());
		((TextView) findViewById(R.id.tv_zhiwei)).setText(persionalQiTaBean
				.getPosition());
		((TextView) findViewById(R.id.tv_gongzuodidian))
				.setText(persionalQiTaBean.getWorkAddress());
		((TextView) findViewById(R.id.tv_shenghuodidian))
				.setText(persionalQiTaBean.getAddress());
		((TextView) findViewById(R.id.tv_aihaoxingqu))
				.setText(persionalQiTaBean.getHobby());
		((TextView) findViewById(R.id.tv_shanchang))
				.setText(persionalQiTaBean.getSpecialty());
		((TextView) findViewById(R.id.tv_jiaxiang))
				.setText(persionalQiTaBean.getProfession());

		// With no photos, no adapter is set and rl_yl_pic_edit gets no listener, so the strip
		// stays empty and tapping it does nothing.
		if (persionalQiTaBean.getPhotolist().size() > 0) {
			// Final so the click listener below can capture it; the strip and the full viewer both
			// use this same list.
			final ArrayList<String> list = new ArrayList<>();

			for (int i = 0; i < persionalQiTaBean.getPhotolist().size(); i++) {
				// Each entry's original path goes into the list at the same index.
				list.add(i, persionalQiTaBean.getPhotolist().get(i)
						.getOriginal_path());
			}

			// The adapter holds this list itself, so thumbnails and the viewer show the photos in
			// the same order.
			HorizontalListViewAdapter mAdapter = new HorizontalListViewAdapter(
					this, list);
			((HorizontalListView) findViewById(R.id.hlv_yl_pic_list))
					.setAdapter(mAdapter);

			((RelativeLayout) findViewById(R.id.rl_yl_pic_edit))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent intent = new Intent(OtherPersonDetailActivity.this,
									PicAndMovShowActivity.class);

							// The viewer gets the photo paths, an empty video list and show_type
							// 1.
							intent.putStringArrayListExtra("pic_list", list);
							intent.putStringArrayListExtra("mov_list",
									new ArrayList<String>());
							intent.putExtra("show_type", 1);

							startActivity(intent);

						}
					});

		}

        // Runs after the profile fields are filled; it sets up the popup and the title buttons.
        initView();

	}


    private RelativeLayout rl_more;

    private RelativeLayout rl_back;
    /**
     * Inflates pop_persion_item as the popup content and sizes the popup to the full width. Its
     * height is the display height minus dip2px(36) minus the status bar, e.g. a 1920 px display,
     * a 108 px result and a 72 px status bar give 1740 px.
     */
    private void initView() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_persion_item, null);

        // ll_shoucang, rel_dismiss and ll_jubao each only dismiss the popup.
        LinearLayout ll_shoucang = (LinearLayout) contentView
                .findViewById(R.id.ll_shoucang);
        ll_shoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();

            }
        });

        RelativeLayout rel_dismiss = (RelativeLayout) contentView
                .findViewById(R.id.rel_dismiss);
        rel_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();

            }
        });

        LinearLayout ll_jubao = (LinearLayout) contentView
                .findViewById(R.id.ll_jubao);
        ll_jubao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        // 设置Popupwindow
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, getWindowManager()
                .getDefaultDisplay().getHeight() - DimensionHelper.dip2px(36)- ScreenHelper.getStatusBarHeight(), true);
        // 点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Focus was already requested by the constructor's last argument.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        // rl_more and rl_back route to this activity's onClick.
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        rl_more.setOnClickListener(this);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
    }

    /**
     * Places the popup below the title bar at x 0 and y = dip2px(48) plus the status bar height
     * minus 2. For example, a 144 px result and a 72 px status bar put its top at 214 px; with
     * NO_GRAVITY these offsets count from the window's top-left corner.
     */
    private void showWindow(View view) {

        int[] location = new int[2];
        view.getLocationInWindow(location);

        // 弹窗显示在标题栏下方
        int offestMarginTop = DimensionHelper.dip2px(48);
        int offestMarginLeft = DimensionHelper.dip2px(0);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, offestMarginLeft,
                offestMarginTop
                        + ScreenHelper.getStatusBarHeight() - 2);

    }
	@Override
	public void onClick(View v) {

		// Only rl_back and rl_more register this listener, in initView.
		switch (v.getId()) {

        case R.id.rl_back:
            finish();
            break;

        case R.id.rl_more:
            showWindow(v);
            break;

        default:
            break;
			
		}
		
	}

    /**
     * Adapter for the photo strip over a list of image paths; each row inflates
     * other_person_detail_item and is recycled through a ViewHolder.
     */
    class HorizontalListViewAdapter extends BaseAdapter {

        /**上下文对象*/
        private Context context;
        /**图片数据源*/
        private ArrayList<String> mList;
        /**构造函数
         * @param context 上下文
         * @param mList  图片数据源
         * */
        public HorizontalListViewAdapter(Context context, ArrayList<String> mList) {
            this.context = context;
            this.mList = mList;
        }

        /**
         * 设置数据源
         * @param mList  图片数据源
         * */
        public void setData(ArrayList<String> mList) {
            // Only swaps the reference; getCount and getView read the new list from then on.
            this.mList = mList;
        }

        @Override
        public int getCount() {

            return mList.size();

        }

        @Override
        public Object getItem(int position) {

            return mList.get(position);

        }

        @Override
        public long getItemId(int position) {

            // The position doubles as the id, since the paths carry no id of their own.
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated only when no recycled view is given; its holder is kept as the
            // tag, so recycled rows skip findViewById.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.other_person_detail_item, null);

                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.view_1 = convertView.findViewById(R.id.view_1);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            // The first item hides view_1. Every later item shows it, so only the
            // items after the first get view_1 visible.
            if (position == 0) {

                holder.view_1.setVisibility(View.GONE);

            } else {

                holder.view_1.setVisibility(View.VISIBLE);

            }

            // Loads the thumbnail for this position's path into the row's image view, replacing
            // whatever a recycled row showed before.
            ImageUtil.showThumbImage( mList.get(position), holder.imageView );

            return convertView;

        }

        class ViewHolder {

            ImageView imageView;
            View view_1;

        }

    }

    /**
     * Opens ImagePagerActivity on urls starting at position; urls must be an ArrayList because of
     * the cast needed for putStringArrayListExtra.
     */
    private void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

}
