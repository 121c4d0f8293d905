package fitnessapp.barqapps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start here: the backend replacement, then the app as Android starts it
 * (ApplicationData, then the launcher HomeActivity). Prints the texts of the first screen and
 * writes a screenshot of it to target/home.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Start extends AppTestBase {

    /**
     * The qualifiers give a 411x731 dp screen at xhdpi (2 px per dp), so the screenshot is
     * 822x1462 pixels. Native graphics mode makes draw() produce real pixels.
     */
    @Test
    public void start() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        // Real time passes first so that work off the main thread can finish before settle() runs.
        Thread.sleep(1500);
        settle();
        View root = home.getWindow().getDecorView();
        print(root);
        // createBitmap throws on a zero width or height, so the window must have been laid out by
        // now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /**
     * Depth first. A view that is not VISIBLE is skipped along with all its children, and empty
     * texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
