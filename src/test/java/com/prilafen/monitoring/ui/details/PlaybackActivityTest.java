/*
 * Drives PlaybackActivity for one camera id against the test backend. There, cam-1001 has six
 * two-hour clips from 08:00, cam-1003 lists four clips newest first, and cam-1004 has none. open
 * builds the activity, waits until the clip count is reached and the progress bar is hidden, then
 * idles the main looper. Tests then advance time with idle and read labels, seek bar, icons and
 * row fills. Each timeline row stands for one clip, so scrolling by rowHeight covers 7,200,000 ms.
 * setUp logs in and grants five permissions, and tearDown destroys whichever activity controller
 * holds last.
 */
package com.prilafen.monitoring.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.MonthView;
import com.luck.picture.lib.tools.SPUtils;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.monitoring.R;
import com.prilafen.monitoring.api.bean.PlaybackList;
import com.prilafen.monitoring.ui.details.view.Progresshelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback of one camera's day, on the backend stand-in's clips (cam-1001: six two-hour
 * clips from 08:00 to 18:00), then the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {
    /**
     * Application context for building intents and reaching system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The last activity opened. A test that opens a second one must destroy the first itself,
     * because open overwrites this field.
     */
    private ActivityController<PlaybackActivity> controller;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.loginToBackend("13800138001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * clips is the expected row count: open waits until the adapter has exactly that many and the
     * progress bar is gone, then runs already-due main-looper tasks.
     */
    private PlaybackActivity open(String cid, int clips) {
        controller = Robolectric.buildActivity(PlaybackActivity.class,
                new Intent(app, PlaybackActivity.class).putExtra("cid", cid)).setup();
        PlaybackActivity activity = controller.get();
        TestSupport.waitFor(() -> rows(activity).getAdapter().getItemCount() == clips
                && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        idle(0);
        return activity;
    }

    @Test
    public void opensTodaysClipsOldestFirstAndPlaysTheFirst() {
        PlaybackActivity activity = open("cam-1001", 6);

        // The initial title uses an unpadded month and a zero-padded day.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-M-dd")),
                text(activity, R.id.tv_ll_title));
        // Row time labels run oldest first, two hours apart.
        List<String> times = new ArrayList<>();
        for (int i = 0; i < rows(activity).getChildCount(); i++) {
            times.add(((TextView) rows(activity).getChildAt(i).findViewById(R.id.tv_time_data)).getText().toString());
        }
        assertEquals(List.of("08:00:00", "10:00:00", "12:00:00", "14:00:00", "16:00:00", "18:00:00"), times);
        // The line label starts at the first clip's start time.
        assertEquals("08:00:00", text(activity, R.id.tv_viewline));
        assertEquals(View.VISIBLE, rows(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llNoData).getVisibility());

        // The total is the first clip's two-hour length.
        assertEquals("02:00:00", text(activity, R.id.mediacontroller_time_total));
        // The label follows the player once a second.
        idle(5500);
        // After 5.5 s of play the label reads 5 s, and the seek bar progress, in milliseconds, is
        // 5000 give or take 100.
        assertEquals("00:00:05", text(activity, R.id.mediacontroller_time_current));
        assertEquals(5000, ((SeekBar) activity.findViewById(R.id.mediacontroller_seekbar)).getProgress(), 100);
    }

    @Test
    public void controlsPauseRoundTheTimeMuteAndToggleFullScreen() {
        PlaybackActivity activity = open("cam-1001", 6);
        View playPause = activity.findViewById(R.id.mediacontroller_play_pause);

        // After 1.5 s of play, the first click switches to the pause drawable, and 3 s later the
        // label still reads 00:00:01.
        idle(1500);
        playPause.performClick();
        assertEquals(R.drawable.nemediacontroller_pause, icon(activity, R.id.mediacontroller_play_pause));
        idle(3000);
        assertEquals("00:00:01", text(activity, R.id.mediacontroller_time_current));
        playPause.performClick();
        idle(0);
        // 1,500 ms rounds up to the next second.
        assertEquals("00:00:02", text(activity, R.id.mediacontroller_time_current));
        assertEquals(R.drawable.nemediacontroller_play, icon(activity, R.id.mediacontroller_play_pause));

        // Each mute click swaps between the two mute drawables.
        activity.findViewById(R.id.video_player_mute).performClick();
        assertEquals(R.drawable.nemediacontroller_mute01, icon(activity, R.id.video_player_mute));
        activity.findViewById(R.id.video_player_mute).performClick();
        assertEquals(R.drawable.nemediacontroller_mute02, icon(activity, R.id.video_player_mute));

        // The parent of render_layout; its height tells full screen from portrait.
        View video = (View) activity.findViewById(R.id.render_layout).getParent();
        // The scale click requests landscape and stretches the video's height to MATCH_PARENT.
        activity.findViewById(R.id.video_player_scale).performClick();
        assertEquals(R.drawable.nemediacontroller_scale02, icon(activity, R.id.video_player_scale));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        // The full-screen video lies above the timeline: a finger on the seek bar's middle seeks there.
        idle(100);
        SeekBar seekBar = activity.findViewById(R.id.mediacontroller_seekbar);
        // Window coordinates, because the tap is dispatched to the decor view; the progress must
        // land within a tenth of max around the middle.
        int[] at = new int[2];
        seekBar.getLocationInWindow(at);
        tap(activity.getWindow().getDecorView(), at[0] + seekBar.getWidth() / 2f, at[1] + seekBar.getHeight() / 2f);
        assertEquals(seekBar.getMax() / 2, seekBar.getProgress(), seekBar.getMax() / 10);
        // In full screen the back arrow only leaves full screen; then it closes the page.
        activity.findViewById(R.id.rl_left).performClick();
        assertEquals(R.drawable.nemediacontroller_scale01, icon(activity, R.id.video_player_scale));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The portrait height is 211 dp converted with the display density and rounded.
        assertEquals(Math.round(211 * app.getResources().getDisplayMetrics().density), video.getLayoutParams().height);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.rl_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollingTheTimelineMovesLabelAndBarsThenSeeksIntoTheClip() {
        PlaybackActivity activity = open("cam-1001", 6);
        // One row is the timeline's unit, since each row stands for one clip.
        int rowHeight = rows(activity).getChildAt(0).getHeight();

        // Half way through the third row: 12:00 plus half of two hours.
        activity.findViewById(R.id.scrollview).scrollTo(0, rowHeight * 2 + rowHeight / 2);
        // An offset of 2.5 rows lands in the third clip (12:00) plus half of 7,200,000 ms, which
        // gives 13:00:00.
        assertEquals("13:00:00", text(activity, R.id.tv_viewline));
        // Rows above the offset are fully filled, the current row up to the offset within it, and
        // rows below not at all.
        assertEquals(rowHeight, filledHeight(rows(activity).getChildAt(1)));
        assertEquals(rowHeight / 2, filledHeight(rows(activity).getChildAt(2)));
        assertEquals(0, filledHeight(rows(activity).getChildAt(3)));

        // Once the scroll stops the third clip plays from its middle.
        idle(300);
        // Progress is in milliseconds, so the middle of a two-hour clip is 3,600,000, give or take
        // 1 s.
        assertEquals(3600000, ((SeekBar) activity.findViewById(R.id.mediacontroller_seekbar)).getProgress(), 1000);
        idle(1000);
        // Only the first seven characters are compared, which leaves the last seconds digit free.
        assertEquals("01:00:0", text(activity, R.id.mediacontroller_time_current).substring(0, 7));
    }

    @Test
    public void seekBarDragScrollsTheTimelineWithinTheRow() {
        PlaybackActivity activity = open("cam-1001", 6);
        SeekBar seekBar = activity.findViewById(R.id.mediacontroller_seekbar);
        int rowHeight = rows(activity).getChildAt(0).getHeight();

        // Tapping the seek bar's middle must scroll the timeline within the first row only.
        tap(seekBar, seekBar.getWidth() / 2f, seekBar.getHeight() / 2f);
        idle(1000);
        // The scroll is progress/max times rowHeight: for example, progress 3,600,000 of 7,200,000
        // moves half a row.
        int expected = (int) ((double) seekBar.getProgress() / seekBar.getMax() * rowHeight);
        assertTrue(expected > 0);
        assertEquals(expected, activity.findViewById(R.id.scrollview).getScrollY());
        // The label is the first clip's start plus the same fraction of two hours, formatted in
        // the default time zone.
        long labelTime = clips(activity).get(0).getCreateTime() + Math.round(7200000.0 * expected / rowHeight);
        assertEquals(Instant.ofEpochMilli(labelTime).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("HH:mm:ss")), text(activity, R.id.tv_viewline));
    }

    @Test
    public void calendarLoadsAPastDayAndRefusesTomorrow() {
        PlaybackActivity activity = open("cam-1001", 6);
        LocalDate today = LocalDate.now();
        String title = text(activity, R.id.tv_ll_title);

        // Tomorrow is refused: the calendar stays open and the title keeps the current day.
        tapDay(activity, today.plusDays(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarLayout).getVisibility());
        assertEquals(title, text(activity, R.id.tv_ll_title));

        LocalDate yesterday = today.minusDays(1);
        tapDay(activity, yesterday);
        assertEquals(View.GONE, activity.findViewById(R.id.calendarLayout).getVisibility());
        // After picking yesterday the calendar closes, and the title shows year, month and day all
        // unpadded, unlike the initial title's padded day.
        assertEquals(yesterday.getYear() + "-" + yesterday.getMonthValue() + "-" + yesterday.getDayOfMonth(),
                text(activity, R.id.tv_ll_title));
        TestSupport.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(6, clips(activity).size());
        // Yesterday's six clips load, and the first starts at 08:00 of that day.
        assertEquals(yesterday.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                (long) clips(activity).get(0).getCreateTime());
    }

    @Test
    public void newestFirstClipsAreTurnedAndACameraWithoutClipsShowsNoData() {
        // cam-1003 lists its day newest first; cam-1004 has recorded nothing.
        PlaybackActivity activity = open("cam-1003", 4);
        List<Long> times = new ArrayList<>();
        for (PlaybackList.Data clip : clips(activity)) {
            times.add(clip.getCreateTime());
        }
        // The newest-first list is turned around, so the start times rise 00, 06, 12 and 18 today,
        // and the label starts at 00:00:00.
        assertEquals(List.of(today(0), today(6), today(12), today(18)), times);
        assertEquals("00:00:00", text(activity, R.id.tv_viewline));
        assertEquals(View.GONE, activity.findViewById(R.id.llNoData).getVisibility());
        // Destroyed here, because the next open replaces controller and tearDown only reaches the
        // last one.
        controller.pause().stop().destroy();

        PlaybackActivity empty = open("cam-1004", 0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoData).getVisibility());
        assertEquals(View.GONE, rows(empty).getVisibility());
        // With no clips, the list and the timeline line are hidden and the no-data view shows.
        assertEquals(View.GONE, empty.findViewById(R.id.view_line).getVisibility());
    }

    @Test
    public void withoutPermissionsTheTimelineWaitsAndTheGrantStartsPlay() {
        // The same five permissions setUp grants, denied here so the activity opens without them.
        String[] all = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(all);
        PlaybackActivity activity = open("cam-1001", 6);
        int rowHeight = rows(activity).getChildAt(0).getHeight();
        // Another clip, then the middle of the loaded one, picked while there is no player.
        activity.findViewById(R.id.scrollview).scrollTo(0, rowHeight * 2 + rowHeight / 2);
        // Each 300 ms idle lets a scroll stop count as a pick.
        idle(300);
        activity.findViewById(R.id.scrollview).scrollTo(0, rowHeight / 2);
        idle(300);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        // Request code 100 with an all-zero result array, which means every permission is
        // PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(100, all, new int[all.length]);
        // Picked again before the clip is prepared: it plays from there once it is.
        activity.progresshelper.onFingerUp();
        idle(1000);
        // Play resumes from the middle of the first clip, 3,600,000 ms, give or take 2 s.
        assertEquals(3600000, ((SeekBar) activity.findViewById(R.id.mediacontroller_seekbar)).getProgress(), 2000);
        idle(1000);
        assertEquals("01:00:0", text(activity, R.id.mediacontroller_time_current).substring(0, 7));
    }

    @Test
    public void aClipWithoutStartTimeAndAListWithoutScrollViewKeepTheTimelineGoing() throws Exception {
        PlaybackActivity activity = open("cam-1001", 6);
        int rowHeight = rows(activity).getChildAt(0).getHeight();
        // The third clip's createTime is set to null by reflection.
        Field createTime = PlaybackList.Data.class.getDeclaredField("createTime");
        createTime.setAccessible(true);
        createTime.set(clips(activity).get(2), null);
        activity.findViewById(R.id.scrollview).scrollTo(0, rowHeight * 2 + rowHeight / 2);
        // The third row still fills to half its height without a start time.
        assertEquals(rowHeight / 2, filledHeight(rows(activity).getChildAt(2)));

        // The helper built without a scroll view follows the list's own scrolling.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TimeListAdapter adapter = new TimeListAdapter(R.layout.item_timelist, clips(activity), activity);
        list.setAdapter(adapter);
        TextView label = new TextView(activity);
        // This helper gets the list instead of a scroll view, and a separate label through
        // setTv_viewline.
        new Progresshelper(activity.findViewById(R.id.view_line), list, adapter).setTv_viewline(label);
        // The list is detached from any window, so it is measured and laid out by hand, three rows
        // tall and as wide as the real list.
        list.measure(View.MeasureSpec.makeMeasureSpec(rows(activity).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rowHeight * 3, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, rows(activity).getWidth(), rowHeight * 3);
        // Scrolling the list one row moves the label to the second clip's start, 10:00:00.
        list.scrollBy(0, rowHeight);
        assertEquals("10:00:00", label.getText().toString());
    }

    /**
     * Epoch milliseconds of the given hour today in the default zone, matching cam-1003's clip
     * starts.
     */
    private static long today(int hour) {
        return LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void snapshotIsHiddenAndRefusedUnderHardwareDecoding() {
        PlaybackActivity activity = open("cam-1001", 6);
        View snapshot = activity.findViewById(R.id.snapShot);

        // The snapshot button is hidden, and a click on it still shows the hardware-decoding
        // toast.
        assertEquals(View.GONE, snapshot.getVisibility());
        snapshot.performClick();
        assertEquals("硬件解码不支持截图！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadIsRetried() {
        // The stored token is overwritten, so the first load fails: a retry view appears and no
        // rows load. After logging in again, a click loads six clips and removes the retry view.
        SPUtils.getInstance().put("token", "");
        controller = Robolectric.buildActivity(PlaybackActivity.class,
                new Intent(app, PlaybackActivity.class).putExtra("cid", "cam-1001")).setup();
        PlaybackActivity activity = controller.get();
        TestSupport.waitFor(() -> retryButton(activity) != null);
        assertEquals(0, rows(activity).getAdapter().getItemCount());

        TestSupport.loginToBackend("13800138001");
        retryButton(activity).performClick();
        TestSupport.waitFor(() -> rows(activity).getAdapter().getItemCount() == 6);
        assertEquals(null, retryButton(activity));
    }

    @Test
    public void aRingingPhoneStopsPlayAndHangingUpPlaysAgain() {
        PlaybackActivity activity = open("cam-1001", 6);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Two seconds of play before the call.
        idle(2000);

        // While ringing, 3 s pass and the label reads 00:00:00. Once the call state is idle again,
        // 3.5 s of play shows 00:00:03.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(3000);
        assertEquals("00:00:00", text(activity, R.id.mediacontroller_time_current));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(3500);
        assertEquals("00:00:03", text(activity, R.id.mediacontroller_time_current));
    }

    /**
     * The timeline list, with one row per clip.
     */
    private static RecyclerView rows(PlaybackActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * The clips held by the timeline's TimeListAdapter.
     */
    private static List<PlaybackList.Data> clips(PlaybackActivity activity) {
        return ((TimeListAdapter) rows(activity).getAdapter()).getData();
    }

    private static String text(PlaybackActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the shown drawable was created from, read through its shadow.
     */
    private static int icon(PlaybackActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The first view in the window whose text contains the retry label, or null when there is
     * none.
     */
    private static View retryButton(PlaybackActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "重试", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; 0 runs only what
     * is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Down then up at the same point and time, in the coordinates of the view it is dispatched to;
     * each event is recycled after dispatch.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Opens the calendar from the title and taps the day's cell in this month's grid: weeks start
     * on Sunday, led by at least one day of the month before.
     */
    private static void tapDay(PlaybackActivity activity, LocalDate day) {
        // Clicks the title only when the calendar is not already showing.
        if (activity.findViewById(R.id.calendarLayout).getVisibility() != View.VISIBLE) {
            activity.findViewById(R.id.ll_title).performClick();
        }
        idle(100);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // getValue runs from Monday 1 to Sunday 7, so % 7 gives the number of days before the 1st
        // in a Sunday-first week. A 0 becomes a full week of the month before. For example, a
        // month starting on Wednesday has 3 leading cells, so the 1st is cell 3.
        int leading = first.getDayOfWeek().getValue() % 7;
        int cell = (int) ChronoUnit.DAYS.between(first.minusDays(leading == 0 ? 7 : leading), day);
        View month = find(activity.findViewById(R.id.calendarView), MonthView.class);
        // Column cell % 7 and row cell / 7, tapped at the centre of a cell in a 7-by-6 grid.
        tap(month, (cell % 7 + 0.5f) * month.getWidth() / 7f, (cell / 7 + 0.5f) * month.getHeight() / 6f);
        idle(0);
    }

    /**
     * Depth-first search returning the first view of the type, the view itself included, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Height of the blue fill a row's progress bar draws over its grey background. */
    private static int filledHeight(View row) {
        // Stays -1 when fewer than two rectangles are drawn.
        int[] fill = {-1};
        row.findViewById(R.id.view_time_line).draw(new Canvas() {
            private int rects;

            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                // The first drawRect is the grey background and the second is the fill, so its
                // bottom is the filled height.
                if (rects++ == 1) {
                    fill[0] = (int) bottom;
                }
            }
        });
        return fill[0];
    }
}
