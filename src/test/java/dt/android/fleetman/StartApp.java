/*
 * Drives the app from a step script given on the command line. A single JUnit test starts the host
 * and launches an activity, then handles each step in turn: it acts on the top screen, lets the
 * main looper settle, and prints the visible view tree. A deque of activities mirrors the back
 * stack. settle pushes any activity the app starts and pops finished ones, and every interaction
 * goes to the top screen's dialog when one is showing, otherwise to its window.
 */
package dt.android.fleetman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fleetserver.FleetServer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app under Robolectric, its host here, from the manifest's launcher
 * activity, with the back-end stand-in started first, and prints what each screen shows. It does the host's
 * part only: starts the activities the app asks for, lets time pass, and hands on the user's steps, e.g.
 * -Dsteps="tap:FleetMan;wait:7;type:edtUser=fleet.admin;allow;back" (allow/deny answer a permission request,
 * push:title=...|data=... hands a message to the messaging service, as Google's servers would, gps:lat,lng gives
 * the device a location fix, pick:field=text chooses from a drop-down what the typed text offers first). The activation check can't pass here, so a try
 * may begin behind it with -Dstart=LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities started so far, newest on top. settle always leaves at least one in place, so
     * top() has a screen to return.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * The last toast text printed, kept so the same toast is not printed again after every later
     * step.
     */
    private String lastToast;

    @Test
    public void run() {
        // Content providers and FleetServer must be up before the first activity is created.
        TestHost.start();
        String start = System.getProperty("start", "");
        // With no -Dstart the manifest's launcher intent is used; otherwise the name is resolved
        // under this package's activity subpackage, e.g. start=LoginActivity gives
        // dt.android.fleetman.activity.LoginActivity.
        Intent launch = start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, getClass().getPackage().getName() + ".activity." + start);
        // setup() drives the activity through create, start, resume and visible, as a device does
        // when it shows a new screen.
        screens.push(Robolectric.buildActivity(activityClass(launch), launch).setup().get());
        // Runs pending work and takes up any activity the launch screen starts at once, before the
        // first print.
        settle(0);
        print();
        // Steps are split on ';' and empty pieces, such as one left by a trailing separator, are
        // skipped. An unset property yields one empty step, so only the start screen is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("\n>>> " + step.trim());
            // The step is split at the first ':' only, so an argument may hold colons itself, e.g.
            // push:title=a:b keeps 'title=a:b' whole.
            String[] parts = step.trim().split(":", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            switch (parts[0]) {
                case "tap": tap(arg); break;
                // The field name and the text are split at the first '=', so the argument must
                // contain one; the text may itself contain further '=' signs.
                case "type": type(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
                case "wait": settle(Integer.parseInt(arg)); break;
                // The field is found by its id name or shown text among visible views; the
                // drop-down's first offer is then chosen.
                case "pick": TestHost.pick((AutoCompleteTextView) find(root(), arg.split("=", 2)[0]), arg.split("=", 2)[1]); break;
                // Latitude comes first, then longitude, separated by a comma, e.g. gps:24.7,46.6.
                case "gps": TestHost.giveLocation(Double.parseDouble(arg.split(",")[0]), Double.parseDouble(arg.split(",")[1])); break;
                case "back": back(); break;
                case "allow": TestHost.answerPermissions(top(), true); break;
                case "deny": TestHost.answerPermissions(top(), false); break;
                case "push": push(arg); break;
                case "version": FleetServer.setVersionCode(Integer.parseInt(arg)); break;
                case "offline": TestHost.setOnline(false); break;
                case "online": TestHost.setOnline(true); break;
                // Any other verb stops the run at once, so a mistyped step cannot pass unnoticed.
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            // After each step pending work runs and any newly started screen is taken up before
            // the tree is printed.
            settle(0);
            print();
        }
        TestHost.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given seconds pass, waits for the back end's answers, and starts the activities asked for. */
    private void settle(int seconds) {
        // idleFor advances the looper clock by the given seconds, so postDelayed work comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Thirty rounds of at least 50 ms each give answers from other threads about 1.5 s of real
        // time to arrive. The counter restarts whenever a screen is started, so a chain of screens
        // is followed to its end.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50); // a device takes as long to start a screen
            } catch (InterruptedException e) {
                return;
            }
            // A second idle runs whatever other threads posted during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only activities of this app's package are built; an intent aimed at another package
            // is reported and dropped.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                screens.push(Robolectric.buildActivity(activityClass(next), next).setup().get());
                i = 0;
            } else if (next != null) {
                System.out.println("[intent for another app: " + next.getAction() + " " + next.getData() + "]");
            }
        }
        while (screens.size() > 1 && screens.peek().isFinishing()) screens.pop();
    }

    private Activity top() {
        return screens.peek();
    }

    /** The dialog the top screen shows, which takes taps and back before the screen does; null when none shows. */
    private Dialog dialog() {
        // The list is searched newest first, so the most recently shown dialog wins. Each dialog's
        // context is unwrapped through ContextWrapper layers until an Activity is reached, and
        // only dialogs owned by the top screen count.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == top()) return shown.get(i);
        }
        return null;
    }

    private View root() {
        // Finding and printing start from here, so views behind a showing dialog are neither found
        // nor printed.
        return dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void back() {
        // Dialog.onBackPressed cancels the dialog if it is cancelable; otherwise back goes to the
        // activity.
        if (dialog() != null) dialog().onBackPressed();
        else top().onBackPressed();
    }

    private void print() {
        // The header is marked as a dialog whenever root() is not the activity's own decor view.
        System.out.println("== " + top().getClass().getSimpleName() + (root() == top().getWindow().getDecorView() ? "" : " (dialog)") + " ==");
        print(root());
        String toast = ShadowToast.getTextOfLatestToast();
        // ShadowToast keeps only the latest text. Comparing it with lastToast prints each new text
        // once, but the same text shown twice in a row is printed only the first time.
        if (toast != null && !toast.equals(lastToast)) System.out.println("(toast) " + toast);
        lastToast = toast;
    }

    private void print(View view) {
        // A view that is not shown is skipped together with its whole subtree, since isShown needs
        // every ancestor to be visible.
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // Fields print as {id-name: text}, or as their hint in parentheses when empty.
            System.out.println("{" + name(view) + ": " + (edit.length() > 0 ? edit.getText() : "(" + edit.getHint() + ")") + "}");
        } else if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private String name(View view) {
        // A view with no id prints as '?'. Otherwise the id's resource entry name is used, e.g.
        // edtUser.
        return view.getId() == View.NO_ID ? "?" : view.getResources().getResourceEntryName(view.getId());
    }

    /**
     * Depth-first search over shown views, matching either the exact displayed text or the id's
     * entry name. Each view is tested before its children, and the first match in child order
     * wins.
     */
    private View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view.getId() != View.NO_ID && text.equals(name(view))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(String text) {
        View view = find(root(), text);
        // When nothing shown matches, a drawer menu item with that title is tried in the
        // activity's own window, even while a dialog is showing.
        if (view == null && drawerItem(top().getWindow().getDecorView(), text)) return;
        if (view == null) throw new IllegalArgumentException("nothing shown reads or is named " + text);
        // A view inside a list row is clicked through the AdapterView's item click so the list's
        // OnItemClickListener runs. The climb stops at the first AdapterView ancestor.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** A drawer item is chosen by its title (the drawer's slide is not drawn here). */
    private boolean drawerItem(View view, String title) {
        // Only the menu's top-level items are compared. performIdentifierAction runs the matching
        // item's action, and its result is handed back as whether the tap was handled.
        if (view instanceof NavigationView) {
            Menu menu = ((NavigationView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (title.contentEquals(menu.getItem(i).getTitle())) return menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (drawerItem(((ViewGroup) view).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    /**
     * Delivers a data message straight to the app's messaging service. The service class is the
     * first one the manifest registers for the MESSAGING_EVENT action, and a fresh instance of it
     * is created for each push.
     */
    private void push(String data) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String service = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        RemoteMessage.Builder message = new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com");
        // Pairs are split on '|' and each pair at its first '=', e.g. title=Alert|data=x gives the
        // keys title and data; every pair needs an '='.
        for (String pair : data.split("\\|")) message.addData(pair.split("=", 2)[0], pair.split("=", 2)[1]);
        try {
            Robolectric.buildService(Class.forName(service).asSubclass(FirebaseMessagingService.class)).create().get()
                    .onMessageReceived(message.build());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void type(String id, String text) {
        View view = find(root(), id);
        // Only an EditText matched by id name or text is accepted. setText replaces the whole
        // content and notifies the field's TextWatchers, as typing does.
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field named " + id);
        ((EditText) view).setText(text);
    }
}
