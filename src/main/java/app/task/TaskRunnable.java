/*
 * Runs one of many small deferred jobs, chosen by a task id fixed at construction, against a
 * payload object whose type depends on that id. run() switches on the id, casts the payload to the
 * matching type and performs one action: a UI refresh, a state update, a countdown tick, an
 * activity recreate, or an emoji font load for the default case. Each instance is immutable, so it
 * can be posted to a handler or executor several times. The payload type must match the id, since
 * a mismatch fails with a ClassCastException when the task runs.
 */
package app.task;

import app.ui.ViewHelper;
import app.ui.UiRunnable;

import app.player.EventRunnable;
import app.player.PlayerHelper;

import app.network.FileUtil;

import app.floating.FloatView;
import app.floating.FloatTask;

import app.textfield.DropdownIconHelper;
import app.textfield.ClearIconHelper;

import app.count.Countdown;

import app.scanner.ScanTask;

import app.setting.AboutFragment;
import app.setting.SettingFragment;
import app.setting.TipFragment;

import app.base.BaseActivity;

import app.service.Refresher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.emoji2.text.FontRequestMetadataLoader;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.fongmi.android.tv.ui.custom.CustomSeekView;
import com.github.catvod.crawler.Spider;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.BarcodeView;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import app.popup.PopupHolder;

