package com.fenvolix.faxian.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.GZQ_PingLun_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.textview.MTextView;

/**
 * 工作圈详情
 */
public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private RelativeLayout detail_faild;
    private EmotionMainFragment emotionMainFragment;
    private Handler hanlder;

    private Button radio_fenxiang;//分享
    private Button radio_pinglun;//评论
    private Button radio_zan;//赞
    private int pre_item;

    private boolean isCKFX;
    private InputMethodManager inputMethodManager;
    private boolean isPingLun = false;

    private String xiaoxiType = "-1";
    private String xiaoxiId = "";

    public ShuoBean netBean;
    private boolean isNeedGetHuiFu;
    private boolean isXiaoXi;
    private String is_nm_user;
    private boolean is_shoucang_ed;
    private boolean isUpload;

    private String fromType;
    private boolean isFirstLoadData;
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    private boolean isCKPL;
	private boolean isHuiFu;
	private int mBottom;


	private String userIdFromMes;
	private String  nickNameFromMes;
	private String companyFromMes;
	private String gu_id_FromMes;
	private String positionFromMes;
	private String avatarFromMes;
	private String videourl; // 网络视频地址
	private String vediopath; // 本地视频地址
	private String isNmFromMes;
	// 分享广播
	private BroadcastReceiver mBroadcastReceiver;
	private Handler handler2;

    @Override
    protected void onCreate() {
        super.onCreate();
  		PullToRefreshListView.setIsShowHeadLoadImageNull(true);
        setContentView(R.layout.gongzuoquandetailactivity_all);
		registerBoradcastReceiver();
        fromType = getIntent().getExtras().getString("from_type", "0");
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
        isCKPL = getIntent().getExtras().getBoolean("isCKPL", false);
		isCKFX = getIntent().getExtras().getBoolean("isCKFX", false);
        netBean = (ShuoBean) getIntent().getSerializableExtra("bean");
        isUpload = getIntent().getExtras().getBoolean("isUpload", true);

		hanlder = new Handler();
      
        // Only video posts get this step. The first entry of the big-photo list is taken as the
        // video address, so a video post with an empty list would throw here.
        if(netBean!=null&&netBean.getVideocount()>0){// 更新视频
        	// If that entry is already a file on the device, the video counts as loaded (status
        	// 2). Otherwise the local copy is named after the remote address with ".mp4".
        	if(!FileUtil.isFileExist((String) netBean.getPhotoAddesss_big().get(0))){
        		videourl = (String) netBean.getPhotoAddesss_big().get(0);
        		vediopath = H_Util.getFilePath() + CTools.getFileName((String) netBean.getPhotoAddesss_big().get(0), ".mp4");
        		String path = H_Util.getFilePath() + CTools.getFileName((String) netBean.getPhotoAddesss_big().get(0), ".mp4");
        		if (FileUtil.isFileExist(path)) {/** 该路径文件存在 **/
        			netBean.setLoadStatus(2);
        		} else {
        			// When no local copy exists and auto-play is off, the load status is left
        			// untouched and nothing is downloaded.
        			if (CTools.isCanAutoPaly()) {/** 开启自动播放 **/
        				netBean.setLoadStatus(1);
        				// handler2 is never assigned in this class, so the download is handed a
        				// null handler.
        				CTools.loadVedio(netBean,(String) netBean.getPhotoAddesss_big().get(0), path, handler2);
        			}
        		}
        	}else{
        		netBean.setLoadStatus(2);
        	}
        }

        initUserSelect();
        initView();
        pre_item = -1;
        // isUpload defaults to true, so the failure banner only shows when the caller passes false
        // explicitly.
        if (!isUpload) {
            detail_faild.setVisibility(View.VISIBLE);
        } else {
            detail_faild.setVisibility(View.GONE);
        }

        isXiaoXi = false;
        boolean needShowBefore = false;
        // With no bean in the intent, only the post id is known and the full post is fetched later
        // by getData(). A passed-in bean is drawn at once instead (needShowBefore).
        if (netBean == null) {
            netBean = new ShuoBean();
            netBean.setId(getIntent().getExtras().getString("id", "0"));

            // Only launches from a message (fromtype 0) carry the replied-to user's details. They
            // are kept so a reply can target that comment without loading it first.
            if (getIntent().getExtras().getInt("fromtype", 0) == 0) {
                xiaoxiType = getIntent().getExtras().getString("xiaoxiType", "-1");
                xiaoxiId = getIntent().getExtras().getString("xiaoxiId", "");
				userIdFromMes=getIntent().getExtras().getString("replay_user_id", "");
				getIntent().getExtras().getString("replay_user_name", "");
				nickNameFromMes=getIntent().getExtras().getString("replay_nick_name", "");
				gu_id_FromMes = getIntent().getExtras().getString("gu_id","");
                companyFromMes=getIntent().getExtras().getString("replay_company", "");
                positionFromMes=getIntent().getExtras().getString("replay_position", "");
                avatarFromMes =getIntent().getExtras().getString("replay_avatar", "");
                isNmFromMes =getIntent().getExtras().getString("replay_is_nm","0");
                isNeedGetHuiFu = false;

                // parseInt throws if the caller passes a non-numeric xiaoxiType. Any value of 0 or
                // more marks the launch as coming from a message, and only 0 (a comment message)
                // makes the next send a reply to that comment.
                if (Integer.parseInt(xiaoxiType) >= 0) {
                    isXiaoXi = true;
                }
                if (Integer.parseInt(xiaoxiType) == 0) {
                    isNeedGetHuiFu = true;
                }
            }
        } else {
            needShowBefore = true;
        }

        isPingLun = getIntent().getBooleanExtra("isPingLun", false);


        initEmoPannel();
        getPriseAndReplyCount();

        MTextView.initData(false);

        if (fromType.equals("1")) {
            findViewById(R.id.iv_fengxiang_sc).setVisibility(View.GONE);
            findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_fengxiang_sc).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fasong).setVisibility(View.GONE);
        }

        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

        //标记第一次加载
        isFirstLoadData = true;
        refreshing_icon.setVisibility(View.VISIBLE);
        refreshing_icon.startAnimation(refreshingAnimation);

        // A simulated tab tap picks the starting tab: comment message opens comments, "2" opens
        // shares, and anything else, including the default "-1", opens likes.
        if (xiaoxiType.equals("0")) {
            radio_pinglun.performClick();
        } else if (xiaoxiType.equals("2")) {
            radio_fenxiang.performClick();
        } else {
            radio_zan.performClick();
        }




        if (needShowBefore) {
            initDataView();
            initOtherData();
        } else {
            getData();
        }
        //键盘管理类，动态隐藏键盘
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftKeyBoardListener.setListener(GongZuoQuanDetailActivity.this, this);

    }
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.fenvolix.broadcast.gzqdetail.fenxiang");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
		if(mBroadcastReceiver!=null){
			try {
				unregisterReceiver(mBroadcastReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }


    GZQ_PingLun_Beans gzqPingLunBeans;
	private void sendPinLun(String replyS) {
		// Two minutes in milliseconds (1000 * 60 * 2 = 120000). A browse is counted at most once
		// per two minutes per bean.
		long political = 1000 * 60 * 2;

		if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > political) {
			if (netBean.getSpeak_browse_count() != null
					&& !netBean.getSpeak_browse_count().isEmpty()) {
				// The count is stored as a string and is incremented only when it is non-empty. A
				// non-numeric value would throw from parseInt.
				netBean.setSpeak_browse_count("" + (Integer.parseInt(netBean.getSpeak_browse_count())
						+ 1));
			}
			netBean.setLiuLanTime(System.currentTimeMillis());
			FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(),
					netBean.getId());

		}

		// The draft for this post is stored before sending. Its key is the target comment's gu_id
		// for a reply, or "0" for a top-level comment.
		if (isHuiFu) {
			if (isNeedGetHuiFu) {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes,"");
			} else {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id(),"");
			}
		} else {
			dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), "0","");


		}
		final String replyUserIdCopy;
		if (isHuiFu) {
			// The reply mode is one-shot. It is cleared and the input hint reset before sending,
			// so the next send is a plain comment unless a comment is chosen again.
			isHuiFu = false;
			emotionMainFragment.setHintText("说点什么...");
			String r_user_id, r_nick_name, r_spkeid, r_company, r_position, r_avatar, replay_comment_id,by_huifu_nm;
			// The first reply after opening from a comment message targets the message's comment.
			// isNeedGetHuiFu is cleared so later replies use the comment tapped in the list.
			if (isNeedGetHuiFu) {
				isNeedGetHuiFu = false;
				r_user_id = userIdFromMes;
				r_nick_name = nickNameFromMes;
				r_spkeid = netBean.getId();
				r_company = companyFromMes;
				r_position = positionFromMes;
				r_avatar = avatarFromMes;
				replay_comment_id = xiaoxiId;
				by_huifu_nm=isNmFromMes;
			} else {

				r_user_id = gzqPingLunBeans.getUser_id();
				r_nick_name = gzqPingLunBeans.getNick_name();
				r_spkeid = gzqPingLunBeans.getSpeak_id();
				r_company = gzqPingLunBeans.getCompany();
				r_position = gzqPingLunBeans.getPosition();
				r_avatar = gzqPingLunBeans.getAvatar();
				replay_comment_id = gzqPingLunBeans.getId();
				by_huifu_nm=gzqPingLunBeans.getIs_nm();
			}

			// A locally generated id ties the optimistic list entry and the saved pending comment
			// to the server response. clearPinLun removes the pending copy only on success.
			final String gu_id = CTools.getLocalUID();
			refreshPinLun(is_nm_user, by_huifu_nm, r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id);
			savePinLun(is_nm_user, by_huifu_nm, r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id, r_avatar, r_position);
			replyUserIdCopy = r_user_id;
			DataLogic.send_HuiFu(is_nm_user,emotionMainFragment.getNiMingBean(),by_huifu_nm, r_spkeid, r_user_id, r_nick_name, r_avatar, r_position, r_user_id, replyS, gu_id, new DataLogic.IntResponse() {
				@Override
				public void success(int status, String response) {
					try {

						// The post owner is notified separately only when the sender, the owner
						// and the replied-to user are three different people. This avoids a
						// self-notification and a duplicate when the owner is the one replied to.
						if (!H_Util.getUserId().equals(netBean.getUser_id()) && !H_Util.getUserId().equals(replyUserIdCopy) && !netBean.getUser_id().equals(replyUserIdCopy)) {

							// An anonymous sender ("1") is shown in the push under the anonymous
							// name instead of the real nickname.
							if (is_nm_user.equals("1")) {
								ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), emotionMainFragment.getNiMingBean().getNiMingName(), netBean.getUser_id(), "1", "");
							} else {
								ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "1", "");
							}
						}
						if (is_nm_user.equals("1")) {
							ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), emotionMainFragment.getNiMingBean().getNiMingName(), replyUserIdCopy, "2", "");
						} else {
							ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), replyUserIdCopy, "2", "");
						}

						MessageSorketManager.getInstance().sendToShareMore(netBean.getUser_id() + "," + replyUserIdCopy);
						clearPinLun(netBean.getId(), gu_id);
						try {
							// Saving the pending-comment cache is best effort. A failure here must
							// not stop the post's comment refresh that follows.
							CTools.saveZCSSPinLun(CTools.zcsspluToJson());
						} catch (Exception e) {
							e.printStackTrace();
						}

						H_Util.gengXinGongZuoQuan_PingLun(GongZuoQuanDetailActivity.this,
								netBean.getId());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// On failure nothing is rolled back. The optimistic entry and the pending saved
				// comment stay in place.
				@Override
				public void fail(String respone) {

				}
			});
		} else {
			// For a plain comment the reply-target fields are passed empty and the replied-to
			// anonymity flag is passed as "0".
			if (netBean != null) {
				final String gu_id = CTools.getLocalUID();
				refreshPinLun(is_nm_user, "0", netBean.getId(), gu_id, replyS, "", "", "");
				savePinLun(is_nm_user, "0", netBean.getId(), gu_id, replyS, "", "", "", "", "");
				DataLogic.send_GZQ_PingLun(is_nm_user,emotionMainFragment.getNiMingBean(), "0", netBean, replyS, gu_id, new DataLogic.IntResponse() {
					@Override
					public void success(int status, String response) {
						try {
							if (is_nm_user.equals("1")) {
								ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), emotionMainFragment.getNiMingBean().getNiMingName(), netBean.getUser_id(), "2", "");
							} else {
								ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "2", "");
							}
							MessageSorketManager.getInstance().sendNewM(netBean.getUser_id());
							clearPinLun(netBean.getId(), gu_id);
							try {
								CTools.saveZCSSPinLun(CTools.zcsspluToJson());
							} catch (Exception e) {
								e.printStackTrace();
							}

							H_Util.gengXinGongZuoQuan_PingLun(GongZuoQuanDetailActivity.this,
									netBean.getId());

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(String respone) {

					}
				});
			}
		}


	}


	private void setZanNun(String text) {
		// The like button is highlighted only while the bottom tab index is 3. Otherwise it is
		// shown in black.
		if (mBottom == 3) {
			radio_zan.setTextColor(getResources().getColor(R.color.c5a6e96));
		} else {
			radio_zan.setTextColor(getResources().getColor(com.alibaba.security.rp.R.color.black));
		}
		radio_zan.setText(text);
	}
}
