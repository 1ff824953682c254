package com.zalmerio.sherlockpro;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

/**
 * The program's start (README "Start"; not part of the test run): the server stand-in, then the app
 * as Android starts it, the manifest's Application and then its launcher. Prints what the first
 * screen shows and saves a picture of it (property start.picture, default target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws IOException {
        System.out.println("Server stand-in: " + AppHost.server().baseUrl());
    }

    @Test
    public void start() throws IOException {
        try (AppHost host = AppHost.boot()) {
            Activity screen = host.top();
            if (screen == null) {
                System.out.println("First screen: none (the launcher opened nothing)");
                return;
            }
            System.out.println("First screen: " + screen.getClass().getName());
            for (String text : host.texts()) {
                System.out.println("  " + text);
            }
            File picture = new File(System.getProperty("start.picture", "target/start-screen.png"));
            host.picture(picture);
            System.out.println("Picture: " + picture.getAbsolutePath());
        }
    }
}
