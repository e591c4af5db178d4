package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Map;

import org.eclipse.datatools.connectivity.oda.IParameterMetaData;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.datatools.connectivity.oda.SortSpec;
import org.eclipse.datatools.connectivity.oda.spec.QuerySpecification;

/**
 * 設計書データセットのクエリの共通処理です。クエリテキストはプレビュー用のワークスペース内ファイルのパスで、
 * 設計書生成時はレポートタスクのアプリケーションコンテキスト（Map）からモデルを受け取ります。
 * パラメータは受け付けません。
 */
public abstract class AbstractQuery implements IQuery {

	/** クエリテキスト（ワークスペース内ファイルのパス） */
	protected String queryText;

	/** 最大行数（0 は制限なし） */
	private int maxRows;

	/**
	 * レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 *
	 * @param context 設定内容
	 */
	protected void setupFromContext(Map<String, Object> context) {
	}

	public void prepare(String queryText) throws OdaException {
		// The text is stored unchanged and returned as the effective query text. In preview it is
		// a workspace file path.
		this.queryText = queryText;
	}

	@SuppressWarnings("unchecked")
	public void setAppContext(Object context) throws OdaException {
		// Anything other than a Map, null included, becomes an empty map. setupFromContext
		// therefore never sees null, and subclasses must cope with a missing model.
		if (context instanceof Map) {
			setupFromContext((Map<String, Object>) context);
		} else {
			setupFromContext(Collections.<String, Object>emptyMap());
		}
	}

	/**
	 * Properties from the data set design are ignored. Settings arrive only through the
	 * application context.
	 */
	public void setProperty(String name, String value) throws OdaException {
	}

	public void close() throws OdaException {
	}

	/**
	 * Only stored here. Limiting rows is left to whoever reads getMaxRows, and 0 means no limit.
	 */
	public void setMaxRows(int max) throws OdaException {
		this.maxRows = max;
	}

	public int getMaxRows() throws OdaException {
		return maxRows;
	}

	/**
	 * With no parameters there is nothing to clear. This stays a no-op so callers resetting
	 * parameters do not fail.
	 */
	public void clearInParameters() throws OdaException {
	}

	public void setInt(String parameterName, int value) throws OdaException {
		// Every parameter setter throws an unchecked UnsupportedOperationException, not
		// OdaException, so callers that only catch OdaException will not catch it.
		throw new UnsupportedOperationException();
	}

	public void setInt(int parameterId, int value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setDouble(String parameterName, double value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setDouble(int parameterId, double value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setBigDecimal(String parameterName, BigDecimal value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setBigDecimal(int parameterId, BigDecimal value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setString(String parameterName, String value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setString(int parameterId, String value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setDate(String parameterName, Date value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setDate(int parameterId, Date value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setTime(String parameterName, Time value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setTime(int parameterId, Time value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setTimestamp(String parameterName, Timestamp value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setTimestamp(int parameterId, Timestamp value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setBoolean(String parameterName, boolean value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setBoolean(int parameterId, boolean value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setObject(String parameterName, Object value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setObject(int parameterId, Object value) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setNull(String parameterName) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public void setNull(int parameterId) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public int findInParameter(String parameterName) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public IParameterMetaData getParameterMetaData() throws OdaException {
		// Returns null instead of metadata listing zero parameters.
		return null;
	}

	public void setSortSpec(SortSpec sortBy) throws OdaException {
		// Setting a sort order is refused. The data set metadata reports sortModeNone.
		throw new UnsupportedOperationException();
	}

	public SortSpec getSortSpec() throws OdaException {
		return null;
	}

	public void setSpecification(QuerySpecification querySpec) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public QuerySpecification getSpecification() {
		return null;
	}

	public String getEffectiveQueryText() {
		return queryText;
	}

	public void cancel() throws OdaException {
		// A running query cannot be cancelled. The call always throws.
		throw new UnsupportedOperationException();
	}
}
