/*
 * Starts the app the way a launcher would and prints what ends up on screen. It installs
 * PlayStoreStandIn, resolves and opens the package's launch activity, and advances the main looper
 * 1200 ms so the splash can hand over. Then it opens whichever activity the splash started and
 * prints the text of every TextView in it.
 */
package com.qualalin.papin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app from its launcher entry, as Android would, in Robolectric: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void start() throws Exception {
    PlayStoreStandIn.install();
    Context app = RuntimeEnvironment.getApplication();
    Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // If the splash waits longer than this, getNextStartedActivity returns null and open throws on
    // it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    Activity screen = open(shadowOf(splash).getNextStartedActivity());
    System.out.println("On screen: " + screen.getClass().getSimpleName());
    print(screen.getWindow().getDecorView());
  }

  private static Activity open(Intent intent) throws ClassNotFoundException {
    // The next activity is rebuilt from the intent's class name, so the intent must name an
    // explicit component. The intent is also passed in so its extras reach the activity.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static void print(View view) {
    // Depth-first walk. Buttons extend TextView and print too, one line each with newlines
    // flattened. Other non-group views print nothing.
    if (view instanceof TextView) {
      System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
