/*
 * Maps entities and relationships to SQL over one JDBC connection, which is held by the JDBCFacade
 * superclass. Reads pick a QueryOperator and a QueryGenerator for the shape of the query. The
 * operator then runs that query through this object and turns the rows into BaseAccessor objects.
 * Writes ask a GeneratorCreater for an array of SQLGenerator objects and run each one with
 * executeUpdate, in array order.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.MapperDAOException;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.database.MapperDAO;

/**
 * <p>
 * 
 * JDBCを利用してデータベースにアクセスするMapperDAOの実装クラスです。<br>
 *
 *
 */
public class JDBCMapperDAOImpl extends JDBCFacade implements MapperDAO{

	/**
	 * コンストラクタ
	 * @param conn データベースとのコネクション
	 */
	public JDBCMapperDAOImpl(Connection conn) {
		super(conn);
	}


	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.MapperDAO#selectByPrimaryKey(jp.co.eldeto.foundation.datastore.common.config.Entity, java.util.Map)
	 */
	public BaseAccessor selectByPrimaryKey(Entity entity, Map condition) throws AccessorException, MapperDAOException {

		try{
			// Primary-key reads use the basic operator and query. Any exception from building or
			// running them, AccessorException included, is rewrapped as MapperDAOException.
			QueryOperator operator = new BasicQueryOperator(this);
			operator.setQueryGenerator(new BasicQuery(entity));
			return operator.getBaseAccessor(entity, condition);

		} catch (Exception e) {
			throw new MapperDAOException(e);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.MapperDAO#selectByForeignKey(jp.co.eldeto.foundation.datastore.common.config.Relationship, java.util.Map)
	 */
	public List selectByForeignKey(Relationship relationship, Map condition) throws AccessorException, MapperDAOException {

		try{
			QueryOperator operator = new SelfJoinQueryOperator(this);
			// Example: a relationship with a non-null lifetime whose source entity is not
			// terminable gives false here, so the inner self-join query is used.
			if (isNeedToGetTerminable(relationship)) {
				operator.setQueryGenerator(new SelfOuterJoinQuery(relationship));
			} else {
				operator.setQueryGenerator(new SelfJoinQuery(relationship));
			}
			// The operator needs its generator set before this call, which is why
			// setQueryGenerator comes first in both branches.
			return operator.getBaseAccessors(relationship, condition);

		} catch (Exception e) {
			throw new MapperDAOException(e);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.MapperDAO#insert(jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor)
	 */
	public void insert(BaseAccessor accessor) throws AccessorException, MapperDAOException {

		try{
			// A null accessor raises NullPointerException here, outside the SQLException catch, so
			// it reaches the caller unwrapped.
			this.validate(accessor);
			final GeneratorCreater creater = new InsertGeneratorCreater();
			// The cast requires a BaseAccessorImpl. Any other BaseAccessor implementation fails
			// with ClassCastException, which is also not wrapped.
			creater.setBaseAccessor((BaseAccessorImpl)accessor);
			SQLGenerator[] generator = creater.getGenerator();

			// The statements run one at a time on the shared connection. If one fails, the
			// statements before it have already executed and nothing here undoes them.
			for(int i = 0; i < generator.length; i++){
				this.executeUpdate(generator[i]);
			}

		} catch (SQLException e) {
			throw new MapperDAOException(e);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.MapperDAO#update(jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor)
	 */
	public void update(BaseAccessor accessor) throws AccessorException, MapperDAOException {

		try{
			this.validate(accessor);
			final GeneratorCreater creater = new UpdateGeneratorCreater();
			creater.setBaseAccessor((BaseAccessorImpl)accessor);
			SQLGenerator[] generator = creater.getGenerator();

			for(int i = 0; i < generator.length; i++){
				this.executeUpdate(generator[i]);
			}

		} catch (SQLException e) {
			throw new MapperDAOException(e);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.MapperDAO#delete(jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor)
	 */
	public void delete(BaseAccessor accessor) throws AccessorException, MapperDAOException {

		try{
			this.validate(accessor);
			final GeneratorCreater creater = new DeleteGeneratorCreater();
			creater.setBaseAccessor((BaseAccessorImpl)accessor);
			SQLGenerator[] generator = creater.getGenerator();

			for(int i = 0; i < generator.length; i++){
				this.executeUpdate(generator[i]);
			}

		} catch (SQLException e) {
			throw new MapperDAOException(e);
		}
	}

	/**
	 * null値のチェック
	 * @param obj
	 */
	private void validate(Object obj) throws NullPointerException {
		if (obj == null) {
			throw new NullPointerException();
		}
	}

	/**
	 * 日付範囲を考慮したSQLを生成する必要があるかを判定します。<br>
	 */
	private boolean isNeedToGetTerminable(Relationship relationship) {
		// Both conditions must hold. The lifetime check comes first, so the source entity is not
		// consulted when there is no lifetime.
		return (relationship.getLifetime() != null) && relationship.getSourceEntity().isTerminable();
	}
}
