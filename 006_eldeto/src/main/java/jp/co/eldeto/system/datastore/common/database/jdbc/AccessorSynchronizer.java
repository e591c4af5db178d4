/*
 * Fills an accessor's terminable branches with values from stored rows when a branch's data store
 * root is a different accessor, keeping values the accessor changed itself. executeSynchronize
 * takes the entity from the accessor and walks its terminable accessors. For each qualifying one
 * it loads stored rows for the root's primary key through the DAO, picks the row with the matching
 * term code (and locale), and copies the unchanged non-key properties. The same is then done for
 * extended terminable and extended terminable-international accessors. Terminable and
 * terminable-international query results are cached in fields for one run and cleared by cleanUp,
 * so an instance serves one run at a time.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTable;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableInternationalAccessorMapImpl;

/**
 * DB上に既に同じデータが存在している場合に、データを同期させるクラスです。<br>
 * 
 */
public class AccessorSynchronizer
{

	/**
	 * Entity of the accessor being synchronized; the helper methods read it, and it is set at the
	 * start of each run and cleared at the end.
	 */
	private Entity entity = null;
	private JDBCMapperDAOImpl dao = null;
	/**
	 * Cached result of the terminable query. The first query in a run fills it, and every later
	 * lookup in that run reuses it.
	 */
	private List tDataSets;
	/**
	 * Cached result of the terminable-international query, used in the same way as tDataSets.
	 */
	private List tiDataSets;
	
	/**
	 * The DAO is used only to run the select queries that load stored rows.
	 */
	AccessorSynchronizer( JDBCMapperDAOImpl dao ){
		this.dao = dao;
	}
	
	void executeSynchronize( BaseAccessorImpl baseAccessor ) throws SQLException, AccessorException{
		
		// The entity must be set before synchronizeBase, since the isTerminable checks and the
		// query builders read it.
		entity = baseAccessor.getEntity();
		
		synchronizeBase(baseAccessor);
		
		// Clears the entity and caches so that the next run queries again instead of reusing rows
		// from this one.
		cleanUp();
	}
	
	private void cleanUp(){
		entity = null;
		if ( tDataSets != null ) tDataSets = null;
		if ( tiDataSets != null ) tiDataSets = null;
	}
	
	/* ---------- Basic Synchronize ---------- */

	private void synchronizeBase( BaseAccessorImpl bAccessor ) throws SQLException, AccessorException{

		// Only terminable entities are synchronized; for any other entity the accessor is left
		// unchanged.
		if ( entity.isTerminable() ){
			TerminableAccessorMapImpl tMap = (TerminableAccessorMapImpl)bAccessor.getTerminableAccessorMap();
			synchronizeTerminables(tMap);
		}
		
	}
	
	private void synchronizeTerminables( TerminableAccessorMapImpl tMap ) throws SQLException, AccessorException{
		
		Map map = tMap.getTerminableAccessors();
		Iterator ite = map.keySet().iterator();
		while ( ite.hasNext() ){
			TerminableAccessorImpl tAccessor = (TerminableAccessorImpl)map.get(ite.next());
			if ( isSynchronized(tAccessor) ){
				synchronizeTerminable( tAccessor );
			}
		}
	}
	
	private boolean isSynchronized( TerminableAccessorImpl accessor ){
		TerminableAccessorImpl dStoreRoot = accessor.getDataStoreRoot();
		// An accessor qualifies only when its data store root is set and is a different accessor
		// by equals. Accessors that are their own root, or have no root, are skipped.
		if ( dStoreRoot == null ||dStoreRoot.equals(accessor) ) return false;
		return true;
	}

	/**
	 * Every terminable-international accessor qualifies; its own lookup returns early when no
	 * stored row matches.
	 */
	private boolean isSynchronized( TerminableInternationalAccessorImpl accessor ){
		return true;
	}

	private void synchronizeTerminable( TerminableAccessorImpl tAccessor ) throws SQLException, AccessorException{

		TerminableAccessorImpl dStoreRoot = tAccessor.getDataStoreRoot();
		// The stored row is found by the root's term code; when none matches, nothing is copied
		// and extended data is not visited.
		DataSet dSet = getRefTerminableDataSet( dStoreRoot );
		if ( dSet == null ) return;
		
		Map data = getSynchronizeProperty( tAccessor, dSet );
		Iterator ite = data.keySet().iterator();
		while( ite.hasNext() ){
			String key = (String)ite.next();
			tAccessor.setProperty( key, data.get(key) );
		}
		
		// Extended terminables are visited only when the entity defines extended entities.
		if ( !entity.getExtendedEntities().isEmpty() ){
			synchronizeExtendedTerminables(tAccessor);
		}

		if ( entity.isTerminableInternational() ){
			TerminableInternationalAccessorMapImpl tiMap = (TerminableInternationalAccessorMapImpl)tAccessor.getTerminableInternationalAccessorMap();
			synchronizeTerminableInternationals(tiMap);
		}
	}

