/*
 * Turns JDBC rows into DataSet objects. initialize pairs each column alias from the SQL handler
 * with the model property named by that alias's attribute. getResult walks the ResultSet, reading
 * every mapped column by alias, converting it to the property's type, and storing it beside the
 * row's term and locale data.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Property;

/**
 * GenericResultHandlerの実装クラス．
 */
public class BasicResultHandler extends GenericResultHandler {

    /**
     * プロパティとカラム別名から適切なマッピングを生成する．
     *
     * @param properties プロパティ
     * @param alias カラム別名
     */
    protected void initialize(Map properties, ColumnAlias alias) {
        super.initialize(getMapping(properties, alias));
    }

    /**
     * プロパティとカラム別名からプロパティ名とカラム名の適切なマッピングを生成する．
     *
     * @param properties プロパティ設定
     * @param alias カラム別名管理機
     * @return マッピング
     */
    protected Map getMapping(Map properties, ColumnAlias alias) {

        // Keyed by column alias and valued by the Property whose name matches the alias's
        // attribute name; an attribute with no matching property maps to null.
        Map mapping = new HashMap();

        Iterator it = alias.iterator();

        while (it.hasNext()) {
            String name = (String)it.next();
            Attribute attribute = alias.getAttribute(name);
            mapping.put(name, properties.get(attribute.getName()));
        }

        return mapping;
    }

    @Override
    public List getResult(ResultSet resultSet) throws SQLException {

        List result = new ArrayList();

        resultSet.getMetaData();

        // Reads forward from the cursor's current position; an empty result gives an empty list,
        // not null.
        while (resultSet.next()) {
            result.add(getDataSet(resultSet));
        }

        return result;
    }

    /**
     * 1行分のレコードをデータセットに変換する．
     *
     * @param resultSet リザルトセット
     * @return データセット
     * @throws SQLException SQL例外
     */
    private DataSet getDataSet(ResultSet resultSet) throws SQLException {
        DataSet dataSet = new DataSet();

        dataSet.setTermCode(getTermCode(resultSet));
        dataSet.setTerm(getTerm(resultSet));
        dataSet.setLocale(getLocale(resultSet));

        // Each key serves as the column label for getObject, and the value is converted by
        // DataConverter to the type of the property registered under that key.
        Iterator it = getProperties().keySet().iterator();

        while(it.hasNext()) {
            String name = (String)it.next();
            Object value = resultSet.getObject(name);
            dataSet.setProperty(getPropertyName(name),
                                DataConverter.getInstance().toPropertyType(value, ((Property)getProperties().get(name)).getType())
            );
        }

        return dataSet;
    }

}
