package dorrorix.xoosh.cn.xoosh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import dorrorix.xoosh.cn.xoosh.activity.MainActivity;

/**
 * The start command (README): the host's part and no more. Starts the backend stand-in (by
 * BackendTestBase), launches MainActivity, waits out the splash, saves the window as
 * target/screen.png and prints the texts on screen. Surefire runs it only when named:
 * mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTestBase {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the splash to go", () -> activity.welcomeView.getParent() == null
                || advance());
        idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File screen = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + screen.getAbsolutePath());
        System.out.println("Texts on screen:");
        for (String text : texts(window)) {
            System.out.println("  " + text);
        }
    }

    /** The splash waits on the clock: let it run on a little while waiting. */
    private static boolean advance() {
        idleFor(Duration.ofMillis(100));
        return false;
    }
}
