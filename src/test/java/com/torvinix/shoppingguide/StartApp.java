package com.torvinix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.torvinix.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here (Robolectric is its host): starts the API stand-in, launches IndexActivity,
 * runs the steps given in the system property app.args, lets the pictures load, then prints the
 * visible texts of the screen shown and saves it as target/screen.png. Steps, in order:
 * tab=N (bottom tab N, from 0), tap=ID (click the view with that id name), item=ID:N (click item N
 * of the list, grid or tab strip with that id name), type=ID:TEXT, follow (go to the activity the
 * last step started), wait=MS (let background work and the main looper's clock run that long),
 * back (the back key).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startApi();
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        String args = System.getProperty("app.args", "").trim();
        for (String step : args.isEmpty() ? new String[0] : args.split("\\s+")) {
            String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
            String value = step.substring(name.length()).replaceFirst("^=", "");
            if (name.equals("tab")) {
                ((ViewGroup) activity.findViewById(com.dataoke.shoppingguide.app634857.R.id.linear_index_tab_bar))
                        .getChildAt(Integer.parseInt(value)).performClick();
            } else if (name.equals("tap")) {
                find(activity, value).performClick();
            } else if (name.equals("item")) {
                clickItem(find(activity, value.substring(0, value.indexOf(':'))),
                        Integer.parseInt(value.substring(value.indexOf(':') + 1)));
            } else if (name.equals("type")) {
                ((EditText) find(activity, value.substring(0, value.indexOf(':'))))
                        .setText(value.substring(value.indexOf(':') + 1));
            } else if (name.equals("follow")) {
                Intent intent = shadowOf(activity).getNextStartedActivity();
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } else if (name.equals("wait")) {
                letRun(activity, Long.parseLong(value));
            } else if (name.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            AppTestSupport.settle();
            System.out.println("== " + step);
        }
        letRun(activity, 1000); // pictures
        View root = activity.getWindow().getDecorView();
        // A layout pass that the paused looper has not run yet, so the picture shows what the texts say.
        layOut(root);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== screen of " + activity.getClass().getSimpleName() + ":\n" + texts);
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null) {
            System.out.println("== started: " + started);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /** Lets background work run for {@code millis} while the main looper's clock moves frame by frame. */
    private static void letRun(Activity activity, long millis) throws InterruptedException {
        // Frames only as the clock moves, as in EveryRushFragmentTest: else the countdowns run away.
        ShadowChoreographer.setPaused(true);
        for (long t = 0; t < millis; t += 16) {
            Thread.sleep(16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            computeScrolls(activity.getWindow().getDecorView());
        }
        ShadowChoreographer.setPaused(false);
        AppTestSupport.settle();
    }

    /** What drawing a frame does for smooth scrolls (a pager's, a tab strip's): Robolectric draws none. */
    private static void computeScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Clicks item {@code n} of a list or grid, or tab {@code n} of a tab strip (a scroll view's row of tabs). */
    private static void clickItem(View view, int n) {
        if (view instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) view;
            grid.performItemClick(grid.getChildAt(n - grid.getFirstVisiblePosition()), n, grid.getItemIdAtPosition(n));
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(n);
            layOut(list);
            list.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            while (((ViewGroup) view).getChildCount() == 1) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            ((ViewGroup) view).getChildAt(n).performClick();
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View root = activity.getWindow().getDecorView();
        View found = findShown(root, id, true);
        if (found == null) {
            found = findShown(root, id, false); // below the fold of a scrolling page
        }
        if (found == null) {
            throw new IllegalArgumentException("no shown view with id " + idName);
        }
        return found;
    }

    /** The first shown view with that id; {@code onScreen}: on the screen (not on a pager's page beside it). */
    private static View findShown(View view, int id, boolean onScreen) {
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
