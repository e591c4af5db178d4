/*
 * Builds and edits the EMF domain definition model behind the editing screens: groups, domains,
 * alias attributes, constraints and their parameters. The add*Constraint methods look up a
 * built-in validation in the project's validation list, then use specifyConstraint to find or
 * create the domain's constraint for it and write key/value Params into it. A blank input instead
 * removes the constraint. The copy methods pass field values and references from one model object
 * to another and renumber child indexes from 1. The remaining helpers parse and format column type
 * strings such as "DECIMAL(10,2)".
 */
package jp.co.eldeto.app.producer.ddf.util;

import java.math.BigDecimal;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BuiltInValidationId;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.ParamKey;
import jp.co.eldeto.app.producer.ddf.RangeOption;
import jp.co.eldeto.app.producer.ddf.Validation;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.ColumnDataType;

import org.eclipse.emf.common.util.EList;

/**
 * UI画面からのmodelの作成を担うUtil
 *
 */
public class ModelHandleUtil {

	/**
	 * 新しい項目グループモデルを生成し返す。
	 * @return DomainGroup
	 */
	public static DomainGroup initDomainGrp(){
		// Display name and remark are set to empty strings, and the group gets no domains.
		DomainGroup newDomainGroup = DdfFactory.eINSTANCE.createDomainGroup();
		newDomainGroup.setDisplayName("");
		newDomainGroup.setRemark("");
		return newDomainGroup;
	}

	/**
	 * 新しい項目グループモデルを生成し返す。
	 * @return DomainGroup
	 */
	public static DomainGroup initDomainGroup(){
		// Unlike initDomainGrp, the group starts with one domain from initDomain already in its
		// domain list.
		DomainGroup newDomainGroup = DdfFactory.eINSTANCE.createDomainGroup();
		newDomainGroup.setDisplayName("");
		newDomainGroup.setRemark("");
		EList<Domain> newDomains = newDomainGroup.getDomains();
		Domain newDomain = initDomain();
		newDomains.add(newDomain);
		return newDomainGroup;
	}

	/**
	 * 新しい項目モデルを生成し返す。
	 * @return Domain
	 */
	public static Domain initDomain(){
		// Only the text fields are set to empty strings; the other fields and the constraint and
		// attribute lists keep the factory defaults.
		Domain newDomain = DdfFactory.eINSTANCE.createDomain();
		newDomain.setLogicalName("");
		newDomain.setPhysicalName("");
		newDomain.setColumnName("");
		newDomain.setRemark("");
		newDomain.setFromValue("");
		newDomain.setToValue("");
		return newDomain;
	}

	/**
	 * 新しい項目エイリアスモデルを生成し返す。
	 * @return Attribute
	 */
	public static Attribute initAttribute(){
		// The alias name fields and remark start empty.
		Attribute newAttribute = DdfFactory.eINSTANCE.createAttribute();
		newAttribute.setAliasLogicalName("");
		newAttribute.setAliasPhysicalName("");
		newAttribute.setAliasColumnName("");
		newAttribute.setRemark("");
		return newAttribute;
	}

