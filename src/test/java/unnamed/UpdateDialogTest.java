/*
 * Drives MainActivity from launch against a StubServer that publishes build 999 as version 2.0.
 * The test expects the update text and an Install button whose click starts the package installer.
 * setUp points ApiConfig.serverBase at the server before the activity exists. tearDown destroys
 * the activity, runs the main looper for a second and clears the static statusFlow, so no offer
 * carries over into later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.StubServer;
import stubs.UpdateEndpoint;
import tools.swoo.bgremoval.MainActivity;
import tools.swoo.bgremoval.MainScreenTest;

/** From the start: a newer build downloaded at start is offered; Install opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        MainScreenTest.startWithModelsOnDisk();
        File root = temp.newFolder("server");
        UpdateEndpoint.publish(root, 999, "2.0", new byte[] {1, 2, 3, 4});
        server = new StubServer(root);
        // Set before the activity is built, so the check it starts at launch asks this server.
        ApiConfig.serverBase = server.baseUrl();
        UpdateChecker.statusFlow.setValue(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Lets work that the destroyed activity queued on the main thread run before statusFlow is
        // cleared and the server is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UpdateChecker.statusFlow.setValue(null);
        server.close();
    }

    @Test
    public void newerBuildIsOfferedAndInstallOpensTheInstaller() throws Exception {
        // Without this, Install would open the unknown-sources settings, as in UpdateCheckTest,
        // and the intent checked below would not carry the APK type.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setCanRequestPackageInstalls(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        MainScreenTest.waitFor(activity, "Update available: 2.0");
        MainScreenTest.click(activity, "Install");
        // Runs work that the click queued on the main looper, so the installer intent has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent install = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
