/*
 * Checks three developer tools under Robolectric. It captures what JTest prints to System.out, and
 * compares the Couchbase inspector's domains with Stetho's defaults before calling its Database
 * domain the way DevTools would. It also checks that TestActivity is not exported and inflates its
 * layout.
 */
package com.fentelio.easypayslip;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.MethodDispatcher;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;
import com.facebook.stetho.json.ObjectMapper;
import com.fentelio.easypayslip.activity.TestActivity;
import com.fentelio.easypayslip.test.JTest;
import com.jalvefen.stetho.couchbase.CouchbaseInspectorModulesProvider;
import com.jalvefen.stetho.couchbase.Database;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Developer tools: the JTest console harness, the Stetho inspector and TestActivity. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void jTestPrintsAmountsCutToTwoDecimals() {
        // System.out is swapped for a capturing stream and restored in finally, so output from
        // later tests still reaches the console even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            JTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Splitting on \R accepts any line-break style.
        List<String> lines = List.of(printed.toString().split("\\R"));
        // Amounts are cut, not rounded: 5.0001 gives 5.00, 5.501 gives 5.50, and 5,344.0666 gives
        // 5,344.06 where rounding would give .07; "5." is printed as it is.
        assertTrue(lines.toString(), lines.containsAll(List.of("5. => 5.", "5.0001 => 5.00", "5.10 => 5.10", "5.501 => 5.50",
                "5,344.0666 => 5,344.06")));
    }

    /**
     * With no Couchbase Lite database in the app (its native storage does not load on the JVM),
     * DevTools gets an empty table list from the Database domain and an error for a query.
     */
    @Test
    public void inspectorHasStethoDomainsWithTheCouchbaseDatabase() throws Exception {
        List<Class<?>> expected = new ArrayList<>(), domains = new ArrayList<>();
        // Expected order is Stetho's default domains with Stetho's own Database removed and the
        // Couchbase Database appended. Because assertEquals compares lists, the provider must keep
        // the same order and put its Database last.
        for (ChromeDevtoolsDomain domain : Stetho.defaultInspectorModulesProvider(app).get()) expected.add(domain.getClass());
        expected.remove(com.facebook.stetho.inspector.protocol.module.Database.class);
        expected.add(Database.class);
        Iterable<ChromeDevtoolsDomain> provided = new CouchbaseInspectorModulesProvider(app).get();
        for (ChromeDevtoolsDomain domain : provided) domains.add(domain.getClass());
        assertEquals(expected, domains);

        // The dispatcher routes a method name such as Database.executeSQL to the domain that
        // handles it; no connection is passed.
        MethodDispatcher devTools = new MethodDispatcher(new ObjectMapper(), provided);
        // The same request serves both calls; getDatabaseTableNames ignores the query.
        JSONObject request = new JSONObject().put("databaseId", "payroll").put("query", "SELECT * FROM \"employer\"");
        // No database was opened, so the table list is empty.
        assertEquals(0, devTools.dispatch(null, "Database.getDatabaseTableNames", request).getJSONArray("tableNames").length());
        JSONObject answer = devTools.dispatch(null, "Database.executeSQL", request);
        // A failed query returns sqlError in place of values.
        assertFalse(answer.has("values"));
        assertTrue(answer.has("sqlError"));
    }

    @Test
    public void testActivityOpensWithItsLayout() throws Exception {
        Intent intent = new Intent(app, TestActivity.class);
        // Reads the manifest entry for the activity through the package manager rather than
        // starting it.
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        assertFalse(info.exported);
        TestActivity activity = TestSupport.launch(TestActivity.class, intent);
        assertNotNull(activity.findViewById(R.id.test_frameLayout2));
        assertNotNull(activity.findViewById(R.id.test_pdfView));
    }
}
