package dt.android.fleetman;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.JsonObject;

import dt.android.fleetman.activity.LoginActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.model.DashBoard;
import dt.android.fleetman.model.ProjectServer;
import dt.android.fleetman.utils.Constants;
import dt.android.fleetman.utils.UserSession;

import fleetserver.FleetServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part that a device does and Robolectric does not: the manifest's content providers are created
 * before the app runs, the back end (its stand-in) is up, and answers that arrive on other threads are awaited.
 */
public final class TestHost {

    private TestHost() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo info) -> info.initOrder).reversed());
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Play services hands the maps library its marker-image factory; here each image is kept as it is given.
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(zzi.class.getClassLoader(), new Class<?>[]{zzi.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? null : ObjectWrapper.wrap(args == null ? null : args[0])));
        // A device's shared storage is mounted; Robolectric's starts out removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FleetServer.start();
        return app;
    }

    public static void stop() {
        FleetServer.stop();
    }

    /**
     * Signs in on the log-in screen, as a user does behind the activation check, and hands back the main
     * screen it opens. The app's permissions are granted first, as the user would grant them.
     */
    public static MainActivity signIn(String userName, String password) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Constants.APP_PERMISSIONS);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtUser)).setText(userName);
        ((EditText) login.findViewById(R.id.edtPass)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        Intent main = awaitStarted(login, MainActivity.class);
        UserSession session = App.from(app).getComponent().getUserSession();
        await("the signed-in user to be stored", () -> session.getLoggedInUser() != null);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * The system kills the app's process in the background and later restores the main screen: its saved state
     * goes through a Parcel, the given classes lose their static values, the app's component is built anew, and a
     * new main screen is created from that state.
     */
    public static MainActivity restartProcess(MainActivity main, Class<?>... classes) {
        Bundle state = new Bundle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnSaveInstanceState(main, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(main.getClassLoader());
        parcel.recycle();
        try {
            for (Class<?> type : classes) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        App.from(main).resetAppComponent();
        return Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(restored).get();
    }

    /** Runs the main looper until the condition holds, while answers from the back end arrive. */
    public static void await(String what, BooleanSupplier condition) {
        await(what, condition, false);
    }

    /** As await, and the app's clock runs too, so delayed work comes due (e.g. Picasso's image batches). */
    public static void awaitTicking(String what, BooleanSupplier condition) {
        await(what, condition, true);
    }

    private static void await(String what, BooleanSupplier condition, boolean ticking) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            if (ticking) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            else shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Answers the activity's last permission request as the system does when the user allows or denies it
     * (through the activity's result, so the activity may ask again).
     */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (allow) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start the given screen, and hands back its intent. */
    public static Intent awaitStarted(Activity activity, Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        await(screen.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Stores the session that a licensed install keeps after its activation code fetched the project server
     * (the back end's own URL). The check itself is not passed: it stays as it is, for a new install.
     */
    public static void storeLicensedSession() {
        Application app = RuntimeEnvironment.getApplication();
        ProjectServer server = new ProjectServer();
        server.DTProjectMobServiceURL = app.getString(R.string.base_url);
        UserSession session = App.from(app).getComponent().getUserSession();
        session.setProjectServer(server);
        session.setIsURLFetched(true);
    }

    /** Connects the device's network or takes it away, as switching Wi-Fi does. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Gives the device a location fix, as its GPS would. */
    public static void giveLocation(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** The JSON bodies the app has posted to the endpoint so far, oldest first, as the back end received them. */
    public static List<JsonObject> sent(String endpoint) {
        return FleetServer.received(endpoint);
    }

    /** The screen shown in the activity's fragment container, once what is pending has run. */
    public static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the home dashboard's tile with the given title. */
    public static void tapTile(MainActivity main, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.dashboardGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((DashBoard) grid.getItemAtPosition(i)).title.equals(title)) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no tile " + title);
    }

    /** Sets the date in the date picker shown under the tag and confirms it, as the user does. */
    public static void pickDate(FragmentActivity activity, String tag, DateTime date) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a drop-down field and taps the first item its list then offers, through the list's item click. */
    public static void pick(AutoCompleteTextView field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        field.showDropDown();
        ListView list = field.isPopupShowing()
                ? (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() : null;
        if (list == null || list.getCount() == 0) throw new IllegalArgumentException("the drop-down offers nothing for " + text);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull far enough down: the layout starts refreshing and calls its listener when its spinner settles, which
     * takes drawing that Robolectric does not do, so the listener is called here.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