/**
 * Callers pick the behaviour by id, so adding a job means adding a case here and constructing
 * instances with that new id.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Untyped target of the job; each case in run() casts it to the one type that case expects.
     */
    public final Object payload;
    /**
     * Selects the case in run(); any id outside 0 to 28 falls through to the default font-loading
     * branch.
     */
    public final int taskId;

    public TaskRunnable(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((Spider) this.payload).destroy();
                return;
            case 1:
                ViewHelper.update((BarcodeView) ((ScanTask) this.payload).payload);
                return;
            case 2:
                PlayerHelper player = (PlayerHelper) this.payload;
                // The created event is passed to sendEvent and also wrapped in the runnable, so
                // both refer to the same object; the listeners are flushed only after the event
                // has been sent.
                app.player.PlayerEvent event = player.createEvent();
                player.sendEvent(event, 1028, new EventRunnable(event, 11));
                player.listeners.flush();
                return;
            case 3:
                app.clock.Clock clock = ((app.network.ClockTask) this.payload).clock;
                // The clock's shared Date is updated in place and then formatted for every
                // non-null view, so all views show the same instant; any exception ends this tick
                // without output.
                Date now = (Date) clock.date;
                try {
                    now.setTime(System.currentTimeMillis());
                    app.network.ClockListener listener = (app.network.ClockListener) clock.listener;
                    if (listener != null) {
                        listener.onTick();
                    }
                    Iterator it = ((List) clock.views).iterator();
                    while (it.hasNext()) {
                        TextView tvTime = (TextView) it.next();
                        if (tvTime != null) {
                            tvTime.setText(((SimpleDateFormat) clock.format).format(now));
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 4:
                long size = FileUtil.getSize(app.io.FilePaths.getCacheDir());
                // The unit index is floor(log base 1024 of size), and the size is divided by 1024
                // to that power. Example: 1536 bytes gives log10(1536)/log10(1024) of about 1.06,
                // so index 1, 1536/1024 = 1.5, shown as "1.5 KB". A size of zero or less skips the
                // logarithm and shows "0 KB".
                String sizeText = size <= 0 ? "0 KB" : new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, (int) (Math.log10((double) size) / Math.log10(1024.0d)))) + " " + new String[]{"bytes", "KB", "MB", "GB", "TB"}[(int) (Math.log10((double) size) / Math.log10(1024.0d))];
                // The text goes back to the fragment through App.post, so this size computation
                // can run off the main thread.
                App.post(new UiRunnable((SettingFragment) this.payload, sizeText, 7));
                return;
            case 5:
                ((Refresher) this.payload).refresh();
                return;
            case 6:
                ((CustomSeekView) this.payload).updateProgress();
                return;
            case 7:
                FloatView view = ((FloatTask) this.payload).view;
                // Does nothing when a popup is already showing for this view or when no activity
                // is current to host the dialog.
                if (view.popup != null || App.instance.activity == null) {
                    return;
                }
                // An Android view can have only one parent, so it is detached first; adding it to
                // the new dialog would otherwise throw.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                PopupHolder popup = new PopupHolder(view, 2);
                Dialog dialog = (app.base.BaseDialog) popup.payload;
                // A dim amount of zero leaves the content behind the floating window undarkened.
                dialog.getWindow().setDimAmount(0.0f);
                dialog.show();

                // Storing the popup makes later runs return early, and removing the pending hide
                // task keeps the new popup from being hidden right away.
                view.popup = popup;
                App.removeCallbacks(view.hideTask);
                return;
            case 8:
                app.download.RangeTask rangeTask = (app.download.RangeTask) this.payload;
                DataRepo rangeCallback = rangeTask.callback;
                int downloadRangeTag = rangeTask.tag;
                String s = String.valueOf(rangeTask.range);
                HashMap<Integer, Boolean> completeMap = (HashMap) rangeCallback.completeMap;
                // This log runs before the put, so the size it reports does not yet include a tag
                // seen for the first time.
                Log.i("video_downloader", "onRangeCompleted Range=" + s + ", completeMap size=" + completeMap.size());
                // Marks this range done, then scans every flag; one false flag returns early.
                // Example: with tags 0 and 1 already true, completing tag 2 leaves no false entry,
                // so the download's onCompleted runs exactly on this last range.
                completeMap.put(downloadRangeTag, true);
                Iterator it2 = completeMap.values().iterator();
                while (it2.hasNext()) {
                    boolean done = ((Boolean) it2.next()).booleanValue();
                    Log.i("video_downloader", "onRangeCompleted tag = " + done);
                    if (!done) {
                        return;
                    }

                }
                app.download.DownloadTask download = (app.download.DownloadTask) rangeCallback.task;
                Log.i("video_downloader", "TotalSize=" + download.totalSize);
                download.onCompleted();
                return;
            case 9:
                app.api.ModeApi api = ((app.api.ApiTask) this.payload).api;
                // The pending flag is cleared before start() so the API no longer counts as
                // waiting once it starts.
                api.pending = false;
                api.start();
                return;
            case 10:
                ClearIconHelper helper = (ClearIconHelper) this.payload;
                helper.animateIcon(true);
                return;
            case 11:
                DropdownIconHelper delegate = (DropdownIconHelper) this.payload;
                // The icon and the stored flag are both taken from the live popup state, so they
                // cannot disagree after this runs.
                boolean showDropdown = delegate.autoComplete.isPopupShowing();
                delegate.setIconChecked(showDropdown);
                delegate.popupShowing = showDropdown;
                return;
            case 12:
                ((TextInputLayout) this.payload).editText.requestLayout();
                return;
            case 13:
                app.sheet.SettleTracker tracker = (app.sheet.SettleTracker) this.payload;
                // Clearing the flag first lets settle() post this tracker again while the sheet is
                // still moving.
                tracker.posted = false;
                SideSheetBehavior sheet = (SideSheetBehavior) tracker.behavior;
                int state = sheet.state;
                app.drag.DragHelper dragHelper = sheet.viewDragHelper;
                // While the drag helper still has settling to do, the tracker re-arms itself with
                // the same target; once motion ends, the target state is applied only if the
                // sheet's state is 2, otherwise nothing changes.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settle(tracker.targetState);
                    return;
                } else if (state == 2) {
                    sheet.setStateInternal(tracker.targetState);
                    return;
                } else {
                    return;
                }
            case 14:
                onCountdown();
                return;
            case 15:
                Activity activity = (Activity) this.payload;
                // A finishing activity is left alone. From Android P on, and on any failure below
                // it, plain recreate() is used.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk < Build.VERSION_CODES.P) {
                        boolean useRelaunch = false;
                        if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
                            useRelaunch = true;
                        }
                        Method m = app.recreate.Recreator.relaunchMethod;
                        // The reflective path needs one of the two stop methods, and on 26 or 27
                        // also the relaunch method; without them it falls through to plain
                        // recreate().
                        if ((!useRelaunch || m != null) && (app.recreate.Recreator.stopMethod != null
                                || app.recreate.Recreator.stopMethodCompat != null)) {
                            try {
                                Object token = app.recreate.Recreator.tokenField.get(activity);
                                if (token != null) {
                                    Object thread = app.recreate.Recreator.threadField.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        // The lifecycle callbacks are registered before the
                                        // recreate and the second CallbackRunnable is posted in
                                        // the finally block, so that runnable is queued whether or
                                        // not the relaunch or recreate throws.
                                        app.recreate.RecreateCallbacks callbacks = new app.recreate.RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = app.recreate.Recreator.handler;
                                        handler.post(new app.callback.CallbackRunnable(callbacks, token, 1));
                                        try {
                                            // API 26/27 relaunch through the activity thread instead of recreate()
                                            if (useRelaunch) {
                                                m.invoke(thread, new Object[]{token, null, null, 0, false, null, null, false, false});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new app.callback.CallbackRunnable(application, callbacks, 2));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        activity.recreate();
                    } else {
                        activity.recreate();
                        return;
                    }
                }
                return;
            case 16:
                ((Function0) (app.function.Action) this.payload).invoke();
                return;
            case 17:
                // The setting item's value is passed to FileUtil.handle on whatever thread runs
                // this task.
                FileUtil.handle(((app.setting.SettingItem) ((app.setting.ItemHolder) this.payload).item).getValue());
                return;
            case 18:
                ((app.setting.RecyclerFragment) this.payload).binding.recycler.requestLayout();
                return;
            case 19:
                ((AboutFragment) this.payload).binding.abi.setText("mobile-arm64_v8a");
                return;
            case 20:
                TipFragment fragment = (TipFragment) this.payload;
                App.post(fragment.tipTask, TimeUnit.SECONDS.toMillis(10));
                // The next tip is scheduled 10 seconds out before anything else, so the rotation
                // continues even with no tips. Any tip of the list can be picked.
                if (!fragment.tips.isEmpty()) {
                    fragment.binding.tip.setText((CharSequence) fragment.tips.get(new SecureRandom().nextInt(fragment.tips.size())));
                    return;
                }
                return;
            case 21:
                ((app.media.MediaHolder) this.payload).controller.update();
                return;
            case 22:
                ((app.media.Counter) this.payload).count--;
                return;
            case 23:
                // The boot_live setting is stored as false before LiveActivity starts.
                app.setting.Settings.put(Boolean.FALSE, "boot_live");
                LiveActivity.start(App.instance);
                return;
            case 24:
                // The background priority is set before the wrapped runnable runs on this thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.payload).run();
                return;
            case 25:
                ((CarouselLayoutManager) this.payload).refreshKeylineState();
                return;
            case 26:
                ((BaseActivity) this.payload).invalidateOptionsMenu();
                return;
            case 27:
                // The stored runnable runs at most once: it is cleared after it returns, so later
                // runs find null and do nothing. If it throws, the field is not cleared.
                androidx.activity.PendingRunnable target = (androidx.activity.PendingRunnable) this.payload;
                Runnable runnable = target.runnable;
                if (runnable != null) {
                    runnable.run();
                    target.runnable = null;
                    return;
                }
                return;
            case 28:
                androidx.activity.StepHolder.runStep((androidx.activity.StepHolder) this.payload);
                return;
            default:
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.payload;
                // With no callback registered there is no one to tell the result to, so the font
                // is not loaded at all.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    app.font.FontEntry fontInfo = loader.retrieveFontInfo();
                    int fontsStatus = fontInfo.resultCode;
                    if (fontsStatus == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero status becomes an exception, which the outer catch turns into
                    // onFailed.
                    if (fontsStatus != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + fontsStatus + ")");
                    }
                    DataRepo metadataRepo;
                    try {
                        // Each Trace section is closed on both paths: on success by the endSection
                        // calls after each try, and on failure by the catch that closes it and
                        // rethrows, so the outer section is also closed once.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = app.typeface.TypefaceFactory.impl.create(loader.context, new app.font.FontEntry[]{fontInfo}, 0);
                        MappedByteBuffer buffer = app.io.BufferUtil.map(loader.context, fontInfo.uri);
                        // Both the typeface and the mapped file are needed to build the metadata,
                        // so either being null counts as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new DataRepo(typeface, app.metadata.MetadataReader.read(buffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; cleanUp runs after both the success and the failure
                    // report.
                    synchronized (loader.lock) {
                        app.emoji.LoadCallback listener = loader.callback;
                        if (listener != null) {
                            listener.onLoaded(metadataRepo);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable throwable) {
                    synchronized (loader.lock) {
                        app.emoji.LoadCallback listener2 = loader.callback;
                        if (listener2 != null) {
                            listener2.onFailed(throwable);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
        }
    }

    /**
     * Ticks the countdown under its lock. A finished countdown is ignored. Otherwise remaining
     * drops by one: reaching exactly zero completes it, and dropping below zero fails it. Example:
     * remaining 1 becomes 0 and completes; remaining 0 becomes -1 and fails with
     * IllegalStateException. Positive results leave it running.
     */
    private final void onCountdown() {
        Countdown countdown = (Countdown) this.payload;
        synchronized (countdown.lock) {
            if (countdown.finished) {
                return;
            }
            long left = countdown.remaining - 1;
            countdown.remaining = left;
            if (left <= 0) {
                if (left < 0) {
                    countdown.fail(new IllegalStateException());
                } else {
                    countdown.complete();
                }
            }
        }
    }

    /**
     * Wraps a Kotlin function as task 16, which invokes it when run. Any payload given here must
     * also be an Action, or the cast throws at construction.
     */
    public TaskRunnable(Function0 function) {
        this.taskId = 16;
        this.payload = (app.function.Action) function;
    }
}
