package com.fentelio.easypayslip.reports;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.Payroll;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import android.os.Looper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Set-up on the server's replacement: employees and pay runs as the app's models send them. */
final class Fixture {

    private Fixture() {
    }

    static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** A permanent employee with a TFN and a date of birth; its id. */
    static String employee(String token, String firstName) throws Exception {
        Employee e = new Employee();
        e.temporal = false;
        e.active = true;
        e.detail.firstName = firstName;
        e.detail.lastName = "Lee";
        e.detail.email = firstName.toLowerCase() + "@example.com";
        e.detail.dob = date(LocalDate.of(1990, 1, 1));
        e.taxe.tfn = "123456782";
        e.payroll.hourlyRate = 30.0;
        e.payroll.payPeriod = 38.0;
        return TestSupport.call("POST", "employee", new Gson().toJson(e), token).getAsJsonObject("item").get("id").getAsString();
    }

    /** A weekly pay run paid on the given day; its id. */
    static String payRun(String token, String employeeId, LocalDate paid) throws Exception {
        Payroll p = new Payroll();
        p.employeeId = employeeId;
        p.payPeriodStart = date(paid.minusDays(6));
        p.payPeriodEnd = date(paid);
        p.paymentDate = date(paid);
        return TestSupport.call("POST", "payroll/create", new Gson().toJson(p), token).getAsJsonObject("item").get("id").getAsString();
    }

    /**
     * Starts, then runs the main looper until ready holds, then lets the app's clock run on by the
     * given time, all while the server's replacement answers nothing new (it answers under its own
     * lock): on a device, answers come over the network some time after the screen is set up.
     */
    static <T> T holdAnswers(Object server, Supplier<T> start, Predicate<T> ready, long millis) throws Exception {
        T started;
        synchronized (server) {
            started = start.get();
        }
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            synchronized (server) {
                shadowOf(Looper.getMainLooper()).idle();
                if (ready.test(started)) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
                    return started;
                }
            }
        }
        throw new AssertionError("timed out");
    }

    /** Gives the employer what lodging with the ATO needs, on the server and in the app. */
    static void completeBusiness(String token) throws Exception {
        JsonObject item = TestSupport.call("PUT", "employer", "{\"company\":{\"abn\":{\"number\":\"51824753556\"},"
                + "\"authorizedPerson\":{\"firstName\":\"Jane\",\"lastName\":\"Citizen\"},"
                + "\"address\":{\"addressLine1\":\"1 Quay St\",\"postCode\":\"2000\"}}}", token).getAsJsonObject("item");
        Application.instance.preferences.setEmployerData(new Gson().fromJson(item, Employer.class));
    }
}