	/**
	 * 指定した項目モデルに対し、指定した最大桁数のLENGTH_CHECKバリデーションを生成して設定する。
	 * @param activeProjectProducerId String
	 * @param domain Domain
	 * @param length String
	 * @param isSharedDdfItem boolean
	 */
	public static void addLengthConstraint(String activeProjectProducerId, Domain domain, String length, boolean isSharedDdfItem){
		// The validation list depends on the project id and on whether the shared DDF item set is
		// used; the first entry whose built-in id is LENGTH_VALIDATOR is taken.
		EList<Validation> validations = DomainDefComponentManager.getValidationsOfProject(activeProjectProducerId, isSharedDdfItem);

		Validation lengthChkValidation = null;
		for(Validation validation : validations){
			if(validation.getBuildInItem() == BuiltInValidationId.LENGTH_VALIDATOR){
				lengthChkValidation = validation;
				break;
			}
		}

		// If the project defines no length validation, the domain is left as it is.
		if(lengthChkValidation == null){
			return;
		}

		boolean constratintDeleteFlg = false;

		// Null, empty or whitespace-only input means the length limit is cleared, so an existing
		// constraint is removed.
		if(length == null || length.trim().equals("")){
			constratintDeleteFlg = true;
		}

		Constraint constraint = null;

		if(constratintDeleteFlg){
			constraint = specifyConstraint(domain, lengthChkValidation, false);
			if(constraint != null){
				domain.getConstraints().remove(constraint);
			}
			return;
		}
		else{
			// Passing true makes specifyConstraint return a fresh Constraint when the domain has
			// none for this validation, so constraint is non-null below.
			constraint = specifyConstraint(domain, lengthChkValidation, true);
		}

		constraint.setValidation(lengthChkValidation);
		domain.getConstraints().add(constraint);

		// The MAX parameter of an existing constraint is updated in place; for example, length
		// "20" sets its value to "20".
		EList<Param> params = constraint.getParams();
		boolean lengthParamExist = false;
		for(Param param : params){
			if(ParamKey.MAX.getLiteral().equals(param.getKey())){
				param.setValue(length);
				lengthParamExist = true;
				break;
			}
		}
		// When the constraint has no MAX parameter yet, one is created with index 0.
		if(!lengthParamExist){
			Param param = initParam();
			param.setKey(ParamKey.MAX.getLiteral());
			param.setIndex(0);
			param.setValue(length);
			constraint.getParams().add(param);
		}
	}

