/*
 * Creates, copies and reads out the constraints of a data model entity. New constraints come from
 * the model factory, and copying moves only the name, expression and delay flag. The two list
 * getters return arrays in the entity's constraint list order, so names[i] and expressions[i]
 * describe the same constraint.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

/**
 * 制約に関するUtil
 */
public class ConstraintUtil {
	
	
	/**
	 * 制約を複製する。
	 * 
	 * @param from
	 * @return
	 */
	public static Constraint cloneConstraint(Constraint from){
		// A null source gives null here, not an empty constraint.
		if(from == null) return null;
		
		Constraint to = dmFactoryImpl.init().createConstraint();
		
		copyConstraint(from, to);
		return to;
	}
	
	
	/**
	 * 制約をコピーする。
	 * @param from
	 * @param to
	 */
	public static void copyConstraint(Constraint from, Constraint to){
		if(from == null || to == null) return;
		
		to.setConstraintName(from.getConstraintName());
		to.setExpression(from.getExpression());
		to.setDelay(from.isDelay());
	}
	
	
	/**
	 * 制約を作成
	 */
	public static Constraint createDefaultConstraint(int pos){
		
		Constraint constraint = dmFactoryImpl.init().createConstraint();
		
		String ConstraintNamePrefix = PreferenceStoreUtil.getConstraintDefaultNamePrefix();
		
		
		// pos + 1 を連番とする。
		constraint.setConstraintName(ConstraintNamePrefix + (pos + 1));
		constraint.setExpression("");
		constraint.setDelay(false);
		
		
		return constraint;
	}
	
	
	/**
	 * 式のリストを取得する。
	 */
	public static String[] getExpressionList(Entity entity){
		int size = entity.getConstraintList().size();
		String[] expressions = new String[size];
		
		for(int i=0; i<size; i++){
			expressions[i] = entity.getConstraintList().get(i).getExpression();
		}
		return expressions;
	}
	
	
	/**
	 * 名称のリストを取得する。
	 */
	public static String[] getNameList(Entity entity){
		int size = entity.getConstraintList().size();
		String[] names = new String[size];
		
		for(int i=0; i<size; i++){
			names[i] = entity.getConstraintList().get(i).getConstraintName();
		}
		return names;
	}
}