	private Map getSynchronizeProperty( TerminableAccessorImpl tAccessor, DataSet dSet ){
		
		Map sMap = new HashMap();
		Collection changesList = tAccessor.getChangedProperties();
		// Primary key columns of the base accessor are excluded alongside the changed properties,
		// so local edits and keys are never overwritten.
		Collection pkList = tAccessor.getBaseAccessorImpl().getPrimaryKeyMap().keySet();
		return getSynchronizeProperty(dSet, changesList, pkList);
	}
	
	private Map getSynchronizeProperty( TerminableInternationalAccessorImpl tiAccessor, DataSet dSet ){
		Collection changesList = tiAccessor.getChangedProperties();
		Collection pkList = tiAccessor.getTerminableAccessorImpl().getBaseAccessorImpl().getPrimaryKeyMap().keySet();
		return getSynchronizeProperty(dSet, changesList, pkList);
	}
	
	private Map getSynchronizeProperty( ExtendedTerminableAccessorImpl eAccessor, DataSet dSet ) throws AccessorException{
		
		Map sMap = new HashMap();
		Collection changesList = eAccessor.getChangedProperties();
		// Extended accessors pass an empty key set, so only their own changed properties are
		// excluded.
		return getSynchronizeProperty(dSet, changesList, new HashSet());
	}
	
	private Map getSynchronizeProperty( ExtendedTerminableInternationalAccessorImpl eiAccessor, DataSet dSet ) throws AccessorException{
		Map sMap = new HashMap();
		Collection changesList = eiAccessor.getChangedProperties();
		return getSynchronizeProperty(dSet, changesList, new HashSet());
	}

	/**
	 * 変更済みの項目と主キー項目を除いた、データセットのプロパティを返します。
	 */
	private Map getSynchronizeProperty( DataSet dSet, Collection changesList, Collection pkList ){
		
		// Copies each stored property unless the accessor changed it or it is a key. For example,
		// stored {ID=1, NAME=a, PRICE=5} with changes [NAME] and keys [ID] gives {PRICE=5}.
		Iterator dataSetIte = dSet.getProperties().keySet().iterator();
		Map sMap = new HashMap();
		while ( dataSetIte.hasNext() ){
			String key = (String)dataSetIte.next();
			if ( changesList.contains(key) || pkList.contains(key) ){
				continue;
			}else{
				sMap.put(key, dSet.getProperty(key) );
			}
		}
		return sMap;
	}

	private DataSet getRefTerminableDataSet( TerminableAccessorImpl dStoreRoot ) throws SQLException{
		
		List recordList = getRefTerminableDataSets(dStoreRoot);
		
		DataSet result = null;
		for ( int i = 0; i < recordList.size(); i++ ){
			DataSet record = (DataSet)recordList.get(i);
			// The first record whose term code equals the root's is used; the result is null when
			// none matches.
			if ( record.getTermCode().equals( dStoreRoot.getTermCode() ) ){
				result = record;
				break;
			}
		}
		
		return result;
	}
	
	private List getRefTerminableDataSets( TerminableAccessorImpl dStoreRoot ) throws SQLException{
		// The query runs at most once per run, keyed by the primary key map of the first root
		// passed in.
		if ( tDataSets == null ){
			BasicQuery query = new BasicQuery(entity);
			QueryGenerator tGen = query.getTerminableSQL(dStoreRoot.getBaseAccessorImpl().getPrimaryKeyMap());
			tDataSets = dao.executeSelect(tGen);
		}
		return tDataSets;
	}

	private void synchronizeTerminableInternationals( TerminableInternationalAccessorMapImpl tiMap ) throws SQLException, AccessorException{
		
		Map tiMapData = tiMap.getTerminableInternationalAccessors();
		Iterator tiIte = tiMapData.keySet().iterator();
		while( tiIte.hasNext() ){
			TerminableInternationalAccessorImpl tiAccessor = (TerminableInternationalAccessorImpl)tiMapData.get(tiIte.next());
			if ( isSynchronized(tiAccessor) ){
				synchronizeTerminableInternational( tiAccessor );
			}
		}
	}
	
