/*
 * Reads and writes company version records, each keyed by a company code and a version code and
 * holding a start date, an end date and notes. Insert, update, delete and replace each get a new
 * CompanyVersionMapper from the mapper factory, use CompanyVersionModelDtoConverter to copy DTO
 * values into the model, and close the mapper in a finally block. The select by company code and
 * the select by company code and date skip the mapper and run hand-built SQL over a JDBC
 * connection, with column and table names resolved from table configuration. init must run first,
 * because it stores the user and group that every mapper is created with.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.application.model.company.version.CompanyVersionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.version.CompanyVersionMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 取引先バージョン 用 DTO マッパー
 * 
 */
public class CompanyVersionDtoMapper extends AbstractDtoMapper  {
	//マッパー生成で使用する
	private String user ;
	/**
	 * Set only by init and null until then; it is passed to the mapper factory as the group
	 * argument.
	 */
	private String group ;
	
	/**
	 * Column names are looked up from table configuration for the CompanyVersion entity once per
	 * instance. The same strings build the SQL in both JDBC selects and name the columns read back
	 * in getCompanyVersions, so a rename in configuration changes both together.
	 */
	private final String COLUMN_COMPANY_CD 		= TableConfigUtil.getColumnName( getApplicationName() , getEntityName() , "companyCode" ) ;
	private final String COLUMN_VERSION_CD 		= TableConfigUtil.getColumnName( getApplicationName() , getEntityName() , "versionCode" ) ;
	private final String COLUMN_START_DATE 	= TableConfigUtil.getColumnName( getApplicationName() , getEntityName() , "startDate" ) ;
	private final String COLUMN_END_DATE 		= TableConfigUtil.getColumnName( getApplicationName() , getEntityName() , "endDate" ) ;
	private final String COLUMN_NOTES 		= TableConfigUtil.getColumnName( getApplicationName() , getEntityName() , "notes" ) ;
	/**
	 * Base table name from the same configuration; it is the FROM target of both JDBC selects.
	 */
	private final String TABLE_B_M_COMPANY_VERSION_B = TableConfigUtil.getBaseTableName( getApplicationName() , getEntityName() ) ;
	
	
	/**
	 * Stores user and group before delegating to the superclass. getCompanyVersionMapper passes
	 * them to the factory, so a mapper-based call made before init sends nulls.
	 */
	@Override
	public void init( String user , String group ) throws MapperException {
		this.group = group ;
		this.user = user ;
		super.init( user  , group );
	}
	
