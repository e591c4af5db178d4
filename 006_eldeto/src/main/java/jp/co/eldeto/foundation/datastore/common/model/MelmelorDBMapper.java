/*
 * Database-backed Mapper base: a subclass names its application and entity, and this class turns
 * primary or foreign keys into BaseModel objects and inserts, updates and deletes them while
 * enforcing relationship rules. init must run first; it builds the MapperHelper holding the login
 * user, the controller that looks up other entities' mappers, the JDBC DAO on the login group's
 * connection, and the models handed out. Each write validates the model, tests existence with a
 * primary-key query, checks referenced models, notifies mappers of referencing entities (which may
 * cascade updates or deletes), then writes through the DAO and fires the accessor trigger.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorState;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.database.jdbc.BasicQuery;
import jp.co.eldeto.system.datastore.common.database.jdbc.JDBCMapperDAOImpl;
import jp.co.eldeto.system.datastore.common.model.InitialAccessorBuilder;
import jp.co.eldeto.system.datastore.common.model.MapperControllerImpl;
import jp.co.eldeto.system.datastore.common.model.MapperHelper;
import jp.co.eldeto.system.datastore.common.model.MapperUtil;
import jp.co.eldeto.system.datastore.common.model.ModelBuilder;
import jp.co.eldeto.system.datastore.common.model.ModelErrorUtil;
import jp.co.eldeto.system.datastore.common.relationship.BasePropertyCheckOperator;
import jp.co.eldeto.system.datastore.common.relationship.ForeignKey;
import jp.co.eldeto.system.datastore.common.relationship.ForeignKeyGenerator;
import jp.co.eldeto.system.datastore.common.relationship.NotifyDeleteCheckOperator;
import jp.co.eldeto.system.datastore.common.relationship.NotifyUpdateCheckOperator;
import jp.co.eldeto.system.datastore.common.relationship.RelationshipCheckOperator;
import jp.co.eldeto.system.datastore.common.relationship.RelationshipCheckUtil;
import jp.co.eldeto.system.datastore.common.relationship.TargetModelCheckOperator;

/**
 * DB型のMapper抽象クラス
 * 
 */

public abstract class MelmelorDBMapper implements Mapper {

    /**
     * Null until init; isClosed treats null as closed, and the other methods call it without a
     * null test, so init is a precondition.
     */
    private MapperHelper helper = null;
    
    /**
     * One generator per mapper, reinitialized at the start of every getTargetBaseModels call, so
     * its state covers only the relationship being resolved.
     */
    private ForeignKeyGenerator foreignKeyGenerator = new ForeignKeyGenerator();
    
	/**
	 * イニシャライズ。
	 */
    @Override
    public void init(String user, String group) throws MapperException{

        // A repeat init keeps the existing helper, user and connection and ignores the new
        // arguments, only re-checking the helper status.
        if(helper != null){
            helper.checkMapperStatus();
        }else{
            // The helper is bound to this subclass's application and entity names, which selects
            // the Entity used for key checks and queries.
            helper = new MapperHelper(getApplicationName(), getEntityName());
            try{
                helper.setLoginUser(user);

                helper.setMapperController(
                    new MapperControllerImpl(
                        group,
                        user));

                // The DAO works on the connection DatabaseManager gives for the login group, so
                // all reads and writes of this mapper share it.
                helper.setMapperDAO(
                    new JDBCMapperDAOImpl(
                        DatabaseManager
                            .getInstance()
                            .getLoginGroupConnection(
                                group)));
            }catch(NotExistException e){
                // Each setup failure is rethrown as DataStoreSystemException, which is unchecked,
                // so it escapes even though init declares only MapperException.
                throw new DataStoreSystemException(e);
            }catch(NamingException e){
                throw new DataStoreSystemException(e);
            }catch(SQLException e){
                throw new DataStoreSystemException(e);
            }catch(AccessSecurityException e){
                throw new DataStoreSystemException(e);
            }
        }
    }

