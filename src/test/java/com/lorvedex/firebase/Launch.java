/*
 * Runs the app as one long Robolectric test that plays the device's part. It keeps its own back
 * stack of ActivityControllers, opens the app activities that the code asks to start, and moves
 * them through pause, stop, restart and destroy in device order. Whenever the top screen changes,
 * it prints a text dump of it. run opens the first activity and waits 8 s, then for each entry
 * clicks or presses Back and waits 1 s. settle, closeFinished, screen and click all work from the
 * shared stack. shown keeps the last dump so unchanged screens are not printed again.
 */
package com.lorvedex.firebase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: does the host's part for the app under Robolectric and prints what it shows. Run by
 * the README's command ({@code mvn -q test -Dtest=Launch}); the plain test run leaves it out.
 * -Dactivity names an app activity to open instead of the launcher; -Dclicks lists, comma-separated,
 * texts (or id names of buttons without text) to click, and {@code back} for the Back key.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head of the deque is the foreground activity. push, peek and pop all work at the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private String shown = "";

    @Test
    public void run() throws Exception {
        // Sets up the process lifecycle, so foreground and background events follow the activities
        // this class starts and stops.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        String activity = System.getProperty("activity");
        // With no -Dactivity, the manifest's launcher intent is used. Otherwise the class is the
        // package name plus "." plus the value, so -Dactivity=HelpActivity opens the app package's
        // HelpActivity.
        open(activity == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + activity));
        // Waits eight seconds of real time before any click, so delayed and background work of the
        // first screens can run.
        settle(8000);
        // With no property, the default "" splits into one blank entry, which is skipped. Blank
        // pieces between commas are skipped the same way.
        for (String entry : System.getProperty("clicks", "").split(",")) {
            if (!entry.isBlank()) {
                System.out.println("> " + entry.trim());
                if (entry.trim().equals("back")) {
                    // Back goes to the top activity. If it finishes, the next settle's
                    // closeFinished removes it.
                    stack.peek().get().onBackPressed();
                } else {
                    click(entry.trim());
                }
                settle(1000);
            }
        }
    }

    /** Runs the main looper in real time, following intents and printing each new screen. */
    private void settle(long millis) throws Exception {
        // Each 100 ms step sleeps in real time and then advances the looper by the same amount.
        // Work on other threads, such as network answers, and delayed main-thread tasks both move
        // on. 8000 ms is 80 steps.
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent intent;
            // Drains every start recorded in this step. Intents for the app's own package are
            // opened in order, and any others, such as a browser or store link, are only printed.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = intent.getComponent();
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    open(intent);
                } else {
                    System.out.println("opens " + intent.getAction() + " " + intent.getData());
                }
            }
            // Finished activities are removed before the dump, so a screen that started the next
            // one and finished itself is not printed as the top.
            closeFinished();
            String screen = screen();
            if (!screen.equals(shown)) {
                System.out.print(screen);
                shown = screen;
            }
        }
    }

    /**
     * Follows the device order: pause the activity below, create, start and resume the new one,
     * then stop the one below. The named class must exist and extend Activity.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    /**
     * If the top has finished, it is popped and taken through pause, stop and destroy, and the
     * activity under it is restarted and resumed.
     */
    private void closeFinished() {
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null && top.get().isFinishing()) {
            stack.pop();
            top.pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
        }
        // Activities lower down were already paused and stopped by open, so those that have
        // finished are only destroyed. Iterator.remove lets them leave the deque during the walk.
        for (Iterator<ActivityController<? extends Activity>> below = stack.iterator(); below.hasNext(); ) {
            ActivityController<? extends Activity> controller = below.next();
            if (controller.get().isFinishing()) {
                controller.destroy();
                below.remove();
            }
        }
    }

    private String screen() {
        if (stack.isEmpty()) {
            // Happens when the last activity has finished, for example after Back on the first
            // screen.
            return "== closed\n";
        }
        Activity top = stack.peek().get();
        StringBuilder out = new StringBuilder("== " + top.getClass().getSimpleName() + "\n");
        describe(top.getWindow().getDecorView(), out);
        for (Dialog dialog : dialogs(top)) {
            out.append("  -- dialog\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /**
     * Only shown views are described. Non-empty text is printed as a line. A clickable ImageView
     * with an id is printed as its resource entry name in brackets, which is the form click
     * accepts. Other groups are described child by child.
     */
    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.isClickable() && view.getId() > 0) {
            out.append("  [").append(view.getResources().getResourceEntryName(view.getId())).append("]\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The dialogs showing over the given activity, latest first. */
    private static List<Dialog> dialogs(Activity activity) {
        // Robolectric's list includes dismissed dialogs and those of other activities, so it is
        // filtered by isShowing and by owner.
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context can be a wrapper around the activity, so wrappers are peeled off
            // until an Activity or a plain context is reached.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) {
                // Inserting at the front reverses the order of Robolectric's list.
                showing.add(0, dialog);
            }
        }
        return showing;
    }

    private void click(String entry) {
        List<View> roots = new ArrayList<>();
        // Dialogs are searched before the activity, so a match in a dialog wins over the same text
        // on the screen beneath it.
        for (Dialog dialog : dialogs(stack.peek().get())) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(stack.peek().get().getWindow().getDecorView());
        for (View root : roots) {
            View view = find(root, entry);
            // The matched text often sits inside a non-clickable view within a clickable card. The
            // loop climbs to the nearest clickable ancestor, and if there is none it tries the
            // next root.
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
                return;
            }
        }
        // Nothing is clicked, and the run goes on with the next entry.
        System.out.println("nothing shows " + entry);
    }

    /**
     * A depth-first search in child order that skips hidden subtrees. It matches a TextView's
     * exact text, or an ImageView whose id resource entry name equals the entry.
     */
    private static View find(View view, String entry) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(entry)
                || view.getId() > 0 && view instanceof ImageView
                && entry.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), entry);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
