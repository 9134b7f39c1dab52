package com.zalsatra.members;

import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;

/**
 * The start, not a test (surefire's default pattern doesn't pick it up): runs the shop server and
 * the app from its launcher ActivityYDY under Robolectric as a new user would (consent accepted,
 * guide pages passed), then prints the screen shown and its visible texts.
 * Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends ShopTest {

    @Test
    public void run() {
        MainActivity main = StartTest.start();
        StringBuilder out = new StringBuilder("\n=== Screen: " + main.getClass().getSimpleName() + " (home tab)\n");
        for (String text : texts(main.getWindow().getDecorView())) {
            out.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        System.out.println(out);
    }
}
