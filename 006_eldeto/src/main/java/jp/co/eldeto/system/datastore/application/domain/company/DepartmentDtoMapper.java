package jp.co.eldeto.system.datastore.application.domain.company;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * 部署情報 用 DTO マッパー
 * 
 */
public class DepartmentDtoMapper extends AbstractDtoMapper {
	//マッパー生成で使用する
	private String user ;
	/**
	 * Kept alongside user so that every mapper this class creates is bound to the same user and
	 * group passed to init.
	 */
	private String group ;
	
	
	/**
	 * The fields are set before super.init so that they are already in place when the mapper is
	 * later created with them.
	 */
	@Override
	public void init( String user , String group ) throws MapperException {
		this.group = group ;
		this.user = user ;
		super.init( user  , group );
	}
	/**
	* 1.部署情報 登録<br>
	*   1-1.モデルの新規作成<br>
	*   1-2.モデルへ DTO 値をコピー<br>
	*   1-3.モデルを登録<br>
	* 
	* @param dto 部署情報DTO
	* @see Department
	* @see DepartmentMapper
	* @see DepartmentBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void insert( Department dto ) throws MapperException, AccessorException {
		// A null DTO fails here with a DataStoreSystemException before any mapper is opened.
		checkNull( dto ) ;
		DepartmentMapper mapper = null ;
		try{
			mapper = getDepartmentMapper() ;
			// The company and department codes form the key of the new model; dtoToModel does not
			// change them.
			DepartmentBaseModel bModel = mapper.create( dto.getCompanyCode() , dto.getDepartmentCode() ) ;
			DepartmentModelDtoConverter.dtoToModel( dto  ,  bModel ) ;
			mapper.insert( bModel ) ;
		}
		finally {
			// Runs even when create or insert throws; closeMapper must accept null because
			// getDepartmentMapper may fail first.
			closeMapper( mapper ) ;
		}	
	}
	
	/**
	* 2.部署情報 更新<br>
	*   2-1.モデルを取得<br>
	*   2-2.モデルへ値をコピー<br>
	*   2-3.モデルを更新<br>
	* 
	* @param dto 部署DTO
	* @see Department
	* @see DepartmentMapper
	* @see DepartmentBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void update( Department dto ) throws MapperException, AccessorException {
		checkNull( dto ) ;
		DepartmentMapper mapper = null ;
		try {
			mapper = getDepartmentMapper() ;
			// A missing department is reported as an error here; replace inserts instead.
			DepartmentBaseModel bModel = mapper.select( dto.getCompanyCode() , dto.getDepartmentCode() ) ;

			//対象が存在しない場合は例外をスローします。このエラーを抑制する場合は replace メソッドを利用する。
			if ( bModel == null ) {
				MapperException e = new MapperException() ;
				ManagerErrorUtil.setKey( e , "not.found.update_model" , getEntity() ) ;
				throw e ;
			}
			DepartmentModelDtoConverter.dtoToModel( dto   , bModel ) ;
			mapper.update( bModel ) ;
		}
		finally {
			closeMapper( mapper ) ;
		}
	}
	
	/**
	* 3.部署情報 削除<br>
	*   3-1.モデルを取得<br>
	*   3-2.モデルを削除<br>
	* 
	* @param dto 部署情報DTO
	* @see Department
	* @see DepartmentMapper
	* @see DepartmentBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void delete( Department dto ) throws MapperException  {
		checkNull( dto ) ;
		DepartmentMapper mapper = null ;
		try {
			mapper = getDepartmentMapper() ;
			// The stored model is fetched by key so that the delete acts on the persisted state.
			DepartmentBaseModel bModel = mapper.select( dto.getCompanyCode() , dto.getDepartmentCode() ) ;

			//対象が存在しない場合は例外をスローします。
			if ( bModel == null ) {
				MapperException e = new MapperException() ;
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
	* 4.部署情報 登録又は更新<br>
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
	* @param dto 部署DTO
	* @see Department
	* @see DepartmentMapper
	* @see DepartmentBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	void replace( Department dto ) throws MapperException, AccessorException {
		checkNull( dto ) ;
		DepartmentMapper mapper = null ;
		try {
			mapper = getDepartmentMapper() ;
			// Select, then insert or update, happen in two steps, so two concurrent callers may
			// both try to insert.
			DepartmentBaseModel bModel = mapper.select( dto.getCompanyCode() , dto.getDepartmentCode() ) ;
			if ( bModel == null ) {
				bModel = mapper.create( dto.getCompanyCode() , dto.getDepartmentCode() ) ;
				DepartmentModelDtoConverter.dtoToModel( dto   , bModel ) ;
				mapper.insert( bModel ) ;
			}
			else {
				DepartmentModelDtoConverter.dtoToModel( dto   , bModel ) ;
				mapper.update( bModel ) ;
			}
		}
		finally {
			closeMapper( mapper ) ;
		}
	}
	
	/**
	* 指定した部署コード と 法人コードを指定して一致する値のみ取得<br>
	*   5-1.モデルを取得<br>
	*   <br>
	*   [モデルが存在しない場合]<br>
	*   5-2.null を返却<br>
	*   <br>
	*   [モデルが取得できた場合]<br>
	*   5-3.モデルの DTO変換<br>
	*   5-4.部署情報の DTO 返却<br>
	* 
	* @param company 法人
	* @param department 部署
	* @param date 基準日
	* @param locale ロケール
	* @see Department
	* @see DepartmentMapper
	* @see DepartmentBaseModel
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	Department select( String company , String department , Date date , Locale locale ) throws AccessorException , MapperException {
		DepartmentMapper mapper = null ;
		try{
			mapper = getDepartmentMapper() ;
			// Date and locale play no part in the lookup; they are only set as defaults on the
			// returned DTO.
			DepartmentBaseModel model = mapper.select( company , department ) ;
			// Returns null, not an exception, when the department does not exist.
			if ( model == null )  return null ;
			Department dto = new Department() ;
			DepartmentModelDtoConverter.modelToDTO( model , dto ) ;
			dto.setDefaultDate( date ) ;
			dto.setDefaultLocale( locale ) ;
			return dto ;
		}
		finally {
			closeMapper( mapper ) ;
		}
	}
	
	/**
	* 部署情報のマッパインスタンスを取得します。
	* 
	* @return DepartmentMapper 部署情報マッパーインスタンス
	* @see DepartmentMapper
	* @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#getMapperFactory()
	***/
	private DepartmentMapper getDepartmentMapper() throws MapperException {
		// Each call builds a new mapper, and every caller closes it in its own finally block.
		return (DepartmentMapper)getMapperFactory().createMapper( getApplicationName() , getEntityName() , group , user ) ;
	}
	
	private Entity getEntity() {
		return EntityConfigUtil.getEntity( getApplicationName() , getEntityName() ) ;
	}
	
	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common" ;
	}
	
	private String getEntityName() {
		return "Department" ;
	}
	
	/**
	 * 引数チェックを行います。
	 * DTO が null の場合は例外をスローします。
	 * 
	 */
	private void checkNull( Department dto ) {
		if ( dto == null ) {
			throw new DataStoreSystemException("argument is null") ;
		}
	}


}
