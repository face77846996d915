package com.torvinix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvinix.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here (Robolectric is its host): starts the API stand-in, launches IndexActivity,
 * runs the steps given in the system property app.args, lets the pictures load, then prints the
 * visible texts of the screen shown and saves it as target/screen.png. Steps, in order:
 * tab=N (bottom tab N, from 0), tap=ID (click the view with that id name), type=ID:TEXT,
 * follow (go to the activity the last step started), wait=MS (let background work run that long),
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
            } else if (name.equals("type")) {
                ((EditText) find(activity, value.substring(0, value.indexOf(':'))))
                        .setText(value.substring(value.indexOf(':') + 1));
            } else if (name.equals("follow")) {
                Intent intent = shadowOf(activity).getNextStartedActivity();
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } else if (name.equals("wait")) {
                letRun(Long.parseLong(value));
            } else if (name.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            AppTestSupport.settle();
            System.out.println("== " + step);
        }
        letRun(1000); // pictures
        View root = activity.getWindow().getDecorView();
        // A layout pass that the paused looper has not run yet, so the picture shows what the texts say.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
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

    private static void letRun(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            AppTestSupport.settle();
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View found = findShown(activity.getWindow().getDecorView(), id);
        if (found == null) {
            throw new IllegalArgumentException("no shown view with id " + idName);
        }
        return found;
    }

    private static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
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