	/**
	 * 指定した項目モデルに対し、指定した範囲、含む含まないのNUMBERICRANGECHECKバリデーションを生成して設定する。
	 * @param minChkFlg boolean
	 * @param activeProjectProducerId String
	 * @param domain Domain
	 * @param value String
	 * @param selectedOption String
	 * @param isSharedDdfItem boolean
	 */
	public static void addRangeConstraint(boolean minChkFlg, String activeProjectProducerId, Domain domain, String value, String selectedOption, boolean isSharedDdfItem){
		// The first validation with built-in id NUMERIC_RANGE_VALDATOR is used; without one,
		// nothing changes.
		EList<Validation> validations = DomainDefComponentManager.getValidationsOfProject(activeProjectProducerId, isSharedDdfItem);

		Validation rangeChkValidation = null;
		boolean constratintDeleteFlg = false;
		// RangeOption.get looks up the enum by its literal and yields null for an unknown string,
		// which the checks below allow for.
		RangeOption rangeOption = RangeOption.get(selectedOption); //含む含まないオプション

		for(Validation validation : validations){
			if(validation.getBuildInItem() == BuiltInValidationId.NUMERIC_RANGE_VALDATOR){
				rangeChkValidation = validation;
				break;
			}
		}

		if(rangeChkValidation == null){
			return;
		}

		// Null or whitespace-only values select the removal branch.
		if(value == null || value.trim().equals("")){
			constratintDeleteFlg = true;
		}

		Constraint constraint = null;
		if(constratintDeleteFlg){
			constraint = specifyConstraint(domain, rangeChkValidation, false);
			if(constraint != null){
				domain.getConstraints().remove(constraint);
			}
		}
		else{
			constraint = specifyConstraint(domain, rangeChkValidation, true);
		}
		if(constraint == null){
			return;
		}
		constraint.setValidation(rangeChkValidation);
		domain.getConstraints().add(constraint);

		Param param4IncludeFlg = null;
		Param param4Value = null;
		EList<Param> params = constraint.getParams();

		// minの場合
		if (minChkFlg) {
			// minChkFlg selects the lower bound keys MIN_INCLUDE and MIN; the else branch does the
			// same with MAX_INCLUDE and MAX.
			for (Param param : params) {
				if (ParamKey.MIN_INCLUDE.getLiteral().equals(param.getKey())) {
					param4IncludeFlg = param;
					break;
				}
			}

			//既存のパラメータがあれば一度削除してから上書き
			if(param4IncludeFlg != null){
				// A Param that is found is removed now and added back to the end of the list below
				// only when its new value is set, so a missing option or value leaves the
				// parameter removed.
				constraint.getParams().remove(param4IncludeFlg);
			}
			else{
				param4IncludeFlg = initParam();
			}

			for (Param param : params) {
				if (ParamKey.MIN.getLiteral().equals(param.getKey())) {
					param4Value = param;
					break;
				}
			}

			//既存のパラメータがあれば一度削除してから上書き
			if(param4Value != null){
				constraint.getParams().remove(param4Value);
			}
			else{
				param4Value = initParam();
			}

			// For the lower bound, every selected option except NOT_EQUAL_LARGE counts as
			// inclusive; for example, NOT_EQUAL_LARGE stores MIN_INCLUDE "false".
			if (rangeOption != null && rangeOption != RangeOption.NONSELECT) {
				//subparamの設定
				boolean isInclude = (rangeOption != RangeOption.NOT_EQUAL_LARGE);
				param4IncludeFlg.setIndex(1);
				param4IncludeFlg.setKey(ParamKey.MIN_INCLUDE.getLiteral());
				param4IncludeFlg.setValue(Boolean.toString(isInclude));
				constraint.getParams().add(param4IncludeFlg);
			}
			if (value != null && !"".equals(value)) {
				param4Value.setIndex(1);
				param4Value.setKey(ParamKey.MIN.getLiteral());
				param4Value.setValue(value);
				constraint.getParams().add(param4Value);
			}
		}
		// 上限の場合
		else{
			// This branch mirrors the lower-bound branch, but it sets no index on its Params.
			for (Param param : params) {
				if (ParamKey.MAX_INCLUDE.getLiteral().equals(param.getKey())) {
					param4IncludeFlg = param;
					break;
				}
			}

			//既存のパラメータがあれば一度削除してから上書き
			if(param4IncludeFlg != null){
				constraint.getParams().remove(param4IncludeFlg);
			}
			else{
				param4IncludeFlg = initParam();
			}

			for (Param param : params) {
				if (ParamKey.MAX.getLiteral().equals(param.getKey())) {
					param4Value = param;
					break;
				}
			}

			//既存のパラメータがあれば一度削除してから上書き
			if(param4Value != null){
				constraint.getParams().remove(param4Value);
			}
			else{
				param4Value = initParam();
			}

			// For the upper bound only NOT_EQUAL_SMALL is exclusive, so any other selected option
			// stores MAX_INCLUDE "true".
			if (rangeOption != null && rangeOption != RangeOption.NONSELECT) {
				//subparamの設定
				boolean isInclude = (rangeOption != RangeOption.NOT_EQUAL_SMALL);
				param4IncludeFlg.setKey(ParamKey.MAX_INCLUDE.getLiteral());
				param4IncludeFlg.setValue(Boolean.toString(isInclude));
				constraint.getParams().add(param4IncludeFlg);
			}

			if (value != null && !"".equals(value)) {
				param4Value.setKey(ParamKey.MAX.getLiteral());
				param4Value.setValue(value);
				constraint.getParams().add(param4Value);
			}
		}
	}

