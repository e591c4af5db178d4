/*
 * Maps a relationship's lifetime setting to the operator that updates dependent records when a
 * lifetime changes. CASCADE yields a cascade operator, NULL yields a null operator carrying the
 * lifetime's null keys, and EXCEPTION aborts with a ConstraintTypeException. A missing lifetime or
 * any other type yields null, so callers must check the result for null.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.LifetimeType;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;

/**
 * 有効期間の更新用オペレータクラスを生成するクラスです。
 */
public abstract class LifetimeUpdateOperatorFactory {

	/**
	 * 有効期間の更新用オペレータクラスを生成します。
	 * @param relationship リレーション
	 * @return 有効期間の更新用オペレータクラス
	 * @exception IllegalRelationshipException
	 */
	public static UpdateOperator create(Relationship relationship) 
		throws IllegalRelationshipException {
		
		if(relationship.getLifetime() == null)
		{
			return null;
		}
		
		/**
		 * 有効期間のタイプがCASCADEのとき
		 */
		if ( LifetimeType.CASCADE.equals(relationship.getLifetime().getLifetimeType()) )
		{
			return new LifetimeCascadeOperator();
		}
		
		/**
		 * 有効期間のタイプがNULLのとき
		 */
		if ( LifetimeType.NULL.equals(relationship.getLifetime().getLifetimeType()) )
		{
			LifetimeNullOperator operator = new LifetimeNullOperator();
			// This is the only branch that configures the operator further, passing the lifetime's
			// null keys to it as its attribute.
			operator.setAttribute(relationship.getLifetime().getNullKeys());
			return operator;
		}
		
		/**
		 * 有効期間のタイプがEXCEPTIONのとき
		 */
		if ( LifetimeType.EXCEPTION.equals(relationship.getLifetime().getLifetimeType()) )
		{
			ConstraintTypeException exception = new ConstraintTypeException();
			// The message key stays on the exception, and NotifyUpdateCheckOperator reads such a
			// key through getKey when it formats a ConstraintTypeException.
			exception.setKey("relationship.lifetime_constraint_type.exception");
			throw exception;
		}
		
		return null;
	}

}
