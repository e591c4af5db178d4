package jp.co.eldeto.app.producer.core.docgen.datasource;

import com.ibm.icu.util.ULocale;

import java.util.Properties;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IDataSetMetaData;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 設計書生成用の ODAドライバー（Connection）.
 *
 */
public class Connection implements IConnection {

    /** クエリビルダー. */
    private QueryBuilder queryBuilder = new QueryBuilder();

    /** 開/閉フラグ. */
    private boolean open = false;

    /**
     * コンストラクタ.
     */
    public Connection() {
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#open(java.util.Properties)
     */
    @Override
    public void open(Properties connProperties) throws OdaException {

        // Only the flag changes; the connection properties are never read, so any Properties
        // value, including null, opens the connection.
        open = true;
    }



    /*
     * (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#close()
     */
    @Override
    public void close() throws OdaException {

        // Clearing the flag is the whole of closing; the query builder is kept, so the same
        // instance can be opened again.
        open = false;
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#isOpen()
     */
    @Override
    public boolean isOpen() throws OdaException {
        // Reports only the flag set by open and close; nothing else touches it, so a new
        // Connection reports false.
        return open;
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#setAppContext(java.lang.Object)
     */
    @Override
    public void setAppContext(Object context) throws OdaException {
        // 何もしない
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#getMetaData(java.lang.String)
     */
    @Override
    public IDataSetMetaData getMetaData(String dataSetType) throws OdaException {
        // A new metadata object is built on every call and given this connection; the data set
        // type is ignored.
        return new DataSetMetaData(this);
    }

    /*
     * (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#newQuery(java.lang.String)
     */
    @Override
    public IQuery newQuery(String dataSetId) throws OdaException {
        // Query creation does not check the open flag, so queries can be built on a connection
        // that is closed or was never opened.
        return queryBuilder.build(dataSetId);
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#getMaxQueries()
     */
    @Override
    public int getMaxQueries() throws OdaException {
        // Zero is the ODA value for no limit on concurrent queries.
        return 0; // 制限なし
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#commit()
     */
    @Override
    public void commit() throws OdaException {
        // TODO コミット・ロールバック処理が必要
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#rollback()
     */
    @Override
    public void rollback() throws OdaException {
        // TODO コミット・ロールバック処理が必要
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IConnection#setLocale(com.ibm.icu.util.ULocale)
     */
    @Override
    public void setLocale(ULocale locale) throws OdaException {
        // TODO ロケールは未対応
    }
}