	private void synchronizeTerminableInternational( TerminableInternationalAccessorImpl tiAccessor ) throws SQLException, AccessorException{
		
		TerminableAccessorImpl tAccessor = tiAccessor.getTerminableAccessorImpl();
		TerminableAccessorImpl dStoreRoot = tAccessor.getDataStoreRoot();
		// The lookup uses the root of the parent terminable accessor and this accessor's own
		// locale.
		DataSet dSet = getRefTerminableInternationalDataSet( dStoreRoot, tiAccessor.getLocale() );
		if ( dSet == null ) return;
		
		Map data = getSynchronizeProperty( tiAccessor, dSet );
		Iterator ite = data.keySet().iterator();
		while( ite.hasNext() ){
			String key = (String)ite.next();
			tiAccessor.setProperty( key, data.get(key) );
		}
		
		// This step runs for every matched terminable-international accessor; the per-extension
		// check decides which extended accessors are filled.
		synchronizeExtendedTerminableInternationals(tiAccessor);
	}
	
	private DataSet getRefTerminableInternationalDataSet( TerminableAccessorImpl dStoreRoot, Locale locale ) throws SQLException{
		
		List recordList = getRefTerminableInternationalDataSets(dStoreRoot);
		
		DataSet result = null;
		for ( int i = 0; i < recordList.size(); i++ ){
			DataSet record = (DataSet)recordList.get(i);
			// A record matches only when both its term code and its locale equal the ones
			// requested.
			if ( record.getTermCode().equals( dStoreRoot.getTermCode() ) ){
				if ( record.getLocale().equals(locale) ){
					result = record;
					break;
				}
			}
		}
		return result;
	}
	
	private List getRefTerminableInternationalDataSets( TerminableAccessorImpl dStoreRoot ) throws SQLException{
		if ( tiDataSets == null ){
			BasicQuery query = new BasicQuery(entity);
			QueryGenerator tiGen = query.getTerminableInternationalSQL(dStoreRoot.getBaseAccessorImpl().getPrimaryKeyMap());
			tiDataSets = dao.executeSelect(tiGen);
		}
		return tiDataSets;
	}
	
	/* ---------- Extended Synchronize ---------- */

	private void synchronizeExtendedTerminables( TerminableAccessorImpl tAccessor ) throws SQLException, AccessorException{
		
		Iterator eTIte = entity.getExtendedEntities().keySet().iterator();
		while( eTIte.hasNext() ){
			String extID = (String)eTIte.next();
			// Only extended entities that have terminable attributes, and for which this accessor
			// already holds an extended accessor, are synchronized.
			if ( isSynchronized(tAccessor, extID) ){
				synchronizeExtendedTerminable( tAccessor, extID );
			}
		}
	}
	
	private void synchronizeExtendedTerminable( TerminableAccessorImpl tAccessor, String extID ) throws SQLException, AccessorException{
		TerminableAccessorImpl dRoot = tAccessor.getDataStoreRoot();
		DataSet dSet = getRefExtendedTerminableDataSet(dRoot, extID);
		if ( dSet == null ) return;
		
		ExtendedTerminableAccessorImpl eAccessor = (ExtendedTerminableAccessorImpl)tAccessor.getExtendedTerminableAccessorMap().findExtendedTerminableAccessor(extID);

		Map data = getSynchronizeProperty( eAccessor, dSet );
		Iterator ite = data.keySet().iterator();
		while( ite.hasNext() ){
			String key = (String)ite.next();
			eAccessor.setProperty( key, data.get(key) );
		}
	}

	private boolean isSynchronized( TerminableAccessorImpl tAccessor, String extID ) throws AccessorException{
		ExtendedEntity exEntity = AccessorUtil.getExtendedEntity( tAccessor, extID );
		return ( exEntity.hasTerminableAttributes() && tAccessor.getExtendedTerminableAccessorMap().findExtendedTerminableAccessor(extID) != null );
	}
	
