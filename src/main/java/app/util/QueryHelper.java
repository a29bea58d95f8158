/*
 * Singleton whose only method returns QuerySource.getResult() unchanged.
 */
package app.util;

import data.QuerySource;

public final class QueryHelper {

    public static final QueryHelper INSTANCE = new QueryHelper();

    public final int getQueryResult() {
        return QuerySource.getResult();
    }
}
