/*
 * Holds one category as a code and a name in a serializable, observable model; both start null,
 * and each setter publishes a change event carrying the old and new values.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * <p>カテゴリの単位のデータを保持します。</p>
 */
public class CategoryDataModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** カテゴリコード */
	private String categoryCd = null;

	/** カテゴリ名称 */
	private String categoryName = null;



	/**
	 * コンストラクタです。
	 */
	public CategoryDataModel(){
		super();
	}


	/**
	 * カテゴリコードを取得します。
	 * @return カテゴリコード
	 */
	public String getCategoryCd() {
		// Null until setCategoryCd is called; nothing here checks the code for uniqueness or
		// format.
		return categoryCd;
	}


	/**
	 * カテゴリ名称を取得します。
	 * @return カテゴリ名称
	 */
	public String getCategoryName() {
		return categoryName;
	}


	/**
	 * カテゴリコードを設定します。
	 * @param categoryCd カテゴリコード
	 */
	public void setCategoryCd(String categoryCd) {
		String oldVal = this.categoryCd;
		this.categoryCd = categoryCd;
		String newVal = categoryCd;
		support.firePropertyChange("categoryCd", oldVal, newVal);
	}


	/**
	 * カテゴリ名称を設定します。
	 * @param categoryName カテゴリ名称
	 */
	public void setCategoryName(String categoryName) {
		// The name is set independently of the code; changing one fires no event for the other.
		String oldVal = this.categoryName;
		this.categoryName = categoryName;
		String newVal = categoryName;
		support.firePropertyChange("categoryName", oldVal, newVal);
	}

}