	/**
	 * 指定した項目モデルに対し、指定したFORMATCHECKバリデーションを生成して設定する。
	 * @param activeProjectProducerId String
	 * @param domain Domain
	 * @param patternGroup String
	 * @param pattern String
	 * @param isSharedDdfItem boolean
	 */
	public static void addFormatConstraint(String activeProjectProducerId, Domain domain, String patternGroup, String pattern, boolean isSharedDdfItem){
		// The first FORMAT_VALIDATOR validation is used. Only a blank pattern removes the
		// constraint; a blank pattern group is stored as given.
		EList<Validation> validations = DomainDefComponentManager.getValidationsOfProject(activeProjectProducerId, isSharedDdfItem);

		Validation formatChkValidation = null;
		for(Validation validation : validations){
			if(validation.getBuildInItem() == BuiltInValidationId.FORMAT_VALIDATOR){
				formatChkValidation = validation;
				break;
			}
		}

		if(formatChkValidation == null){
			return;
		}

		boolean constratintDeleteFlg = false;

		if(pattern == null || pattern.trim().equals("")){
			constratintDeleteFlg = true;
		}

		Constraint constraint = null;
		if(constratintDeleteFlg){
			constraint = specifyConstraint(domain, formatChkValidation, false);
			if(constraint != null){
				domain.getConstraints().remove(constraint);
			}
			return;
		}
		else{
			constraint = specifyConstraint(domain, formatChkValidation, true);
			}

		constraint.setValidation(formatChkValidation);
		domain.getConstraints().add(constraint);

		EList<Param> params = constraint.getParams();
		boolean patternGroupParamExist = false;
		boolean patternParamExist = false;
		// This loop has no break, so every Param with the PATTERN_GROUP or PATTERN key is
		// overwritten, including duplicates.
		for(Param param : params){
			if(ParamKey.PATTERN_GROUP.getLiteral().equals(param.getKey())){
				param.setValue(patternGroup);
				patternGroupParamExist = true;
			}
			if(ParamKey.PATTERN.getLiteral().equals(param.getKey())){
				param.setValue(pattern);
				patternParamExist = true;
			}
		}
		// A missing key gets a new Param with index 0, so both keys exist afterwards.
		if(!patternGroupParamExist){
			Param param = initParam();
			param.setKey(ParamKey.PATTERN_GROUP.getLiteral());
			param.setIndex(0);
			param.setValue(patternGroup);
			constraint.getParams().add(param);
		}
		if(!patternParamExist){
			Param param = initParam();
			param.setKey(ParamKey.PATTERN.getLiteral());
			param.setIndex(0);
			param.setValue(pattern);
			constraint.getParams().add(param);
		}

	}

	/**
	 * 項目モデルのリストの中から、指定したバリデーションを持つコンストレイントを取得する。
	 * @param domain Domain
	 * @param validation Validation
	 * @param newFlg boolean
	 * @return Constraint
	 */
	public static Constraint specifyConstraint(Domain domain, Validation validation, boolean newFlg){
		// With a null domain or validation the result is null, even if newFlg is true.
		if(domain == null || validation == null){
			return null;
		}
		EList<Constraint> constraints = domain.getConstraints();
		for(Constraint constraint : constraints){
			// Constraints are matched through their validation's item id and not by object
			// identity, so an equal item id from another instance still matches.
			if(constraint.getValidation().getItemId().equals(validation.getItemId())){
				return constraint;
			}
		}
		// The new Constraint is not added to the domain and has no validation set; callers attach
		// both.
		if(newFlg){
			return initConstraint();
		}

		return null;
	}

	/**
    * 指定したコンポーネントの中から、指定したの組み込みバリデーション指定のバリデーションを取得する
	 * @param domainDefCompo DomainDefComponent
	 * @param builtInItem BuiltInValidationId
	 * @return Validation
	 */
	public static Validation specifyValidation(DomainDefComponent domainDefCompo, BuiltInValidationId builtInItem) {
	   if (domainDefCompo == null) {
		   return null;
	   }

	   // Returns the first validation whose built-in id equals builtInItem, or null when none
	   // matches.
	   EList<Validation> validations = domainDefCompo.getValidations();

	   Validation builtInValidation = null;
	   for(Validation validation : validations) {
		   if(validation.getBuildInItem() == builtInItem) {
			   builtInValidation = validation;
			   break;
		   }
	   }

	   return builtInValidation;
    }

	/**
	 * 新しいバリデーション指定モデルを生成し返す。
	 * @return Constraint
	 */
    public static Constraint initConstraint(){
		// The constraint starts with the factory defaults and no validation or params.
		return DdfFactory.eINSTANCE.createConstraint();
	}

    /**
     * 新しいバリデーションパラメータモデルを生成し返す。
     * @return Param
     */
    public static Param initParam(){
		// Key and value start as empty strings; the index is left for the caller to set.
		Param newParam = DdfFactory.eINSTANCE.createParam();
		newParam.setKey("");
		newParam.setValue("");
		return newParam;
	}

