/*
 * Tests TaskRunnable one integer code at a time on Robolectric's main thread: each test builds a
 * payload, runs it through the code, and checks the effect on that payload. The checks cover
 * destroying a crawler, invalidating a view, delivering a player event, writing clock text,
 * showing cache size, seek progress, a floating dialog, download ranges, an API restart,
 * text-field icons and relayout, side-sheet settling and a countdown. Where the effect is posted
 * rather than immediate, the test idles the main looper before asserting.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import app.api.*;
import app.clock.Clock;
import app.count.Countdown;
import app.download.*;
import app.drag.DragHelper;
import app.floating.*;
import app.network.ClockTask;
import app.player.*;
import app.scanner.ScanTask;
import app.setting.SettingFragment;
import app.sheet.SettleTracker;
import app.textfield.*;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.fongmi.android.tv.ui.custom.CustomSeekView;
import com.github.catvod.crawler.Spider;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.BarcodeView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableATest {

    /**
     * Runs the task inline on the calling thread, so any effect that is not posted can be asserted
     * on the next line.
     */
    private static void run(Object payload, int n) {
        new TaskRunnable(payload, n).run();
    }

    private static Activity activity() {
        // setup() takes the activity through create, start and resume, so it has a window and
        // content view that fragments and dialogs can attach to.
        return Robolectric.buildActivity(LiveActivity.class).setup().get();
    }

    private static void laidOut(View view) {
        // Measures and lays the view out so its pending layout request clears; this gives a false
        // baseline, so a later isLayoutRequested() of true can only come from the task.
        view.measure(0, 0);
        view.layout(0, 0, 10, 10);
        assertFalse(view.isLayoutRequested());
    }

    @Test
    public void destroysCrawler() {
        boolean[] destroyed = {false};
        run(new Spider() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        }, 0);
        assertTrue(destroyed[0]);
    }

    @Test
    public void updatesBarcodeView() {
        BarcodeView view = new BarcodeView(App.instance);
        run(new ScanTask(view), 1);
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void deliversReleasedEventAndFlushes() {
        PlayerHelper helper = new PlayerHelper();
        List<PlayerEvent> got = new ArrayList<>();
        // The listener collects every event the helper delivers, so the size check shows exactly
        // one event arrived.
        helper.listeners.add(got::add);
        run(helper, 2);
        assertEquals(1, got.size());
        assertEquals(1028, got.get(0).type);
        // Flushing after the run adds nothing, so the event was delivered at once and not left
        // queued to arrive a second time.
        helper.listeners.flush();
        assertEquals(1, got.size());
    }

    @Test
    public void writesTimeToEveryClockView() {
        TextView a = new TextView(App.instance), b = new TextView(App.instance);
        int[] ticks = {0};
        // The null between the two views must be skipped without failing, and the tick callback
        // counts how often the clock fires per run.
        Clock clock = new Clock("yyyy", () -> ticks[0]++, Arrays.asList(a, null, b));
        run(new ClockTask(clock), 3);
        String year = new SimpleDateFormat("yyyy").format(new Date());
        assertEquals(year, a.getText().toString());
        assertEquals(year, b.getText().toString());
        // One run gives exactly one tick, even though the list holds three entries.
        assertEquals(1, ticks[0]);
    }

    @Test
    public void showsCacheSize() throws Exception {
        SettingFragment fragment = new SettingFragment();
        activity().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        run(fragment, 4);
        // The text is set through the main looper, so it is idled before each read.
        ShadowLooper.idleMainLooper();
        assertEquals("0 KB", fragment.binding.cache.getText().toString());
        // 1536 bytes is 1.5 × 1024, so after this write the expected text is "1.5 KB".
        Files.write(new File(App.instance.getCacheDir(), "a").toPath(), new byte[1536]);
        run(fragment, 4);
        ShadowLooper.idleMainLooper();
        assertEquals("1.5 KB", fragment.binding.cache.getText().toString());
    }

    @Test
    public void refreshes() {
        boolean[] refreshed = {false};
        run((app.service.Refresher) () -> refreshed[0] = true, 5);
        assertTrue(refreshed[0]);
    }

    @Test
    public void seekViewShowsPositionAndReposts() {
        int[] position = {1000};
        MediaController.MediaPlayerControl player = (MediaController.MediaPlayerControl) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{MediaController.MediaPlayerControl.class},
                (p, m, a) -> m.getName().equals("getDuration") ? 9000 : position[0]);
        CustomSeekView view = new CustomSeekView(App.instance, player);
        run(view, 6);
        // The run sets the bar's maximum from the duration and its progress from the position.
        assertEquals(9000, view.getMax());
        assertEquals(1000, view.getProgress());
        position[0] = 2000;
        // Idling one DELAY runs the update the view reposted for itself, so progress follows the
        // new position of 2000 without a second run.
        shadowOf(Looper.getMainLooper()).idleFor(CustomSeekView.DELAY, TimeUnit.MILLISECONDS);
        assertEquals(2000, view.getProgress());
    }

    @Test
    public void showsFloatViewInDialogOnce() {
        FloatView view = new FloatView(App.instance);
        FrameLayout container = new FrameLayout(App.instance);
        container.addView(view);
        // No activity exists yet, so this run leaves popup null.
        run(new FloatTask(view), 7);
        assertNull(view.popup);
        activity();
        // The hide task is queued 500 ms ahead, so the 1 s idle below has run it before the
        // assertions.
        App.post(view.hideTask, 500);
        run(new FloatTask(view), 7);
        // Running twice must still leave only one shown dialog, as checked below.
        run(new FloatTask(view), 7);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(ShadowDialog.getLatestDialog(), view.popup.payload);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Once shown in the dialog, the view is no longer a child of its old container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void lastRangeCompletesDownload() {
        DownloadTask task = new DownloadTask("http://localhost/v.mp4", "v.mp4", "default");
        // The repo waits for two ranges, so the task completes only after both have run.
        DataRepo callback = new DataRepo(task, 2);
        // The higher range is run first, so completion does not depend on the order ranges finish
        // in.
        run(new RangeTask(callback, 1, "1024-2047"), 8);
        assertFalse(task.done);
        run(new RangeTask(callback, 0, "0-1023"), 8);
        assertTrue(task.done);
    }

    @Test
    public void restartsApi() {
        ModeApi api = new ModeApi();
        api.pending = true;
        run(new ApiTask(api), 9);
        assertFalse(api.pending);
        assertTrue(api.started);
    }

    @Test
    public void showsClearIcon() {
        View icon = new View(App.instance);
        icon.setVisibility(View.GONE);
        run(new ClearIconHelper(icon), 10);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void dropdownIconFollowsPopup() {
        Activity activity = activity();
        AutoCompleteTextView text = new AutoCompleteTextView(activity);
        activity.setContentView(text);
        text.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a"}));
        CheckBox icon = new CheckBox(activity);
        DropdownIconHelper helper = new DropdownIconHelper(text, icon);
        text.showDropDown();
        run(helper, 11);
        assertTrue(icon.isChecked() && helper.popupShowing);
        text.dismissDropDown();
        run(helper, 11);
        assertFalse(icon.isChecked() || helper.popupShowing);
    }

    @Test
    public void relayout() {
        TextInputLayout layout = new TextInputLayout(App.instance);
        laidOut(layout);
        run(layout, 12);
        assertTrue(layout.editText.isLayoutRequested());
    }

    @Test
    public void sideSheetSettlesToTarget() {
        View sheetView = new View(App.instance);
        SideSheetBehavior sheet = new SideSheetBehavior();
        // Side-sheet states here are plain numbers: the sheet starts at 2 and the tracker aims for
        // 3.
        sheet.state = 2;
        sheet.viewDragHelper = new DragHelper(sheetView, 15);
        SettleTracker tracker = new SettleTracker(sheet);
        tracker.targetState = 3;
        // The first run moves the view only partway, to a left of 10, and the state stays at 2
        // while the helper still needs to reach 15.
        run(tracker, 13);
        assertEquals(10, sheetView.getLeft());
        assertEquals(2, sheet.state);
        // The tracker reposts itself until the drag helper settles; idling lets it reach 15,
        // switch the state to the target and clear posted.
        ShadowLooper.idleMainLooper();
        assertEquals(15, sheetView.getLeft());
        assertEquals(3, sheet.state);
        assertFalse(tracker.posted);
    }

    @Test
    public void countdownCompletesAtZeroAndFailsBelow() {
        Countdown countdown = new Countdown(2);
        // Starting from 2, the first run leaves the countdown unfinished and the second completes
        // it without an error.
        run(countdown, 14);
        assertFalse(countdown.finished);
        run(countdown, 14);
        assertTrue(countdown.finished);
        assertNull(countdown.error);
        // A run after completion keeps remaining at 0 and does not go below it.
        run(countdown, 14);
        assertEquals(0, countdown.remaining);
        Countdown empty = new Countdown(0);
        // A countdown that starts at 0 finishes at once, but with an IllegalStateException
        // recorded as its error.
        run(empty, 14);
        assertTrue(empty.finished && empty.error instanceof IllegalStateException);
    }
}