    /**
     * アクセサを生成します。
     * 
     */
    protected BaseAccessor createBaseAccessor(Map primary)
            throws MapperException{
        try{   
            // Status and primary-key checks run before the accessor is built; unlike select(Map),
            // no DAO call is made here.
            helper.checkMapperStatus();
            helper.checkPrimaryKey(primary);
            return InitialAccessorBuilder.getBaseAccessor(
                primary,
                helper.getEntity());
        }catch(AccessorException e){
            // The message values come from this entity and the supplied keys, so the text
            // identifies which key set failed.
            String message =
                ModelErrorUtil.getMessage(
                    "model.accessor.exception",
                    ModelErrorUtil.getMessageValues(helper.getEntity(), primary));
            throw new MapperException(message, e);
        }
    }

    /**
     * モデルを生成します。
     * 
     */
    @Override
    public BaseModel createBaseModel(Map keys) throws MapperException{
    	try{
    	
		    // The null check comes first so a null map is reported before any status or key check
		    // touches it.
		    helper.checkNull(keys);
	        helper.checkMapperStatus();
	        
	        ModelBuilder builder = new ModelBuilder();
	        // createBaseAccessor wraps its own AccessorException; this method's catch handles ones
	        // raised by the builder.
	        builder.setBaseAccessor(createBaseAccessor(keys));
	        BaseModel baseModel = builder.getModel();
	        
	        // The helper records every model it hands out; delete and cascaded deletes later drop
	        // it via removeBaseModel.
	        helper.setBaseModel(baseModel);
	        return baseModel;
    		
		}catch(AccessorException e){
	        String message =
	            ModelErrorUtil.getMessage(
	                "model.accessor.exception",
	                ModelErrorUtil.getMessageValues(helper.getEntity(), keys));
	        throw new MapperException(message, e);
		}
    }

    /**
     * 指定されたキー値をもとにデータを取得し、モデルを生成します。
     * 
     */
    @Override
    public BaseModel select(Map keys) throws MapperException{
        try{
			helper.checkNull(keys);
	        helper.checkMapperStatus();
	        helper.checkPrimaryKey(keys);
	        Entity entity = helper.getEntity();

	        // The DAO reads the row by primary key and returns it as an accessor, which the
	        // builder then wraps in a model.
	        BaseAccessor baseAccessor = helper.getMapperDAO().selectByPrimaryKey(entity, keys);
	        
	        ModelBuilder builder = new ModelBuilder();
	        builder.setBaseAccessor(baseAccessor);
	        BaseModel baseModel = builder.getModel();
	        
	        helper.setBaseModel(baseModel);
	        return baseModel;
        }catch(AccessorException e){
	      	String message =
	            ModelErrorUtil.getMessage(
	                "model.accessor.exception",
	                ModelErrorUtil.getMessageValues(helper.getEntity(), keys));
	        throw new MapperException(message, e);
        }catch(MapperException e){
        	throw e;
        }
    }
    
    /**
     * モデルを取得します。
     * 
     */
    protected  Collection select(Relationship relationship, Map keys) 
    	throws MapperException{
    	try{
    	
	    	helper.checkNull(relationship);
			helper.checkNull(keys);
    		helper.checkMapperStatus();
    		
    		// A foreign-key match can return any number of rows; an empty result yields an empty
    		// list.
    		Collection baseAccessors =
    			helper.getMapperDAO().selectByForeignKey(relationship, keys);

			List bases = new ArrayList();
	        // One builder serves every row: each setBaseAccessor replaces the previous accessor
	        // before getModel, and each model is recorded with the helper.
	        ModelBuilder builder = new ModelBuilder();
    		
    		BaseAccessor accessor;
    		BaseModel baseModel;
    		Iterator it = baseAccessors.iterator(); 
    		while(it.hasNext()){
    			accessor = (BaseAccessor)it.next();
    			builder.setBaseAccessor(accessor);
    			baseModel = builder.getModel();
		        
		        helper.setBaseModel(baseModel);
		        bases.add(baseModel);
    		}
    		return bases;
    		
    	}catch(AccessorException e){
	      	String message =
	            ModelErrorUtil.getMessage(
	                "model.accessor.exception",
	                ModelErrorUtil.getMessageValues(helper.getEntity(), keys));
	        throw new MapperException(message, e);
    	}
    }
    