    /**
     * 項目グループモデルをコピーする。
     * @param from DomainGroup
     * @return DomainGroup
     */
    public static DomainGroup cloneDomainGroup(DomainGroup from) {

    	if(from == null){
    		return null;
    	}

    	// Only group-level fields are copied, so the clone has none of the source's domains.
    	DomainGroup to = DdfFactory.eINSTANCE.createDomainGroup();

    	copyDomainGroup(from, to);

    	return to;
    }

    /**
     * 項目グループモデルをコピーする。
     * @param from DomainGroup
     * @param to DomainGroup
     */
    public static void copyDomainGroup(DomainGroup from, DomainGroup to) {
    	if(from == null || to == null){
    		return;
    	}

    	// The component reference is shared rather than copied.
    	to.setDisplayName(from.getDisplayName());
    	to.setRemark(from.getRemark());
    	to.setDomainDefCompo(from.getDomainDefCompo());
    }


    /**
     * 項目モデルをコピーする。
     * @param from Domain
     * @param to Domain
     * @param onlyDomainFlg boolean
     */
    public static void copyDomain(Domain from, Domain to, boolean onlyDomainFlg) {
    	if(from == null || to == null){
    		return;
    	}

		// Scalar fields are copied one by one; the domain group reference is shared with the
		// source.
		to.setLogicalName(from.getLogicalName());
		to.setRemark(from.getRemark());
		to.setPhysicalName(from.getPhysicalName());
		to.setDataCategory(from.getDataCategory());
		to.setModelDataType(from.getModelDataType());
		to.setCode(from.getCode());
		to.setLength(from.getLength());
		to.setScale(from.getScale());
		to.setFromValue(from.getFromValue());
		to.setFromOption(from.getFromOption());
		to.setToValue(from.getToValue());
		to.setToOption(from.getToOption());
		to.setFormatid(from.getFormatid());
		to.setDefaultVal(from.getDefaultVal());
		to.setDefaultValNullFlg(from.isDefaultValNullFlg());
		to.setSampleValue(from.getSampleValue());
		to.setColumnType(from.getColumnType());
		to.setColumnLength(from.getColumnLength());
		to.setColumnName(from.getColumnName());
		to.setLenghOption(from.getLenghOption());
		to.setColumnDataTypeCustomFlg(from.isColumnDataTypeCustomFlg());
		to.setColumnNameCustomFlag(from.isColumnNameCustomFlag());
		to.setUseInSqlFlg(from.isUseInSqlFlg());
    	to.setDomainGroup(from.getDomainGroup());

    	// Attributes are cleared first, so when onlyDomainFlg is true the target ends up with no
    	// attributes. Otherwise each source attribute becomes a new Attribute whose domain is the
    	// target.
    	to.getAttributes().clear();
    	if(!onlyDomainFlg){
	    	for(Attribute attribute : from.getAttributes()){
	    		Attribute attrNew = DdfFactory.eINSTANCE.createAttribute();
	    		attrNew.setDomain(to);
	        	copyAttribute(attribute, attrNew);
	    		to.getAttributes().add(attrNew);
	    	}
    	}

    	// Constraints are rebuilt as new objects numbered 1, 2, 3 in source order, whatever the
    	// source indexes were.
    	to.getConstraints().clear();
    	int index = 1;
    	for(Constraint constraintFrom : from.getConstraints()){
    		Constraint constraintTo = DdfFactory.eINSTANCE.createConstraint();
    		constraintTo.setIndex(index++);
    		copyConstraint(constraintFrom, constraintTo);
    		to.getConstraints().add(constraintTo);
    	}
    }

    /**
     * 項目モデルをコピーする。
     * @param from Domain
     * @param to Domain
     */
    public static void copyDomain(Domain from, Domain to) {
    	// Same as copyDomain with onlyDomainFlg false, so attributes are copied as well.
    	copyDomain(from, to, false);
    }

    /**
     * 項目エイリアスモデルをコピーする。
     * @param from Attribute
     * @param to Attribute
     */
    public static void copyAttribute(Attribute from, Attribute to) {
    	if(from == null || to == null){
    		return;
    	}

    	// The item id is copied as well, so the copy carries the same id as its source.
    	to.setItemId(from.getItemId());
    	to.setAliasLogicalName(from.getAliasLogicalName());
    	to.setAliasPhysicalName(from.getAliasPhysicalName());
    	to.setAliasColumnName(from.getAliasColumnName());
    	to.setRemark(from.getRemark());
    }

