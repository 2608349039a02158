/*
 * Shows one of three lists of the current user's sign-ups, chosen by an integer passed through the
 * fragment arguments: 0 selects job sign-ups, 1 selects resume sign-ups, and any other value
 * selects game sign-ups. onResume and the pull-to-refresh gestures call getData, which queues
 * getDataThread on ThreadPool; that method sets the shared page counter, posts a form request with
 * the stored credentials, and parses the reply into the list that matches smalltype. MyAdapter
 * reads the same smalltype to choose which list to count and draw. A row in status 1 gets a button
 * that confirms and then sends a cancel or sign request, and each successful request ends in a
 * full refresh.
 */
package com.fenvolix.geren.fragment;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.geren.bean.QiuZhi_WDBM_Bean;
import com.fenvolix.geren.bean.WoDeBaoMingBean;
import com.fenvolix.geren.bean.ZhaoPin_WDBM_Bean;
import com.fenvolix.mianshi.activity.JianLiLieBiaoActivity_A;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own pull listener, so the refresh and load-more gestures come straight back to
 * onRefresh and onLoadMore. The View.OnClickListener it implements does nothing; row clicks use
 * their own listeners.
 */
public class WoDeBaoMing_Fragment extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    // 0 招聘   1求职   其他 约赛
    private int smalltype=-1;
    /**
     * Shows MyAdapter; it is filled only after onCreateView has run.
     */
    private PullableListView lv_qiuzhizhaopin;// listview
    /**
     * Wraps the list and reports pull-down and pull-up gestures to this fragment.
     * finishiRefreashView stops its animation.
     */
    private PullToRefreshLayout prl_qiuzhizhaopin;// 下拉刷新、上拉加载
    /**
     * Created once in onCreateView and kept for the life of the view, because every later reload
     * only calls notifyDataSetChanged on it.
     */
    private MyAdapter myAdapter;
    /**
     * Page number sent to the server. A refresh sets it back to 1 and a load-more increments it
     * before the request. An empty result undoes the step, and so does a failure on a later page.
     * Example: on page 2, a load-more asks for 3; if that comes back empty, page returns to 2, so
     * the next pull asks for 3 again.
     */
    private int page=1;
    /**
     * Game sign-up rows. Of the three lists, only the one chosen by smalltype is ever filled or
     * shown. Page 1 replaces it and later pages are appended.
     */
    private ArrayList<WoDeBaoMingBean> woDeBaoMingBeans=new ArrayList<>();
    /**
     * Job sign-up rows, used when smalltype is 0.
     */
    private ArrayList<ZhaoPin_WDBM_Bean> zhaoPin_wdbm_beans=new ArrayList<>();
    /**
     * Resume sign-up rows, used when smalltype is 1.
     */
    private ArrayList<QiuZhi_WDBM_Bean> qiuZhi_wdbm_beans=new ArrayList<>();
    private View mView;
    /**
     * getDataThread only checks whether the load type equals this value. Any other value,
     * R_LOADMORE included, is treated as load-more.
     */
    private final int R_REFREASH=817;
    private final int R_LOADMORE=818;




    // 创建实例，参数存入 arguments
    public static WoDeBaoMing_Fragment newInstance(int position, int typetemp, int smalltypetemp) {
        // The smalltype value is stored as a String under "smalltype1", and onCreateView reads it
        // back with Integer.parseInt, so the key and the type must stay the same on both sides.
        // typetemp is stored as an int.
        WoDeBaoMing_Fragment f = new WoDeBaoMing_Fragment();

        // 然后把这些参数传递给Fragment的argument属性
        Bundle bundle = new Bundle();


        String name = String.valueOf(smalltypetemp);
        bundle.putString("smalltype1", name);

        bundle.putInt("typetemp", typetemp);

        f.setArguments(bundle);
        return f;
    }


    /**
     * Inflates against the activity's vp_body container with attachToRoot false, so the layout
     * params come from that parent but the fragment manager still does the attaching. smalltype is
     * read here, before the adapter is built, because every adapter method branches on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(
                PixelFormat.TRANSLUCENT);

        mView = getActivity().getLayoutInflater().inflate(
                R.layout.wodebaoming_fragment, (ViewGroup) getActivity().findViewById(R.id.vp_body),
                false);

        // 这里接受
        smalltype=Integer.parseInt(getArguments().getString("smalltype1"));
        lv_qiuzhizhaopin = (PullableListView) mView.findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = ((PullToRefreshLayout) mView
                .findViewById(R.id.prl_qiuzhizhaopin));
        prl_qiuzhizhaopin.setOnRefreshListener(this);

        myAdapter=new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);


        return mView;
    }

    /**
     * Reloads page 1 each time the fragment resumes. The single-argument getData passes isF false,
     * so no refreshFinish call follows a load started here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData(R_REFREASH);
    }




    @Override
    public void onStop() {
        super.onStop();

    }



    // 读取数据
    private void getData(final int loadType) {
        // The overload used by onResume and by the refreshes after cancel and sign. It passes isF
        // false, which skips closing the pull animation.
        getData(loadType,false);
    }
    // 读取数据
    private void getData(final int loadType,final boolean isF) {

        // The request is built on a ThreadPool thread, not the UI thread. The only state it shares
        // with the UI is page and the three lists.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread(loadType,isF);
            }
        });
    }
    /**
     * Chooses the page, then the endpoint and action from smalltype. It sends the request, and the
     * response listener merges the result into the matching list.
     */
    private void getDataThread(final int loadType,final boolean isF) {

        // On refresh, page is reset at once on this worker thread. Emptying the lists and
        // notifying the adapter are posted to the list view, so the adapter's data only changes on
        // the UI thread.
        if(loadType==R_REFREASH) {
            page = 1;
            // 这里在线程池里：列表换新和通知交给主线程
            lv_qiuzhizhaopin.post(() -> {
                woDeBaoMingBeans=new ArrayList<>();
                zhaoPin_wdbm_beans=new ArrayList<>();
                qiuZhi_wdbm_beans=new ArrayList<>();
                myAdapter.notifyDataSetChanged();
            });
        }else {
            // Load-more moves to the next page before sending. The listener rolls this back if no
            // rows arrive.
            page++;
        }


        String _url;
        // smalltype 0 and 1 both use personal_info.ashx and differ only in action. Every other
        // value uses game.ashx.
        if(smalltype==0){
            _url = "personal_info.ashx";
        }else if(smalltype==1) {
            _url = "personal_info.ashx";
        }else {
            _url = "game.ashx";
        }
        // 路径
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + _url);
        if(smalltype==0){
            params.addBodyParameter("action", "GetMyJobSign");
        }else if(smalltype==1){
            params.addBodyParameter("action", "GetMyResumeSign");
        }else {
            params.addBodyParameter("action", "GetMySign");
        }

        // Every call sends the username, password and user id from H_Util along with the action.
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        // The page goes into the body as text, for example "3".
        params.addBodyParameter("page", page + "");


        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                // The reply is parsed with the bean class that matches smalltype, so each list
                // only ever holds its own type.
                if(smalltype==0) {
                    ArrayList<ZhaoPin_WDBM_Bean> temps = ZhaoPin_WDBM_Bean.newInstance(response);
                    // With a non-empty result, page 1 replaces the list with the parsed one and
                    // later pages are appended to it.
                    if(temps!=null&&temps.size()>0) {
                        if (page == 1) {
                            zhaoPin_wdbm_beans = temps;
                        } else {
                            zhaoPin_wdbm_beans.addAll(temps);
                        }
                    }else {
                        // A null or empty result undoes this request's page increment and shows a
                        // "no more content" toast. The list keeps what it had.
                        page--;
                        ToastHelper.show("没有更多内容了..");
                    }

                }else  if(smalltype==1) {
                    ArrayList<QiuZhi_WDBM_Bean> temps = QiuZhi_WDBM_Bean.newInstance(response);
                    if(temps!=null&&temps.size()>0) {
                        if (page == 1) {
                            qiuZhi_wdbm_beans = temps;
                        } else {
                            qiuZhi_wdbm_beans.addAll(temps);
                        }
                    }else {
                        page--;
                        ToastHelper.show("没有更多内容了..");
                    }
                }else {
                    ArrayList<WoDeBaoMingBean> temps = WoDeBaoMingBean.newInstance(response);
                    if(temps!=null&&temps.size()>0) {
                        if (page == 1) {
                            woDeBaoMingBeans = temps;
                        } else {
                            woDeBaoMingBeans.addAll(temps);
                        }
                    }else {
                        page--;
                        ToastHelper.show("没有更多内容了..");
                    }
                }
                // Notified after every success, including empty ones, so the list redraws from
                // whichever list smalltype selects.
                myAdapter.notifyDataSetChanged();

                // Only gesture-started loads carry isF true, so only they close the pull
                // animation.
                if(isF){
                    finishiRefreashView();
                }

            }

            @Override
            public void onFail(String response) {
                // On failure, page 1 stays as it is. A later page is stepped back so the same page
                // is asked for again next time.
                if(page!=1){
                    page--;
                }

                if(isF){
                    finishiRefreashView();
                }

            }

            @Override
            public void onFinish() {

            }

        });
    }

    // 取消报名
    private void sendQuXiaoBM_zhaoPin(final String jobId) {

        // Queues the job-side cancel request on ThreadPool. It is called from the status-1 dialog
        // in the smalltype 0 rows.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendQuXiaoBM_zhaoPinThread(jobId);
            }
        });
    }
    /**
     * Posts action CancelSign to invitejob.ashx with the job id and the user's credentials.
     */
    private void sendQuXiaoBM_zhaoPinThread(String jobId) {
        // 路径
        com.fenvolix.tools.network.MyRequestParams params =
                new com.fenvolix.tools.network.MyRequestParams(Contentbean.API_URL + "invitejob.ashx");

        params.addBodyParameter("action", "CancelSign");
        params.addBodyParameter("jobId", jobId);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {

                // Shows the "info" field of the JSON reply and then reloads page 1. optString
                // gives an empty string when the field is absent. If the reply is not valid JSON,
                // the exception is only printed and no refresh happens.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show(""+jsonObject.optString("info"));

                    // 取消成功刷新页面
                    getData(R_REFREASH);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String HttpError) {

            }

            @Override
            public void onFinish() {

            }

        });



    }

    // 取消报名
    private void sendQuXiaoBM_qiuZhi(final String game_id) {

        // Queues the resume-side cancel request. It is called from the status-1 dialog in the
        // smalltype 1 rows.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendQuXiaoBM_qiuZhiThread(game_id);
            }
        });
    }
    /**
     * Same flow as the job cancel, but sent to resume_new.ashx. The argument goes out as
     * resume_id.
     */
    private void sendQuXiaoBM_qiuZhiThread(String game_id) {
        // 路径
        com.fenvolix.tools.network.MyRequestParams params =
                new com.fenvolix.tools.network.MyRequestParams(Contentbean.API_URL + "resume_new.ashx");

        params.addBodyParameter("action", "CancelSign");
        params.addBodyParameter("resume_id", game_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show(""+jsonObject.optString("info"));

                    // 取消成功刷新页面
                    getData(R_REFREASH);

                } catch (Exception e) {
                    // Here a reply that fails to parse also shows an error toast, besides printing
                    // the exception.
                    e.printStackTrace();
                    ToastHelper.show( "报名失败，稍后重试..");
                }
            }

            @Override
            public void onFail(String HttpError) {

            }

            @Override
            public void onFinish() {

            }

        });



    }



    // 报名
    private void sendBaoMing1(final String game_id) {
        // Queues the game-side request. It is called from the status-1 dialog in rows for any
        // smalltype other than 0 or 1.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendBaoMing1Thread(game_id);
            }
        });
    }
    /**
     * Posts action getSign to game.ashx with the game id, the stored longitude and latitude, and
     * the credentials.
     */
    private void sendBaoMing1Thread(String game_id) {
        // 路径
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "game.ashx");

        params.addBodyParameter("action", "getSign");
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("gameId", game_id + "");


        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                // Any successful reply triggers a page-1 reload. The body is not read.
                getData(R_REFREASH);
            }

            @Override
            public void onFail(String HttpError) {
            }

            @Override
            public void onFinish() {

            }

        });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down reloads page 1 with isF true, so the animation closes when the reply arrives.
        getData(R_REFREASH,true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up requests the next page with isF true.
        getData(R_LOADMORE,true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called from the response listener only when isF is true. It passes 0 to refreshFinish on the
     * pull layout.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
    }



    /**
     * Draws whichever list smalltype selects. getCount and getItem must follow the same choice, or
     * positions would index the wrong list.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns the size of the list matching smalltype. It is 0 right after the posted
            // clear of a refresh.
            return smalltype==0?zhaoPin_wdbm_beans.size():(smalltype==1?qiuZhi_wdbm_beans.size():woDeBaoMingBeans.size());
        }

        @Override
        public Object getItem(int position) {
            return smalltype==0?zhaoPin_wdbm_beans.get(position):(smalltype==1?qiuZhi_wdbm_beans.get(position):woDeBaoMingBeans.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Row id is just the position; no stable ids come from the beans.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycles rows. A new row is inflated and its child views are cached in a ViewHolder
            // stored as the tag; a reused row gets its holder back from getTag.
            ViewHolder viewHolder=null;
            if(convertView==null){
                viewHolder=new ViewHolder();

                // Inflated with a null parent, so the root's layout params from the item XML are
                // not applied.
                convertView=getActivity().getLayoutInflater().inflate(R.layout.baominglist_item,null);
                viewHolder.ib_sel= (ImageView) convertView.findViewById(R.id.ib_sel);
                viewHolder.iv_touxiang= (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_shijian= (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.rl_all= (RelativeLayout) convertView.findViewById(R.id.rl_all);

                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }

            // 复用的行先去掉上一行的下架图，只有状态0和4才设
            viewHolder.ib_sel.setImageDrawable(null);
            // Job rows. sign_status picks the button state: 0 and 4 show the delisted image with
            // no click, 1 gets a cancel dialog, and 2 and 3 clear the click listener.
            if(smalltype==0){
                try {
                    // A sign_status that is not a number throws NumberFormatException, which the
                    // catch below turns into clearing tv_shijian.
                    int type = Integer.parseInt(zhaoPin_wdbm_beans.get(position).getSign_status());
                    switch (type) {
                        case 0:
                            viewHolder.ib_sel.setImageResource(R.drawable.bc_yixiajia_baoming);
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 1:// 可取消报名
                            viewHolder.ib_sel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new GeneralDialog.Builder(getContext())
                                            .setMessage("是否确定取消？")
                                            .setNegativeButton("否", null)
                                            .setPositiveButton("是", (button, dialog) -> {
                                                dialog.dismiss();

                                                // position is captured when the row is bound. The
                                                // job id is read from the list when the user
                                                // confirms, and the cancel request is then sent.
                                                sendQuXiaoBM_zhaoPin(zhaoPin_wdbm_beans.get(position).getJob_id());

                                            }).show();
                                }
                            });
                            break;
                        case 2:
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 3:

                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 4:
                            viewHolder.ib_sel.setImageResource(R.drawable.bc_yixiajia_baoming);
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        default:

                            break;
                    }
                } catch (Exception e) {
                    viewHolder.tv_shijian.setText("");
                }

                // Tapping anywhere on the row opens JianLiLieBiaoActivity_A with the user's id.
                // mode is 2 for job rows, 1 for resume rows and 3 for game rows.
                viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(), JianLiLieBiaoActivity_A.class);
                        intent.putExtra("guser_id", "" + H_Util.getUserId());
                        intent.putExtra("mode", 2);
                        startActivity(intent);
                    }
                });


                // Concatenating with "" makes a null field show as the text "null" instead of
                // throwing.
                viewHolder.tv_shijian.setText(""+zhaoPin_wdbm_beans.get(position).getEp_name());
                viewHolder.tv_name.setText(""+zhaoPin_wdbm_beans.get(position).getJobPositon());
                // The logo URL is passed as a string; a null logo becomes "null" the same way.
                ImageUtil.showAvataImage(""+zhaoPin_wdbm_beans.get(position).getLogo(),viewHolder.iv_touxiang);

            }else if(smalltype==1){
                try {
                    // Resume rows use the same status-to-button rules as job rows, with the resume
                    // id sent on cancel.
                    int type = Integer.parseInt(qiuZhi_wdbm_beans.get(position).getSign_status());
                    switch (type) {
                        case 0:
                            viewHolder.ib_sel.setImageResource(R.drawable.bc_yixiajia_baoming);
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 1:// 可取消报名
                            viewHolder.ib_sel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new GeneralDialog.Builder(getContext())
                                            .setMessage("是否确定取消？")
                                            .setNegativeButton("否", null)
                                            .setPositiveButton("是", (button, dialog) -> {
                                                dialog.dismiss();

                                                // The resume id is looked up by the captured
                                                // position when the user confirms.
                                                sendQuXiaoBM_qiuZhi(qiuZhi_wdbm_beans.get(position).getResume_id());

                                            }).show();
                                }
                            });
                            break;
                        case 2:
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 3:

                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 4:
                            viewHolder.ib_sel.setImageResource(R.drawable.bc_yixiajia_baoming);
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        default:

                            break;
                    }
                } catch (Exception e) {
                    viewHolder.tv_shijian.setText("");
                }

                viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(), JianLiLieBiaoActivity_A.class);
                        intent.putExtra("guser_id", "" + H_Util.getUserId());
                        intent.putExtra("mode", 1);
                        startActivity(intent);
                    }
                });


                // The secondary line joins name, sex, age, education and work time with single
                // spaces.
                viewHolder.tv_shijian.setText(""+qiuZhi_wdbm_beans.get(position).getName()+" "+qiuZhi_wdbm_beans.get(position).getSex()+" "+qiuZhi_wdbm_beans.get(position).getAge()+" "+qiuZhi_wdbm_beans.get(position).getEducation()+" "+qiuZhi_wdbm_beans.get(position).getWork_time());
                viewHolder.tv_name.setText(""+qiuZhi_wdbm_beans.get(position).getPostion());
                ImageUtil.showAvataImage(""+qiuZhi_wdbm_beans.get(position).getAvatar(),viewHolder.iv_touxiang);

            }else {
                try {
                    // substring(5, 10) takes the five characters at index 5 through 9 of the begin
                    // time, so it needs at least ten characters. A shorter or null value throws,
                    // the catch clears tv_shijian, and the status switch after it is skipped for
                    // that row.
                    viewHolder.tv_shijian.setText(woDeBaoMingBeans.get(position).getBigen_time().substring(5, 10)
                            + " " + woDeBaoMingBeans.get(position).getAddress());

                    // Game rows parse sign_status the same way. Status 1 opens a dialog whose
                    // confirm sends the game sign request instead of a cancel.
                    int type = Integer.parseInt(woDeBaoMingBeans.get(position).getSign_status());
                    switch (type) {
                        case 0:
                            viewHolder.ib_sel.setImageResource(R.drawable.bc_yixiajia_baoming);
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 1:
                            viewHolder.ib_sel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new GeneralDialog.Builder(getContext())
                                            .setMessage("v？")
                                            .setNegativeButton("否", null)
                                            .setPositiveButton("是", (button, dialog) -> {
                                                dialog.dismiss();

                                                // The game id is taken from the list at the captured
                                                // position when the user confirms.
                                                sendBaoMing1(woDeBaoMingBeans.get(position).getGame_id());

                                            }).show();
                                }
                            });
                            break;
                        case 2:
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 3:

                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        case 4:
                            viewHolder.ib_sel.setImageResource(R.drawable.bc_yixiajia_baoming);
                            viewHolder.ib_sel.setOnClickListener(null);
                            break;
                        default:

                            break;
                    }
                } catch (Exception e) {
                    viewHolder.tv_shijian.setText("");
                }

                viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(), JianLiLieBiaoActivity_A.class);
                        intent.putExtra("guser_id", "" + H_Util.getUserId());
                        intent.putExtra("mode", 3);
                        startActivity(intent);
                    }
                });


                // Title and show image are set outside the try, so they appear even when the time
                // or status parsing fails.
                viewHolder.tv_name.setText(""+woDeBaoMingBeans.get(position).getTitle());
                ImageUtil.showAvataImage(""+woDeBaoMingBeans.get(position).getShow_img(),viewHolder.iv_touxiang);
            }

            return convertView;
        }

        /**
         * Holds the five child views of one row so that findViewById runs only when the row is
         * inflated, not on every bind.
         */
        class ViewHolder{
            ImageView ib_sel;
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_shijian;
            RelativeLayout rl_all;

        }
    }


}
