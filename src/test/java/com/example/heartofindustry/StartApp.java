/*
 * Runs the app's login screen headless against a local game server and renders it, plus any
 * showing dialog, into a 1080×1920 PNG. It also prints each visible text, or a bracketed hint, to
 * standard output. Native graphics mode makes drawing produce real pixels.
 */
package com.example.heartofindustry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.handlers.ApiClient;
import gameserver.GameServer;

/**
 * The start command's host: starts the server stand-in, opens the login screen under Robolectric,
 * prints the texts it shows and saves a screenshot to target/login-screen.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start();
        ApiClient.baseUrl = server.url();
        System.out.println("Server stand-in at " + server.url());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idles so anything the screen posts while starting, such as a dialog, exists before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The decor view is measured exactly to the bitmap, so the layout matches a full screen at
        // that size.
        draw(screen, new Canvas(bitmap), bitmap.getWidth(), View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog is drawn. It is measured with AT_MOST height so it keeps its
        // natural height, then placed over a semi-transparent black wash.
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            Bitmap dialogBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            draw(dialogView, new Canvas(dialogBitmap), bitmap.getWidth(), View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0x99000000);
            // The top is the bitmap height minus the dialog's height, so a 700-pixel dialog spans
            // 1220 to 1920 along the bottom edge.
            canvas.drawBitmap(dialogBitmap, 0, bitmap.getHeight() - dialogView.getMeasuredHeight(), null);
            System.out.println("== dialog");
            printTexts(dialogView);
        }

        // Relative path, resolved against the working directory of the test run.
        File png = new File("target/login-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * A view must be measured and laid out before draw produces anything. This method fixes the
     * width exactly, applies the given height spec, and lays the view out at the origin at its
     * measured size.
     */
    private static void draw(View view, Canvas canvas, int width, int heightSpec) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone hides its whole subtree, so its children are not
        // printed either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty text view with no hint prints nothing.
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