    /**
     * モデルをデータストアに登録します。
     * 
     */
    protected void insert(BaseModel model) throws MapperException{
    	try{
	        helper.checkNull(model);
	        helper.checkMapperStatus();
    		// Insert accepts only accessors in the NEW state; update requires UPDATE, and delete
    		// checks no state.
    		helper.checkBaseAccessorStatus(model,AccessorState.NEW);
    		helper.checkBaseModel(model);
    		// Update information is stamped before checkProperty runs, so the stamped fields are
    		// already in place during the property check.
    		helper.setRecordUpdateInfo(model);
    		helper.checkProperty(model);
    		
    		RelationshipCheckOperator operator = null;
	        // A row with the same primary key is a duplicate; the exception carries the
	        // "duplicated.insert_model" key with entity and values, so callers can tell it apart
	        // from other failures.
	        if(existBaseModel(model)){
				String message =
					ModelErrorUtil.getMessage(
						"duplicated.insert_model",
						ModelErrorUtil.getMessageValues(model));
					MapperException me = new MapperException(message);
					ModelErrorUtil.setKey(
						me,
						"duplicated.insert_model",
						helper.getEntity(),
						ModelErrorUtil.getMessageValues(model));
	            throw me;
	        }
	        // Each model this one refers to through its relationships is found and checked before
	        // anything is written.
	        operator = new TargetModelCheckOperator(
	        	model,
	            helper.getMapperController());
	        checkTargetRelationship(operator, model);
	        
	        // The trigger runs only after the DAO insert returned normally.
	        helper.getMapperDAO().insert(model.getBaseAccessor());
			((BaseAccessorImpl)model.getBaseAccessor()).executeInsertTrigger();
    	}catch(AccessorException e){
	      	String message =
	            ModelErrorUtil.getMessage(
	                "model.accessor.exception",
	                ModelErrorUtil.getMessageValues(model));
	        throw new MapperException(message, e);
    	}catch(IllegalRelationshipException e){
	      	String message =
	            ModelErrorUtil.getMessage(
	            	"model.invalid.relationship",
	                ModelErrorUtil.getMessageValues(model));
	        throw new MapperException(message, e);
	    }catch(MapperException me){
	    	throw me;
    	}catch(SQLException se){
    		// SQL errors, including those from the existence query, become the unchecked
    		// DataStoreSystemException.
    		throw new DataStoreSystemException(se);
    	}    		
    }
    
    /**
     * モデルをデータストアに登録します。
     * 
     */
    protected void insert(Collection models) throws MapperException{
        // Models are inserted one at a time through insert(BaseModel); the first failure stops the
        // loop, and this method does not undo inserts already done.
        helper.checkNull(models);

        Iterator it = models.iterator();
        BaseModel baseModel;
        while(it.hasNext()){
            baseModel = (BaseModel)it.next();
            insert(baseModel);
        }
    }
    
    /**
     * データストアのモデルを更新します。
     * 
     */
    protected void update(BaseModel model) throws MapperException{
        try{
            helper.checkNull(model);
    	    helper.checkMapperStatus();
            helper.checkBaseAccessorStatus(model,AccessorState.UPDATE);
    		helper.checkBaseModel(model);
    		helper.setRecordUpdateInfo(model);
    		helper.checkProperty(model);
    		
    		RelationshipCheckOperator operator = null;
    		// Updating needs the row to exist already; otherwise a MapperException keyed
    		// "not.found.update_model" is thrown.
    		if(!existBaseModel(model)){
	            String message =
	                ModelErrorUtil.getMessage(
	                	"not.found.update_model",
	                    ModelErrorUtil.getMessageValues(model));
	            MapperException me = new MapperException(message);
	            ModelErrorUtil.setKey(
	            	me,
	            	"not.found.update_model",
	                helper.getEntity(),
	                ModelErrorUtil.getMessageValues(model));
	            throw me;
	        }
    		
	        operator = new TargetModelCheckOperator(
	        	model,
	            helper.getMapperController());
	        // Order: check referenced models, run base-property checks along every path that
	        // refers to this entity, notify referencing mappers, and only then write; a failure at
	        // any step leaves this model's row unwritten here, though notified mappers may already
	        // have written their own changes.
	        checkTargetRelationship(operator, model);
	        checkByBaseProperty(model);
	        notifyUpdatedStatus(model);
	        
	        helper.getMapperDAO().update(model.getBaseAccessor());
	        ((BaseAccessorImpl) model.getBaseAccessor())
                .executeUpdateTrigger();
        }catch(AccessorException e){
            String message =
                ModelErrorUtil.getMessage(
                    "model.accessor.exception",
                    ModelErrorUtil.getMessageValues(model));
            throw new MapperException(message, e);
        }catch(IllegalRelationshipException i){
            String message =
                ModelErrorUtil.getMessage(
                    "model.invalid.relationship",
                    ModelErrorUtil.getMessageValues(model));
            throw new MapperException(message, i);
        }catch(MapperException m){
            throw m;
	    }catch(SQLException s){
	        throw new DataStoreSystemException(s);
	    }
    }
    
