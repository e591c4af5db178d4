/*
 * Reads term code, period and locale values from a JDBC ResultSet row for result handlers, using
 * column names set on the instance. initialize stores the column-to-Property map and clears all
 * four column names, so setTermColumn and setLocaleColumn must be called after it. Any column left
 * null makes its matching getter return null without reading the ResultSet.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

public abstract class GenericResultHandler implements ResultHandler {
	
	private Map    properties     = null;
	private String termColumn     = null;
	private String startColumn    = null;
	private String endColumn      = null;
	private String localeColumn   = null;
	
	protected void initialize(Map properties) {
		termColumn     = null;
		startColumn    = null;
		endColumn      = null;
		localeColumn   = null;

		this.properties = properties;
	}
	
	/**
	 * Replaces all three term column names at once; passing null for one leaves that column unset.
	 */
	public void setTermColumn(String tColumn, String sColumn, String eColumn) {
		termColumn     = (tColumn != null)    ? tColumn : null;
		startColumn    = (sColumn != null)    ? sColumn : null;
		endColumn      = (eColumn != null)    ? eColumn : null;
	}
	
	protected String getStartColumn() {
		return startColumn;
	}
	protected String getEndColumn() {
		return endColumn;
	}

	protected String getTermCodeColumn() {
		return termColumn;
	}
	
	public void setLocaleColumn(String lColumn) {
		localeColumn   = (lColumn != null)    ? lColumn : null;
	}
	
	protected String getLocaleColumn() {
		return localeColumn;
	}

	protected Map getProperties() {
		return properties;
	}
	
	/**
	 * Throws NullPointerException when the column has no entry in the properties map, because the
	 * null entry is dereferenced.
	 */
	protected String getPropertyName( String column ) {
		return ( ( Property ) properties.get(column) ).getAttribute().getName();
	}
	
	protected String getTermCode( ResultSet resultSet ) throws SQLException {
		return ( termColumn != null )
				? resultSet.getString( getTermCodeColumn() )
				: null;
	}
	
	/**
	 * Returns a Term only when both start and end columns are configured and both values in the
	 * row are non-null; the strings are converted with DateUtil.stringToDate.
	 */
	protected Term getTerm( ResultSet resultSet ) throws SQLException {
		if (startColumn != null && endColumn != null) {
			String start = resultSet.getString(startColumn);
			String end   = resultSet.getString(endColumn);
			return (start != null && end != null) ?
					new Term(DateUtil.stringToDate(start), DateUtil.stringToDate(end)) : null;
		}
		return null;
	}

	protected Locale getLocale( ResultSet resultSet ) throws SQLException {
		if ( localeColumn == null ) {
			return null;
		}
		return LocaleUtil.toLocale( resultSet.getString(localeColumn) );
	}
	
}
