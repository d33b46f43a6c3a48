package com.CalneZa.Calneza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would (README's start command), lets the splash delay pass,
 * and saves a picture of the screen it lands on as target/screen.png. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = MainMenuTest.launch();
        // Two seconds is enough for the splash to start MainActivity, as MainMenuTest shows.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity main = MainMenuTest.open(shadowOf(splash).getNextStartedActivity());
        // Runs what the menu has posted so that the picture shows it settled.
        shadowOf(main.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // Native graphics mode makes draw put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working folder; if target is missing,
        // FileOutputStream throws FileNotFoundException.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Main menu saved to " + out.getAbsolutePath());
    }
}
