/*
 * Shows one day's recorded clips for a camera id as a scrollable time list beside a video player.
 * onCreate asks the view model for today's list, and the listener registered in getViewModel
 * receives it: a list whose first start time is later than its second is reversed, the list fills
 * the adapter, and parseIntent takes row 0's URL as mVideoPath for the player. The calendar header
 * requests another day and blocks days after now; Progresshelper reports a row and a fraction,
 * which either switches the stream or seeks within it. The player is built only once every
 * requested permission is held, so player can stay null and several callbacks check for that
 * first. mHandler runs both the once-a-second progress refresh and delayed scroll messages, and
 * progressPercent carries a pending seek fraction that onPrepared applies once and then clears.
 */
package com.prilafen.monitoring.ui.details;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arch.demo.core.activity.MvvmActivity;
import com.arch.demo.core.utils.DateUtils;
import com.prilafen.monitoring.R;
import com.prilafen.monitoring.api.bean.PlaybackList;
import com.prilafen.monitoring.databinding.ActivityPlaybackBindingImpl;
import com.prilafen.monitoring.ui.details.view.PlaybackSelectCallback;
import com.prilafen.monitoring.ui.details.view.Progresshelper;
import com.prilafen.monitoring.video.receiver.Observer;
import com.prilafen.monitoring.video.receiver.PhoneCallStateObserver;
import com.prilafen.monitoring.video.services.PlayerService;
import com.prilafen.monitoring.video.util.HttpPostUtils;
import com.example.playerkit.sdk.LivePlayerObserver;
import com.example.playerkit.sdk.PlayerManager;
import com.example.playerkit.sdk.VodPlayer;
import com.example.playerkit.sdk.model.MediaInfo;
import com.example.playerkit.sdk.model.SDKInfo;
import com.example.playerkit.sdk.model.SDKOptions;
import com.example.playerkit.sdk.model.StateInfo;
import com.example.playerkit.sdk.model.VideoBufferStrategy;
import com.example.playerkit.sdk.model.VideoOptions;
import com.example.playerkit.sdk.model.VideoScaleMode;
import com.example.playerkit.sdk.view.AdvanceSurfaceView;
import com.example.playerkit.sdk.view.AdvanceTextureView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlaybackActivity extends MvvmActivity<ActivityPlaybackBindingImpl, PlaybackViewModel> implements SeekBar.OnSeekBarChangeListener {
    static final String TAG = "PlaybackActivity";
    /**
     * SDK-wide options built in initPlayerinit, carrying the upload and decode listeners handed to
     * PlayerManager.init.
     */
    private SDKOptions config;

    /**
     * Null until initVideo runs with every permission granted. releasePlayer sets it back to null,
     * and so does intentToStopBackgroundPlay under software decoding, so any use outside a null
     * check assumes a built player.
     */
    protected VodPlayer player;

    /**
     * URL of the clip currently loaded. parseIntent sets it from row 0, and the row-select
     * callback compares a row's URL against it to choose between switching the stream and seeking.
     */
    protected String mVideoPath;
    private Uri mUri;
    private TextView mFileName;
    private String mTitle;

    private RelativeLayout mPlayToolbar;
    private ImageButton mPlayBack;
    private ImageView mAudioRemind;
    /**
     * Either "hardware" or "software"; parseIntent and initData turn it into mHardware, with
     * "localaudio" media forcing "software".
     */
    private String mDecodeType;
    private ImageView mPauseButton;
    private ImageView mSetPlayerScaleButton;
    private boolean mBackPressed;
    /**
     * Read by initPlayer and the background-play helpers; while false and decoding is in software,
     * playback is handed to PlayerService.
     */
    protected boolean isPauseInBackground;
    private View mBuffer;
    private TextView mEndTime, mCurrentTime;
    private SeekBar mProgress;
    private AdvanceTextureView textureView;
    private AdvanceSurfaceView surfaceView;
    private MediaInfo mediaInfo;
    /**
     * Set to "livestream" in initVideo; "localaudio" forces software decoding, shows the audio
     * reminder icon and makes the snapshot button refuse.
     */
    private String mMediaType;
    /**
     * Starts as true. While true, every background-play helper returns at once and the snapshot
     * click refuses with a toast.
     */
    private boolean mHardware = true;
    private boolean isMute = false;
    /**
     * Toggled only by setFullScreen; while true, the back arrow in the title bar leaves full
     * screen instead of finishing.
     */
    private boolean mIsFullScreen = false;

    /**
     * Message what for a delayed scroll of the time list; arg1 carries the target y offset in
     * pixels.
     */
    private static final int SCROLL_TIME = 2;
    /**
     * Pending seek fraction in the range 0 to 1. onStop and the row-select callback store it, and
     * onPrepared seeks to that share of the duration and resets it to 0.
     */
    private double progressPercent;
    private static final int SHOW_PROGRESS = 1;
    private ImageView mSnapshotButton;
    private ImageView mMuteButton;
    private boolean bPermission = false;
    /**
     * Request code for the single permission dialog, matched in onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    private TimeListAdapter mAdapter;
    /**
     * Pixel height of one list row, measured once from the first laid-out child. It stays 0 until
     * a row exists, and scroll offsets are computed as a row index times this height.
     */
    private int itemHeight;
    private boolean isShowCalendar;
    private boolean selectFlag = false;
    /**
     * Selected day as year-month-day joined by "-", with no zero padding on months from the
     * calendar; setTimeLineByData splits it on "-".
     */
    private String dataStr = "";

    Progresshelper progresshelper;

    /**
     * Logs the message and shows it as a short toast; any Throwable from the toast call is caught
     * and printed so a failed toast does not end the caller.
     */
    protected void showToast(String message) {
        Log.d(TAG,"showToast"+message);
        Toast.makeText(this,"111",Toast.LENGTH_SHORT).show();
        try {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * On API 23 and above, collects the five permissions not yet granted and, if any are missing,
     * requests them all in one dialog and returns false. The answer arrives later in
     * onRequestPermissionsResult. Below API 23 permissions are granted at install, so it returns
     * true.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Posts requestData as a JSON body to url with a 5 second connect timeout and returns true
     * only for an HTTP 200. Any exception is logged, code stays 0, and the result is false.
     */
    private boolean sendData(String url, String requestData) {
        int code = 0;
        try {
            URL realUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream os = connection.getOutputStream();
            os.write(requestData.getBytes());

            // getResponseCode sends the written body and blocks until the server answers, so this
            // call waits on the network.
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                Log.i(TAG, " sendData finished,data:" + requestData);
            } else {
                Log.i(TAG, " sendData, response: " + code);
            }
        } catch (IOException e) {
            Log.e(TAG, "sendData, recv code is error: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "sendData, recv code is error2: " + e.getMessage());
        }
        if (code == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 19 nothing after super.onCreate runs, so no views get listeners and no list is
        // requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        getWindow().setStatusBarColor(Color.BLACK);
        //获取传递过来的cid
        String cid = getIntent().getStringExtra("cid");
        // Visible until a listener callback in getViewModel hides it once a list arrives.
        viewDataBinding.progressBar.setVisibility(View.VISIBLE);
        //初始化显示时间
        dataStr = DateUtils.getDateTimeString(new Date().getTime(), "yyyy-M-dd");
        viewDataBinding.tvLlTitle.setText(dataStr);
        // Requests the clip list for this day and camera id; the callbacks registered in
        // getViewModel handle the result.
        viewModel.setData(dataStr, cid);
        //返回按钮监听器
        viewDataBinding.rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen, the first tap returns to the portrait layout rather than closing
                // the screen.
                if (mIsFullScreen) {
                    setFullScreen();
                } else {
                    finish();
                }
            }
        });
        //初始化recyclerView
        initRecyclerView();

        //初始化视频播放器
        initVideo();

        //得到分割线的位置，然后动态改变脚布局高度
        viewDataBinding.viewLine.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call so the footer is sized once, from the first laid-out
                // position of the divider line.
                viewDataBinding.viewLine.getViewTreeObserver().removeOnPreDrawListener(this);
                int viewLineBottom = viewDataBinding.viewLine.getBottom();
                int win_hight = findViewById(android.R.id.content).getHeight();        //注意不能使用getWindow获取decorView,因为显示区域小于全屏
                ViewGroup.LayoutParams layoutParams = viewDataBinding.footer.getLayoutParams();
                // The footer reaches from the divider's midpoint to the bottom of the content
                // area. Example: content 1800, divider bottom 900 and divider height 4 give 1800 -
                // 900 + 2 - 1 = 901.
                layoutParams.height = win_hight - viewLineBottom
                        + viewDataBinding.viewLine.getHeight() / 2 - 1;
                viewDataBinding.footer.setLayoutParams(layoutParams);
                // Returning true lets this frame draw with the new footer height.
                return true;
            }
        });

        //主题布局隐藏与显示的监听器
        viewDataBinding.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each title tap flips the calendar between shown and gone, and isShowCalendar
                // tracks which.
                if (isShowCalendar) {
                    viewDataBinding.calendarLayout.setVisibility(View.GONE);
                } else {
                    viewDataBinding.calendarLayout.setVisibility(View.VISIBLE);
                }
                isShowCalendar = !isShowCalendar;
            }
        });

        //日历日期被选择响应的监听器
        viewDataBinding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                Log.i(TAG, "onCalendarOutOfRange:" + calendar.getMonth() + "-" + calendar.getDay());
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onCalendarSelect:" + calendar.getMonth() + "-" + calendar.getDay());
                // Built from the calendar fields without padding, so month 3 and day 5 end in
                // "-3-5"; this string is both sent to the view model and shown in the title.
                dataStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                viewDataBinding.progressBar.setVisibility(View.VISIBLE);
                // Requests the chosen day's list; the calendar closes at once while the progress
                // bar shows until the list arrives.
                viewModel.setData(dataStr, cid);
                viewDataBinding.calendarLayout.setVisibility(View.GONE);
                viewDataBinding.tvLlTitle.setText(dataStr);
            }

        });

        //拦截&&禁用 日历日期被选择响应的监听器
        viewDataBinding.calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Today is always selectable. Any other day is intercepted only when its time is
                // later than now, so past days pass and future days are blocked.
                if (calendar.isCurrentDay()) {
                    return false;
                }
                //获取当前系统时间的毫秒数
                long nowMillis = System.currentTimeMillis();
                long calendarMillis = calendar.getTimeInMillis();
                return nowMillis < calendarMillis;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onCalendarInterceptClick: ");
            }
        });
    }

    @Override
    protected PlaybackViewModel getViewModel() {
        // Builds the view model once through ViewModelProviders, keyed by the activity tag, and
        // registers the data listener; later calls return the same instance.
        if (viewModel == null) {
            // 自己new了就要自己去销毁, 所以这里选择从自动ViewModelProvider获取ViewModel
            viewModel = ViewModelProviders.of(this).get(getActivityTag(), PlaybackViewModel.class)
                    .init(new PlaybackViewModel.GetNetDataListener() {
                        @Override
                        public void initData(List<PlaybackList.Data> mList) {
                            viewDataBinding.progressBar.setVisibility(View.GONE);
                            // An empty result shows the empty state and returns before the adapter
                            // is touched, so it keeps whatever rows it held.
                            if (mList.size() == 0) {
                                noData(true);
                                return;
                            }
                            noData(false);
                            //判断顺序，时间逐个减小
                            if (mList.size() >= 2 && mList.get(0).getCreateTime() != null
                                    && mList.get(1).getCreateTime() != null
                                    && mList.get(0).getCreateTime() > mList.get(1).getCreateTime()) {
                                Collections.reverse(mList);
                            }
                            //网络请求数据完成，新添加数据
                            mAdapter.setNewInstance(mList);
                            mAdapter.notifyDataSetChanged();
                            if (mAdapter.getData().size() == 0) {
                                noData(true);
                            } else {
                                noData(false);
                                //解析数据，用于初始化播放器
                                parseIntent();
                                // Repeats the decode-type mapping that parseIntent has just
                                // applied, with the same outcome.
                                if (mMediaType != null && mMediaType.equals("localaudio")) {
                                    mDecodeType = "software";
                                }
                                if (mDecodeType != null && mDecodeType.equals("hardware")) {
                                    mHardware = true;
                                } else {
                                    mHardware = false;
                                }
                            }
                            // A first clip without a start time leaves the label as it is.
                            if (mAdapter.getData().get(0).getCreateTime() != null) {
                                viewDataBinding.tvViewline.setText(DateUtils.getDateTimeString(
                                        mAdapter.getData().get(0).getCreateTime(), "HH:mm:ss"));
                            }
                            // With no player yet (permissions pending), nothing plays here;
                            // onRequestPermissionsResult later builds the player with the
                            // mVideoPath set above and starts it.
                            if (player != null) {
                                player.switchContentPath(mVideoPath);
                                player.start();
                            }
                        }

                        @Override
                        public void onLoadFinish(List<PlaybackList.Data> tempList) {
                            viewDataBinding.progressBar.setVisibility(View.GONE);
                            if (tempList.size() == 0) {
                                noData(true);
                                return;
                            }
                            noData(false);
                            //判断顺序，时间逐个减小
                            if (tempList.size() >= 2 && tempList.get(0).getCreateTime() != null
                                    && tempList.get(1).getCreateTime() != null
                                    && tempList.get(0).getCreateTime() > tempList.get(1).getCreateTime()) {
                                Collections.reverse(tempList);
                            }
                            //网络请求数据完成，新添加数据
                            mAdapter.setNewInstance(tempList);
                            mAdapter.notifyDataSetChanged();
                            //加载数据后滚动回到顶部
                            viewDataBinding.scrollview.scrollTo(0, 0);

                            //解析数据，用于初始化播放器
                            parseIntent();
                            if (player != null) {
                                player.switchContentPath(mVideoPath);
                                player.start();
                            }
                        }
                    });
            return viewModel;
        }
        return viewModel;
    }

    private void setTimeLineByData(List<PlaybackList.Data> list) {
        String[] split = dataStr.split("-");
        ArrayList<Integer> dateList = new ArrayList<>();
        for (String s : split) {
            dateList.add(Integer.parseInt(s));
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // java.util.Calendar months are zero-based, hence the minus one. Hour, minute and second
        // keep their values from getInstance(), so chosenTime is "now" on the chosen day.
        calendar.set(dateList.get(0), dateList.get(1) - 1, dateList.get(2));
        long chosenTime = calendar.getTime().getTime();
        for (int i = 0; i < list.size(); i++) {
            // A clip without a start time covers no known span.
            if (list.get(i).getCreateTime() == null) continue;
            calendar.setTime(new Date(list.get(i).getCreateTime()));
            long clipStart = calendar.getTime().getTime();
            // VIDEO_DURATION (two hours) is the span each row is assumed to cover. A row matches
            // only if its start is strictly before chosenTime and less than two hours earlier.
            if (clipStart < chosenTime && clipStart + Progresshelper.VIDEO_DURATION > chosenTime) {
                double percent = new BigDecimal(chosenTime).subtract(new BigDecimal(clipStart)).divide(
                        new BigDecimal(Progresshelper.VIDEO_DURATION), 6, RoundingMode.CEILING).doubleValue();
                int height = new BigDecimal(itemHeight).multiply(
                        new BigDecimal(i)).add(new BigDecimal(itemHeight).multiply(
                        new BigDecimal(percent))).intValue();
                mHandler.sendMessageDelayed(mHandler.obtainMessage(SCROLL_TIME, height, 0), 1500);
                return;
            }
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SCROLL_TIME, 0, 0), 800);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }


    /**
     * 布局文件中的XML刷新按钮的点击事件
     */
    @Override
    protected void onRetryBtnClick() {
        // Asks the view model to load the list again; the result comes back through the same
        // listener as the first load.
        viewModel.tryToRefresh();
    }

    /**
     * 初始化数据加载及视频播放
     */
    private void initVideo() {
        /**
         * sdk权限申请的范例代码。实际代码中，建议在尽量不要以任何理由获取无关权限
         * 因为当应用的targetSDKVersion>=23时，需要6.0系统手动授予这些权限，否则SDK不能正常工作。
         */
        bPermission = checkPublishPermission();
        // Player, screen-on flag, phone observer and views are all set up only when every
        // permission is already held. Otherwise a request is made and player stays null until
        // onRequestPermissionsResult reports the grant.
        if (bPermission) {
            // Global SDK setup runs before initPlayer builds the player below.
            initPlayerinit();
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Registered only when the player is being built; releasePlayer unregisters it.
            PhoneCallStateObserver.getInstance().observeLocalPhoneObserver(localPhoneObserver, true);
            // findViews must come before initPlayer, because initPlayer renders into the
            // TextureView that findViews looks up.
            findViews();
            initPlayer();
            // These fixed values only choose the snapshot button state here. initPlayer above
            // already read mHardware, still true from its default unless parseIntent ran earlier,
            // and parseIntent recomputes it from this "hardware" value.
            mMediaType = "livestream";
            mDecodeType = "hardware";
            if ("hardware".equals(mDecodeType)){
                mSnapshotButton.setVisibility(View.GONE);
            }else {
                mSnapshotButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Once the dialog has granted every permission, sets up what initVideo skipped and plays a
     * list that has already loaded. A refusal leaves the screen without a player, as before.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes, an empty result from a cancelled dialog, and the case where
        // the player already exists.
        if (requestCode != WRITE_PERMISSION_REQ_CODE || grantResults.length == 0 || player != null) {
            return;
        }
        // Any single denial leaves the screen without a player.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // initVideo checks the permissions again and, now that all are held, builds the player and
        // its views.
        initVideo();
        // If the list loaded before the grant, mVideoPath was set and the player was built with
        // it, so playback can start now; otherwise the data callbacks start it later.
        if (player != null && mVideoPath != null) {
            player.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if (player != null) {
            // Passes the resume to the player only once it exists.
            player.onActivityResume(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        if (player != null) {
            //记录一下播放进度
            if (player.getDuration() > 0) {
                progressPercent = new BigDecimal(player.getCurrentPosition()).divide(
                        new BigDecimal(player.getDuration()), 6, RoundingMode.CEILING).doubleValue();
            }
            player.onActivityStop(true);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        // finish and releasePlayer run before super.onBackPressed. The later onDestroy calls
        // releasePlayer again, which returns at once because player is already null.
        mBackPressed = true;
        finish();
        releasePlayer();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Does nothing when the back button or the exit button has already released the player.
        releasePlayer();
    }

    /**
     * Called by the player SDK with a JSON payload and target URL; it posts the payload through
     * sendData and reports true whether or not that post succeeded.
     */
    private NELivePlayer.OnDataUploadListener mOnDataUploadListener = new NELivePlayer.OnDataUploadListener() {
        @Override
        public boolean onDataUpload(final String url, final String data) {
            Log.d(TAG, "onDataUpload url:" + url + ", data:" + data);
            //json数据发送到url,如果onDataUpload返回true，则需要在这里发送数据到服务器
            sendData(url, data);
            return true;
        }

        @Override
        public boolean onDocumentUpload(String url, Map<String, String> keyValueMap, Map<String, String> fileNameToPath) {
            // Sends the fields and the named files through HttpPostUtils and returns its result to
            // the SDK.
            Log.d(TAG, "onDataUpload url:" + url + ", params:" + keyValueMap + ",filepaths:" + fileNameToPath);
            return new HttpPostUtils(url,
                    keyValueMap, fileNameToPath).connPost();
        }


    };

    /**
     * Only logs whether hardware HEVC decoding is supported; nothing here acts on the answer.
     */
    private NELivePlayer.OnSupportDecodeListener mOnSupportDecodeListener = new NELivePlayer.OnSupportDecodeListener() {
        @Override
        public void onSupportDecode(boolean isSupportHevc) {
            Log.d(TAG, "是否支持H265硬件解码 onSupportDecode isSupport:" + isSupportHevc);
        }
    };

    /**
     * Initialises PlayerManager with both listeners and a default private config, then logs the
     * SDK version and device id.
     */
    private void initPlayerinit() {
        config = new SDKOptions();
        config.dataUploadListener = mOnDataUploadListener;
        config.supportDecodeListener = mOnSupportDecodeListener;
        //设置全局默认选项
        config.privateConfig = new NEPlayerConfig();
        PlayerManager.init(this, config);

        //获取 SDK 信息
        SDKInfo info = PlayerManager.getSDKInfo(this);
        String sdkInfo = "version" + info.version + ",deviceId:" + info.deviceId;
        Log.i(TAG, "NESDKInfo:" + sdkInfo);
    }

    /**
     * Reads row 0 of the adapter, so the adapter must hold at least one row; both data callbacks
     * ensure that before calling. It then recomputes mHardware from mDecodeType, with "localaudio"
     * forcing software.
     */
    private void parseIntent() {
        PlaybackList.Data data = mAdapter.getData().get(0);
        mVideoPath = data.getOrigUrl();
        mUri = Uri.parse(mVideoPath);

        if (mMediaType != null && mMediaType.equals("localaudio")) {
            mDecodeType = "software";
        }

        if (mDecodeType != null && mDecodeType.equals("hardware")) {
            mHardware = true;
        } else {
            mHardware = false;
        }
    }

    /**
     * true hides the list and divider and shows the empty-state layout; false does the reverse.
     */
    private void noData(boolean status) {
        if (status) {
            viewDataBinding.recyclerView.setVisibility(View.GONE);
            viewDataBinding.viewLine.setVisibility(View.GONE);
            viewDataBinding.llNoData.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.llNoData.setVisibility(View.GONE);
            viewDataBinding.recyclerView.setVisibility(View.VISIBLE);
            viewDataBinding.viewLine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 查找布局控件并设置控件监听
     */
    protected void findViews() {
        // Looks up the player controls and wires their listeners; it runs once from initVideo,
        // before initPlayer.
        textureView = findViewById(R.id.live_texture);
        mPlayToolbar = findViewById(R.id.play_toolbar);
        mPlayBack = findViewById(R.id.player_exit);
        // An alpha of 0 makes the exit button's background transparent while it stays clickable.
        mPlayBack.getBackground().setAlpha(0);
        mFileName = findViewById(R.id.file_name);
        // mUri is still null when this runs before any list has loaded, so the name label is set
        // only when a URI exists. Otherwise the last path segment is used, for example
        // ".../a/clip.mp4" gives "clip.mp4", and "null" if there are no segments.
        if (mUri != null) {
            List<String> paths = mUri.getPathSegments();
            String name = paths == null || paths.isEmpty() ? "null" : paths.get(paths.size() - 1);
            setFileName(name);
        }
        mAudioRemind = findViewById(R.id.audio_remind);

        if (mMediaType != null && mMediaType.equals("localaudio")) {
            mAudioRemind.setVisibility(View.VISIBLE);
        } else {
            mAudioRemind.setVisibility(View.INVISIBLE);
        }

        mBuffer = findViewById(R.id.buffering_prompt);
        mPauseButton = findViewById(R.id.mediacontroller_play_pause);
        mPauseButton.setImageResource(R.drawable.nemediacontroller_play);
        mPauseButton.setOnClickListener(mPauseListener);
        mPlayBack.setOnClickListener(mPlayBackOnClickListener);
        mSnapshotButton = findViewById(R.id.snapShot);
        mMuteButton = findViewById(R.id.video_player_mute);
        mMuteButton.setOnClickListener(mMuteListener);
        mProgress = findViewById(R.id.mediacontroller_seekbar);
        mProgress.setEnabled(true);
        mProgress.setVisibility(View.VISIBLE);
        mProgress.setOnSeekBarChangeListener(this);

        mEndTime = findViewById(R.id.mediacontroller_time_total);
        mEndTime.setVisibility(View.GONE);

        mCurrentTime = findViewById(R.id.mediacontroller_time_current);
        mCurrentTime.setText("--:--:--");
        // Starts the refresh loop at once. While player is null, setProgress returns 0 and the
        // loop reposts itself one second later.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        mSnapshotButton = findViewById(R.id.snapShot);
        mSnapshotButton.setOnClickListener(mSnapShotListener);

        mSetPlayerScaleButton = findViewById(R.id.video_player_scale);
        mSetPlayerScaleButton.setOnClickListener(mSetPlayerScaleListener);
    }

    /**
     * 初始化播放器，注册播放器监听器并设置渲染视图
     */
    private void initPlayer() {
        // 设置缓冲策略
        VideoOptions opt = new VideoOptions();
        // 如果播放前需要做一些设置，则需要构建播放器参数配置实例
        opt.hardwareDecode = mHardware;
        // Background playback is requested only when isPauseInBackground is false.
        opt.isPlayLongTimeBackground = !isPauseInBackground;
        opt.bufferStrategy = VideoBufferStrategy.LOW_LATENCY;
        // mVideoPath can still be null here if no list has arrived yet; the data callbacks load
        // the real clip later with switchContentPath.
        player = PlayerManager.buildVodPlayer(this, mVideoPath, opt);
        intentToStartBackgroundPlay();
        player.registerPlayerObserver(playerObserver, true);
        // surfaceView is never assigned in this class, so the TextureView from findViews is the
        // render target.
        if (surfaceView == null) {
            player.setupRenderView(textureView, VideoScaleMode.FIT);
        } else {
            player.setupRenderView(surfaceView, VideoScaleMode.FIT);
        }
    }


    /**
     * 设置文件名
     *
     * @param name
     */
    public void setFileName(String name) {
        // Stores the title and centres it in the file-name label.
        mTitle = name;
        if (mFileName != null) {
            mFileName.setText(mTitle);
        }

        mFileName.setGravity(Gravity.CENTER);
    }

    /**
     * Tears down in a set order. The observers are dropped first so no callback touches views
     * mid-release, the render view is detached before its surface is freed, then the player is
     * stopped and nulled, and all handler messages are removed so no progress or scroll message
     * runs afterwards. The null check makes repeated calls return early.
     */
    private void releasePlayer() {
        if (player == null) {
            return;
        }
        Log.i(TAG, "releasePlayer");
        player.registerPlayerObserver(playerObserver, false);
        PhoneCallStateObserver.getInstance().observeLocalPhoneObserver(localPhoneObserver, false);
        player.setupRenderView(null, VideoScaleMode.NONE);
        textureView.releaseSurface();
        textureView = null;
        player.stop();
        player = null;
        intentToStopBackgroundPlay();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Phone state from PhoneCallStateObserver: idle restarts playback and ringing stops it. The
     * off-hook state and any other value are only logged.
     */
    private Observer<Integer> localPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(final Integer state) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                player.start();
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                player.stop();
            } else {
                Log.i(TAG, "localPhoneObserver onEvent " + state);
            }
        }
    };


    /**
     * While playing, a tap pauses and removes every handler message, which halts the progress
     * refresh and drops any pending scroll. Otherwise a tap starts playback and restarts the
     * refresh loop.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {

            if (player.isPlaying()) {
                // 修改播放按钮状态
                mPauseButton.setImageResource(R.drawable.nemediacontroller_pause);
                player.pause();
                mHandler.removeCallbacksAndMessages(null);
            } else {
                mPauseButton.setImageResource(R.drawable.nemediacontroller_play);
                player.start();
                mHandler.sendMessage(mHandler.obtainMessage(SHOW_PROGRESS));
            }

        }
    };
    /**
     * Same release path as the back button, without calling super.onBackPressed.
     */
    private View.OnClickListener mPlayBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "player_exit");
            mBackPressed = true;
            finish();
            releasePlayer();
        }
    };
    /**
     * Toggles the player's mute state, tracked in isMute, and swaps the icon to match.
     */
    private View.OnClickListener mMuteListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (!isMute) {
                mMuteButton.setImageResource(R.drawable.nemediacontroller_mute01);
                player.setMute(true);
                isMute = true;
            } else {
                mMuteButton.setImageResource(R.drawable.nemediacontroller_mute02);
                player.setMute(false);
                isMute = false;
            }
        }
    };

    /**
     * Returns the position in milliseconds, or 0 without a player. The seek bar's max is the
     * duration in milliseconds set in onPrepared, so position is used directly as its progress.
     */
    private long setProgress() {
        if (player == null) {
            return 0;
        }
        // 返回的是当前的播放位置
        long position = player.getCurrentPosition();
        if (mCurrentTime != null) {
            mCurrentTime.setText(stringForTime((int) position));
            mProgress.setProgress((int) position);
        }

        return position;
    }

    /**
     * Created on the main thread with the no-argument constructor, so messages run on the main
     * looper and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message finalMsg) {
            switch (finalMsg.what) {
                case SHOW_PROGRESS:
                    long pos = setProgress();
                    Message msg = obtainMessage(SHOW_PROGRESS);
                    // 每隔一秒再次发送刷新消息
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    break;

                case SCROLL_TIME:
                    Log.i(TAG, "handleMessage: " + finalMsg.arg1);
                    // Posted so the scroll runs after pending layout of the list; the target is
                    // the y offset in arg1.
                    viewDataBinding.scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            viewDataBinding.scrollview.scrollBy(0, 1);
                            viewDataBinding.scrollview.smoothScrollTo(0, finalMsg.arg1);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Rounds to the nearest second and does not wrap hours. Example: 3,725,600 ms gives 3726 s,
     * shown as 01:02:06; 90,000,000 ms gives 25:00:00.
     */
    private static String stringForTime(long timeMs) {
        final int totalSeconds = (int) (timeMs / 1000.0 + 0.5);
        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * A snapshot is taken only for non-audio media decoded in software; otherwise a toast names
     * the reason.
     */
    private View.OnClickListener mSnapShotListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mMediaType.equals("localaudio") && mHardware == false) {
                getSnapshot();
            } else {
                if (mMediaType.equals("localaudio")) {
                    showToast("音频播放不支持截图！");
                } else if (mHardware) {
                    showToast("硬件解码不支持截图！");
                }
            }
        }
    };


    /**
     * Needs mediaInfo from onPrepared and refuses when the decoder mode is "MediaCodec". It writes
     * the frame to a file named with the current time in milliseconds; the extension check picks
     * JPEG here because the name always ends in ".jpg".
     */
    public void getSnapshot() {
        if (mediaInfo == null) {
            Log.d(TAG, "mediaInfo is null,截图不成功");
            showToast("截图不成功");
            return;
        }
        String videoDecoderMode = mediaInfo.getVideoDecoderMode();
        if (videoDecoderMode.equals("MediaCodec")) {
            Log.d(TAG, "hardware decoder unsupport snapshot");
            showToast("截图不支持硬件解码");
            return;
        }
        Bitmap bitmap = player.getSnapshot();
        String sdPath = "/sdcard/NESnapshot" + System.currentTimeMillis() + ".jpg";
        File file = new File(sdPath);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 将要保存图片的路径
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (sdPath.substring(sdPath.lastIndexOf(".") + 1, sdPath.length()).equals("jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else if (sdPath.substring(sdPath.lastIndexOf(".") + 1, sdPath.length()).equals("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        showToast("截图成功");
    }

    /**
     * The scale button toggles full screen; the back arrow calls the same method while full
     * screen.
     */
    private View.OnClickListener mSetPlayerScaleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setFullScreen();
        }
    };

    /**
     * Toggles between a portrait layout with a 211 dp video area and a landscape layout whose
     * video fills its parent, with the status bar hidden and the navigation bar hidden in sticky
     * immersive mode.
     */
    private void setFullScreen() {
        ViewGroup.LayoutParams lp = viewDataBinding.rlVideo.getLayoutParams();
        if (mIsFullScreen) {
            mSetPlayerScaleButton.setImageResource(R.drawable.nemediacontroller_scale01);
            mIsFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //支持竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  //退出全屏，显示状态栏
            lp.height = DensityUtil.dp2px(211);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);   //VISIBLE:显示状态栏与导航栏
        } else {
            mSetPlayerScaleButton.setImageResource(R.drawable.nemediacontroller_scale02);
            mIsFullScreen = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);   //支持横屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏显示，隐藏状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);   //黏性沉浸模式，隐藏导航栏
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        viewDataBinding.rlVideo.setLayoutParams(lp);
    }

    // 注意如果试用demo中后台播放和本身app的后台播放功能（画中画，悬浮球）,是公用的，在有后台播放的业务时候，不能同时开启其他的后台，否则会有销毁冲突。
    private void intentToStartBackgroundPlay() {
        // Background-play helpers all return early when decoding is hardware; otherwise they act
        // only while isPauseInBackground is false.
        if (mHardware) {
            return;
        }
        if (!isPauseInBackground) {
            // Starts PlayerService for background playback.
            PlayerService.intentToStart(this);
        }

    }

    private void enterBackgroundPlay() {
        if (mHardware) {
            return;
        }
        if (!isPauseInBackground) {
            PlayerService.setMediaPlayer(player);
        }

    }

    private void stopBackgroundPlay() {
        if (mHardware) {
            return;
        }
        if (!isPauseInBackground) {
            PlayerService.setMediaPlayer(null);
        }

    }

    private void intentToStopBackgroundPlay() {
        if (mHardware) {
            return;
        }
        if (!isPauseInBackground) {
            PlayerService.intentToStop(this);
            player = null;
        }

    }

    private void initRecyclerView() {
        // Creates the adapter with no data before any list loads, so the data callbacks always
        // find mAdapter in place.
        viewDataBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewDataBinding.recyclerView.setLayoutManager(linearLayoutManager);
        //初始化数据
        mAdapter = new TimeListAdapter(R.layout.item_timelist, null, this);
        viewDataBinding.recyclerView.setAdapter(mAdapter);

        //Progresshelper 辅助类，体验代码
        viewDataBinding.viewLine.setRecyclerView(viewDataBinding.recyclerView);

        //将资源类的成员变量都传给辅助类
        progresshelper = new Progresshelper(viewDataBinding.viewLine, viewDataBinding.recyclerView, mAdapter, viewDataBinding.scrollview);
        // Progresshelper gets the divider, list, adapter and scroll view, and reports chosen rows
        // through the callback below.
        progresshelper.setTv_viewline(viewDataBinding.tvViewline);
        //实现接口
        progresshelper.setPlaybackSelectCallback(new PlaybackSelectCallback() {
            @Override
            public void onVideoPeriodSelected(int position, double progressPercent) {
                // position indexes mAdapter's data, so an empty list is rejected before any
                // lookup. Without a player (permissions not granted) there is nothing to switch.
                if (mAdapter.getData().size() == 0) return;
                if (player == null) return;
                String url = mAdapter.getData().get(position).getOrigUrl();
                // A different row switches the stream and stores the fraction, so onPrepared seeks
                // to it once the new media is ready. The same row seeks directly, or once it is
                // prepared. Example: duration 7,200,000 ms at 0.5 seeks to 3,600,000 ms.
                if (!url.equals(mVideoPath)) {
                    mVideoPath = url;
                    mUri = Uri.parse(mVideoPath);
                    player.switchContentPath(url);
                    if (!player.isPlaying()) {
                        player.start();
                    }
                    //记录一下播放进度
                    PlaybackActivity.this.progressPercent = progressPercent;
                } else if (mediaInfo == null) {
                    PlaybackActivity.this.progressPercent = progressPercent;
                } else {
                    //快进快退
                    long l = (long) (mediaInfo.getDuration() * progressPercent);
                    Log.i(TAG, "onVideoPeriodSelected: " + l);
                    player.seekTo(l);
                    mProgress.setProgress((int) (mediaInfo.getDuration() * progressPercent));
                }
            }
        });

        // Runs on every layout until a first child exists, since an empty list has no child to
        // measure; once itemHeight is read the listener is removed.
        viewDataBinding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View childAt = viewDataBinding.recyclerView.getLayoutManager().getChildAt(0);
                if (childAt != null) {
                    itemHeight = childAt.getHeight();
                    viewDataBinding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Receives player events; registered in initPlayer and unregistered in releasePlayer.
     */
    private LivePlayerObserver playerObserver = new LivePlayerObserver() {

        @Override
        public void onPreparing() {

        }

        @Override
        public void onPrepared(MediaInfo mediaInfo) {
            Log.i(TAG, "onPrepared: ");
            // Kept for the seek callback and getSnapshot; until this first runs, mediaInfo is null
            // and both take their fallback paths.
            PlaybackActivity.this.mediaInfo = mediaInfo;
            // Seek bar units become milliseconds, matching the positions setProgress feeds it.
            mProgress.setMax((int) PlaybackActivity.this.mediaInfo.getDuration());
            mEndTime.setText(stringForTime(PlaybackActivity.this.mediaInfo.getDuration()));
            //刚开始，当progressPercent为0时，跳过；由于前台切换到后台又显示的时候，更新了progressPercent，所以分两种情况快进对应的时长
            if (!(progressPercent == 0)) {
                // Example: a 7,200,000 ms clip with progressPercent 0.25 seeks to 1,800,000 ms,
                // and the bar moves to the same value.
                player.seekTo((long) (PlaybackActivity.this.mediaInfo.getDuration() * progressPercent));
                mProgress.setProgress((int) (PlaybackActivity.this.mediaInfo.getDuration() * progressPercent));
                //判断是否执行过快进，是则设置为0；优点是将progressPercent置为0，防止一些不可控问题
                progressPercent = 0;
            }
        }

        @Override
        public void onFirstVideoRendered() {

        }

        @Override
        public void onFirstAudioRendered() {

        }

        @Override
        public void onVideoDecoderOpen(int costTime) {

        }

        @Override
        public void onError(int error, int msgCode) {
            // Any error hides the buffering prompt. Code -10001 shows a toast, and every other
            // code opens a dialog that shows the code.
            mBuffer.setVisibility(View.INVISIBLE);
            if (error == -10001) {
                showToast("视频解析出错");
            } else {
                new AlertDialog.Builder(PlaybackActivity.this).setTitle("播放错误").setMessage("错误码：" + error)
                        .setPositiveButton("确定", null).setCancelable(false).show();
            }
        }

        @Override
        public void onBufferingStart() {
            mBuffer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBufferingEnd() {
            mBuffer.setVisibility(View.GONE);
        }

        @Override
        public void onBuffering(int percent) {
            Log.d(TAG, "缓冲中..." + percent + "%");
        }

        /**
         * {@link StateInfo} 将会返回当前播放器状态和状态码
         *
         * @param info 播放器状态
         */
        @Override
        public void onStateChanged(StateInfo info) {
            // Only a cause code of -10103 produces a toast; other states are ignored.
            if (info != null && info.getCauseCode() == -10103) {
                showToast("网络已断开");
            }
        }

        @Override
        public void onHttpResponseInfo(int code, String info) {
            Log.i(TAG, "onHttpResponseInfo,code:" + code + " header:" + info);
        }

    };


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label here, because the progress refresh sets the label
        // itself.
        if (fromUser) {
            mCurrentTime.setText(stringForTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "onStartTrackingTouch: ");
        // Stops the refresh loop so it does not move the thumb during a drag; this also drops any
        // pending scroll message.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "onStopTrackingTouch: ");
        mHandler.sendMessage(mHandler.obtainMessage(SHOW_PROGRESS));
        // The drop only scrolls the time list: it restarts the refresh, then scrolls to the
        // current row plus the dragged fraction of one row. Example: progress 1,800,000 of max
        // 7,200,000 gives 0.25; with itemHeight 200 and row 3 the target is 3 * 200 + 50 = 650.
        double ratio = new BigDecimal(seekBar.getProgress()).divide(
                new BigDecimal(seekBar.getMax()), 6, RoundingMode.CEILING).doubleValue();
        int scrollHeight = (int) (ratio * itemHeight);
        //滚动到当前条目的位置，再加上条目内按进度计算的偏移
        viewDataBinding.scrollview.smoothScrollTo(0, progresshelper.getCurrentPosition()
                * itemHeight + scrollHeight);
    }
}
