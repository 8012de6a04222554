/*
 * Checks that MaskView works out its crop rectangle while drawing, and that it recycles a bitmap
 * once another replaces it.
 */
package ai.advance.cigarette_box.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaskViewTest {

  /**
   * Measures and lays out the view at exactly the given size, then draws it into an offscreen
   * bitmap; drawing is the step that sets the crop rect.
   */
  private static void draw(MaskView mask, int width, int height) {
    mask.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    mask.layout(0, 0, width, height);
    mask.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
  }

  @Test
  public void cropsToTheLowerWindowOfTheLastMaskedDraw() {
    MaskView mask = new MaskView(RuntimeEnvironment.getApplication(), null);
    assertTrue(mask.getCropRect().isEmpty());

    draw(mask, 1000, 2000);

    // The arc's stroke is 4 px at this density; half of it stays off the bottom edge.
    assertEquals(new Rect(0, 0, 1000, 1998), mask.getCropRect());

    Bitmap first = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    // Two images are set in a row, so setting the second must recycle the first.
    mask.setImageBitmap(first);
    mask.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    draw(mask, 500, 500);
    assertTrue(first.isRecycled());
    // The right edge follows the 500 px draw, while the bottom stays at 1998 from the first draw.
    assertEquals(new Rect(0, 0, 500, 1998), mask.getCropRect());
  }
}
