/*
 * Kinds of search condition, each with a code used to look it up from stored settings and a
 * display text that toString returns. getByType finds a constant by exact code match and returns
 * null for an unknown or null code. The setters change the shared constant itself, so every user
 * sees the new value.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ConditionType {
	/** 名前 */
	NAME("NAME", "name"),
	/** ID */
	ID("ID", "id"),
	/** バージョン */
	VESION("VER", "version"),
	/** プロバイダー */
	PROVIDER("OWNER","provider"),
	/** 最終更新日 */
	UPDATE_DATE("UDATE_DATE","update date"),
	/** 説明 */
	DESC("DESC", "description");
	
	private String type;
	
	private String showValue;
	
	/** デフォルトの定義 */
	private static final ConditionType[] DEFAULT_VALUES_ARRAY = {NAME, ID, VESION, PROVIDER, UPDATE_DATE, DESC};
	/**
	 * Unmodifiable view over the array, listing all six constants in declaration order.
	 */
	public static final List<ConditionType> DEFAULT_VALUES = Collections.unmodifiableList(Arrays.asList(DEFAULT_VALUES_ARRAY));
	
	ConditionType(String type , String showValue){
		this.type = type;
		this.showValue = showValue;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShowValue() {
		return showValue;
	}

	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}
	
	public static ConditionType getByType(String type){
		ConditionType[] values = values();
		for (int i = 0; i < values.length; i++) {
			ConditionType result = values[i];
			if(result.getType().equals(type)){
				return result;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return showValue;
	}
	
}