    /**
     * バリデーション指定モデルをコピーする。
     * @param from Constraint
     * @param to Constraint
     */
     public static void copyConstraint(Constraint from, Constraint to){
    	 if(from == null || to == null){
    		 return;
    	 }

    	 DomainDefComponent domainDefCompo = from.getValidation().getDomainDefCompo();
    	 if(!domainDefCompo.getProducerId().equals(domainDefCompo.getMainProducerId())){

    	 }

    	 // The target refers to the same Validation object as the source rather than a copy.
    	 to.setValidation(from.getValidation());

    	 to.setUseFlg(from.isUseFlg());

    	 // Each source Param becomes a new Param, numbered from 1 in source order, and is appended
    	 // to the target's existing params.
    	 int index = 1;
    	 for(Param paramFrom : from.getParams()){
    		 Param paramTo = DdfFactory.eINSTANCE.createParam();
    		 paramTo.setIndex(index++);
         	copyParam(paramFrom, paramTo);
    		 to.getParams().add(paramTo);
    	 }


     }

     /**
      * バリデーションパラメータモデルをコピーする。
      * @param from Param
      * @param to Param
      */
     public static void copyParam(Param from, Param to){
    	 if(from == null || to == null){
    		 return;
    	 }

    	 // The index is not copied; copyConstraint assigns it.
    	 to.setKey(from.getKey());
    	 to.setValue(from.getValue());
     }

     /**
      * 項目モデルから項目エイリアスを削除する。
      * @param domain Domain
      * @param attr Attribute
      * @return boolean
      */
     public static boolean deleteAttribute(Domain domain, Attribute attr) {
    	 if(domain == null || attr == null){
    		 return false;
    	 }

    	 // Returns whether the attribute was in the domain's list and was removed.
    	 return domain.getAttributes().remove(attr);
     }

     /**
      * 項目モデルからバリデーション指定を削除する。
      * @param domain Domain
      * @param constraint Constraint
      * @return boolean
      */
     public static boolean deleteConstraint(Domain domain, Constraint constraint){
    	 if(domain == null || constraint == null){
    		 return false;
    	 }

    	 // Constraints whose add type is AUTO_ADD are kept and false is returned; any other
    	 // constraint is removed if present.
    	 if(ElementAddType.AUTO_ADD == constraint.getAddType()){
    		 return false;
    	 }else{
    		 return domain.getConstraints().remove(constraint);
    	 }
     }

     /**
      * 表示名を元にバリデーションモデルを取得する。<br>
      * 同じ表示名が存在した場合は最初に見つかったものを返す。
      *
      * @param activeProjectProducerId String
      * @param constraintTitle String
      * @param isSharedDdfItem boolean
      *
      * @return Validation
      */
     public static Validation getValidation(String activeProjectProducerId, String constraintTitle, boolean isSharedDdfItem){
    	// The first validation whose display name equals constraintTitle is returned; a null list
    	// or no match gives null.
    	EList<Validation> validations = DomainDefComponentManager.getValidationsOfProject(activeProjectProducerId, isSharedDdfItem);
    	if (validations != null) {
        	for(Validation validation : validations){
        		if(validation.getDisplayName().equals(constraintTitle)){
        			return validation;
        		}
        	}
    	}

    	return null;
     }

     /**
      * RefItemIdからItemIdを取得する。<br>
      * もし区切り文字「.」があった場合は最後の要素を取得する。
      *
      * @param id String
      * @return String
      */
     public static String getItemIdFromRefId(String id){
    	 if(id == null || "".equals(id)){
    		 return null;
    	 }

    	 // Splits at the last dot, so "a.b.item" gives "item". An id with no dot gives null, not
    	 // the whole id.
    	 int lastIdx = id.lastIndexOf(".");
    	 String itemId = null;
    	 if(lastIdx > -1){
    		 itemId = id.substring(lastIdx + 1);
    	 }
    	 return itemId;
     }

