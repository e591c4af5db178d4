package jp.co.eldeto.foundation.database;

/**
 * A comparison of a column with a parameter in a where section.
 */
public enum Operator {

    /**
     * Only these three comparisons exist; each one's SQL text comes from getSymbol.
     */
    EQ("="), GT(">"), LE("<=");

    private final String symbol;

    Operator(String symbol) {
        this.symbol = symbol;
    }

    /** The SQL comparison, e.g. "<=". */
    public String getSymbol() {
        return symbol;
    }
}
