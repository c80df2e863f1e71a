/*
 * Robolectric tests of the main screen's upgrade flow, run against a BackendStub. Before the stub
 * starts, the watermeter.upgrade property is set to a version, an APK path and a message. Each
 * test then points UrlConfig at the stub, signs in, grants MainActivity's permissions and starts
 * the activity. The first test waits for the offer dialog and confirms it. It then runs the
 * recorded DownLoadService by hand and checks that the downloaded file matches the source bytes
 * and that the install prompt follows. The second test prepares an archive already in the download
 * location, signed like the app, and checks that the installer intent receives a readable content
 * URI.
 */
package com.melteren.watermeter;

import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.signIn;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.tap;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.TextView;

import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.boot.service.DownLoadService;
import com.melteren.watermeter.personal.activity.PersonalJobsTest;

import backend.stub.BackendStub;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendStub backend;

    @After
    public void stop() throws InterruptedException {
        // System properties are process-wide. Clearing this one keeps the release offer out of
        // later tests.
        System.clearProperty("watermeter.upgrade");
        backend.stop();
        PersonalJobsTest.finishRequests();
    }

    /** A newer release on the server is offered once the main screen starts; OK downloads it and offers the install. */
    @Test
    public void newerReleaseIsOfferedDownloadedAndReadyToInstall() throws Exception {
        File apk = File.createTempFile("meter-2", ".apk");
        // Four bytes that open a zip header are enough, because only the bytes are compared.
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
        System.setProperty("watermeter.upgrade", "2," + apk + ",Version 2: faster meter readings");
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        signIn(backend.register("13800000051", "pw"));
        // Permissions are granted before setup, so the activity already holds them when it starts.
        shadowOf(app).grantPermissions(MainActivity.permissions);
        Robolectric.buildActivity(MainActivity.class).setup();

        // The wait ends only when the latest dialog shows this exact message. An earlier dialog
        // does not satisfy it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && message().equals("Version 2: faster meter readings"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Robolectric only records startService. The test therefore finds the DownLoadService
        // intent and drives the service itself.
        Intent download = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> DownLoadService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        // Runs onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        waitUntil(() -> message().equals(app.getString(R.string.newVersionUpgrade)));
        // The download must land at Download/meter.apk under external storage with the same bytes
        // as the source.
        assertArrayEquals(Files.readAllBytes(apk.toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Download/meter.apk").toPath()));
        assertEquals(app.getString(R.string.version_upgrade),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    /** A release downloaded earlier, signed like the app, goes to the installer as a URI the installer can read. */
    @Test
    public void downloadedReleaseReachesTheInstallerAsAUriItCanRead() throws Exception {
        // The same path the first test's download writes to, prepared here as a release already
        // downloaded.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/meter.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
        System.setProperty("watermeter.upgrade", "2," + apk + ",Version 2: faster meter readings");
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo release = new PackageInfo();
        release.packageName = app.getPackageName();
        release.versionCode = 2;
        release.signatures = new Signature[] {new Signature("0a0b0c")};
        // The archive at this path is made to read as version 2 of this package.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), release);
        // Gives the installed app the archive's signatures, which is the signed-like-the-app case
        // under test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = release.signatures;
        signIn(backend.register("13800000052", "pw"));
        shadowOf(app).grantPermissions(MainActivity.permissions);
        Robolectric.buildActivity(MainActivity.class).setup();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && message().equals(app.getString(R.string.new_version_downloaded_start_upgrade)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer gets a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());
        // The stream opened through the content resolver must yield exactly the file's bytes.
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }
    }

    private static String message() {
        // Reads dialog_message from the latest dialog. Callers check that a dialog exists first,
        // since there is no null check here.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
    }
}
