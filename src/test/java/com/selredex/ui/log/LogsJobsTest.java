package com.selredex.ui.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.user.Signature;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.settings.signature.SignatureActivity;
import com.selredex.ui.sign_log.SignLogActivity;
import com.selredex.utils.RxUtils;
import com.simplify.ink.InkView;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The daily log jobs of a signed-in driver, through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogsJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void releaseGraph() {
        AppRun.releaseComponents();
    }

    @Test
    public void certifyingTheDayStoresTheSignatureAndTheCertification() {
        DriverContextComponent graph = DriverSession.signIn("jdoe", "secret1");
        DateTime today = graph.timeFormat().getHomeTerminalNow();
        Activity log = AppRun.launch(LogActivity.getStartIntent(RuntimeEnvironment.getApplication(), today));

        log.findViewById(R.id.tvSignLog).performClick();
        Intent signIntent = AppRun.waitForStartedActivity(log);
        assertEquals(SignLogActivity.class.getName(), signIntent.getComponent().getClassName());
        Activity sign = AppRun.launch(signIntent);
        DriverSession.drawStroke(sign.findViewById(R.id.inkViewSignature));
        sign.findViewById(R.id.tvSave).performClick();
        AppRun.waitUntil("the signature saved", sign::isFinishing);

        long signatureId = shadowOf(sign).getResultIntent().getLongExtra("extra_signature_id", -1);
        Signature stored = graph.boxStore().boxFor(Signature.class).get(signatureId);
        assertTrue("server-assigned id", signatureId >= 9001);
        assertTrue(stored.getData().length() > 0);

        DriverSession.returnResult(log, sign, signIntent);
        AppRun.waitUntil("the certification uploaded", () -> {
            List<DriveEvent> certifications = graph.eventRepository().retrieveCertificationEventsForDay(today).blockingGet();
            return !certifications.isEmpty() && certifications.get(0).cloudId != null
                    && certifications.get(0).signatureId == signatureId;
        });
    }

    @Test
    public void logFormIsStoredAsTheDaysLogFormEventAndUploaded() {
        DriverContextComponent graph = DriverSession.signIn("jdoe", "secret1");
        DateTime today = graph.timeFormat().getHomeTerminalNow();
        Activity log = AppRun.launch(LogActivity.getStartIntent(RuntimeEnvironment.getApplication(), today));
        log.findViewById(R.id.tvLogForm).performClick();
        AppRun.waitUntil("the form filled", () -> log.findViewById(R.id.etCarrier) != null
                && "Acme Trucking".equals(((EditText) log.findViewById(R.id.etCarrier)).getText().toString()));
        assertFalse("nothing to save yet", log.findViewById(R.id.tvSave).isEnabled());

        ((EditText) log.findViewById(R.id.etShippingDocuments)).setText("BOL-77");
        ((EditText) log.findViewById(R.id.etTrailers)).setText("TR-5");
        assertTrue(log.findViewById(R.id.tvSave).isEnabled());
        log.findViewById(R.id.tvSave).performClick();

        AppRun.waitUntil("the log form event uploaded", () -> {
            DriveEvent form = graph.eventRepository().getLogFormEvent(today).blockingGet();
            return form != null && form.cloudId != null;
        });
        DriveEvent form = graph.eventRepository().getLogFormEvent(today).blockingGet();
        assertEquals("BOL-77", form.shippingDocNum);
        assertEquals("TR-5", form.trailers);
    }

    @Test
    public void driverSignatureIsDrawnClearedAndSaved() throws Exception {
        DriverContextComponent graph = DriverSession.signIn("jdoe", "secret1");
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class));
        InkView ink = screen.findViewById(R.id.inkViewSignature);
        int white = screen.getResources().getColor(R.color.white_100);
        DriverSession.drawStroke(ink);
        screen.findViewById(R.id.tvClearSignature).performClick();
        assertTrue("cleared", isBlank(ink.getBitmap(white), white));
        // ButterKnife drops a second click until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        DriverSession.drawStroke(ink);
        screen.findViewById(R.id.tvSave).performClick();

        AppRun.waitUntil("the signature saved", screen::isFinishing);
        long id = shadowOf(screen).getResultIntent().getLongExtra(SignatureActivity.EXTRA_KEY, -1);
        Signature stored = graph.boxStore().boxFor(Signature.class).get(id);
        assertEquals(7L, (long) stored.getDriverId());
        assertFalse(isBlank(RxUtils.convertBase64ToBitmap().apply(stored.getData()), white));
    }

    private static boolean isBlank(Bitmap bitmap, int background) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != background) return false;
            }
        }
        return true;
    }
}
