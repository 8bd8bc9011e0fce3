/*
 * Stand-in replacement of the app's server: the routes of the HTTP API that the app calls through
 * the Retrofit interfaces in api/endpoint. It holds all state in memory, listens on localhost only
 * and answers every path with and without the "v2/" prefix. Lodging with the ATO, mail and text
 * messages go nowhere: codes and links are printed to stdout instead.
 */
package stubapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {
    static final double SUPER_RATE = 11.5;
    static final int TRIAL_DAYS = 30, QUOTA = 5;
    static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    /** The app's own version (its manifest's versionName), as it sends it with the update check. */
    public static final String APP_VERSION = "2.0.19";
    /** What a pay run takes from the app; the rest of a payroll on the server is worked out here. */
    static final Set<String> PAYROLL_INPUT = new HashSet<>(Arrays.asList(("id employeeId paymentDate payPeriodStart payPeriodEnd "
            + "paymentType paymentTypeHours paymentTypeBaseHours isFinal isOverwrite overwrite_PAYG overwrite_Super payLeave showOvertime "
            + "showAllowance showEntitlements isAnnualLeave isSickLeave isPersonalLeave isLongServiceLeave annualLeaveHours sickLeaveHours "
            + "personalLeaveHours longLeaveHours additionals overtimes quantities allowances allowancesNonTaxed deductions bonus commissions "
            + "directorsFees").split(" ")));
    static final Gson G = new Gson();

    /** One signed-up employer with everything it owns. */
    static class Acct {
        String id = uuid(), email, password, code, codeMethod, secret, pendingSecret;
        boolean finished;
        long created = System.currentTimeMillis();
        int fy = fyOf(LocalDate.now());
        JsonObject emp = new JsonObject(), notification;
        Map<String, JsonObject> employees = new LinkedHashMap<>(), payrolls = new LinkedHashMap<>(),
                stps = new LinkedHashMap<>(), reports = new HashMap<>();
        Map<String, Fy> close = new HashMap<>();
        Map<String, byte[]> images = new HashMap<>();
        boolean payRunDone, ratingAsked;
    }

    /** A session token; verified once any pending 2FA check has passed. */
    static class Sess {
        Acct a;
        boolean verified;
        String token = uuid();
        JsonObject device = new JsonObject();
    }

    /** Year-end close state of one financial year. */
    static class Fy {
        Set<String> selected;
        Map<String, JsonObject> edits = new HashMap<>();
        boolean lodged;
    }

    /** Thrown to answer an error: HTTP status plus the envelope's messageCode and message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final SecureRandom rnd = new SecureRandom();
    final Map<String, Acct> accts = new LinkedHashMap<>();
    final Map<String, Sess> sessions = new HashMap<>();
    final Map<String, JsonObject> abnBook = new HashMap<>();
    HttpServer http;
    ExecutorService pool;
    int port;
    /** Per platform: the latest version and the lowest version still supported. */
    final Map<String, String[]> versions = new HashMap<>();
    volatile String lastCode;

    /** With the app's own version as the latest and the lowest supported: no update is asked for. */
    public static ApiServer start(int port) {
        return start(port, APP_VERSION, APP_VERSION);
    }

    /** latest, lowest: the Android app's latest version and the lowest version still supported. */
    public static ApiServer start(int port, String latest, String lowest) {
        try {
            ApiServer s = new ApiServer();
            s.port = port;
            s.versions.put("android", new String[]{latest, lowest});
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.pool = Executors.newCachedThreadPool();
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            System.out.println("[api] listening on http://localhost:" + port + "/");
            return s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last 2FA code that would have been mailed or texted. */
    public String lastCode() {
        return lastCode;
    }

    void handle(HttpExchange ex) {
        int status = 200;
        Object res;
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+(v2/)?", "");
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) b.write(buf, 0, r);
            String body = b.toString("UTF-8").trim();
            synchronized (this) {
                res = route(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body),
                        ex.getRequestHeaders().getFirst("SessionId"));
            }
        } catch (Fail f) {
            res = env(String.valueOf(status = f.status), f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            res = env(String.valueOf(status = 500), "Server error");
        }
        System.out.println("[api] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        try {
            byte[] out = res instanceof byte[] ? (byte[]) res : G.toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", !(res instanceof byte[]) ? "application/json" : path.startsWith("images/") ? "image/png" : "application/pdf");
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Object route(String m, String path, String q, JsonElement in, String token) throws Exception {
        String[] seg = path.split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], "UTF-8");
        String p = path.toLowerCase(Locale.ROOT), k = m + " " + p;
        JsonObject body = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        String dq = q == null ? "" : URLDecoder.decode(q, "UTF-8");
        switch (k) {
            case "POST promptupdate": {
                String[] v = versions.get(s(body, "platform"));
                if (v == null) throw bad("Unknown platform.");
                String version = s(body, "version");
                boolean force = older(version, v[1]), recommend = !force && older(version, v[0]);
                return obj("forceUpdate", force, "recommendUpdate", recommend, "message", force ? "Version " + version
                        + " is no longer supported, please update to " + v[0] + "." : recommend ? "Version " + v[0] + " is available." : "");
            }
            case "GET abn":
                return abnInfo(dq);
            case "GET tfn":
            case "GET wpn":
                boolean valid = tfnOk(dq, 9) || p.equals("tfn") && tfnOk(dq, 8);
                return obj("valid", valid, "message", "The " + p.toUpperCase(Locale.ROOT) + (valid ? " is valid." : " entered is not valid."));
            case "PUT onboard/create": {
                Acct a = new Acct();
                accts.put(a.id, a);
                return obj("sessionToken", session(a, true, o(body, "device")).token,
                        "accountType", body.has("accountType") ? s(body, "accountType") : "employer");
            }
            case "POST login":
                return login(body);
            case "POST logout":
                sessions.remove(token);
                sessions.remove(s(body, "sessionToken"));
                return env("2000", "Signed out");
            case "POST forgotpassword/generate": {
                Acct a = byEmail(s(o(body, "login"), "email"));
                if (a == null) a = byEmail(s(body, "email"));
                if (a == null) throw bad("There is no account for this email address.");
                System.out.println("[api] password reset link for " + a.email + ": http://localhost:" + port + "/resetpassword/" + uuid());
                return env("2000", "We have emailed you a link to reset your password.");
            }
        }
        if (p.startsWith("files/") && seg.length == 4) return file(seg[1], accts.get(seg[2]), seg[3].replace(".pdf", ""));
        if (p.startsWith("images/") && seg.length == 3 && accts.containsKey(seg[1]) && accts.get(seg[1]).images.containsKey(seg[2]))
            return accts.get(seg[1]).images.get(seg[2]);
        Sess se = sessions.get(token);
        if (se == null || (!se.verified && !p.startsWith("2fa/")) || (!se.a.finished && !p.startsWith("onboard/")))
            throw new Fail(401, "Your session has expired, please sign in again.");
        Acct a = se.a;
        JsonObject l = put(a.emp, "login");
        switch (k) {
            case "POST onboard/update":
                if (body.has("businessName")) {
                    a.emp.addProperty("companyName", s(body, "businessName"));
                    a.emp.addProperty("name", s(body, "businessName"));
                }
                if (body.has("email")) setEmail(a, s(body, "email"));
                if (body.has("password")) a.password = s(body, "password");
                if (body.has("fullName")) {
                    String[] n = s(body, "fullName").trim().split("\\s+", 2);
                    put(a.emp, "contact").addProperty("firstName", n[0]);
                    put(a.emp, "contact").addProperty("lastName", n.length > 1 ? n[1] : "");
                }
                if (body.has("phone")) put(a.emp, "contact").addProperty("phoneNumber", s(body, "phone"));
                return obj("sessionToken", se.token, "accountType", "employer");
            case "POST onboard/finish":
                if (a.email == null || a.password == null || s(a.emp, "companyName").isEmpty())
                    throw bad("Business name, email and password are required.");
                setEmail(a, a.email);
                merge(a, new JsonObject());
                finish(a);
                return obj("sessionToken", se.token, "accountType", "employer", "employer", view(a, se));
            case "GET employer":
                return ok(view(a, se));
            case "PUT employer":
                merge(a, body);
                return ok(view(a, se));
            case "POST employer/unify":
                return ok(obj("token", uuid(), "tokenUnify", uuid(), "sessionToken", se.token));
            case "POST employer/closefy":
                if (s(body, "authorize_FirstName").isEmpty() || s(body, "authorize_LastName").isEmpty())
                    throw bad("The authorised person's name is required.");
                fy(a, "FY" + a.fy).lodged = true;
                a.fy++;
                body.add("employer", view(a, se));
                return ok(body);
            case "POST 2fa/email/generate":
            case "POST 2fa/text/generate": {
                boolean text = p.contains("text");
                String phone = s(o(a.emp, "contact"), "phoneNumber");
                if (text && phone.isEmpty()) throw bad("There is no mobile number on this account.");
                sendCode(a, text ? "text" : "email");
                return env("2000", "A code has been sent to " + (text ? phone : a.email) + ".");
            }
            case "POST 2fa/authenticator/generate": {
                byte[] key = new byte[20];
                rnd.nextBytes(key);
                a.pendingSecret = base32(key);
                return ok(obj("id", uuid(), "secret", a.pendingSecret, "manualSetupKey", a.pendingSecret,
                        "qrCodeImage", "otpauth://totp/Payroll:" + a.email + "?secret=" + a.pendingSecret));
            }
            case "POST 2fa/validate": {
                String code = s(body, "code").trim(), method = null;
                if (a.code != null && a.code.equals(code)) {
                    method = a.codeMethod;
                } else if (a.pendingSecret != null && totpOk(a.pendingSecret, code)) {
                    method = "app";
                    a.secret = a.pendingSecret;
                    a.pendingSecret = null;
                } else if (a.secret != null && totpOk(a.secret, code)) {
                    method = "app";
                }
                if (method == null) throw bad("The code is not valid.");
                a.code = null;
                l.addProperty("enable2FA", true);
                l.addProperty("method2FA", method);
                se.verified = true;
                return env("2000", "Two-factor authentication verified.");
            }
            case "POST 2fa/revoke":
                if (!s(body, "password").equals(a.password)) throw bad("The password is not correct.");
                l.addProperty("enable2FA", false);
                l.remove("method2FA");
                a.secret = null;
                return env("2000", "Two-factor authentication is turned off.");
            case "GET employee":
                return okList(a.employees.values());
            case "POST employee": {
                body.addProperty("id", uuid());
                for (String f : new String[]{"employerId", "idEmployer", "ownerId"})
                    if (s(body, f).isEmpty()) body.addProperty(f, a.id);
                photo(a, body);
                a.employees.put(s(body, "id"), body);
                return ok(body);
            }
            case "PUT employee":
                employee(a, s(body, "id"));
                photo(a, body);
                a.employees.put(s(body, "id"), body);
                return ok(body);
            case "PUT employee/activeorinactive":
            case "DELETE employee": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonElement e : list(in)) {
                    JsonObject x = e.getAsJsonObject(), emp = employee(a, s(x, "id"));
                    for (String f : new String[]{"active", "cessationDate", "commencementDate"})
                        if (x.has(f)) emp.add(f, x.get(f));
                    r.add(m.equals("DELETE") ? a.employees.remove(s(x, "id")) : emp);
                }
                return okList(r);
            }
            case "POST payroll/validate":
                return validatePayrolls(a, list(in));
            case "POST payroll/create":
                return createPayroll(a, body);
            case "POST reports/payslips":
                return okList(filter(a, body));
            case "POST payroll/send": {
                JsonObject pr = payroll(a, s(body, "id"));
                pr.addProperty("sent", true);
                String to = s(o(a.employees.get(s(pr, "employeeId")), "detail"), "email");
                System.out.println("[api] payslip " + s(pr, "urlResume") + " mailed to " + to);
                JsonObject r = ok(pr);
                r.addProperty("message", "The payslip was sent to " + to + ".");
                return r;
            }
            case "POST reports": {
                JsonObject act = o(body, s(body, "typeReport").equals("payrollActivityDetail") ? "payrollActivityDetail" : "payrollActivity");
                if (arr(act, "idsEmployees").size() == 0) throw bad("Select at least one employee.");
                body.addProperty("id", uuid());
                body.addProperty("urlReport", url("report", a, s(body, "id")));
                a.reports.put(s(body, "id"), body);
                return ok(body);
            }
            case "GET stp":
                return okList(a.stps.values());
            case "POST stp": {
                List<String> ids = new ArrayList<>();
                for (JsonElement e : arr(body, "payrolls"))
                    if (a.payrolls.containsKey(e.getAsString()) && !lodged(a, e.getAsString(), false)) ids.add(e.getAsString());
                if (ids.isEmpty()) throw bad("There are no pay runs to report.");
                for (String id : ids) unlist(a, id);
                JsonObject r = newStp(a, a.payrolls.get(ids.get(0)));
                for (String id : ids.subList(1, ids.size())) arr(r, "payrolls").add(id);
                if (body.has("authorizedName")) r.add("authorizedName", body.get("authorizedName"));
                return ok(r);
            }
            case "PUT stp/send":
            case "PUT stp/update": {
                JsonObject r = a.stps.get(s(body, "id"));
                if (r == null) throw bad("The report was not found.");
                if (r.get("status").getAsInt() == 1) throw bad("This report has already been lodged.");
                if (body.has("authorizedName")) r.add("authorizedName", body.get("authorizedName"));
                if (p.endsWith("send") || r.get("status").getAsInt() == 2) lodge(a, r);
                r.addProperty("updateDate", iso(new Date()));
                return ok(r);
            }
            case "GET fy/list": {
                List<JsonObject> r = new ArrayList<>();
                int now = fyOf(LocalDate.now());
                for (int y = now - 3; y <= now + 1; y++)
                    r.add(obj("name", "FY" + y, "dateFrom", iso(start(LocalDate.of(y - 1, 7, 1))),
                            "dateTo", iso(start(LocalDate.of(y, 6, 30))), "available", y <= now, "active", y == a.fy));
                return okList(r);
            }
            case "PUT fy": {
                int y = year(s(body, "name")), now = fyOf(LocalDate.now());
                if (y < now - 3 || y > now) throw bad("This financial year is not available.");
                a.fy = y;
                return env("2000", "The financial year is now FY" + y + ".");
            }
            case "GET fy/close": {
                Set<Integer> years = new TreeSet<>();
                years.add(a.fy);
                for (JsonObject pr : a.payrolls.values()) years.add(fyOf(day(pr.get("paymentDate"))));
                List<JsonObject> r = new ArrayList<>();
                for (int y : years) r.add(obj("name", "FY" + y));
                return okList(r);
            }
            case "POST fy/close":
                return closeInfo(a, s(body, "name"));
            case "GET notification":
                return ok(a.notification);
            case "PUT notification":
                for (Map.Entry<String, JsonElement> e : body.entrySet()) a.notification.add(e.getKey(), e.getValue());
                a.notification.addProperty("employerId", a.id);
                return ok(a.notification);
            case "GET promptrating": {
                boolean ask = a.payRunDone && !a.ratingAsked;
                a.ratingAsked |= ask;
                return ok(obj("shouldPrompt", ask));
            }
        }
        if (m.equals("GET") && p.startsWith("employee/") && seg.length == 2) return ok(employee(a, seg[1]));
        if (m.equals("DELETE") && p.startsWith("payroll/")) return deletePayroll(a, path.substring(8));
        if (p.startsWith("fy/close/") && seg.length >= 3) {
            Fy f = fy(a, seg[2]);
            if (m.equals("POST") && seg.length == 3) return closeInfo(a, seg[2]);
            if (m.equals("PUT") && seg.length == 3) {
                f.selected = new HashSet<>();
                for (JsonElement e : arr(body, "employees")) f.selected.add(e.getAsString());
                return env("2000", "The employees were selected.");
            }
            if (m.equals("PUT") && seg.length == 4) {
                f.edits.put(seg[3], body);
                return env("2000", "The employee's figures were updated.");
            }
            if (m.equals("POST") && seg.length == 4 && seg[3].equals("send")) {
                if (f.lodged) throw bad(seg[2] + " has already been lodged.");
                List<JsonObject> emps = new ArrayList<>();
                for (JsonObject e : fyEmployees(a, seg[2]).values())
                    if (e.get("isSelected").getAsBoolean()) emps.add(a.employees.get(s(e, "id")));
                JsonArray errs = errors(a, emps, s(body, "signature"));
                if (errs.size() > 0) throw bad("The ATO rejected the lodgement: "
                        + s(o(errs.get(0).getAsJsonObject(), "errorNumber"), "description"));
                f.lodged = true;
                return env("2000", "The final STP report for " + seg[2] + " was lodged.");
            }
        }
        throw new Fail(404, "Not found");
    }

    // ---- accounts, sessions and the employer

    Sess session(Acct a, boolean verified, JsonObject device) {
        Sess s = new Sess();
        s.a = a;
        s.verified = verified;
        if (device != null) s.device = device;
        sessions.put(s.token, s);
        return s;
    }

    Acct byEmail(String email) {
        for (Acct a : accts.values())
            if (a.finished && a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    void setEmail(Acct a, String email) {
        email = email.trim();
        if (email.isEmpty()) throw bad("An email address is required.");
        Acct other = byEmail(email);
        if (other != null && other != a) throw bad("This email address is already registered.");
        a.email = email;
        a.emp.addProperty("email", email);
        put(a.emp, "contact").addProperty("email", email);
    }

    void finish(Acct a) {
        if (a.finished) return;
        a.finished = true;
        a.created = System.currentTimeMillis();
        a.notification = obj("employerId", a.id, "emailEmployer", a.email, "sendEmployer", true, "sendEmployee", true);
    }

    Object login(JsonObject body) {
        Acct a = byEmail(s(body, "email"));
        if (a == null || !s(body, "password").equals(a.password)) throw bad("The email or password is not correct.");
        JsonObject l = put(a.emp, "login");
        boolean tfa = b(l, "enable2FA");
        Sess s = session(a, !tfa, o(body, "device"));
        String method = tfa ? s(l, "method2FA") : null;
        if (tfa && !"app".equals(method)) sendCode(a, method);
        return obj("sessionToken", s.token, "accountType", "employer", "employer", view(a, s),
                "accountStatus", a.emp.get("status").getAsInt(), "valid2FA", !tfa, "method2FA", method,
                "phoneNumber", s(o(a.emp, "contact"), "phoneNumber"), "employerId", a.id);
    }

    void sendCode(Acct a, String method) {
        lastCode = a.code = String.format("%06d", rnd.nextInt(1000000));
        a.codeMethod = method;
        System.out.println("[api] 2FA code for " + a.email + " by " + method + ": " + a.code);
    }

    /** Takes the fields the app may change; the status becomes registered once the business is complete. */
    void merge(Acct a, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (!e.getKey().matches("id|employerId|login|subscription|financialYear|status|email|bucket"))
                a.emp.add(e.getKey(), e.getValue());
        JsonObject c = put(a.emp, "company"), abn = o(c, "abn"), ap = put(c, "authorizedPerson"), ct = put(a.emp, "contact");
        String number = s(abn, "number").replaceAll("\\D", ""), wpn = s(o(c, "wpn"), "number");
        if (!number.isEmpty() && !abnOk(number)) throw bad("The ABN is not valid.");
        if (!wpn.isEmpty() && !tfnOk(wpn, 9)) throw bad("The WPN is not valid.");
        if (!number.isEmpty()) {
            if (s(abn, "name").isEmpty()) abn.addProperty("name", s(a.emp, "companyName"));
            abnBook.put(number, abn);
        }
        for (JsonObject x : new JsonObject[]{ap, ct})
            x.addProperty("fullName", (s(x, "firstName") + " " + s(x, "middleName") + " " + s(x, "lastName")).trim().replaceAll("\\s+", " "));
        c.addProperty("nameAuthorizedPerson", s(ap, "fullName"));
        if (!a.emp.has("status")) a.emp.addProperty("status", 0);
        if (a.emp.get("status").getAsInt() == 0 && (!number.isEmpty() || !wpn.isEmpty())
                && !s(ct, "firstName").isEmpty() && !s(ct, "lastName").isEmpty())
            a.emp.addProperty("status", 1);
    }

    /** The Employer as the app reads it, with this session's device and the trial subscription. */
    JsonObject view(Acct a, Sess s) {
        JsonObject e = a.emp.deepCopy(), l = put(e, "login"), d = s.device.deepCopy();
        e.addProperty("id", a.id);
        e.addProperty("employerId", a.id);
        l.addProperty("email", a.email);
        if (!l.has("enable2FA")) l.addProperty("enable2FA", false);
        d.addProperty("sessionToken", s.token);
        d.addProperty("isValid2FA", s.verified);
        d.addProperty("userId", a.id);
        l.add("device", d);
        long days = Math.max(0, TRIAL_DAYS - (System.currentTimeMillis() - a.created) / 86400000L);
        e.add("subscription", obj("status", days > 0 ? 0 : 3, "typeSubscription", 0, "dayTrial", days,
                "daySubscription", 0, "quantityEmployees", QUOTA));
        e.add("financialYear", obj("name", "FY" + a.fy, "year", a.fy, "dateFrom", (a.fy - 1) + "-07-01T00:00:00",
                "dateTo", a.fy + "-06-30T00:00:00", "active", true, "createdDate", iso(new Date(a.created))));
        return e;
    }

    /** Whether the dotted version a comes before b (2.0.9 before 2.0.19). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c < 0;
        }
        return false;
    }

    // ---- number checks (published check-digit rules, no list of numbers)

    static boolean abnOk(String n) {
        n = n.replaceAll("\\s", "");
        if (!n.matches("\\d{11}")) return false;
        int[] w = {10, 1, 3, 5, 7, 9, 11, 13, 15, 17, 19};
        int sum = -10;
        for (int i = 0; i < 11; i++) sum += w[i] * (n.charAt(i) - '0');
        return sum % 89 == 0;
    }

    static boolean tfnOk(String n, int len) {
        n = n.replaceAll("\\s", "");
        if (!n.matches("\\d{" + len + "}")) return false;
        int[] w = len == 9 ? new int[]{1, 4, 3, 7, 5, 8, 6, 9, 10} : new int[]{10, 7, 8, 4, 6, 3, 5, 1};
        int sum = 0;
        for (int i = 0; i < len; i++) sum += w[i] * (n.charAt(i) - '0');
        return sum % 11 == 0;
    }

    /** An ABN that passes the check, with the business details stored for it when there are any. */
    JsonObject abnInfo(String q) {
        String n = q.replaceAll("\\D", "");
        if (!abnOk(n)) throw bad("The ABN is not valid.");
        JsonObject r = abnBook.containsKey(n) ? abnBook.get(n).deepCopy() : obj("name", "");
        r.addProperty("number", n);
        if (!r.has("entityType")) r.add("entityType", new JsonObject());
        if (!r.has("contact")) r.add("contact", new JsonObject());
        return r;
    }

    // ---- 2FA (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits, one step either side)

    static String base32(byte[] b) {
        StringBuilder s = new StringBuilder();
        int buf = 0, bits = 0;
        for (byte x : b) {
            buf = (buf << 8) | (x & 0xff);
            bits += 8;
            while (bits >= 5) s.append(B32.charAt((buf >> (bits -= 5)) & 31));
        }
        if (bits > 0) s.append(B32.charAt((buf << (5 - bits)) & 31));
        return s.toString();
    }

    /** The code an authenticator app shows for a base32 secret at a 30-second step. */
    public static String totp(String secret, long step) throws Exception {
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        int buf = 0, bits = 0;
        for (char c : secret.toUpperCase(Locale.ROOT).replaceAll("[^A-Z2-7]", "").toCharArray()) {
            buf = (buf << 5) | B32.indexOf(c);
            bits += 5;
            if (bits >= 8) key.write((buf >> (bits -= 8)) & 0xff);
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.toByteArray(), "HmacSHA1"));
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        int off = h[h.length - 1] & 0xf;
        return String.format("%06d", (ByteBuffer.wrap(h, off, 4).getInt() & 0x7fffffff) % 1000000);
    }

    static boolean totpOk(String secret, String code) throws Exception {
        long step = System.currentTimeMillis() / 30000;
        for (long d = -1; d <= 1; d++) if (totp(secret, step + d).equals(code)) return true;
        return false;
    }

    // ---- employees and pay runs

    /** A photo sent in the employee's detail (imageUpload, base64 PNG) is kept and given as its imageUrl. */
    void photo(Acct a, JsonObject emp) {
        JsonObject d = o(emp, "detail");
        String image = s(o(d, "imageUpload"), "image");
        if (image.isEmpty()) return;
        String key = uuid() + ".png";
        a.images.put(key, Base64.getMimeDecoder().decode(image));
        d.remove("imageUpload");
        d.addProperty("imageUrl", "http://localhost:" + port + "/images/" + a.id + "/" + key);
    }

    JsonObject employee(Acct a, String id) {
        if (!a.employees.containsKey(id)) throw bad("The employee was not found.");
        return a.employees.get(id);
    }

    JsonObject payroll(Acct a, String id) {
        if (!a.payrolls.containsKey(id)) throw bad("The payslip was not found.");
        return a.payrolls.get(id);
    }

    static String name(JsonObject emp) {
        JsonObject d = o(emp, "detail");
        String n = (s(d, "firstName") + " " + s(d, "lastName")).trim();
        return n.isEmpty() ? s(d, "name") : n;
    }

    /** One Payroll per employee sent: the one already made for that period, or a new one to make. */
    JsonObject validatePayrolls(Acct a, JsonArray sent) {
        List<JsonObject> r = new ArrayList<>();
        if (sent.size() == 0) return env("400", "Select at least one employee.");
        for (JsonElement e : sent) {
            JsonObject p = e.getAsJsonObject(), emp = a.employees.get(s(p, "employeeId")), found = null;
            if (emp == null) return env("400", "An employee of this pay run was not found.");
            for (JsonObject x : a.payrolls.values())
                if (s(x, "employeeId").equals(s(p, "employeeId")) && sameDay(x, p, "payPeriodStart")
                        && sameDay(x, p, "payPeriodEnd") && sameDay(x, p, "paymentDate")) found = x;
            if (found == null) {
                found = p;
                p.addProperty("id", uuid());
                p.addProperty("generated", false);
                p.addProperty("isOverwrite", false);
                p.addProperty("employerId", a.id);
                p.addProperty("employeeName", name(emp));
            }
            r.add(found);
        }
        return okList(r);
    }

    JsonObject createPayroll(Acct a, JsonObject sent) {
        JsonObject p = new JsonObject(), emp = a.employees.get(s(sent, "employeeId")), stp = null;
        for (String k : PAYROLL_INPUT) if (sent.has(k)) p.add(k, sent.get(k));
        if (emp == null) return env("400", "The employee was not found.");
        LocalDate paid = day(p.get("paymentDate"));
        if (paid == null) return env("400", "The payment date is required.");
        if (fyOf(paid) > a.fy) return env("402", "The payment date is after the end of FY" + a.fy + ".");
        String id = s(p, "id").isEmpty() ? uuid() : s(p, "id");
        if (lodged(a, id, false)) return env("400", "This payslip has already been reported to the ATO.");
        p.addProperty("id", id);
        p.addProperty("employerId", a.id);
        p.addProperty("employeeName", name(emp));
        p.addProperty("employeeFirstName", s(o(emp, "detail"), "firstName"));
        p.addProperty("generated", true);
        p.addProperty("canDelete", true);
        p.addProperty("namePayroll", name(emp));
        p.addProperty("period", "FY" + fyOf(paid));
        p.addProperty("urlResume", url("payslip", a, id));
        compute(p, emp);
        a.payrolls.put(id, p);
        a.payRunDone = true;
        if (lodged(a, id, true)) return ok(p);
        for (JsonObject r : a.stps.values())
            if (r.get("status").getAsInt() == 3 && sameDay(r, p, "paymentDate") && sameDay(r, p, "payPeriodStart")
                    && sameDay(r, p, "payPeriodEnd") && b(r, "isFinal") == b(p, "isFinal")) stp = r;
        if (stp == null) newStp(a, p);
        else arr(stp, "payrolls").add(id);
        return ok(p);
    }

    /** Works out the pay run's totals from what was sent and the employee's settings. */
    void compute(JsonObject p, JsonObject emp) {
        JsonObject ep = o(emp, "payroll");
        double rate = has(p, "paymentTypeBaseHours") ? n(p, "paymentTypeBaseHours") : n(ep, "hourlyRate");
        double hours = has(p, "paymentTypeHours") ? n(p, "paymentTypeHours") : has(ep, "payPeriod") ? n(ep, "payPeriod") : n(ep, "payrollWeek");
        String type = s(ep, "payType").toLowerCase(Locale.ROOT);
        int per = periods(s(ep, "payFrequency"), p);
        double ord = 0, ot = 0, add = 0, allow = 0, allowNt = 0, qty = 0, ded = 0, leave = 0, extra = 0;
        if (!b(p, "isFinal") && !type.contains("job")) {
            ord = rate * hours;
            if (rate == 0 && type.contains("salary")) ord = n(ep, "annualSalary") / per;
        }
        for (JsonObject x : objs(p, "overtimes"))
            ot += s(x, "overtime").contains("x") ? n(x, "overtimeManualRate") * rate * n(x, "overtimeTotal") : n(x, "overtimeTotalAmount");
        for (JsonObject x : objs(p, "additionals")) add += n(x, "hours") * n(x, "rate");
        for (JsonObject x : objs(p, "allowances")) allow += allowance(x);
        for (JsonObject x : objs(p, "allowancesNonTaxed")) allowNt += allowance(x);
        for (JsonObject x : objs(p, "quantities")) qty += n(x, "quantity") * n(x, "rate");
        for (JsonObject x : objs(p, "deductions")) ded += n(x, "total");
        for (JsonObject x : objs(p, "commissions")) extra += n(x, "amount");
        extra += n(o(p, "bonus"), "amount") + n(o(p, "directorsFees"), "amount");
        String[][] kinds = {{"isAnnualLeave", "annualLeave"}, {"isSickLeave", "sickLeave"}, {"isPersonalLeave", "personalLeave"}, {"isLongServiceLeave", "longLeave"}};
        for (String[] kind : kinds)
            if (b(p, kind[0]) && has(p, kind[1] + "Hours")) {
                double v = n(p, kind[1] + "Hours") * rate;
                p.addProperty(kind[1] + "HoursTotal", round(v));
                leave += v;
            }
        double gross = round(ord + ot + add + allow + qty + leave + extra);
        double payg = has(p, "overwrite_PAYG") ? n(p, "overwrite_PAYG") : withholding(emp, gross, per);
        double sup = has(p, "overwrite_Super") ? n(p, "overwrite_Super") : (gross - ot) * SUPER_RATE / 100;
        Object[] totals = {"paymentTypeTotal", ord, "totalAmountAllowances", allow, "totalAmountAllowancesNonTaxed", allowNt,
                "totalDeduction", ded};
        for (int i = 0; i < totals.length; i += 2) p.addProperty((String) totals[i], f2((Double) totals[i + 1]));
        Object[] sums = {"overtimePay", ot, "additionalPay", add, "perUnitPay", qty, "leavePay", leave, "otherPay", extra,
                "grossPay", gross, "paygWithholding", payg, "superannuation", sup, "netPay", gross + allowNt - payg - ded};
        for (int i = 0; i < sums.length; i += 2) p.addProperty((String) sums[i], round((Double) sums[i + 1]));
    }

    static double allowance(JsonObject x) {
        return x.has("qty") && x.has("amount") ? n(x, "qty") * n(x, "amount") : n(x, "totalAmount");
    }

    static int periods(String freq, JsonObject p) {
        freq = freq.toLowerCase(Locale.ROOT);
        if (freq.contains("fortnight")) return 26;
        if (freq.contains("month")) return 12;
        if (freq.contains("week")) return 52;
        LocalDate s = day(p.get("payPeriodStart")), e = day(p.get("payPeriodEnd"));
        long days = s == null || e == null ? 7 : ChronoUnit.DAYS.between(s, e) + 1;
        return days <= 7 ? 52 : days <= 14 ? 26 : 12;
    }

    /**
     * A plain withholding formula: the annualised pay taxed at the marginal rates for the
     * residency, threshold claim, Medicare levy and study loan, back to the period in whole
     * dollars; 47% (45% foreign residents) without a valid TFN.
     */
    static double withholding(JsonObject emp, double gross, int per) {
        JsonObject t = o(emp, "taxe");
        String res = s(t, "taxResidency").toLowerCase(Locale.ROOT), band = s(t, "taxBand").toLowerCase(Locale.ROOT);
        String tfn = s(t, "tfn").replaceAll("\\D", "");
        boolean non = res.contains("non") || res.contains("foreign"), whm = res.contains("holiday");
        double y = gross * per, tax;
        if (!tfnOk(tfn, 9) && !tfnOk(tfn, 8)) {
            tax = y * (non ? 0.45 : 0.47);
        } else {
            boolean claimed = !non && !whm && !band.contains("not") && !band.startsWith("no");
            tax = slice(y, claimed ? 18200 : 0, 45000, whm ? 0.15 : non ? 0.30 : 0.16) + slice(y, 45000, 135000, 0.30)
                    + slice(y, 135000, 190000, 0.37) + slice(y, 190000, Double.MAX_VALUE, 0.45);
            if (!non && !whm && y > 26000) tax += y * 0.02;
            if ((b(t, "help") || b(t, "sfss") || b(t, "stsl")) && y > 54435) tax += y * 0.01;
        }
        return Math.round(tax / per);
    }

    static double slice(double y, double from, double to, double rate) {
        return Math.max(0, Math.min(y, to) - from) * rate;
    }

    Object deletePayroll(Acct a, String id) {
        JsonObject p = payroll(a, id);
        if (lodged(a, id, false)) throw bad("This payslip has already been reported to the ATO.");
        unlist(a, id);
        a.payrolls.remove(id);
        JsonObject r = ok(p);
        r.addProperty("message", "The payslip was deleted.");
        return r;
    }

    /** Takes a pay run out of the reports still to be lodged, dropping those left empty. */
    void unlist(Acct a, String id) {
        for (JsonObject r : a.stps.values()) if (r.get("status").getAsInt() == 3) arr(r, "payrolls").remove(new JsonPrimitive(id));
        a.stps.values().removeIf(r -> arr(r, "payrolls").size() == 0);
    }

    /** In a report that was sent (status other than 3, to be lodged), or with all=true in any report. */
    boolean lodged(Acct a, String payrollId, boolean all) {
        for (JsonObject r : a.stps.values())
            if ((all || r.get("status").getAsInt() != 3) && arr(r, "payrolls").contains(new JsonPrimitive(payrollId))) return true;
        return false;
    }

    /** Payslips matching an EmployeeFilter (dates compared with the payment date), latest first. */
    List<JsonObject> filter(Acct a, JsonObject f) {
        Set<String> ids = new HashSet<>();
        for (JsonObject e : objs(f, "filterEmployees")) ids.add(s(e, "id"));
        return select(a, ids, day(f.get("filterStartDate")), day(f.get("filterEndDate")));
    }

    List<JsonObject> select(Acct a, Collection<String> ids, LocalDate from, LocalDate to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : a.payrolls.values()) {
            LocalDate d = day(p.get("paymentDate"));
            if ((ids.isEmpty() || ids.contains(s(p, "employeeId"))) && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)))
                l.add(p);
        }
        l.sort((x, y) -> day(y.get("paymentDate")).compareTo(day(x.get("paymentDate"))));
        return l;
    }

    // ---- STP and year-end close

    JsonObject newStp(Acct a, JsonObject p) {
        String id = uuid();
        JsonObject r = obj("id", id, "payrolls", new JsonArray(), "isFinal", b(p, "isFinal"), "createdDate", iso(new Date()),
                "updateDate", iso(new Date()), "status", 3, "urlResume", url("stp", a, id), "ato", new JsonObject());
        arr(r, "payrolls").add(s(p, "id"));
        for (String k : new String[]{"payPeriodStart", "payPeriodEnd", "paymentDate", "period"})
            if (p.has(k)) r.add(k, p.get(k));
        a.stps.put(id, r);
        return r;
    }

    /** Lodging goes nowhere: the report is accepted, or rejected with the data that is missing. */
    void lodge(Acct a, JsonObject r) {
        List<JsonObject> emps = new ArrayList<>();
        for (JsonElement e : arr(r, "payrolls")) {
            JsonObject p = a.payrolls.get(e.getAsString());
            if (p != null && a.employees.containsKey(s(p, "employeeId"))) emps.add(a.employees.get(s(p, "employeeId")));
        }
        JsonArray errs = errors(a, emps, s(r, "authorizedName"));
        boolean okay = errs.size() == 0;
        r.add("ato", obj("id", uuid(), "code", okay ? "0" : "1", "message", okay ? "Accepted" : "Rejected",
                "dateSent", iso(new Date()), "errorList", errs));
        r.addProperty("status", okay ? 1 : 2);
        System.out.println("[api] STP " + s(r, "id") + " lodged: " + (okay ? "accepted" : "rejected"));
    }

    JsonArray errors(Acct a, List<JsonObject> emps, String signer) {
        JsonArray l = new JsonArray();
        JsonObject c = o(a.emp, "company"), ap = o(c, "authorizedPerson"), ad = o(c, "address");
        String payer = s(a.emp, "companyName");
        if (s(o(c, "abn"), "number").isEmpty() && s(o(c, "wpn"), "number").isEmpty())
            l.add(err("ABN", "", payer, "PAYEVNT.PAYER.ABN", "The payer has no ABN or WPN."));
        if (s(ap, "firstName").isEmpty() || s(ap, "lastName").isEmpty())
            l.add(err("AuthorisedPerson", s(ap, "fullName"), payer, "PAYEVNT.PAYER.DECLARER", "The payer has no authorised person."));
        if (s(ad, "addressLine1").isEmpty() || s(ad, "postCode").isEmpty())
            l.add(err("Address", s(ad, "addressLine1"), payer, "PAYEVNT.PAYER.ADDRESS", "The payer's business address is incomplete."));
        if (signer.trim().isEmpty())
            l.add(err("Declaration", "", payer, "PAYEVNT.DECLARATION", "The declaration is not signed."));
        for (JsonObject e : emps) {
            String tfn = s(o(e, "taxe"), "tfn").replaceAll("\\D", "");
            if (!tfnOk(tfn, 9) && !tfnOk(tfn, 8))
                l.add(err("TFN", tfn, name(e), "PAYEVNTEMP.PAYEE.TFN", "The payee " + name(e) + " has no valid TFN."));
            if (!o(e, "detail").has("dob"))
                l.add(err("DateOfBirth", "", name(e), "PAYEVNTEMP.PAYEE.DOB", "The payee " + name(e) + " has no date of birth."));
        }
        return l;
    }

    static JsonObject err(String field, String value, String who, String code, String text) {
        return obj("id", uuid(), "errorValue", obj("field", field, "value", value), "errorBelongsTo", obj("field", "name", "value", who),
                "errorNumber", obj("code", code, "description", text));
    }

    Fy fy(Acct a, String name) {
        if (!a.close.containsKey(name)) a.close.put(name, new Fy());
        return a.close.get(name);
    }

    /** Each employee's year figures (CloseFYEmployee) from the pay runs, with any edits applied. */
    Map<String, JsonObject> fyEmployees(Acct a, String fyName) {
        int y = year(fyName);
        Fy f = fy(a, fyName);
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject p : select(a, new HashSet<String>(), LocalDate.of(y - 1, 7, 1), LocalDate.of(y, 6, 30))) {
            JsonObject emp = a.employees.get(s(p, "employeeId")), c;
            if (emp == null) continue;
            if ((c = m.get(s(emp, "id"))) == null)
                m.put(s(emp, "id"), c = obj("id", s(emp, "id"), "name", name(emp), "imageUrl", s(o(emp, "detail"), "imageUrl"),
                        "jobDesc", s(o(emp, "payroll"), "jobTitle"), "allowances", new JsonObject(), "deductions", new JsonObject()));
            add(c, "grossWages", n(p, "grossPay") - n(p, "totalAmountAllowances"));
            add(c, "taxes", n(p, "paygWithholding"));
            add(c, "superGuarantee", n(p, "superannuation"));
            add(c, "salarySacrifice", 0);
            for (String k : new String[]{"allowances", "allowancesNonTaxed"})
                for (JsonObject x : objs(p, k))
                    add(o(c, "allowances"), or(or(s(x, "value"), s(x, "manualValue")), "Allowance"), allowance(x));
            for (JsonObject x : objs(p, "deductions"))
                add(o(c, "deductions"), or(or(s(x, "description"), s(x, "type")), "Deduction"), n(x, "total"));
        }
        for (Map.Entry<String, JsonObject> e : m.entrySet()) {
            JsonObject edit = f.edits.get(e.getKey());
            if (edit != null) for (Map.Entry<String, JsonElement> k : edit.entrySet())
                if (!k.getKey().matches("id|name|imageUrl|jobDesc|isSelected")) e.getValue().add(k.getKey(), k.getValue());
            e.getValue().addProperty("isSelected", f.selected == null || f.selected.contains(e.getKey()));
        }
        return m;
    }

    JsonObject closeInfo(Acct a, String fyName) {
        if (year(fyName) == 0) throw bad("Unknown financial year.");
        JsonArray l = new JsonArray();
        for (JsonObject e : fyEmployees(a, fyName).values()) l.add(e);
        return obj("hasLodged", fy(a, fyName).lodged, "reportURL", url("fy", a, fyName), "employees", l);
    }

    static int year(String fyName) {
        try {
            return Integer.parseInt(fyName.replace("FY", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- PDFs, made from the stored data when fetched

    String url(String kind, Acct a, String key) {
        return "http://localhost:" + port + "/files/" + kind + "/" + a.id + "/" + key + ".pdf";
    }

    byte[] file(String kind, Acct a, String key) throws Exception {
        if (a == null) throw new Fail(404, "Not found");
        List<String> l = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        l.add(s(a.emp, "companyName") + "    ABN " + s(o(o(a.emp, "company"), "abn"), "number"));
        l.add("");
        String title;
        boolean detail = false;
        if (kind.equals("payslip")) {
            JsonObject p = payroll(a, key), emp = a.employees.containsKey(s(p, "employeeId")) ? a.employees.get(s(p, "employeeId")) : new JsonObject();
            l.add("Employee: " + s(p, "employeeName") + "    " + s(o(emp, "payroll"), "jobTitle"));
            l.add("Pay period: " + day(p.get("payPeriodStart")) + " to " + day(p.get("payPeriodEnd")));
            l.add("Payment date: " + day(p.get("paymentDate")) + "    " + s(p, "paymentType"));
            l.add("");
            l.add("Ordinary pay (" + n(p, "paymentTypeHours") + " h at " + f2(n(p, "paymentTypeBaseHours")) + ")\t" + s(p, "paymentTypeTotal"));
            String[] rs = {"Overtime", "overtimePay", "Additional hours", "additionalPay", "Allowances", "totalAmountAllowances",
                    "Per unit pay", "perUnitPay", "Leave", "leavePay", "Bonus, commission, fees", "otherPay"};
            for (int i = 0; i < rs.length; i += 2) if (n(p, rs[i + 1]) != 0) l.add(rs[i] + "\t" + f2(n(p, rs[i + 1])));
            l.add("Gross pay\t" + f2(n(p, "grossPay")));
            l.add("PAYG withheld\t-" + f2(n(p, "paygWithholding")));
            for (JsonObject x : objs(p, "deductions")) l.add("Deduction " + s(x, "description") + "\t-" + f2(n(x, "total")));
            if (n(p, "totalAmountAllowancesNonTaxed") != 0) l.add("Non-taxable allowances\t" + f2(n(p, "totalAmountAllowancesNonTaxed")));
            l.add("Net pay\t" + f2(n(p, "netPay")));
            l.add("");
            l.add("Superannuation " + s(o(emp, "superannuation"), "superFundName") + "\t" + f2(n(p, "superannuation")));
            return pdf("Payslip", l);
        } else if (kind.equals("report") && a.reports.containsKey(key)) {
            JsonObject r = a.reports.get(key);
            detail = s(r, "typeReport").equals("payrollActivityDetail");
            JsonObject act = o(r, detail ? "payrollActivityDetail" : "payrollActivity");
            List<String> ids = new ArrayList<>();
            for (JsonElement e : arr(act, "idsEmployees")) ids.add(e.getAsString());
            title = detail ? "Payroll activity detail" : "Payroll activity summary";
            l.add("From " + day(act.get("startDate")) + " to " + day(act.get("endDate")));
            rows = select(a, ids, day(act.get("startDate")), day(act.get("endDate")));
        } else if (kind.equals("stp") && a.stps.containsKey(key)) {
            JsonObject r = a.stps.get(key);
            title = "Single Touch Payroll report";
            l.add("Pay period: " + day(r.get("payPeriodStart")) + " to " + day(r.get("payPeriodEnd")) + "    paid " + day(r.get("paymentDate")));
            l.add("Status: " + new String[]{"Pending", "Lodged", "Rejected", "To be lodged"}[r.get("status").getAsInt()]
                    + "    declared by " + s(r, "authorizedName"));
            for (JsonElement e : arr(r, "payrolls")) if (a.payrolls.containsKey(e.getAsString())) rows.add(a.payrolls.get(e.getAsString()));
        } else if (kind.equals("fy")) {
            title = key + " final STP file";
            l.add("Lodged: " + (fy(a, key).lodged ? "yes" : "no"));
            for (JsonObject e : fyEmployees(a, key).values()) {
                if (!e.get("isSelected").getAsBoolean()) continue;
                double net = n(e, "grossWages") - n(e, "taxes") - n(e, "salarySacrifice");
                for (Map.Entry<String, JsonElement> k : o(e, "allowances").entrySet()) net += n(k.getValue());
                for (Map.Entry<String, JsonElement> k : o(e, "deductions").entrySet()) net -= n(k.getValue());
                rows.add(obj("employeeName", s(e, "name"), "grossPay", n(e, "grossWages"), "paygWithholding", n(e, "taxes"),
                        "superannuation", n(e, "superGuarantee"), "netPay", net));
            }
        } else {
            throw new Fail(404, "Not found");
        }
        l.add("");
        l.add((detail ? "Payment date / employee" : "Employee") + "\tGross\tPAYG\tSuper\tNet");
        Map<String, double[]> sums = new LinkedHashMap<>();
        double[] total = new double[4];
        for (JsonObject p : rows) {
            double[] v = {n(p, "grossPay"), n(p, "paygWithholding"), n(p, "superannuation"), n(p, "netPay")};
            String who = s(p, "employeeName");
            if (detail) l.add(day(p.get("paymentDate")) + " " + who + "\t" + cols(v));
            else if (!sums.containsKey(who)) sums.put(who, new double[4]);
            for (int i = 0; i < 4; i++) {
                if (!detail) sums.get(who)[i] += v[i];
                total[i] += v[i];
            }
        }
        for (Map.Entry<String, double[]> e : sums.entrySet()) l.add(e.getKey() + "\t" + cols(e.getValue()));
        l.add("Total\t" + cols(total));
        return pdf(title, l);
    }

    static String cols(double[] v) {
        StringBuilder s = new StringBuilder();
        for (double x : v) s.append(s.length() > 0 ? "\t" : "").append(f2(x));
        return s.toString();
    }

    /** Lines of text; cells after a tab are right-aligned number columns. */
    static byte[] pdf(String title, List<String> lines) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            PDPageContentStream cs = null;
            float y = 0;
            for (int i = -1; i < lines.size(); i++) {
                if (cs == null || y < 60) {
                    if (cs != null) cs.close();
                    PDPage page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    cs = new PDPageContentStream(doc, page);
                    y = 790;
                }
                String[] cells = (i < 0 ? title : lines.get(i)).split("\t");
                PDType1Font font = i < 0 ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA;
                float size = i < 0 ? 16 : 10;
                for (int j = 0; j < cells.length; j++) {
                    String t = cells[j].replaceAll("[^\\x20-\\x7e\\xa0-\\xff]", "?");
                    if (j == 0 && cells.length > 1 && t.length() > 45) t = t.substring(0, 45);
                    cs.beginText();
                    cs.setFont(font, size);
                    cs.newLineAtOffset(j == 0 ? 50 : 545 - (cells.length - 1 - j) * 75 - font.getStringWidth(t) / 1000 * size, y);
                    cs.showText(t);
                    cs.endText();
                }
                y -= i < 0 ? 30 : 15;
            }
            cs.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    // ---- JSON helpers

    /** An object from name, value pairs; values that are not JSON already go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return r;
    }

    static JsonObject env(String code, String message) {
        return obj("messageCode", code, "message", message);
    }

    static JsonObject ok(JsonElement item) {
        return obj("messageCode", "2000", "message", "", "item", item);
    }

    static JsonObject okList(Collection<JsonObject> items) {
        JsonArray l = new JsonArray();
        for (JsonObject i : items) l.add(i);
        return obj("messageCode", "2000", "message", "", "list", l);
    }

    static Fail bad(String message) {
        return new Fail(400, message);
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static JsonArray list(JsonElement in) {
        return in.isJsonArray() ? in.getAsJsonArray() : new JsonArray();
    }

    static JsonObject o(JsonObject p, String k) {
        return p != null && p.has(k) && p.get(k).isJsonObject() ? p.getAsJsonObject(k) : new JsonObject();
    }

    static JsonObject put(JsonObject p, String k) {
        if (!p.has(k) || !p.get(k).isJsonObject()) p.add(k, new JsonObject());
        return p.getAsJsonObject(k);
    }

    static JsonArray arr(JsonObject p, String k) {
        return p.has(k) && p.get(k).isJsonArray() ? p.getAsJsonArray(k) : new JsonArray();
    }

    static List<JsonObject> objs(JsonObject p, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(p, k)) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static boolean has(JsonObject p, String k) {
        return p.has(k) && !p.get(k).isJsonNull();
    }

    static String s(JsonObject p, String k) {
        return p.has(k) && p.get(k).isJsonPrimitive() ? p.get(k).getAsString() : "";
    }

    static String or(String s, String other) {
        return s.isEmpty() ? other : s;
    }

    static boolean b(JsonObject p, String k) {
        return p.has(k) && p.get(k).isJsonPrimitive() && p.get(k).getAsBoolean();
    }

    static double n(JsonObject p, String k) {
        return n(p.get(k));
    }

    static double n(JsonElement e) {
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : Double.parseDouble(e.getAsString().replace(",", "").replace("$", "").trim());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static void add(JsonObject p, String k, double v) {
        p.addProperty(k, round(n(p, k) + v));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---- dates: read as the app's Gson writes them (its default form, ISO 8601 or epoch ms), written as ISO 8601

    static LocalDate day(JsonElement e) {
        Date d = null;
        if (e != null && e.isJsonPrimitive()) {
            try {
                d = e.getAsJsonPrimitive().isNumber() ? new Date(e.getAsLong()) : G.fromJson(e, Date.class);
            } catch (Exception x) {
                for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy"}) {
                    try {
                        d = new SimpleDateFormat(f, Locale.US).parse(e.getAsString());
                        break;
                    } catch (ParseException ignored) {
                    }
                }
            }
        }
        return d == null ? null : d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static boolean sameDay(JsonObject x, JsonObject y, String k) {
        LocalDate a = day(x.get(k)), b = day(y.get(k));
        return a == null ? b == null : a.equals(b);
    }

    static Date start(LocalDate d) {
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(d);
    }

    /** Australian financial years run from 1 July to 30 June and are named by their last year. */
    static int fyOf(LocalDate d) {
        return d.getMonthValue() >= 7 ? d.getYear() + 1 : d.getYear();
    }
}