	/**
	* 1.取引先バージョン 登録<br>
	*   1-1.モデルの新規作成<br>
	*   1-2.モデルへ DTO 値をコピー<br>
	*   1-3.モデルを登録<br>
	* 
	* @param dto 取引先バージョンDTO
	* @see CompanyVersion
	* @see CompanyVersionMapper
	* @see CompanyVersionBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void insert( CompanyVersion dto ) throws MapperException, AccessorException {
		// A null DTO stops here with DataStoreSystemException, before any mapper is created.
		checkNull( dto ) ;
		CompanyVersionMapper mapper = null ;
		try{
			mapper = getCompanyVersionMapper() ;
			// The model's key comes only from create; dtoToModel below copies just the start date,
			// end date and notes from the DTO.
			CompanyVersionBaseModel bModel = mapper.create( dto.getCompanyCode() , dto.getVersionCode() ) ;
			CompanyVersionModelDtoConverter.dtoToModel( dto  ,  bModel ) ;
			mapper.insert( bModel ) ;
		}
		finally {
			// Runs even when getCompanyVersionMapper threw, in which case mapper is still null.
			closeMapper( mapper ) ;
		}	
	}
	
	/**
	* 2.取引先バージョン 更新<br>
	*   2-1.モデルを取得<br>
	*   2-2.モデルへ値をコピー<br>
	*   2-3.モデルを更新<br>
	* 
	* @param dto 取引先バージョンDTO
	* @see CompanyVersion
	* @see CompanyVersionMapper
	* @see CompanyVersionBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void update( CompanyVersion dto ) throws MapperException, AccessorException {
		checkNull( dto ) ;
		CompanyVersionMapper mapper = null ;
		try {
			mapper = getCompanyVersionMapper() ;
			// Only the DTO's two key fields are used to find the row; its other values are applied
			// after the lookup succeeds.
			CompanyVersionBaseModel bModel = mapper.select( dto.getCompanyCode() , dto.getVersionCode() ) ;

			//対象が存在しない場合は例外をスローします。このエラーを抑制する場合は replace メソッドを利用する。
			if ( bModel == null ) {
				MapperException e = new MapperException() ;
				// Failing here leaves the store untouched, because neither the converter nor
				// update has run yet.
				ManagerErrorUtil.setKey( e , "not.found.update_model" , getEntity() ) ;
				throw e ;
			}
			CompanyVersionModelDtoConverter.dtoToModel( dto   , bModel ) ;
			mapper.update( bModel ) ;
		}
		finally {
			closeMapper( mapper ) ;
		}
	}
	
	/**
	* 3.取引先バージョン 削除<br>
	*   3-1.モデルを取得<br>
	*   3-2.モデルを削除<br>
	* 
	* @param dto 取引先バージョンDTO
	* @see CompanyVersion
	* @see CompanyVersionMapper
	* @see CompanyVersionBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void delete( CompanyVersion dto ) throws MapperException, AccessorException {
		checkNull( dto ) ;
		CompanyVersionMapper mapper = null ;
		try {
			mapper = getCompanyVersionMapper() ;
			// Delete uses only the DTO's key fields; its dates and notes are ignored.
			CompanyVersionBaseModel bModel = mapper.select( dto.getCompanyCode() , dto.getVersionCode() ) ;
			//対象が存在しない場合は例外をスローします。
			if ( bModel == null ) {
				MapperException e = new MapperException() ;
				// Uses a delete-specific error key, different from the one update raises for a
				// missing row.
				ManagerErrorUtil.setKey( e , "not.found.delete_model" , getEntity() ) ;
				throw e ;
			}
			mapper.delete( bModel ) ;
		}
		finally {
			closeMapper( mapper ) ;
		}
	}

	/**
	* 4.取引先バージョン 登録又は更新<br>
	*   4-1.モデルを取得<br>
	*   <br>
	*   [モデルが取得できない場合]<br>
	*   4-2.モデルの新規作成<br>
	*   4-3.モデルへ値をコピー<br>
	*   4-4.モデルの登録<br>
	*   <br>
	*   [モデルが取得できる場合]<br>
	*   4-5.モデルへ値をコピー<br>
	*   4-6.モデルの更新<br>
	* 
	* @param dto 取引先バージョンDTO
	* @see CompanyVersion
	* @see CompanyVersionMapper
	* @see CompanyVersionBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void replace( CompanyVersion dto ) throws MapperException, AccessorException {
		checkNull( dto ) ;
		CompanyVersionMapper mapper = null ;
		try {
			mapper = getCompanyVersionMapper() ;
			// This one lookup picks the branch: no row means create and insert, and an existing
			// row means overwrite and update. Both branches copy the same three fields from the
			// DTO.
			CompanyVersionBaseModel bModel = mapper.select( dto.getCompanyCode() , dto.getVersionCode() ) ;
			if ( bModel == null ) {
				bModel = mapper.create( dto.getCompanyCode() , dto.getVersionCode() ) ;
				CompanyVersionModelDtoConverter.dtoToModel( dto   , bModel ) ;

				mapper.insert( bModel ) ;
			}
			else {
				CompanyVersionModelDtoConverter.dtoToModel( dto   , bModel ) ;
				mapper.update( bModel ) ;
			}
		}
		finally {
			closeMapper( mapper ) ;
		}
	}
	
	/**
	* 取引先バージョンのマッパインスタンスを取得します。
	* 
	* @return CompanyVersionMapper 取引先バージョンマッパーインスタンス
	* @see CompanyVersionMapper
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	private CompanyVersionMapper getCompanyVersionMapper() throws MapperException {
		// Each call asks the factory for a new mapper. The factory takes group before user, the
		// reverse of init's parameter order.
		return (CompanyVersionMapper)getMapperFactory().createMapper( getApplicationName() , getEntityName() , group , user ) ;
	}
	
	private Entity getEntity() {
		// Entity configuration used only for the error raised when update or delete finds no row.
		return EntityConfigUtil.getEntity( getApplicationName() , getEntityName() ) ;
	}
	
	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common" ;
	}
	
	private String getEntityName() {
		return "CompanyVersion" ;
	}	
	
	/**
	* 5.指定した法人コードが持つ取引先バージョンを取得<br>
	*   5-1.取引先バージョンを抽出するSQLを作成<br>
	*   5-2.取引先バージョンを取得<br>
	*   5-3.取引先バージョンをDTOへ変換<br>
	* 
	* @param companyCd 法人コード
	* @see CompanyVersion
	***/
	 public CompanyVersion[] select( String companyCd ) throws NotExistException , NamingException , SQLException, AccessSecurityException {
	 	// Connection, result set and statement start as null so the finally block can close
	 	// whichever were opened, in reverse order of acquisition.
	 	Connection con = null ;
		ResultSet resultSet = null ;
		PreparedStatement statement = null ;
		try {
			con = getConnection() ;

			StringBuffer sql = new StringBuffer() ;
			sql.append( "SELECT "  ) ;
			sql.append( COLUMN_COMPANY_CD ).append( ",") ;
			sql.append( COLUMN_VERSION_CD ).append( ",") ;
			sql.append( COLUMN_START_DATE ).append( ",") ;
			sql.append( COLUMN_END_DATE ).append( ",") ;
			sql.append( COLUMN_NOTES ) ;
			sql.append( " FROM "  ) ;
			sql.append( TABLE_B_M_COMPANY_VERSION_B ) ;
			sql.append( " WHERE "  ) ;
			// With resolved names the statement reads SELECT company,version,start,end,notes FROM
			// table WHERE company= ?. The code is bound as a parameter and never spliced into the
			// SQL text.
			sql.append( COLUMN_COMPANY_CD ).append( "= ?" ) ;
			
			statement = con.prepareStatement( sql.toString() ) ;
			statement.setString( 1 , companyCd  ) ;
			
			resultSet = statement.executeQuery() ;
			
			// Returns an empty array, not null, when the company has no versions.
			return getCompanyVersions( resultSet ) ;
		}
		finally {
			closeResltSet( resultSet ) ;
			closeStatement( statement ) ;
			closeConnection( con ) ;
		}


	 }
	
