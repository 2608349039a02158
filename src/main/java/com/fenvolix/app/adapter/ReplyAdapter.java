/*
 * Feeds an AdapterView with comment rows: each row shows a commenter's nickname, time, company and
 * text from a CommenDetailCommentBean, plus an avatar that Universal Image Loader loads
 * asynchronously. Rows are recycled through a ViewHolder stored as the view's tag, so inflation
 * and view lookups happen only when no reused view is passed in.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.CommenDetailCommentBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {
	private List<CommenDetailCommentBean> mList;
	
	private Context mContext;
	
	public ReplyAdapter(Context context, List<CommenDetailCommentBean> list) {
		// The list is kept by reference, so once the view is refreshed the adapter reflects
		// whatever the caller later changes in it.
		mList  = list;
		mContext = context;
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
		// Row ids are just positions, so they do not stay stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		if(convertview==null){
			viewHolder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			// With a null parent, the root layout parameters from the layout file are not applied
			// to the row.
			convertview = mInflater.inflate(R.layout.layout_comment_detail_item, null, false);
			viewHolder.tv_comment_detail_username = (TextView) convertview.findViewById(R.id.tv_comment_detail_username);
			viewHolder.tv_comment_detail_datetime = (TextView) convertview.findViewById(R.id.tv_comment_detail_datetime);
			viewHolder.tv_comment_detail_company = (TextView) convertview.findViewById(R.id.tv_comment_detail_company);
			viewHolder.tv_comment_detail_content = (TextView) convertview.findViewById(R.id.tv_comment_detail_content);
			viewHolder.iv_comment_detail_headimg = (ImageView) convertview.findViewById(R.id.iv_comment_detail_headimg);
			convertview.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertview.getTag();
		}
		
		viewHolder.tv_comment_detail_username.setText(mList.get(position).getNick_name());
		viewHolder.tv_comment_detail_datetime.setText(mList.get(position).getSpeak_add_time());
		viewHolder.tv_comment_detail_company.setText(mList.get(position).getCompany());
		viewHolder.tv_comment_detail_content.setText(mList.get(position).getSpeak_comment_content());
		// The avatar URL is the Contentbean.File_URL_ prefix with the bean's avatar value
		// appended.
		ImageLoader.getInstance(). displayImage( Contentbean.File_URL_ + mList.get(position).getAvatar(), viewHolder.iv_comment_detail_headimg, CommonUtils.userphotooptions_);
		return convertview;
	}
	
	class ViewHolder{
		TextView tv_comment_detail_username,tv_comment_detail_datetime,tv_comment_detail_company,tv_comment_detail_content;
		ImageView iv_comment_detail_headimg;
	}
	
}
