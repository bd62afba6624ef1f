/*
 * Tests more TaskRunnable codes, from 15 to 29, each against the payload that code drives:
 * recreating or menu-refreshing an activity, running a plain action or a one-shot runnable,
 * opening a setting's value, relayouting a list, showing the ABI text and rotating tips in setting
 * fragments, media and counter updates, running at background thread priority, clearing a
 * carousel's keyline state, a static step, and loading an emoji font. Fragment tests first attach
 * the fragment to a live activity and idle the main looper so its views exist. The emoji test
 * writes a small font file to the cache directory and collects the load callback's results in one
 * ordered list.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;

import androidx.activity.PendingRunnable;
import androidx.activity.StepHolder;
import androidx.emoji2.text.FontRequestMetadataLoader;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.emoji.LoadCallback;
import app.font.FontEntry;
import app.media.Counter;
import app.media.MediaHolder;
import app.setting.AboutFragment;
import app.setting.ItemHolder;
import app.setting.RecyclerFragment;
import app.setting.SettingItem;
import app.setting.TipFragment;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableBTest {

    /**
     * Counts calls to onCreateOptionsMenu so a test can tell whether a run rebuilt the options
     * menu.
     */
    public static class MenuActivity extends BaseActivity {
        int menus;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menus++;
            return true;
        }
    }

    /**
     * Attaches the fragment to the content view of a freshly set-up activity, then idles the main
     * looper so any view work it posts has run before the test reads its binding.
     */
    private static <T extends Fragment> T show(T fragment) {
        Activity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Recreates the activity (SDK 35 takes the plain path); a finishing one is left alone. */
    @Test
    public void recreate() {
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
        LiveActivity old = controller.get();
        // The recreation is posted, so the looper is idled before checking that the controller now
        // holds a new instance.
        new TaskRunnable(old, 15).run();
        ShadowLooper.idleMainLooper();
        assertNotSame(old, controller.get());
        LiveActivity current = controller.get();
        // Once the current activity is finishing, the same code must leave it in place, so the
        // controller still returns that same object.
        current.finish();
        new TaskRunnable(current, 15).run();
        ShadowLooper.idleMainLooper();
        assertSame(current, controller.get());
    }

    @Test
    public void action() {
        int[] calls = {0};
        // Built without a code, the runnable must invoke the Action exactly once; Unit.INSTANCE is
        // the Kotlin return value the lambda needs.
        new TaskRunnable((app.function.Action) () -> {
            calls[0]++;
            return Unit.INSTANCE;
        }).run();
        assertEquals(1, calls[0]);
    }

    @Test
    public void opensValue() {
        new TaskRunnable(new ItemHolder(new SettingItem("https://example.com/a.mp4")), 17).run();
        // The run starts a VIEW intent whose data is the item's string parsed as a Uri.
        Intent opened = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/a.mp4"), opened.getData());
    }

    @Test
    public void relayout() {
        RecyclerFragment list = show(new RecyclerFragment());
        // Lays the recycler out first so its layout request is cleared; a true reading afterwards
        // comes from the run.
        list.binding.recycler.layout(0, 0, 10, 10);
        new TaskRunnable(list, 18).run();
        assertTrue(list.binding.recycler.isLayoutRequested());
    }

    @Test
    public void abi() {
        AboutFragment about = show(new AboutFragment());
        new TaskRunnable(about, 19).run();
        // The run writes the fixed label expected under this test environment into the abi view.
        assertEquals("mobile-arm64_v8a", about.binding.abi.getText().toString());
    }

    /** No tips show nothing, one tip is shown, the tip is reposted after 10 s, and any tip can be picked. */
    @Test
    public void tips() {
        TipFragment fragment = show(new TipFragment());
        new TaskRunnable(fragment, 20).run();
        // With an empty tip list the tip text stays empty.
        assertEquals("", fragment.binding.tip.getText().toString());
        fragment.tips.add("only");
        new TaskRunnable(fragment, 20).run();
        assertEquals("only", fragment.binding.tip.getText().toString());
        // After this, 20 tips exist: 11 "only" and 9 "late".
        for (int i = 0; i < 19; i++) fragment.tips.add(i < 10 ? "only" : "late");
        // Each 10 s idle runs the reposted tip update; the loop stops as soon as something other
        // than "only" shows and gives up after 60 tries, so it cannot spin forever if "late" is
        // never drawn.
        for (int i = 0; i < 60 && fragment.binding.tip.getText().toString().equals("only"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals("late", fragment.binding.tip.getText().toString());
    }

    @Test
    public void mediaUpdate() {
        int[] updates = {0};
        new TaskRunnable(new MediaHolder(() -> updates[0]++), 21).run();
        assertEquals(1, updates[0]);
    }

    @Test
    public void countDown() {
        Counter counter = new Counter(3);
        // One run lowers the count by one, from 3 to 2.
        new TaskRunnable(counter, 22).run();
        assertEquals(2, counter.count);
    }

    @Test
    public void backgroundPriority() {
        int[] priority = {0};
        // The priority is read inside the runnable and checked right after run returns, so the
        // runnable runs inline on this thread with background priority already set.
        new TaskRunnable((Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid()), 24).run();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }

    @Test
    public void carousel() {
        CarouselLayoutManager carousel = new CarouselLayoutManager();
        // Any non-null object will do; the run must set the field back to null.
        carousel.keylineState = new Object();
        new TaskRunnable(carousel, 25).run();
        assertNull(carousel.keylineState);
    }

    @Test
    public void optionsMenu() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().visible().get();
        // Setup and visible() already create the menu through posted work, so the baseline is read
        // only after idling.
        ShadowLooper.idleMainLooper();
        int menus = activity.menus;
        new TaskRunnable(activity, 26).run();
        ShadowLooper.idleMainLooper();
        // The run invalidates the menu, so onCreateOptionsMenu is called exactly once more once
        // the looper is idled.
        assertEquals(menus + 1, activity.menus);
    }

    @Test
    public void runsOnce() {
        PendingRunnable target = new PendingRunnable();
        int[] runs = {0};
        target.runnable = () -> runs[0]++;
        new TaskRunnable(target, 27).run();
        // The second run finds nothing left to run, so the count stays at 1.
        new TaskRunnable(target, 27).run();
        assertEquals(1, runs[0]);
    }

    @Test
    public void staticStep() {
        StepHolder instance = new StepHolder();
        new TaskRunnable(instance, 28).run();
        assertEquals(1, instance.steps);
    }

    /** The emoji font loads into onLoaded; a missing font (bad result code) or one without its metadata fails; no listener skips. */
    @Test
    public void emojiFont() throws Exception {
        // A font-shaped file: one table record for "meta", whose one data map "Emji" holds "data".
        ByteBuffer font = ByteBuffer.allocate(60);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 0).putInt(0);
        font.putInt(0x6D657461).putInt(0).putInt(28).putInt(32);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        font.putInt(0x456D6A69).putInt(28).putInt(4).put("data".getBytes());
        // The file sits in the cache directory so the loader can read it as a local font.
        File file = new File(App.instance.getCacheDir(), "emoji.ttf");
        Files.write(file.toPath(), font.array());
        List<Object> results = new ArrayList<>();
        // Both outcomes go into one list, so results 0, 1 and 2 line up with the three loads that
        // report back.
        LoadCallback callback = new LoadCallback() {
            public void onLoaded(DataRepo repo) {
                results.add(repo);
            }

            public void onFailed(Throwable throwable) {
                results.add(throwable);
            }
        };

        FontRequestMetadataLoader loader = new FontRequestMetadataLoader(App.instance, file, callback);
        new TaskRunnable(loader, 29).run();
        DataRepo repo = (DataRepo) results.get(0);
        assertEquals(ByteBuffer.wrap("data".getBytes()), repo.completeMap);
        assertTrue(repo.task instanceof android.graphics.Typeface);
        // After reporting, the loader drops its callback, so it cannot deliver twice.
        assertNull(loader.callback);

        // A file that does not exist is reported through onFailed with result code 1 in the
        // message.
        new TaskRunnable(new FontRequestMetadataLoader(App.instance, new File(file.getParent(), "none.ttf"), callback), 29).run();
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) results.get(1)).getMessage());
        Files.write(file.toPath(), new byte[12]); // a font with no tables
        new TaskRunnable(new FontRequestMetadataLoader(App.instance, file, callback), 29).run();
        assertEquals("Cannot read metadata.", ((Throwable) results.get(2)).getMessage());

        int[] fetched = {0};
        // Without a listener the load is skipped before any font lookup: retrieveFontInfo is never
        // reached and nothing is added to results.
        new TaskRunnable(new FontRequestMetadataLoader(App.instance, file, null) {
            public FontEntry retrieveFontInfo() {
                fetched[0]++;
                return super.retrieveFontInfo();
            }
        }, 29).run();
        assertEquals(0, fetched[0]);
        assertEquals(3, results.size());
    }
}
