/*
 * Holds the options for DDL output as a plain bean: a set of boolean switches and the text that
 * ends each statement, each with a getter and setter. A new instance is created with table and
 * view creation, constraints, indexes, pre-SQL and post-SQL, and lower-casing turned on. Quoting,
 * table and column comments, drops, foreign keys and the outside PK, UK and FK options start off.
 * Setters store values without checks, and nothing here ties one switch to another.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

public class DDLConfig
{
	/**
	 * These switches start as false, so the matching output is off until a caller turns it on.
	 */
	private boolean enableAlwaysQuote = false;
	private boolean enableCommentColumn = false;
	private boolean enableCommentTable = false;
	/**
	 * These switches start as true, so a default instance already produces CREATE statements for
	 * tables and views.
	 */
	private boolean enableCreateTable = true;
	private boolean enableCreateView = true;
	private boolean enableDropTable = false;
	private boolean enableDropView = false;
	private boolean enableOutputFK = false;
	private boolean enableOutputConstraint = true;
	private boolean enableOutputIndex = true;
	private boolean enableOutputPostSQL = true;
	private boolean enableOutputPreSQL = true;
	private boolean enableOutsideFK = false;
	private boolean enableOutsidePK = false;
	private boolean enableOutsideUK = false;
	private boolean enableLowercase = true;
	/**
	 * The default terminator is ";". The setter accepts any string, including an empty one or
	 * null, without checking.
	 */
	private String statementTerminator = ";";

	public boolean getEnableOutputConstraint() {
		return enableOutputConstraint;
	}

	public boolean getEnableAlwaysQuote() {
		return enableAlwaysQuote;
	}

	public boolean getEnableCommentColumn() {
		return enableCommentColumn;
	}

	public boolean getEnableCommentTable() {
		return enableCommentTable;
	}

	public boolean getEnableCreateTable() {
		return enableCreateTable;
	}

	public boolean getEnableCreateView() {
		return enableCreateView;
	}

	public boolean getEnableDropTable() {
		return enableDropTable;
	}

	public boolean getEnableDropView() {
		return enableDropView;
	}

	public boolean getEnableOutputFK() {
		return enableOutputFK;
	}

	public boolean getEnableOutputPostSQL() {
		return enableOutputPostSQL;
	}

	public boolean getEnableOutputPreSQL() {
		return enableOutputPreSQL;
	}

	public boolean getEnableOutsideFK() {
		return enableOutsideFK;
	}

	public boolean getEnableOutsidePK() {
		return enableOutsidePK;
	}

	public boolean getEnableOutsideUK() {
		return enableOutsideUK;
	}

	public String getStatementTerminator() {
		return statementTerminator;
	}

	public boolean getEnableOutputIndex() {
		return enableOutputIndex;
	}

	public boolean getEnableLowercase() {
		return enableLowercase;
	}

	public void setEnableAlwaysQuote(boolean enableAlwaysQuote) {
		this.enableAlwaysQuote = enableAlwaysQuote;
	}

	public void setEnableCommentColumn(boolean enableCommentColumn) {
		this.enableCommentColumn = enableCommentColumn;
	}

	public void setEnableCommentTable(boolean enableCommentTable) {
		this.enableCommentTable = enableCommentTable;
	}

	public void setEnableCreateTable(boolean enableCreateTable) {
		this.enableCreateTable = enableCreateTable;
	}

	public void setEnableCreateView(boolean enableCreateView) {
		this.enableCreateView = enableCreateView;
	}

	public void setEnableDropTable(boolean enableDropTable) {
		this.enableDropTable = enableDropTable;
	}

	public void setEnableDropView(boolean enableDropView) {
		this.enableDropView = enableDropView;
	}

	public void setEnableOutputConstraint(boolean enableOutputConstraint) {
		this.enableOutputConstraint = enableOutputConstraint;
	}

	public void setEnableOutputFK(boolean enableOutputFK) {
		this.enableOutputFK = enableOutputFK;
	}

	public void setEnableOutputIndex(boolean enableOutputIndex) {
		this.enableOutputIndex = enableOutputIndex;
	}

	public void setEnableOutputPostSQL(boolean enableOutputPostSQL) {
		this.enableOutputPostSQL = enableOutputPostSQL;
	}

	public void setEnableOutputPreSQL(boolean enableOutputPreSQL) {
		this.enableOutputPreSQL = enableOutputPreSQL;
	}

	public void setEnableOutsideFK(boolean enableOutsideFK) {
		this.enableOutsideFK = enableOutsideFK;
	}

	public void setEnableOutsidePK(boolean enableOutsidePK) {
		this.enableOutsidePK = enableOutsidePK;
	}

	public void setEnableOutsideUK(boolean enableOutsideUK) {
		this.enableOutsideUK = enableOutsideUK;
	}

	public void setStatementTerminator(String statementTerminator) {
		this.statementTerminator = statementTerminator;
	}

	public void setEnableLowercase(boolean enableLowercase) {
		this.enableLowercase = enableLowercase;
	}
}
