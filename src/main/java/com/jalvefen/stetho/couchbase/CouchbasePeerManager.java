/*
 * Keeps Stetho's DevTools peers for the database domain and answers the lookups that Database
 * makes. When a peer registers, the listener sends it one Database.addDatabase event per database
 * name; document ids and properties are read on request. All reads go through one Manager, created
 * on the first call under this object's lock and kept afterwards.
 */
package com.jalvefen.stetho.couchbase;

import android.content.Context;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Manager;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.android.AndroidContext;
import com.facebook.stetho.inspector.helper.ChromePeerManager;
import com.facebook.stetho.inspector.helper.PeerRegistrationListener;
import com.facebook.stetho.inspector.jsonrpc.JsonRpcPeer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The DevTools peers of the Database domain. Each new peer is told about every Couchbase Lite
 * database of the app; the documents of a database are read through the same Manager.
 */
public class CouchbasePeerManager extends ChromePeerManager {

    private final Context mContext;
    private final String mPackageName;
    /**
     * Set once by getManager and never replaced.
     */
    private Manager mManager;

    public CouchbasePeerManager(Context context, String packageName) {
        mContext = context;
        mPackageName = packageName;
        setListener(new PeerRegistrationListener() {
            @Override
            public void onPeerRegistered(JsonRpcPeer peer) {
                for (String name : getDatabaseNames()) {
                    com.facebook.stetho.inspector.protocol.module.Database.DatabaseObject database =
                            new com.facebook.stetho.inspector.protocol.module.Database.DatabaseObject();
                    // The id is the database name itself, so the databaseId DevTools sends back
                    // can be passed straight to getExistingDatabase.
                    database.id = name;
                    database.name = name;
                    database.domain = mPackageName;
                    database.version = "N/A";
                    com.facebook.stetho.inspector.protocol.module.Database.AddDatabaseEvent event =
                            new com.facebook.stetho.inspector.protocol.module.Database.AddDatabaseEvent();
                    event.database = database;
                    // Sent with no callback, so nothing waits for the peer's answer.
                    peer.invokeMethod("Database.addDatabase", event, null);
                }
            }

            @Override
            public void onPeerUnregistered(JsonRpcPeer peer) {
            }
        });
    }

    public List<String> getDatabaseNames() {
        return getManager().getAllDatabaseNames();
    }

    public List<String> getDocumentIds(String databaseName) throws CouchbaseLiteException {
        List<String> ids = new ArrayList<>();
        // Runs an all-documents query and returns the ids in the query's order; any exception
        // reaches the caller, and Database catches every one.
        for (QueryRow row : getManager().getExistingDatabase(databaseName).createAllDocumentsQuery().run()) {
            ids.add(row.getDocumentId());
        }
        return ids;
    }

    /**
     * Null when the database has no document with this id.
     */
    public Map<String, Object> getDocumentProperties(String databaseName, String documentId) throws CouchbaseLiteException {
        // getExistingDocument does not create the document, so reading a missing id leaves the
        // database unchanged.
        com.couchbase.lite.Document document = getManager().getExistingDatabase(databaseName).getExistingDocument(documentId);
        return document != null ? document.getProperties() : null;
    }

    private synchronized Manager getManager() {
        if (mManager == null) {
            try {
                mManager = new Manager(new AndroidContext(mContext), Manager.DEFAULT_OPTIONS);
            } catch (IOException e) {
                // Rethrown unchecked; mManager stays null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return mManager;
    }
}
