/*
 * Checks, under a plain Application, that fixed numeric resource ids still resolve: to a string,
 * to a string formatted with an argument, to a drawable, and to a raw resource whose first byte is
 * 'T'. A second test checks that the app theme, applied to an AppCompatActivity, resolves
 * AppCompat's colorAccent to the app's accent colour.
 */
package com.elrizo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application keeps these resource checks apart from the database.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
   @Test
   public void numericIdsResolveToTheirResources() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      assertEquals("Today", context.getString(2131820607));
      // The 404 argument fills the format string's placeholder.
      assertEquals("Playlist not found (HTTP 404)", context.getString(2131820639, 404));
      assertNotNull(context.getDrawable(2131230920));
      // try-with-resources closes the raw stream after its first byte is read.
      try (InputStream message = context.getResources().openRawResource(2131755010)) {
         assertEquals('T', message.read());
      }
   }

   @Test
   public void appThemeAppliesToAnAppCompatActivity() {
      AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
      TypedValue accent = new TypedValue();
      // With resolveRefs true, references are followed, so accent.data holds the colour value
      // itself.
      activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, accent, true);
      assertEquals(activity.getColor(R.color.accent), accent.data);
   }
}
