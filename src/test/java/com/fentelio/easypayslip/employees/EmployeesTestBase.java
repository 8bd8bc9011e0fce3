/*
 * Shared setup and view-reading helpers for the employees tests. signIn signs up a new employer on
 * the test server, posts its employees with full details and keeps the session. openDashboard
 * launches the dashboard into d and waits until the list has loaded. rows and inRow walk the
 * RecyclerView's laid-out children and collect their visible texts depth-first. dialogWith scans
 * Robolectric's shown dialogs newest first, and stored reads an employee back from the server. The
 * tall screen qualifier lets every row be laid out as a child view.
 */
package com.fentelio.easypayslip.employees;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.ServerTestBase;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.model.Address;
import com.fentelio.easypayslip.model.Employee;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.fentelio.easypayslip.TestSupport.call;
import static com.fentelio.easypayslip.TestSupport.waitFor;

/** Signed in on the server's replacement; the screen is tall enough to show the whole list. */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class EmployeesTestBase extends ServerTestBase {

    /**
     * The dashboard under test, set by openDashboard or by a subclass. v(), rows() and screen()
     * use it, so it must be set before they run.
     */
    protected DashboardActivity d;
    protected String session;

    /** A new employer whose employees ("First Last", active, ...) are on the server, with all details. */
    protected void signIn(Object... employees) throws Exception {
        // The nanoTime in the address makes each call create a new employer. The session token
        // from the sign-up authorizes every later server call.
        session = TestSupport.signUp("boss" + System.nanoTime() + "@example.com", "secret12").login.device.sessionToken;
        // The varargs alternate a "First Last" name and a Boolean. An odd count throws on
        // employees[i + 1], and a name without a space throws on name[1].
        for (int i = 0; i < employees.length; i += 2) {
            String[] name = ((String) employees[i]).split(" ");
            Employee e = new Employee();
            e.temporal = false;
            e.active = (Boolean) employees[i + 1];
            e.detail.firstName = name[0];
            e.detail.lastName = name[1];
            e.detail.email = name[0] + "@example.com";
            // The deprecated Date constructor counts years from 1900 and months from 0, so (90, 1,
            // 3) is 3 February 1990.
            e.detail.dob = new Date(90, 1, 3);
            e.detail.address = new Address();
            e.detail.address.addressLine1 = "1 George St";
            e.detail.address.townCity = "Sydney";
            e.detail.address.postCode = "2000";
            e.detail.address.state = "NSW";
            e.payroll.jobTitle = "Job of " + name[0];
            call("POST", "employee", new Gson().toJson(e), session);
        }
    }

    /** The dashboard as the launcher opens it, once the employee list has loaded. */
    protected void openDashboard() throws Exception {
        d = TestSupport.launch(DashboardActivity.class, new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        // The wait ends when the list exists and either the empty placeholder shows or at least
        // one row has been laid out.
        waitFor(() -> v(R.id.listViewEmployees) != null && (v(R.id.contentAddEmployee).isShown() || rows().size() > 0));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T v(int id) {
        // The unchecked cast means a view of the wrong type throws ClassCastException at the
        // caller's assignment.
        return (T) d.findViewById(id);
    }

    protected Fragment screen() {
        return d.getSupportFragmentManager().findFragmentById(R.id.dashboard_content);
    }

    /** The texts of each row of the employee list. */
    protected List<List<String>> rows() {
        List<List<String>> rows = new ArrayList<>();
        RecyclerView list = v(R.id.listViewEmployees);
        // Only laid-out children are read, which is why the base config uses a tall screen.
        // Section headers count as rows with a single text.
        for (int i = 0; list != null && i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i), new ArrayList<>()));
        return rows;
    }

    /** The view with the given id in the row of the named employee. */
    protected View inRow(String name, int id) {
        RecyclerView list = v(R.id.listViewEmployees);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Takes the first row that holds the name as one whole text. If no row matches, an
            // AssertionError is thrown instead of returning null.
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(name)) return list.getChildAt(i).findViewById(id);
        }
        throw new AssertionError(name + " not listed");
    }

    private static List<String> texts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children. Texts are
        // collected depth-first in layout order.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are left out, so blank fields do not appear in the row lists.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    /** The last dialog showing that holds a view with the given id, or null. */
    protected static Dialog dialogWith(int id) {
        // Robolectric lists dialogs in the order they were shown, so searching from the end finds
        // the newest first.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dismissed dialogs stay in the list, so isShowing filters them out.
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The employee of that first name as the server holds it, or null. */
    protected JsonObject stored(String firstName) throws Exception {
        for (JsonElement e : call("GET", "employee", "", session).getAsJsonArray("list")) {
            // Compares the exact first name and returns the first match in the server's list.
            if (e.getAsJsonObject().getAsJsonObject("detail").get("firstName").getAsString().equals(firstName)) return e.getAsJsonObject();
        }
        return null;
    }

    protected static String str(int id, Object... args) {
        // Formats through the application's resources, so the result matches the app's own
        // strings.
        return Application.instance.getString(id, args);
    }
}