    /**
     * データストアのモデルを更新します。
     * 
     */
    protected void update(Collection models) throws MapperException{
        // Unlike insert(Collection), status is checked once up front, and each update(BaseModel)
        // checks it again.
        helper.checkNull(models);
        helper.checkMapperStatus();

        Iterator it = models.iterator();
        BaseModel baseModel;
        while(it.hasNext()){
            baseModel = (BaseModel)it.next();
            update(baseModel);
        }
    }

	/**
	 * モデルを削除します。
	 * 
	 */
    protected void delete(BaseModel model) throws MapperException{
	    try{
			helper.checkNull(model);
			helper.checkMapperStatus();
			// No accessor state check is made here, so a model in any state can be deleted if its
			// row exists.
			helper.checkBaseModel(model);

			if (!existBaseModel(model)) {
				String message =
					ModelErrorUtil.getMessage(
						"not.found.delete_model",
						ModelErrorUtil.getMessageValues(model));
					MapperException me = new MapperException(message);
					ModelErrorUtil.setKey(
						me,
						"not.found.delete_model",
						helper.getEntity(),
						ModelErrorUtil.getMessageValues(model));
				throw me;
			}

		    // Referencing mappers are notified before this row is deleted, so their operators can
		    // delete or update rows that point at it first.
		    notifyDeletedStatus(model);

		    helper.getMapperDAO().delete(model.getBaseAccessor());
		    ((BaseAccessorImpl)model.getBaseAccessor()).executeDeleteTrigger();
		    // After the database delete the accessor is closed and the helper forgets the model,
		    // so it is no longer tracked by this mapper.
		    model.getBaseAccessor().setClosed();
		    helper.removeBaseModel(model);

	    }catch(AccessorException e){
	        String message =
	            ModelErrorUtil.getMessage(
	                "model.accessor.exception",
	                ModelErrorUtil.getMessageValues(model));
	        throw new MapperException(message, e);
	    }catch (MapperException me){
			throw me;
		}catch (SQLException se){
			throw new DataStoreSystemException(se);
		}
	}
    
	/**
	 * モデルを削除します。
	 * 
	 */
	protected void delete(Collection models) throws MapperException{
		// Models are deleted in iteration order; a failure stops the loop without restoring
		// earlier deletes.
		helper.checkNull(models);
		helper.checkMapperStatus();

		Iterator it = models.iterator();
		BaseModel baseModel;
		while (it.hasNext()) {
			baseModel = (BaseModel)it.next();
			delete(baseModel);
		}
	}
	    
    /**
     * アプリケーション名を返します。
     * 
     */
    protected abstract String getApplicationName();

    /**
     * Entity名を返します。
     * 
     */
    protected abstract String getEntityName();
	    
    /**
     * 指定されたbaseModelをもとにデータストアのデータを取得し、
     * 存在すればtrueを、存在しなければfalseを返します。
     * 
     */
    private boolean existBaseModel(BaseModel baseModel) 
        throws AccessorException, SQLException{
          
        // Existence is decided by the model's primary-key values alone: the base SQL of its entity
        // is run with those keys and any returned row counts as present.
        Map keys = AccessorUtil.getPrimaryKey(baseModel.getBaseAccessor());
        BasicQuery query = new BasicQuery(
            AccessorUtil.getEntity(baseModel.getBaseAccessor()));
        
        // The cast needs the DAO to be the JDBC implementation, which init installs.
        List result =
            ((JDBCMapperDAOImpl)helper.getMapperDAO())
                .executeSelect(query.getBaseSQL(keys));
        if(result.isEmpty()){
            return false;
        }
        return true;
    }

