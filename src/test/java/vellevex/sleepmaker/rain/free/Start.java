/*
 * Asserts nothing, so the test fails only if building the activity, drawing or writing the file
 * throws. Native graphics mode makes the drawing produce real pixels for the PNG.
 */
package vellevex.sleepmaker.rain.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here, as the launcher does, and writes a picture of the
 * first screen to target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start
{
	@Test
	public void start() throws Exception
	{
		// visible() attaches the window, so the decor view is laid out with a nonzero size for the
		// bitmap.
		main activity = Robolectric.buildActivity(main.class).setup().visible().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target folder must already exist, because FileOutputStream creates no folders.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
