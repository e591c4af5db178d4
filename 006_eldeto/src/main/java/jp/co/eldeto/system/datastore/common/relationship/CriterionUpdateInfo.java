/*
 * Carries the relationship, model, date and locale that describe a change found by a criterion
 * check.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

class CriterionUpdateInfo implements UpdateInfo{

	private Relationship relationship = null;
	private BaseModel model = null;
	private Date date = null;
	private Locale locale = null;

	CriterionUpdateInfo(){
	}

	void setRelationship(Relationship rs){
		this.relationship = rs;
	}

	Relationship getRelationship(){
		return relationship;
	}

	void setBaseModel(BaseModel model){
		this.model = model;
	}

	BaseModel getBaseModel(){
		return model;
	}

	void setDate(Date date){
		this.date = date;
	}

	Date getDate(){
		return date;
	}

	/**
	 * The term is derived, not stored: it comes from the model's terminable accessor covering the
	 * date. A null date, or no accessor for that date, gives null. setBaseModel must run first
	 * whenever a date is set.
	 */
	Term getTerm(){
		if(date != null){
			TerminableAccessor accessor = AccessorUtil.getTerminableAccessor(model.getBaseAccessor(), date);
			return accessor != null ? accessor.getTerm() : null;
		}else{
			return null;
		}
	}

	void setLocale(Locale locale){
		this.locale = locale;
	}

	Locale getLocale(){
		return locale;
	}

}