	/**
	 * 指定されたtargetを参照するモデルに対し、更新に伴うチェックを行います。
	 * 
	 */
	@Override
	public void notifyUpdate(Relationship relationship, BaseModel target)
	    throws MapperException{
		try{
		    helper.checkNull(relationship);
	        helper.checkNull(target);
	        helper.checkMapperStatus();
	              	    
		    // The update operator receives the changed target and the controller; the delete
		    // operator at the notifyDelete call is built with no arguments.
		    NotifyUpdateCheckOperator operator = new NotifyUpdateCheckOperator(
		        target,
		        helper.getMapperController());
		    
		    // Source models referring to target are selected by foreign key and each changed one
		    // is persisted by updateChangedStatus.
		    checkSourceRelationship(operator, relationship, target);
		}catch(AccessorException e){
		    String message =
		        ModelErrorUtil.getMessage(
		            "model.accessor.exception",
		            ModelErrorUtil.getMessageValues(target));
		    throw new MapperException(message, e);
		}catch(IllegalRelationshipException i){
	    	String message =
	            ModelErrorUtil.getMessage(
	            	"model.invalid.relationship",
	                ModelErrorUtil.getMessageValues(target));
	        throw new MapperException(message, i);
		}
	}

	/**
	 * 指定されたtargetを参照するモデルに対し、削除に伴うチェックを行います。
	 * 
	 */
	@Override
	public void notifyDelete(Relationship relationship, BaseModel target)
	    throws MapperException{
		try{
		    helper.checkNull(relationship);
	        helper.checkNull(target);
	        helper.checkMapperStatus();
	              	    
		    // Delete notification uses the same source walk as notifyUpdate, only with the delete
		    // operator.
		    NotifyDeleteCheckOperator operator = new NotifyDeleteCheckOperator();
		    checkSourceRelationship(operator, relationship, target);
		}catch(AccessorException e){
		    String message =
		        ModelErrorUtil.getMessage(
		            "model.accessor.exception",
		            ModelErrorUtil.getMessageValues(target));
		    throw new MapperException(message, e);
		}catch(IllegalRelationshipException i){
	    	String message =
	            ModelErrorUtil.getMessage(
	            	"model.invalid.relationship",
	                ModelErrorUtil.getMessageValues(target));
	        throw new MapperException(message, i);
		}
	}
	        	
	/**
     * 指定されたリレーションシップと、基準となるBaseModelをもとに、targetRelationshipsで設定された
     * リレーションシップ先のBaseModelに対し、baseBaseを基準としたチェックを行います。
     *
     * リレーションシップのリストの最後は、targetBaseのリレーションシップである必要があります。
     *
     * 
     */
    @Override
    public void checkByBaseProperty(
    	Relationship[] targetRelationships, BaseModel targetBase, BaseModel baseBase) 
    		throws MapperException{
    	
	    try{
	    	helper.checkNull(targetRelationships);
	    	helper.checkNull(targetBase);
	    	helper.checkNull(baseBase);
	    	
	    	// One relationship left means it ends at targetBase itself, so the base-property
	    	// operator built from baseBase runs on the models that relationship reaches from
	    	// targetBase.
	    	if(targetRelationships.length == 1){
	    		RelationshipCheckOperator operator = new BasePropertyCheckOperator(baseBase);
	    		checkTargetRelationship(operator, targetRelationships, targetBase);
	    	}else{
	    		// 最後のリレーションシップを取り出す
	    		Relationship targetRelationship = targetRelationships[targetRelationships.length -1];
	    		// With several relationships, the last one finds the source models whose foreign
	    		// keys point at targetBase, using this mapper's DAO.
	    		Collection sourceModels = select(targetRelationship, RelationshipCheckUtil.getForeignKey(targetRelationship, targetBase));
	    		Iterator it = sourceModels.iterator();
	    		BaseModel sourceModel;
	    		while(it.hasNext()){
	    			sourceModel = (BaseModel)it.next();
	    			// Each source model is passed to its own entity's mapper with the array from
	    			// minusRelationships, still comparing against the same baseBase.
	    			helper.getMapperController().getMapper(
	    				targetRelationship.getSourceEntity()).checkByBaseProperty(
	    					RelationshipCheckUtil.minusRelationships(targetRelationships),
	    					sourceModel,
	    					baseBase);
	    		}
	    	}//end of if
	    }catch(AccessorException e){
	    	String message =
	            ModelErrorUtil.getMessage(
	            "model.accessor.exception",
	                ModelErrorUtil.getMessageValues(targetBase));
	        throw new MapperException(message, e);
	    }catch(IllegalRelationshipException i){
	    	String message =
	            ModelErrorUtil.getMessage(
	            	"model.invalid.relationship",
	                ModelErrorUtil.getMessageValues(targetBase));
	        throw new MapperException(message, i);
	    }
    }
    