	private DataSet getRefExtendedTerminableDataSet( TerminableAccessorImpl tAccessor, String extID ) throws SQLException{
		
		QueryGenerator eTGen = null;
		// These rows are not cached: each accessor and extension runs its own query, and only the
		// first row is used.
		BasicQuery query = new BasicQueryOneRow(entity);
		// The key is the root's primary key plus the extended table's term column set to the
		// root's term code.
		Map pKey = getPrimaryKey(
			tAccessor.getBaseAccessorImpl().getPrimaryKeyMap(), 
			new String[]{getTermColumn(tAccessor, extID)},
			new Object[]{tAccessor.getTermCode()}
		);
		eTGen = query.getExtendedTerminableSQL(pKey, extID);
		List result = dao.executeSelect(eTGen);
		if ( result == null || result.isEmpty() ) return null;
		
		return (DataSet)result.get(0);
	}
	
	private void synchronizeExtendedTerminableInternationals( TerminableInternationalAccessorImpl tiAccessor ) throws SQLException, AccessorException{
		
		Iterator eTIte = entity.getExtendedEntities().keySet().iterator();
		while( eTIte.hasNext() ){
			String extID = (String)eTIte.next();
			if ( isSynchronized(tiAccessor, extID) ){
				synchronizeExtendedTerminableInternational( tiAccessor, extID );
			}
		}
	}
	
	private void synchronizeExtendedTerminableInternational( TerminableInternationalAccessorImpl tiAccessor, String extID ) throws SQLException, AccessorException{
		DataSet dSet = getRefExtendedTerminableInternationalDataSet(tiAccessor, extID);
		if ( dSet == null ) return;
		
		ExtendedTerminableInternationalAccessorImpl eiAccessor = (ExtendedTerminableInternationalAccessorImpl)tiAccessor.getExtendedTerminableInternationalAccessorMap().findExtendedTerminableInternationalAccessor(extID);

		Map data = getSynchronizeProperty( eiAccessor, dSet );
		Iterator ite = data.keySet().iterator();
		while( ite.hasNext() ){
			String key = (String)ite.next();
			eiAccessor.setProperty( key, data.get(key) );
		}
	}

	private boolean isSynchronized( TerminableInternationalAccessorImpl tiAccessor, String extID ) throws AccessorException{
		ExtendedEntity exEntity = AccessorUtil.getExtendedEntity( tiAccessor, extID );
		return ( exEntity.hasTerminableInternationalAttributes() && tiAccessor.getExtendedTerminableInternationalAccessorMap().findExtendedTerminableInternationalAccessor(extID) != null );
	}
	
	private DataSet getRefExtendedTerminableInternationalDataSet( TerminableInternationalAccessorImpl tiAccessor, String extID ) throws SQLException{
		
		// The stored row is keyed by the root of the parent terminable accessor, not by the parent
		// accessor itself.
		TerminableAccessorImpl tAccessor = tiAccessor.getTerminableAccessorImpl().getDataStoreRoot();
		BasicQuery query = new BasicQueryOneRow(entity);
		// The key adds the term column and the locale column; the locale is stored as its toString
		// form.
		Map pKey = getPrimaryKey(
			tAccessor.getBaseAccessorImpl().getPrimaryKeyMap(), 
			new String[]{getTermColumn(tAccessor, extID), getLocaleColumn(tiAccessor, extID)},
			new Object[]{tAccessor.getTermCode(), tiAccessor.getLocale().toString()}
		);
			
		QueryGenerator eTiGen = query.getExtendedTerminableInternationalSQL(pKey, extID);
		List result = dao.executeSelect(eTiGen);
		if ( result == null || result.isEmpty() ) return null;
		
		return (DataSet)result.get(0);
	}

	private Map getPrimaryKey( Map baseKey, String[] columnNames, Object[] values ){
		
		// The base key is copied so the root's primary key map is not modified. Added columns
		// overwrite same-named entries, so {ID=1} plus a term column set to T1 gives a two-entry
		// map.
		Map result = new HashMap(baseKey);
		for (int i = 0; i < columnNames.length; i++ ){
			result.put(columnNames[i], values[i]);
		}
		return result;
	}
	
	private String getTermColumn( TerminableAccessorImpl accessor, String extID ){
		// Column names come from the extended entity's table definition, found through
		// AccessorUtil for this accessor and extension ID.
		ExtendedTable table = AccessorUtil.getExtendedEntity( accessor, extID ).getExtendedTable();
		return table.getExtendedTerminableTable().getTermColumnName();		
	}

	private String getLocaleColumn( TerminableInternationalAccessorImpl accessor, String extID ){
		ExtendedTable table = AccessorUtil.getExtendedEntity( accessor, extID ).getExtendedTable();
		return table.getExtendedTerminableInternationalTable().getLocaleColumnName();
	}
	
}