	/**
	* 6.指定した法人コード と バージョンを指定して一致する取引先バージョンのみ取得<br>
	*   6-1.モデルを取得<br>
	*   <br>
	*   [モデルが存在しない場合]<br>
	*   6-2.null を返却<br>
	*   <br>
	*   [モデルが取得できた場合]<br>
	*   6-3.モデルの DTO変換<br>
	*   6-4.取引先バージョンの DTO 返却<br>
	* 
	* @param company 法人コード
	* @param version バージョンコード
	* @see CompanyVersion
	* @see CompanyVersionMapper
	* @see CompanyVersionBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	public CompanyVersion select( String company , String version ) throws AccessorException , MapperException {
		CompanyVersionMapper mapper = null ;
		try{
			// The DTO is built before the lookup and discarded if no row matches.
			CompanyVersion dto = new CompanyVersion() ;
			mapper = getCompanyVersionMapper() ;
			CompanyVersionBaseModel bModel = mapper.select( company , version ) ;
			// A missing row gives null rather than an exception, unlike update and delete.
			if ( bModel == null ) {
				//存在していない場合
				return null ;
			}
			else {
				CompanyVersionModelDtoConverter.modelToDTO( bModel , dto ) ;
				return dto ;
			}
		}
		finally {
			closeMapper( mapper ) ;
		}
	}
	
	/**
	 * 指定した法人コードの指定した日時において有効な取引先バージョンのDTOを取得します。
	 * 
	 * 
	 * @param companyCd 法人コード
	 * @param date 有効を判断する日時
	 * @return CompanyVersion 取引先バージョンオブジェクト
	 * @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#closeConnection(Connection)
	 * @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#closeStatement(PreparedStatement)
	 * @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#closeResltSet(ResultSet)
	 * @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getConnection()
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException 
	 */
	public CompanyVersion select( String companyCd , Date date ) throws NotExistException , NamingException , SQLException, AccessSecurityException {
	 	Connection con = null ;
		ResultSet resultSet = null ;
		PreparedStatement statement = null ;
		try {
			con = getConnection() ;

			StringBuffer sql = new StringBuffer() ;
			sql.append( "SELECT "  ) ;
			sql.append( COLUMN_COMPANY_CD ).append( ",") ;
			sql.append( COLUMN_VERSION_CD ).append( ",") ;
			sql.append( COLUMN_START_DATE ).append( ",") ;
			sql.append( COLUMN_END_DATE ).append( ",") ;
			sql.append( COLUMN_NOTES ) ;
			sql.append( " FROM "  ) ;
			sql.append( TABLE_B_M_COMPANY_VERSION_B ) ;
			sql.append( " WHERE "  ) ;
			sql.append( COLUMN_COMPANY_CD ).append( "= ?" ) ;
			sql.append( " AND "  ) ;
			// A version is valid when start date <= date < end date. A version starting exactly on
			// the date matches and one ending exactly on it does not, so two back-to-back versions
			// sharing a boundary never both match.
			sql.append( COLUMN_START_DATE ).append( "<= ?" ) ;
			sql.append( " AND "  ) ;
			sql.append( COLUMN_END_DATE ).append( " > ?" ) ;
			
			statement = con.prepareStatement( sql.toString() ) ;
			statement.setString( 1 , companyCd  ) ;
			// Both bounds get the same DateUtil string, so the query compares that string with the
			// stored column values.
			statement.setString( 2 , DateUtil.dateToString( date ) ) ;
			statement.setString( 3 , DateUtil.dateToString( date ) ) ;
			
			resultSet = statement.executeQuery() ;
			
			CompanyVersion[] companyVersions = getCompanyVersions( resultSet ) ;
			// No valid version gives null. With several matches the first row returned wins, and
			// no ORDER BY fixes which row that is.
			if( companyVersions.length == 0 ) {
				return null ;
			}
			
			return companyVersions[0] ;
		}
		finally {
			closeResltSet( resultSet ) ;
			closeStatement( statement ) ;
			closeConnection( con ) ;
		}
	}
	
	
	/**
	 * 引数チェックを行います。
	 * DTO が null の場合は例外をスローします。
	 * 
	 */
	private void checkNull( CompanyVersion dto ) {
		if ( dto == null ) {
			throw new DataStoreSystemException("argument is null") ;
		}
	}
	
	private CompanyVersion[] getCompanyVersions( ResultSet resultSet ) throws SQLException {
		// Rows are read by the configured column names, not by position, and both dates go through
		// DateUtil.stringToDate. An empty result set yields a zero-length array.
		ArrayList list = new ArrayList() ;
		CompanyVersion[] result = null ;
		while( resultSet.next() ) {
			CompanyVersion companyVersion = new CompanyVersion() ;
			companyVersion.setCompanyCode( resultSet.getString(COLUMN_COMPANY_CD) ) ;
			companyVersion.setVersionCode( resultSet.getString(COLUMN_VERSION_CD) ) ;
			companyVersion.setStartDate( DateUtil.stringToDate( resultSet.getString(COLUMN_START_DATE) ) ) ;
			companyVersion.setEndDate( DateUtil.stringToDate(resultSet.getString(COLUMN_END_DATE) ) ) ;
			companyVersion.setNotes( resultSet.getString(COLUMN_NOTES) ) ;
			list.add( companyVersion ) ;
		}
		result = ((CompanyVersion[])list.toArray( new CompanyVersion[list.size()]  )) ;
		return result ;
	}

}