	/**
	 * 指定された baseModel のターゲットとなるリレーションシップを取得し、
	 * リレーションシップ先の BaseModel に対して operator を実行します。
	 * 
	 */
	private void checkTargetRelationship(
		RelationshipCheckOperator operator, BaseModel baseModel)
	    throws AccessorException, MapperException, IllegalRelationshipException {

	    // The relationships come from the model itself, and each is resolved against the models it
	    // points to.
	    Relationship[] relationships = 
	        RelationshipCheckUtil.getTargetRelationships(baseModel);
	    
	    checkTargetRelationship(operator, relationships, baseModel);
	}

    /**
     * 指定されたリレーションシップごとに、baseModel から辿れる
     * リレーションシップ先の BaseModel に対して operator を実行します。
     * 
     */
    private void checkTargetRelationship(
        RelationshipCheckOperator operator,
        Relationship[] relationships,
        BaseModel baseModel) 
        throws AccessorException, MapperException, IllegalRelationshipException{

        Collection baseModels;
        Iterator it;
        // Unlike checkSourceRelationship, the operator's return value is ignored here, so no
        // change is written back.
        for (int i = 0; i < relationships.length; i++) {
            baseModels = getTargetBaseModels(relationships[i], baseModel);
            it = baseModels.iterator();
            while(it.hasNext()){
                operator.execute(relationships[i], (BaseModel) it.next());
            }
        }
    }
    
    /**
     * リレーションシップを介して存在するターゲットBaseModelを取得します。
     * 
     */
    private Collection getTargetBaseModels(
        Relationship relationship,
        BaseModel source) 
        throws AccessorException, IllegalRelationshipException, MapperException{

        // The generator reads the foreign-key column definitions against the source accessor; it
        // can produce several keys, each resolved to one target model through the target entity's
        // mapper.
        foreignKeyGenerator.initialize(
            relationship.getForeignKeys(),
            source.getBaseAccessor());
        
        List keys = foreignKeyGenerator.getForeignKey();
        List result = new ArrayList();
        Iterator it = keys.iterator();
        while(it.hasNext()){
            result.add(
                RelationshipCheckUtil.getTargetModel(
                    helper.getMapperController().getMapper(
                        relationship.getTargetEntity()),
                    relationship,
                    (ForeignKey)it.next()));
        }
        return result;
    }

	/**
	 * 指定された target を参照するソースとなる BaseModel に対して operator を実行し、
	 * 変更があった場合はその状態を反映します。
	 * 
	 */
	private void checkSourceRelationship(
		RelationshipCheckOperator operator,
		Relationship relationship, 
		BaseModel target) 
		throws AccessorException, MapperException, IllegalRelationshipException {

	    
	    /*
	     * リレーションシップに対応する外部キーでソースとなるモデルを取得します。
	     */
		Collection sources = select(
		    relationship, RelationshipCheckUtil.getForeignKey(relationship, target));

        BaseModel source;
		Iterator it = sources.iterator();
		while (it.hasNext()) {
		    source = (BaseModel) it.next();
		    // One operator serves every source, so its changed model is persisted right after each
		    // true result, before the next source replaces it.
		    if (operator.execute(relationship, source)) {
	                updateChangedStatus(operator);
		    }
		}
	}
	        
