/*
 * Contract for objects that bind their own held value to one PreparedStatement parameter index.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * マッピングプロパティに対し、型が一致するようにバインドを行うインターフェース。
 */
public interface IValueTypeBinder {

	void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException ;
}
