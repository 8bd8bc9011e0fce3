package com.jalvefen.stetho.couchbase;

/**
 * A class to fill in for the R resource class in the Library
 */
public final class R {

    public static final class string {
        private string() {
            // empty constructor
        }
        public static final int app_name = 2131820642;
    }

    private R() {
        // empty constructor
    }
}
