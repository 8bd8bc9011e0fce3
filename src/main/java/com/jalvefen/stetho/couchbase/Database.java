/*
 * Exposes Couchbase Lite through the DevTools database domain. enable and disable add and remove
 * the peer in CouchbasePeerManager, whose listener announces the databases. getDatabaseTableNames
 * lists a database's document ids, and executeSQL takes a document id out of the query text and
 * returns its properties. Failures do not reach DevTools as RPC errors: table names fall back to
 * an empty list, and a query reports its failure in sqlError.
 */
package com.jalvefen.stetho.couchbase;

import com.facebook.stetho.inspector.jsonrpc.JsonRpcPeer;
import com.facebook.stetho.inspector.jsonrpc.JsonRpcResult;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsMethod;
import com.facebook.stetho.json.ObjectMapper;
import com.facebook.stetho.json.annotation.JsonProperty;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The Database domain of Chrome DevTools over Couchbase Lite: each database lists its document ids
 * as tables, and a query naming a document (as DevTools' SELECT * FROM "id" does) gives that
 * document's properties as key/value rows.
 */
public class Database implements ChromeDevtoolsDomain {

    private final CouchbasePeerManager mPeerManager;
    private final ObjectMapper mObjectMapper = new ObjectMapper();

    public Database(CouchbasePeerManager peerManager) {
        mPeerManager = peerManager;
    }

    @ChromeDevtoolsMethod
    public void enable(JsonRpcPeer peer, JSONObject params) {
        mPeerManager.addPeer(peer);
    }

    @ChromeDevtoolsMethod
    public void disable(JsonRpcPeer peer, JSONObject params) {
        mPeerManager.removePeer(peer);
    }

    @ChromeDevtoolsMethod
    public JsonRpcResult getDatabaseTableNames(JsonRpcPeer peer, JSONObject params) {
        // ExecuteSQLRequest is reused only to read databaseId from the parameters.
        String databaseId = mObjectMapper.convertValue(params,
                com.facebook.stetho.inspector.protocol.module.Database.ExecuteSQLRequest.class).databaseId;
        GetDatabaseTableNamesResponse response = new GetDatabaseTableNamesResponse();
        try {
            response.tableNames = mPeerManager.getDocumentIds(databaseId);
        } catch (Exception e) {
            // Any failure yields an empty list.
            response.tableNames = new ArrayList<>();
        }
        return response;
    }

    @ChromeDevtoolsMethod
    public JsonRpcResult executeSQL(JsonRpcPeer peer, JSONObject params) {
        com.facebook.stetho.inspector.protocol.module.Database.ExecuteSQLRequest request = mObjectMapper.convertValue(params,
                com.facebook.stetho.inspector.protocol.module.Database.ExecuteSQLRequest.class);
        com.facebook.stetho.inspector.protocol.module.Database.ExecuteSQLResponse response =
                new com.facebook.stetho.inspector.protocol.module.Database.ExecuteSQLResponse();
        String documentId = request.query.trim();
        // With two or more quotes, the id is the text between the first and the last: SELECT *
        // FROM "doc1" gives doc1, and "a"b" gives a"b. With no quote or one, indexOf is not below
        // lastIndexOf, and the whole trimmed query is the id.
        if (documentId.indexOf('"') < documentId.lastIndexOf('"')) {
            documentId = documentId.substring(documentId.indexOf('"') + 1, documentId.lastIndexOf('"'));
        }
        try {
            Map<String, Object> properties = mPeerManager.getDocumentProperties(request.databaseId, documentId);
            // Set only after the lookup succeeds, so a failed query returns sqlError with no
            // columns.
            response.columnNames = Arrays.asList("key", "value");
            response.values = new ArrayList<>();
            // A missing document gives the two columns and no rows.
            if (properties != null) {
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    // Values form one flat list, two entries per row: key, then value.
                    // String.valueOf turns a null value into "null" and a nested map or list into
                    // its toString form.
                    response.values.add(entry.getKey());
                    response.values.add(String.valueOf(entry.getValue()));
                }
            }
        } catch (Exception e) {
            com.facebook.stetho.inspector.protocol.module.Database.Error error =
                    new com.facebook.stetho.inspector.protocol.module.Database.Error();
            // String.valueOf keeps a message-less exception from leaving the message null.
            error.message = String.valueOf(e.getMessage());
            response.sqlError = error;
        }
        return response;
    }

    public static class GetDatabaseTableNamesResponse implements JsonRpcResult {
        @JsonProperty(required = true)
        public List<String> tableNames;
    }
}
