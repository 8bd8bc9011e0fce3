/*
 * Supplies Stetho's Chrome DevTools domains for the app. The default set is taken and each domain
 * is logged. Stetho's own Database domain is dropped, and this package's Database, backed by a
 * CouchbasePeerManager for the app's package name, is appended at the end.
 */
package com.jalvefen.stetho.couchbase;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CouchbaseInspectorModulesProvider implements InspectorModulesProvider {

    private final Context mContext;

    public CouchbaseInspectorModulesProvider(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Iterable<ChromeDevtoolsDomain> get() {
        List<ChromeDevtoolsDomain> domains = new ArrayList<>();
        // A new default provider is built on every call, and its domains are copied into a fresh
        // list.
        for (ChromeDevtoolsDomain domain : Stetho.defaultInspectorModulesProvider(mContext).get()) {
            Timber.d("Domain: %s", domain.toString());
            // Filter Database module, give our own
            if (domain instanceof com.facebook.stetho.inspector.protocol.module.Database) continue;
            domains.add(domain);
        }

        // The replacement is always added last, even if no default Database domain was found.
        domains.add(new Database(new CouchbasePeerManager(mContext, mContext.getPackageName())));
        return domains;
    }
}
