/*
 * Holds one data item offered for mapping: its interface, index, name and before-advice id, filled
 * in through setters.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping;

import jp.co.eldeto.app.producer.core.model.Interface;

/**
 * マッピング対象のデータ項の情報を保持するクラスです。
 *
 */
public class CTRVaribleData {
	private Interface anInterface;
	private String index;
	private String name;
	private String beforeAdviceId;

	public String getBeforeAdviceId() {
		return beforeAdviceId;
	}

	public void setBeforeAdviceId(String beforeAdviceId) {
		this.beforeAdviceId = beforeAdviceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Interface getInterface() {
		return anInterface;
	}

	public void setInterface(Interface anInterface) {
		this.anInterface = anInterface;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}


	/**
	 * Two instances are equal when their index strings and their interfaces are each equal or both
	 * null; name and beforeAdviceId are ignored, so items that differ only by name match.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof CTRVaribleData) {
			String idx = ((CTRVaribleData)obj).index;
			if(idx == null) {
				if(this.index != null) return false;
			}else {
				if(!idx.equals(this.index)) return false;
			}

			Interface anInterface = ((CTRVaribleData)obj).anInterface;
			if(anInterface == null) {
				if(this.anInterface != null) return false;
			}else {
				if(!anInterface.equals(this.anInterface)) return false;
			}

			return true;
		}
		// Any other type falls back to the identity comparison of Object.
		return super.equals(obj);
	}

}
