/*
 * Checks the installed version code against a given latest version and, if the installed one is
 * older, asks the user to update, either by opening the market listing or by downloading an APK
 * and starting the package installer. All state lives in static fields set by checkForUpdate, so
 * it must run first. Later callbacks read those same fields: the dialog buttons, the permission
 * result passed in through setRunTimePermissionResult, and the download subscriber. The download
 * feeds a horizontal progress dialog whose hidden Install button appears when the download
 * completes.
 */
package dt.android.fleetman.updatehelper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import dt.android.fleetman.R;
import dt.commons.utils.GenUtils;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;

import java.io.File;

import rx.Subscriber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AppUpdateHelper {
    /**
     * Request code sent with the storage permission request; setRunTimePermissionResult ignores
     * results that carry any other code.
     */
    private static final int KEY_PERMISSIONS_UPDATE = 324;
    private final static String[] APP_UPDATE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * These hold the activity and settings from the most recent checkForUpdate call, so a new call
     * replaces them for any flow still pending.
     */
    private static Activity context;
    private static int latestVersion;
    private static boolean isForceUpdate = false;
    private static ProgressDialog mProgressDialog;
    private static File downloadedFile;
    private static String updateURL;
    private static boolean isAppStoreURL;

    public static void checkForUpdate(Activity context, int latestVersion,
                                      boolean isAppStoreURL, String updateURL, boolean forceUpdate) {
        AppUpdateHelper.context = context;
        AppUpdateHelper.updateURL = updateURL;
        AppUpdateHelper.latestVersion = latestVersion;
        AppUpdateHelper.isForceUpdate = forceUpdate;
        AppUpdateHelper.isAppStoreURL = isAppStoreURL;
        int appVersion = GenUtils.getDeviceVersionCode(AppUpdateHelper.context);
        // Only a strictly lower installed version prompts the user; an equal or higher version
        // does nothing.
        if (appVersion == AppUpdateHelper.latestVersion) {
            // App is upto date. Do nothing
        } else if (appVersion < AppUpdateHelper.latestVersion) {
            showAlertToUser();
        }
    }

    private static void setUpProgressBar() {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("downloading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // For a forced update the dialog can't be dismissed with back and gets no Stop button.
        mProgressDialog.setCancelable(!isForceUpdate);

        if (!isForceUpdate) {
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Stop", (dialog, which) -> {
                dialog.dismiss();
            });
        }

        // The Install button is created here but hidden once the dialog is shown;
        // downloadCompleted reveals it, so it can only be pressed after downloadedFile is set.
        mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Install", (dialog, which) -> {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Install process for Nougat
                installForNougat();
            } else {
                //Install process For pre Nougat
                installForPreNougat();
            }
        });
        mProgressDialog.show();
        // getButton is called after show because the dialog's buttons exist only once it is shown.
        mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
    }

    private static void onError() {
        ToastUtils.showShortMessage("An Error Occurred!", context);
    }

    private static void installForNougat() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider" and must match a provider the app
        // declares; read permission on the content URI is granted to the installer.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", downloadedFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static void installForPreNougat() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Before Nougat a plain file URI is handed straight to the installer.
        intent.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void showAlertToUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogStyle);
        builder.setMessage("Please download the latest version of " + context.getString(R.string.app_name));
        builder.setCancelable(false);
        // This call overrides the one before it, so the dialog is cancelable only when the update
        // is not forced.
        builder.setCancelable(!isForceUpdate);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            try {
                if (!isAppStoreURL) {
                    // With an empty URL, pressing Yes does nothing.
                    if (updateURL.isEmpty()) return;
                    // If permissions are missing, they are requested and the download starts later
                    // from setRunTimePermissionResult.
                    if (isPermissionsGraded()) {
                        downloadUpdate(updateURL, latestVersion);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens this package's store listing; if no app handles it,
                    // startActivity throws, and the catch shows the error toast.
                    intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError();
            }
        });
        if (!isForceUpdate) {
            builder.setNegativeButton("No", (dialog, which) -> {
                dialog.cancel();
            });
        }
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private static void updateProgress(Download download) {
        mProgressDialog.setProgress(download.getProgress());
    }

    private static void downloadUpdate(String downloadURL, int latestVersion) {
        setUpProgressBar();
        DownloadProgressListener downloadProgressListener = (bytesRead, contentLength, done) -> {
            Download download = new Download();
            download.setTotalFileSize(contentLength);
            download.setCurrentFileSize(bytesRead);
            // Multiplying before dividing keeps the integer percentage exact, e.g. 2,500,000 of
            // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
            long progress = (bytesRead * 100) / contentLength;
            download.setProgress((int) progress);
            updateProgress(download);
        };

        File outputFile = getFileDirectory(latestVersion);

        new DownloadAPI(downloadProgressListener).downloadAPK(downloadURL, outputFile, new Subscriber() {
            @Override
            public void onCompleted() {
                // downloadedFile is set only here, on success; both install paths read it.
                downloadedFile = outputFile;
                downloadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the progress dialog is closed before the error toast, so a forced
                // update isn't left on an undismissable dialog.
                mProgressDialog.dismiss();
                AppUpdateHelper.onError();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    private static File getFileDirectory(int latestVersion) {
        // The APK goes in the app cache directory when external storage is mounted, otherwise in
        // the data directory. It is named app name, hyphen, version, ".apk", so version 42 gives
        // "<app name>-42.apk".
        Boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File file = null;
        try {
            if (isMounted) {
                file = new File(context.getCacheDir(), context.getString(R.string.app_name) + "-" + latestVersion + ".apk");
                // deleteOnExit only marks an existing file for deletion when the VM exits; it
                // stays in place now.
                if (file.exists()) file.deleteOnExit();
            } else {
                file = new File(Environment.getDataDirectory(), context.getString(R.string.app_name) + "-" + latestVersion + ".apk");
                if (file.exists()) file.deleteOnExit();
            }
        } catch (Exception e) {
            // When an exception is caught, the toast is shown and null is returned.
            ToastUtils.showError("We can't able to download file to your device. ref:" + e.getMessage(), context);
        }
        return file;
    }

    private static void downloadCompleted() {
        mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isPermissionsGraded() {
        // If any listed permission is missing, the request is made and false is returned; the flow
        // continues in setRunTimePermissionResult.
        if (!RuntimePermissionUtils.checkPermissionsGranted(context, APP_UPDATE_PERMISSIONS)) {
            RuntimePermissionUtils.requestPermissions(context, APP_UPDATE_PERMISSIONS, KEY_PERMISSIONS_UPDATE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The activity must forward its permission result here. Only the first grant result is
     * checked, and a grant starts the download with the stored URL and version.
     */
    public static void setRunTimePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == KEY_PERMISSIONS_UPDATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadUpdate(updateURL, latestVersion);
            } else {
                // After a denial a non-forced update shows a snackbar with a RETRY action, while a
                // forced update asks again at once.
                if (!isForceUpdate) {
                    Snackbar snackbar = Snackbar.make(context.getWindow().getDecorView().getRootView(),
                            "Permission Denied, Please provide permission to update application!",
                            Snackbar.LENGTH_LONG).setAction("RETRY", view -> {
                                RuntimePermissionUtils.requestPermissions(context, APP_UPDATE_PERMISSIONS, KEY_PERMISSIONS_UPDATE);
                            });
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();
                } else {
                    RuntimePermissionUtils.requestPermissions(context, APP_UPDATE_PERMISSIONS, KEY_PERMISSIONS_UPDATE);
                }
            }
        }
    }
}
