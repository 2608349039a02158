/*
 * Edits a list of image path strings shown in a drag grid, where the literal "add_default" marks a
 * trailing add tile. Tapping the last cell opens a popup that offers the camera screen or a
 * picker. The results of those screens come back through onActivityResult and are merged into
 * pics, with the marker moved back to the end. The adapter gets the handler and can post message
 * 123 carrying a replacement list. The back key and the OK button both return pics without the
 * marker under "img_uri" and finish.
 */
package com.fenvolix.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.adapter.PicSelectGVAdapter;
import com.fenvolix.app.view.DragGridView_H;

import java.util.ArrayList;

import mark.imageloader.PicSelActivity;

public class PicSelectActivity extends MyBaseActivity implements OnClickListener
{

    DragGridView_H dragGridView;
    private PicSelectGVAdapter gridViewAdapter;
    private PopupWindow popupWindow;
    private ArrayList<String> pics;
    RelativeLayout rl_ok;
    private RelativeLayout rl_paizhao, rl_xiangce;
    private static final int FOR_RESULT_TAKE_PIC = 1409;
    private static final int FOR_RESULT_SELT_PIC = 1410;
    /**
     * Message 123 comes from the adapter with a replacement list; pics is pointed at it and the
     * adapter is told to redraw, while other codes are ignored.
     */
    private Handler mHanlder = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case 123:
                    // Unchecked cast: the sender must put an ArrayList<String> in obj.
                    pics = (ArrayList<String>) msg.obj;
                    gridViewAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_pic_select);

        dragGridView = (DragGridView_H) findViewById(R.id.dragGridView);
        rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
        rl_ok.setOnClickListener(this);
        initFabuPopWindow();
        ArrayList<String> temp_pics = this.getIntent().getStringArrayListExtra(
                "img_uri");

        pics = new ArrayList<String>();
        // The marker is appended to the intent's own list before copying, so pics ends with it;
        // without the extra, pics stays empty and the grid shows no add tile.
        if (temp_pics != null)
        {
            temp_pics.add("add_default");
            pics.addAll(temp_pics);
        }

        gridViewAdapter = new PicSelectGVAdapter(PicSelectActivity.this, pics,
                mHanlder);
        dragGridView.setAdapter(gridViewAdapter);
        dragGridView.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Only the marker cell reacts, e.g. with three photos pics has size 4 and position
                // 3 opens the popup; taps on photos do nothing.
                if (position + 1 == pics.size())
                {
                    showFabuPop(view);
                    return;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled results are ignored and pics is left as it was.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case FOR_RESULT_TAKE_PIC:
                    ArrayList<String> temp_pics = data
                            .getStringArrayListExtra("img_uri");
                    // The marker is taken off so new photos land before it and it is put back
                    // last, e.g. [a, b, add_default] plus [c] gives [a, b, c, add_default].
                    pics.remove("add_default");
                    pics.addAll(temp_pics);
                    pics.add("add_default");
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                case FOR_RESULT_SELT_PIC:
                    ArrayList<String> temp_pics_for_select = data
                            .getStringArrayListExtra("RESULT_PICS_ARRAY");
                    // The picker returns the whole selection, so it replaces pics instead of
                    // adding to it; inserting at index size puts the marker last, e.g. [x, y]
                    // becomes [x, y, add_default].
                    pics.clear();
                    pics.addAll(temp_pics_for_select);
                    pics.add(temp_pics_for_select.size(), "add_default");
                    gridViewAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    }

    private void showFabuPop(View view)
    {
        int[] location = new int[2];
        view.getLocationInWindow(location);// 把控件在手机中的绝对位置返回给location
        int x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(36);
        // The popup is placed at fixed window coordinates (0, status bar plus 36dp), and the
        // tapped view only serves as its anchor.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, ScreenHelper.getStatusBarHeight()+ y);
    }

    private void initFabuPopWindow()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pic_select,
                null);
        rl_paizhao = (RelativeLayout) view.findViewById(R.id.rl_paizhao);
        rl_paizhao.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
                Intent intent = new Intent(PicSelectActivity.this,
                        CameraActivity_H.class);
                startActivityForResult(intent, FOR_RESULT_TAKE_PIC);
            }
        });

        RelativeLayout rl_dismiss = (RelativeLayout) view.findViewById(R.id.rl_dismiss);
        rl_dismiss.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        rl_xiangce = (RelativeLayout) view.findViewById(R.id.rl_xiangce);
        rl_xiangce.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
                // The marker is taken out of a copy of pics that is handed to the picker as its
                // preselection, so pics keeps its marker if the picker is cancelled.
                ArrayList<String> preselected = new ArrayList<String>(pics);
                preselected.remove("add_default");
                Intent intent = new Intent(PicSelectActivity.this,
                        PicSelActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("number", 8);
                intent.putExtra("RESULT_PICS_ARRAY", preselected);
                startActivityForResult(intent, FOR_RESULT_SELT_PIC);
            }
        });

        // The height leaves out the status bar and the 36dp offset used in showFabuPop, so the
        // popup reaches the bottom edge, e.g. a 1920 px display at 3x density with a 72 px status
        // bar gives 1920 - 108 - 72 = 1740 px, shown from y = 180.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                getWindowManager().getDefaultDisplay().getHeight()
                        - DimensionHelper.dip2px(36) - ScreenHelper.getStatusBarHeight(), true);

        // A background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older platforms.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow
                .setAnimationStyle(R.style.popwindow_translate_amin);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {

            }
        });

        // A further close control inside the popup layout, which only dismisses it.
        RelativeLayout fabu_cancel = (RelativeLayout) view
                .findViewById(R.id.fabu_cancel);
        fabu_cancel.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Back returns the current list as a result instead of cancelling.
     */
    @Override
    public void onBackPressed()
    {
        setResult();
    }

    private void setResult()
    {
        Intent intent = new Intent();
        // Only the first "add_default" is removed, and it is removed from pics itself, which is
        // acceptable because the activity finishes right after.
        pics.remove("add_default");
        intent.putStringArrayListExtra("img_uri", pics);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClick(View v)
    {
        // rl_ok is the only view registered with this listener.
        switch (v.getId())
        {
            case R.id.rl_ok:
                setResult();
                break;

            default:
                break;
        }
    }
}
