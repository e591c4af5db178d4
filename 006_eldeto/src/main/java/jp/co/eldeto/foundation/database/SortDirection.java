package jp.co.eldeto.foundation.database;

/**
 * The direction of an order in a query.
 */
public enum SortDirection {
    /**
     * The constant names equal the SQL keywords ASC and DESC.
     */
    ASC, DESC
}