     /**
      * RefItemIdからProducerIdを取得する。<br>
      * もし区切り文字「.」があった場合は最後以外の要素を取得する。
      *
      * @param id String
      * @return String
      */
     public static String getProducerIdFromRefId(String id){
    	 if(id == null || "".equals(id)){
    		 return null;
    	 }

    	 // For "a.b.item" this returns "a.b"; with no dot it returns null.
    	 int lastIdx = id.lastIndexOf(".");
    	 String producerId = null;
    	 if(lastIdx > -1){
    		 producerId = id.substring(0, lastIdx);
    	 }
    	 return producerId;
     }

     /**
      * カラムリストのカラムを上に一つずらす。
      * @param list List<Column>
      * @param index int
      */
     public static void moveColumnUp(List<Column> list, int index) {
    	 //ない場合上に移動できない
    	 if (list == null || list.size() == 0){
    		 return;
    	 }
    	 //移動対象が一番上の場合リターン
    	 if (index > 0 && index <= list.size() - 1) {
    		 // The column is swapped with the one above it, so moving index 2 in [a, b, c] gives
    		 // [a, c, b]. Index 0 or an index past the end does nothing.
    		 Column col = list.get(index);
    		 list.remove(index);
    		 list.add(index - 1, col);
    	 }
     }

     /**
      * カラムリストのカラムを下に一つずらす。
      * @param list List<Column>
      * @param index int
      */
     public static void moveColumnDown(List<Column> list, int index) {
    	 //ない場合下に移動できない
    	 if (list == null || list.size() == 0){
    		 return;
    	 }
    	 //移動対象が一番下の場合リターン
    	 if (index >= 0 && index < list.size() - 1) {
    		 // Index 0 in [a, b, c] gives [b, a, c]. The last index, or any index out of range,
    		 // leaves the list unchanged.
    		 Column col = list.get(index);
    		 list.remove(index);
    		 list.add(index + 1, col);
    	 }
     }

	/**
	 * XからYへの型変換・桁数変換
	 *
	 * @param multiX int
	 * @param inputVal String
	 * @return String
	 */
     public static String calculateLength(int multiX, String inputVal) {
		String calculatedVal = "";

		if (inputVal == null || "".equals(inputVal)) {
			return calculatedVal;
		}
		// The digits after the first dot become a ",scale" suffix and only the integer part is
		// multiplied. For example, multiX 3 and "10.25" give "(30,2)".
		int dotIndex = inputVal.indexOf(".");

		String scaleStr = "";
		if (dotIndex != -1) { // 入力値に"." が存在した場合、スケールを算出
			scaleStr = inputVal.substring(dotIndex + 1);
			int scaleStrCnt = scaleStr.length();
			scaleStr = "," + scaleStrCnt;
			inputVal = inputVal.substring(0, dotIndex); // スケールを切り取る
		}

		// A non-numeric integer part makes Integer.parseInt throw NumberFormatException, which
		// reaches the caller.
		int intInputVal = Integer.parseInt(inputVal);
		int calVal      = multiX * intInputVal;

		calculatedVal = "(" + calVal + scaleStr + ")";
		return calculatedVal;
	}

