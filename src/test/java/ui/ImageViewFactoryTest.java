package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.quarenex.todo.R;
import com.quarenex.todo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewFactoryTest {
    @Test
    public void welcomeSlideshowShowsItsFirstImageFullSize() {
        ImageSwitcher slideshow = Screens.launch().get().findViewById(R.id.image_switcher);
        assertEquals(2, slideshow.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView image = (ImageView) slideshow.getChildAt(i);
            assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().height);
        }
        assertNotNull(((ImageView) slideshow.getCurrentView()).getDrawable());
    }
}
