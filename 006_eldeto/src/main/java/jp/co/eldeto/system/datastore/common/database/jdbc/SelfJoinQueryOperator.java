/*
 * Runs a relationship's self-join query through a JDBCMapperDAOImpl and converts the rows into
 * BaseAccessor objects for the source entity. AttributeParser inspects the relationship's foreign
 * keys to choose one of four builders on the QueryGenerator. That generator must be supplied with
 * setQueryGenerator before getBaseAccessors is called.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.system.datastore.common.relationship.AttributeParser;

/**
 * <p>
 * 
 * self-inner-join のクエリを実行するクラスです。<br>
 * 
 *
 *
 */
public class SelfJoinQueryOperator implements QueryOperator {

	private JDBCMapperDAOImpl dao = null;

	/**
	 * Null until setQueryGenerator is called; every query helper dereferences it.
	 */
	private QueryGenerator generator = null;

	/**
	 * コンストラクタ
	 * @param dao JDBCMapperDAOImpl
	 */
	public SelfJoinQueryOperator(JDBCMapperDAOImpl dao) {
		this.dao = dao;
	}


	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryOperator#setQueryGenerator(jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator)
	 */
	public void setQueryGenerator(QueryGenerator generator) {
		this.generator = generator;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryOperator#getBaseAccessors(jp.co.eldeto.foundation.datastore.common.config.Relationship, java.util.Map)
	 */
	public List getBaseAccessors(Relationship relationship, Map key) throws Exception {

		/* 属性と国際化・日付範囲の有無を判断 */
		AttributeParser parser = new AttributeParser();
		// The foreign keys decide which tables the query needs.
		parser.setAttribute(relationship.getForeignKeys());

		List result = null;

		// The checks run in this order and the first match wins. If none match, result stays null
		// and is passed on to AccessorBuilder as is.
		if(parser.isBaseAttributeOnly()){
			result = this.getBase(relationship, key);
		}else if(parser.isInternational()){
			result = this.getInternational(key);
		}else if(parser.isTerminable()){
			result = this.getTerminable(key);
		}else if(parser.isTerminableInternational()){
			result = this.getTerminableInternational(key);
		}

		// Rows are turned into accessors for the source entity, the same entity SelfJoinQuery
		// selects from.
		return new AccessorBuilder().createBaseAccessors(result, relationship.getSourceEntity());
	}

	/*
	 *  基本属性のQueryを取得.
	 */
	private List getBase(Relationship relationship, Map key) throws SQLException {
		// Each helper builds the statement on the generator, then hands that same generator, now
		// holding the SQL, to the DAO's executeSelect.
		return dao.executeSelect(generator.getBaseSQL(key));
	}

	/*
	 *  国際化属性のQueryを取得.
	 */
	private List getInternational(Map key) throws SQLException {
		return dao.executeSelect(generator.getInternationalSQL(key));
	}

	/*
	 *  日付範囲属性のQueryを取得.
	 */
	private List getTerminable(Map key) throws SQLException {
		return dao.executeSelect(generator.getTerminableSQL(key));
	}

	/*
	 *  国際化＋日付範囲属性のQueryを取得.
	 */
	private List getTerminableInternational(Map key) throws SQLException {
		return dao.executeSelect(generator.getTerminableInternationalSQL(key));
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryOperator#getBaseAccessor(jp.co.eldeto.foundation.datastore.common.config.Entity, java.util.Map)
	 */
	public BaseAccessor getBaseAccessor(Entity entity, Map key) throws Exception {
		/* 親Entityのみ単体で取得することはない */
		return null;
	}

}
