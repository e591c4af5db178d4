/*
 * Handles an update notification for one relationship in two steps. execute clears any earlier
 * update operator. It then asks a per-instance RelationshipCheckerFactory for a criterion or
 * lifetime checker, which compares the model captured at construction with the changed model, and
 * returns true only if an update operator is set afterwards. setChangedProperty makes sure an
 * update operator exists, falling back to UpdateOperatorFactory, and applies the removals that a
 * LifetimeUpdateInfo or CriterionUpdateInfo describes. setChangedProperty uses the relationship
 * that execute stores, so execute must be called first.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.model.MapperController;

/**
 * 更新通知時のリレーションチェッカオペレータクラスです。<br>
 * データの更新通知を受けた際のリレーションをチェック・更新するクラスです。<br>
 */
public class NotifyUpdateCheckOperator extends GenericRelationshipCheckOperator implements RelationshipCheckOperator {
	/**
	 * モデル
	 */
	private BaseModel targetModel = null;
	/**
	 * リレーション
	 */
	private Relationship relationship = null;
	/**
	 * リレーションチェッカーファクトリ
	 */
	private RelationshipCheckerFactory factory = new RelationshipCheckerFactory();
	
	/**
	 * コンストラクタ
	 * @param model 変更前のモデル
	 * @param context コントローラ
	 */
	public NotifyUpdateCheckOperator(BaseModel model, MapperController context) {
		// The model given here is the model as it was before the change, and execute compares it
		// with the changed model it receives.
		targetModel = model;
		super.setMapperController(context);
	}

	public boolean isDeleted() {
		return super.isDeleted();
	}

	@Override
	public boolean isUpdated() {
		return super.isUpdated();
	}

	public BaseModel getChangedModel() {
		return super.getChangedModel();
	}

	/**
	 * リレーションチェックを実行します。
	 */
	public boolean execute(Relationship relationship, BaseModel changedModel) throws AccessorException, IllegalRelationshipException, MapperException, DataStoreSystemException {
		// Resetting here stops an operator left over from an earlier relationship from making the
		// return value true.
		setUpdateOperator(null);
		this.relationship = relationship;
		
		// 変更後のモデルより新しく紐付くレコードがあるか否かのチェック
		RelationshipChecker checker = factory.getChecker(relationship, this);
		// A relationship with neither criterion keys nor a lifetime gets no checker, so the
		// operator stays null and the result is false.
		if ( checker != null) {
			checker.check(relationship, targetModel, changedModel);
		}
		
		return (getUpdateOperator() != null);
	}

	/**
	 * 変更時のプロパティをセットします。
	 */
	public void setChangedProperty(UpdateInfo updateInfo) throws AccessorException, IllegalRelationshipException, DataStoreSystemException {
		// The factory is used only when nothing has set an operator since execute reset it.
		if ( getUpdateOperator() == null ) {
			try {
				// UpdateOperator自動決定のために例外判定
				setUpdateOperator(UpdateOperatorFactory.getInstance(relationship));
			} catch (ConstraintTypeException e) {
				// ConstraintTypeExceptionを出力する
				throwException(e, updateInfo);
			}
		}
		executeUpdate(updateInfo);
	}
	
	/**
	 * ConstraintTypeExceptionを整形してスローするメソッドです。
	 * @param e ConstraintTypeException
	 * @param updateInfo UpdateInfo
	 * @throws IllegalRelationshipException
	 */
	private void throwException(ConstraintTypeException e, UpdateInfo updateInfo) throws IllegalRelationshipException {
		UpdateInfo info = updateInfo;
		// Lifetime errors are reported with the relationship together with both the source terms
		// and the target terms.
		if(info instanceof LifetimeUpdateInfo) {
			LifetimeUpdateInfo lifeTimeInfo = (LifetimeUpdateInfo)info;
			throw RelationshipErrorUtil.getException(e.getKey(), lifeTimeInfo.getRelationship(), lifeTimeInfo.getSourceTerms(), lifeTimeInfo.getTargetTerms());
		} else if (info instanceof CriterionUpdateInfo) {
			CriterionUpdateInfo criterionInfo = (CriterionUpdateInfo)info;
			// For criterion errors, the overload depends on which of date and locale are present.
			// Both present passes the term and locale, date only passes the term, and locale only
			// passes the locale. With neither present nothing is thrown and the method returns
			// normally.
			if(criterionInfo.getDate() != null && criterionInfo.getLocale() != null) {
				throw RelationshipErrorUtil.getException(e.getKey(), criterionInfo.getRelationship(), criterionInfo.getTerm(), criterionInfo.getLocale());
			} else if(criterionInfo.getDate() != null && criterionInfo.getLocale() == null) {
				throw RelationshipErrorUtil.getException(e.getKey(), criterionInfo.getRelationship(),criterionInfo.getTerm());
			} else if(criterionInfo.getDate() == null && criterionInfo.getLocale() != null) {
				throw RelationshipErrorUtil.getException(e.getKey(), criterionInfo.getRelationship(), criterionInfo.getLocale());
			}
		}
	}
	
	/**
	 * UpdateOperatorを用いて更新を実行するメソッドです。
	 * @param updateInfo UpdateInfo
	 * @throws AccessorException
	 */
	private void executeUpdate(UpdateInfo updateInfo) throws AccessorException {
		
		UpdateInfo info = updateInfo;
		
		// Any UpdateInfo that is neither lifetime nor criterion performs no update.
		if(info instanceof LifetimeUpdateInfo) {
			LifetimeUpdateInfo lifeTimeInfo = (LifetimeUpdateInfo)info;
			Term[] changedTerms = lifeTimeInfo.getChangedTerms();
			// Each changed term is removed separately with no locale, and the base model is set
			// again before every removal. An empty array removes nothing.
			for(int i = 0; i < changedTerms.length; i++) {
				getUpdateOperator().setBaseModel(lifeTimeInfo.getBaseModel());
				getUpdateOperator().remove(changedTerms[i], null);
			}
		} else if (info instanceof CriterionUpdateInfo) {
			CriterionUpdateInfo criterionInfo = (CriterionUpdateInfo)info;
			getUpdateOperator().setBaseModel(criterionInfo.getBaseModel());
			// A criterion update is a single removal that passes the info's term and locale.
			getUpdateOperator().remove(criterionInfo.getTerm(), criterionInfo.getLocale());
		}
	}
}
