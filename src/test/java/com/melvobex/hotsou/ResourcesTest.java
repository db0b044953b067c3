/*
 * Robolectric tests check that the app's generated R ids match the resources and manifest. Each id
 * resolves to its own type and name, the manifest sets the label, icon and theme, and the splash
 * theme sets three attributes. Fixed values read back as expected, and every drawable, mipmap and
 * raw file opens. All tests share one application and its Resources from the Robolectric runtime.
 */
package com.melvobex.hotsou;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdOfRNamesTheResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getFields()) {
        // Style fields use underscores where resource names have dots, so field
        // Theme_App_SplashScreen must resolve to style/Theme.App.SplashScreen.
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        // Passing null to getInt reads the static field, which holds the id.
        assertEquals("com.melvobex.hotsou:" + kind + "/" + name, res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void hostStartsTheAppFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.melvobex.hotsou", app.getPackageName());
    assertEquals("hotsou", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeExtendsAppTheme() {
    int[] attrs = {
      android.R.attr.colorPrimary, android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon
    };
    // The order of attrs fixes the indices read below: 0 colorPrimary, 1 splash background, 2
    // animated icon. A missing attribute yields the default 0 and fails the check.
    TypedArray splash = app.obtainStyledAttributes(R.style.Theme_App_SplashScreen, attrs);
    assertEquals(R.color.colorPrimary, splash.getResourceId(0, 0));
    assertEquals(R.color.splashscreen_background, splash.getResourceId(1, 0));
    assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(2, 0));
  }

  @Test
  public void valuesReadByTheirIds() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void filesOpenByTheirIds() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
      for (Field field : type.getFields()) {
        // Reading every byte proves the content is readable, not only that the stream opened; each
        // stream is closed after its read.
        try (InputStream in = res.openRawResource(field.getInt(null))) {
          in.readAllBytes();
        }
      }
    }
  }
}
