/*
 * Checks, without a network, how BaseApi turns finished Retrofit responses into results and
 * failures. Each test launches a real activity under Robolectric and wraps it in a fresh BaseApi
 * whose listener appends to failures. It then feeds that BaseApi hand-built success or error
 * responses. It reads the toast shown, the next activity started and the stored employer to see
 * the effect. The failures list gathers every onFail from all of a test's BaseApi instances, so
 * one string comparison checks both the count and the order of failures.
 */
package com.fentelio.easypayslip.api.request;

import android.widget.TextView;
import android.widget.Toast;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.activity.WelcomeActivity;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseOnboard;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.Employer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** BaseApi's handling of the answers that the jobs' requests rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    /**
     * Each entry is "unauthorized:message", so List.toString gives strings such as "[false:No such
     * employee.]". JUnit makes a new test object for each test, so the list starts empty every
     * time.
     */
    private final List<String> failures = new ArrayList<>();

    @Test
    public void messageCodeOtherThan2000IsAFailureWithTheServersMessage() {
        BaseApi api = api(TestSupport.launch(WelcomeActivity.class, null));
        // A code other than 2000 gives null and a failure that is not unauthorized. The server's
        // message is both toasted and passed to onFail.
        assertNull(api.handleResponse(Response.success(envelope("4004", "No such employee."))));
        assertEquals("No such employee.", toast());
        assertEquals("[false:No such employee.]", failures.toString());
        // Both 2000 and an empty code count as success, which is why the failure count stays at
        // one.
        assertNotNull(api.handleResponse(Response.success(envelope("2000", ""))));
        assertNotNull(api.handleResponse(Response.success(envelope("", ""))));
        assertEquals(1, failures.size());
    }

    @Test
    public void unauthorizedLogsOutExceptOnTheLoginScreen() throws Exception {
        // An employer is stored first so that a logout shows up as that employer being cleared.
        Application.instance.preferences.setEmployerData(new Employer());
        LoginActivity login = TestSupport.launch(LoginActivity.class, null);
        // On the login screen a 401 only reports: the server's message is toasted, nothing is
        // started and the employer stays stored.
        api(login).handleResponseService(error(401, "{\"messageCode\":\"401\",\"message\":\"Session ended.\"}"));
        assertEquals("Session ended.", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNotNull(Application.instance.preferences.getEmployer());

        // Here the HTTP status is 400 but the body's messageCode is 401, and that code alone leads
        // to the logout: the session-expired text, a start of LoginActivity and a cleared
        // employer.
        api(TestSupport.launch(WelcomeActivity.class, null))
                .handleResponseService(error(400, "{\"messageCode\":\"401\",\"message\":\"Session ended.\"}"));
        assertEquals(login.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());
        assertNull(Application.instance.preferences.getEmployer());
        // Both calls report unauthorized with the server's message, whether or not they logged
        // out.
        assertEquals("[true:Session ended., true:Session ended.]", failures.toString());
    }

    @Test
    public void unreadableErrorBodyShowsTheDefaultErrorOrLogsOutOn401() throws Exception {
        WelcomeActivity welcome = TestSupport.launch(WelcomeActivity.class, null);
        // A body that is not JSON yields the default API error and a failure whose message is
        // null.
        api(welcome).handleResponseService(error(500, "<html>Bad gateway</html>"));
        assertEquals(welcome.getString(R.string.error_default_api), toast());

        // With an empty body, the 401 status by itself still leads to the login screen.
        api(welcome).handleResponseService(error(401, ""));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());
        assertEquals("[false:null, true:null]", failures.toString());
    }

    @Test
    public void accountantAccountIsRefused() {
        BaseApi api = api(TestSupport.launch(LoginActivity.class, null));
        // Only accountType decides the outcome here: employer passes, while accountant is refused
        // with the account-type error and one failure.
        ResponseOnboard onboard = new ResponseOnboard();
        onboard.accountType = "employer";
        assertNotNull(api.handleResponseOnboardOrLogin(Response.success(onboard)));
        onboard.accountType = "accountant";
        assertNull(api.handleResponseOnboardOrLogin(Response.success(onboard)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_validation_account_type), toast());
        assertEquals(1, failures.size());
    }

    private BaseApi api(BaseActivity activity) {
        return new BaseApi(activity).setOnResponseListener(new OnResponseListener<Object>() {
            @Override
            public void onFail(boolean unauthorized, String message) {
                failures.add(unauthorized + ":" + message);
            }
        });
    }

    /**
     * Builds the envelope that a 2xx answer carries; only messageCode and message are set.
     */
    private static ResponseService<Object> envelope(String code, String message) {
        ResponseService<Object> body = new ResponseService<>();
        body.messageCode = code;
        body.message = message;
        return body;
    }

    /**
     * The body is sent as given under a JSON media type, so it may be empty or text that is not
     * JSON.
     */
    private static <T> Response<ResponseService<T>> error(int status, String body) {
        return Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    /** The text of the latest toast, as ZToast lays it out. */
    private static String toast() {
        // Reads the text through the z_toast_text view of the toast's custom layout. The
        // session-expired check instead uses ShadowToast.getTextOfLatestToast.
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.z_toast_text)).getText().toString();
    }
}