     /**
      * カラム型から型と桁数を分離する
      *
      * @param inputVal String
      * @return String[]
      */
    public static String[] splitCol2TypeAndLen(String inputVal) {
   	 String[] typeAndLenStrs = new String[3];

   	 if (inputVal == null || "".equals(inputVal)) {
   		 return typeAndLenStrs;
   	 }

   	 // The result slots are type, length and scale; any slot that is not found stays null.
   	 int leftBracketIdx = inputVal.indexOf("(");
   	 int rightBracketIdx = inputVal.indexOf(")");
   	 int commanIdx = inputVal.indexOf(",");

   	 if (leftBracketIdx > -1 && rightBracketIdx > -1 && leftBracketIdx >= rightBracketIdx
   			 && (commanIdx > -1 && leftBracketIdx > commanIdx || commanIdx > rightBracketIdx)) {
   		 return typeAndLenStrs;
   	 }

   	 // Text without brackets is taken as a bare type, so "DATE" gives ["DATE", null, null].
   	 if (leftBracketIdx == -1 && rightBracketIdx == -1) {
   		 typeAndLenStrs[0] = inputVal;
   		 return typeAndLenStrs;
   	 }

   	 // "VARCHAR(10)" gives ["VARCHAR", "10", null], and "DECIMAL(10,2)" splits at the comma into
   	 // ["DECIMAL", "10", "2"].
   	 String typeStr  = inputVal.substring(0, leftBracketIdx);
   	 String lenStr   = null;
   	 String scaleStr = null;
   	 if (commanIdx == -1) {
   		 lenStr  = inputVal.substring(leftBracketIdx + 1, rightBracketIdx);
   	 } else {
   		 lenStr   = inputVal.substring(leftBracketIdx + 1, commanIdx);
   		 scaleStr = inputVal.substring(commanIdx + 1, rightBracketIdx);
   	 }

   	 typeAndLenStrs[0] = typeStr;
   	 typeAndLenStrs[1] = lenStr;
   	 typeAndLenStrs[2] = scaleStr;
   	 return typeAndLenStrs;
    }
    /**
     * 入力値に応じてlengthとscaleを算出
     * @param inputValue String
     * @return int[]
     */

    public static int[] calculateLengthAndScale(String inputValue) {

   	 //length, scaleを返す配列
   	 int[] lengthAndScaleAry = new int[2];

   	 // Null or empty input returns null, whereas unparseable input returns the array of zeros
   	 // below.
   	 if (inputValue == null || "".equals(inputValue)) {
   		 return null;
   	 }
   	 BigDecimal convertedNum = null;
   	 // BigDecimal accepts forms such as "-12.5" or "1E3"; any other text falls into the catch.
   	 try {
   		 convertedNum = new BigDecimal(inputValue);
   	 } catch (NumberFormatException numEx) {
   		 numEx.printStackTrace();
   		 return lengthAndScaleAry;
   	 }

   	 // The integer digit count is precision minus scale. For example, "123.45" has precision 5 and
   	 // scale 2, giving [3, 2].
   	 lengthAndScaleAry[0] = convertedNum.precision() - convertedNum.scale();
   	 lengthAndScaleAry[1] = convertedNum.scale();
   	 return lengthAndScaleAry;
    }

    /**
     * カラムタイプ（型+ビット/バイト長）を返す
     * @param columnType カラム型
     * @param length 桁数
     * @param scale スケール
     * @param toOptionStr 上限の含む含まないオプション
     * @return カラムタイプ（型+ビット/バイト長）
     */
    public static String makeLengthStr(String columnType, int length, int scale, String toOptionStr) {
   	 int totalLength;
   	 String lengthAndScaleStr = null;
   	 //本来入るはずの値の桁数-1 桁までの入力しか許可しない。
   	 if (toOptionStr != null) {
   		 // An exclusive upper bound (NOT_EQUAL_SMALL) lowers the length by one before formatting.
   		 if (RangeOption.NOT_EQUAL_SMALL.getLiteral().equals(toOptionStr)){
   			 length = length - 1;
   		 }
   	 }

   	 // Only DECIMAL and NUMERIC get length plus scale as total digits with the scale appended. For
   	 // example, DECIMAL with length 5 and scale 2 gives "DECIMAL(7,2)", while VARCHAR with length
   	 // 10 gives "VARCHAR(10)".
   	 if (!ColumnDataType.DECIMAL.getLiteral().equals(columnType)
   			 			&& !ColumnDataType.NUMERIC.getLiteral().equals(columnType)) {
		 //桁数判定するカラム型ではない場合
		 lengthAndScaleStr = columnType + "(" + length + ")";

   	 } else {
		 //桁数判定するカラムの場合
		 totalLength = length + scale;
		 lengthAndScaleStr = columnType + "(" + totalLength + "," + scale + ")";
   	 }

     return lengthAndScaleStr;
    }

}
