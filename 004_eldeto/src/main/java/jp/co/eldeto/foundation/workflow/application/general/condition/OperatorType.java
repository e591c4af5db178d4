package jp.co.eldeto.foundation.workflow.application.general.condition;

/**
 * Comparison operators of a list search condition; toString gives the SQL operator that the
 * list DAO writes between the column and its bound value (LIKE is written by the dialect).
 */
public enum OperatorType {
    // HANDWRITTEN
    EQ("="),
    GE(">="),
    GT(">"),
    LE("<="),
    LT("<"),
    LIKE("LIKE");

    private final String operator;

    private OperatorType(String operator) {
        this.operator = operator;
    }

    /**
     * Overridden so that concatenation gives the symbol, e.g. GE gives ">=" rather than "GE"; use
     * name() for the constant's own name.
     */
    @Override
    public String toString() {
        return this.operator;
    }
}
