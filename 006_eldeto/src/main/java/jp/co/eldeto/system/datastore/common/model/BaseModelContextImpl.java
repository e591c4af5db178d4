/*
 * Holds the settings a base model works from: its accessor, the reference date and default locale
 * used for term and multilingual data, and three attached model maps (international, terminable
 * and extended). Each value sits in its own field and is set and read through a matching setter
 * and getter with no checks, so every getter returns null until its setter has run and then
 * returns exactly the reference last stored.
 */
package jp.co.eldeto.system.datastore.common.model;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.model.BaseModelContext;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;

/**
 * BaseModelContextImpl
 */
public class BaseModelContextImpl implements BaseModelContext {
	/** BaseAccessor */
	private BaseAccessor accessor = null;

	/** 基準日時 */
	private Date date = null;

	/** デフォルトロケール */
	private Locale locale = null;

	/** 多言語Map */
	private InternationalModelMap internationalMap = null;

	/** 有効期限付きMap */
	private TerminableModelMap terminableMap = null;

	/** 拡張用ModelMap */
	private ExtendedBaseModelMap extendedMap = null;

	/**
	 * BaseAccessorをフレームワークに設定します.
	 * @param accessor	BaseAccessor
	 */
	public void setBaseAccessor(BaseAccessor accessor) {
		// The accessor is stored as given; null is accepted and is later returned by
		// getBaseAccessor.
		this.accessor = accessor;
	}

	/**
	 * Accessorを取得します.
	 * @return	BaseAccessor
	 */
	public BaseAccessor getBaseAccessor() {
		return this.accessor;
	}

	/**
	 * 有効期限・期間データの基準日時を設定します.
	 * @param date	基準日時
	 */
	public void setDefaultDate(Date date) {
		// Only the Date reference is kept, so a caller that later changes the same Date object
		// also changes what getDefaultDate returns.
		this.date = date;
	}

	/**
	 * 有効期限・期間情報を設定する際のデフォルトの日時を取得します.
	 * @return	基準日時
	 */
	public Date getDefaultDate() {
		return this.date;
	}

	/**
	 * 有効期限付き多言語情報を設定する際のデフォルトのロケールを設定します.
	 * @param locale  ロケール
	 */
	public void setDefaultLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * 有効期限付き多言語情報を設定する際のデフォルトのロケールを取得します.
	 * @return  ロケール
	 */
	public Locale getDefaultLocale() {
		return this.locale;
	}

	/**
	 * 外部InternationalModelMapを設定します.
	 * @param internationalMap　接続可能なInternationalModelMap
	 */
	public void setInternationalModelMap(InternationalModelMap internationalMap) {
		// Replacing a map drops the previous reference; nothing here detaches or closes the old
		// map.
		this.internationalMap = internationalMap;
	}

	/**
	 * 外部InternationalModelMapを取得します.
	 * @return	接続可能なInternationalModelMap
	 */
	public InternationalModelMap getInternationalModelMap() {
		return this.internationalMap;
	}

	/**
	 * 外部TerminableModelMapを接続します.
	 * @param terminableMap 外部TerminableModelMap
	 */
	public void setTerminableModelMap(TerminableModelMap terminableMap) {
		this.terminableMap = terminableMap;
	}

	/**
	 * 外部TerminableModelMapを取得します.
	 * @return	接続可能なTerminableModelMap
	 */
	public TerminableModelMap getTerminableModelMap() {
		return this.terminableMap;
	}

	/**
	 * 拡張用ModelMapを設定します.
	 * @param extendedMap 　拡張された BaseModelMap
	 */
	public void setExtendedBaseModelMap(ExtendedBaseModelMap extendedMap) {
		// As with the other map setters, the last value set wins, and passing null clears it.
		this.extendedMap = extendedMap;
	}

	/**
	 * 拡張用ModelMapを取得します.
	 * @return	拡張された ExtendedBaseModelMap
	 */
	public ExtendedBaseModelMap getExtendedBaseModelMap() {
		return this.extendedMap;
	}
}