	/**
	 * Operatorの削除、更新状態を元に、データストア（DB)に対して
	 * 削除、更新処理を行います。
	 * 
	 */
	private void updateChangedStatus(RelationshipCheckOperator operator)
			    throws AccessorException, MapperException {
			
		// A deletion takes precedence over an update; it follows the same order as delete: notify,
		// DAO delete, trigger, close, untrack.
		if (operator.isDeleted()) {
			notifyDeletedStatus(operator.getChangedModel());
			helper.getMapperDAO().delete(operator.getChangedModel().getBaseAccessor());
			((BaseAccessorImpl)operator.getChangedModel().getBaseAccessor()).executeDeleteTrigger();
			operator.getChangedModel().getBaseAccessor().setClosed();
			helper.removeBaseModel(operator.getChangedModel());
		
		} else if (operator.isUpdated()) {
			// Updated sources notify their own referencing mappers before being written, so
			// changes can cascade through several entities.
			notifyUpdatedStatus(operator.getChangedModel());
			helper.getMapperDAO().update(operator.getChangedModel().getBaseAccessor());
			((BaseAccessorImpl)operator.getChangedModel().getBaseAccessor()).executeUpdateTrigger();
		}
	}

	
    /**
     * 指定されたbaseModelを参照するソースエンティティのMapperに更新を通知します。
     * 
     */
    private void notifyUpdatedStatus(BaseModel baseModel) 
        throws MapperException {
        // Each relationship returned for the model names a source entity whose mapper receives
        // notifyUpdate; that mapper may update further rows and notify in turn.
        Collection relationships = MapperUtil.getTargetRelationships(baseModel);

        Iterator it = relationships.iterator();
        Relationship relationship;
        while (it.hasNext()) {
            relationship = (Relationship) it.next();
            helper.getMapperController().getMapper(
                relationship.getSourceEntity()).notifyUpdate(
                    relationship, baseModel);
        }
    }
    
    /**
     * 指定されたbaseModelを参照するソースエンティティのMapperに削除を通知します。
     * 
     */
    private void notifyDeletedStatus(BaseModel baseModel) 
        throws MapperException {
        // Same walk as notifyUpdatedStatus, but each source mapper receives notifyDelete instead.
        Collection relationships = MapperUtil.getTargetRelationships(baseModel);

        Iterator it = relationships.iterator();
        Relationship relationship;
        while (it.hasNext()) {
            relationship = (Relationship) it.next();
            helper.getMapperController().getMapper(
                relationship.getSourceEntity()).notifyDelete(
                    relationship, baseModel);
            
        }
    }
    
    /**
     * このEntityを参照するリレーションシップの経路ごとに、
     * 指定されたbaseModelを基準としたチェックを行います。
     * 
     */
    private void checkByBaseProperty(BaseModel baseModel)
        throws MapperException {
        
        // Entityを参照するリレーションシップを処理します。
        Map referedRls = helper.getEntity().getReferedRelationships();
        Relationship[] relationships;
        // Each referring relationship is placed at index 0 ahead of its path; a path of two
        // relationships gives a three-element array [relationship, path[0], path[1]], and
        // baseModel is both the start and the reference model.
        Iterator it = referedRls.values().iterator();
        Relationship relationship;
        Relationship[] copy;
        while(it.hasNext()){
            relationship = (Relationship)it.next();
            relationships = RelationshipCheckUtil.getRelationshipPath(relationship);
            copy = new Relationship[relationships.length + 1];
            copy[0] = relationship;
            System.arraycopy(relationships,0,copy,1,relationships.length);
            checkByBaseProperty(copy, baseModel, baseModel);
        }
    }
    
    /**
     * クローズ済みかどうかを返します。
     * 
     */
    @Override
    public boolean isClosed(){
        // A mapper never initialized counts as closed.
        return (helper == null || helper.isClosed());
    }
	    
	/**
	 * Mapperをクローズする
	 * @throws MapperException
	 * @see jp.co.eldeto.foundation.datastore.common.model.Mapper#close()
	 */
	@Override
	public void close() throws MapperException {
			
		// The helper is used here without the null test that isClosed makes, so close also needs
		// init to have run.
		helper.checkMapperStatus();
			
		helper.close();

	}
	
}
