package jp.co.eldeto.foundation.core.taglib;

/**
 * 一覧表示のヘッダー情報を格納するためのクラス。
 */
public class ListHeaderObject {
	/*
	 * 定数
	 */
	// onSortHeadClick("") で呼び出されるための関数名
	private static final String  ID_SORT_HEAD_FUNC = "onSortHeadClick";
	// 指定可能な文字配置
	private static final String ID_ALIGN_CENTER = "center";
	private static final String ID_ALIGN_LEFT = "left";
	private static final String ID_ALIGN_RIGHT = "right";

	/*
	 * 変数
	 */
	// ヘッダーのID
	private String id = null;

	// ヘッダーに表示するテキスト
	private String name = null;

	// ヘッダーをリンクさせるか
	private boolean sortLink = true;

	// ヘッダーのリンク
	private String href = null;

	// ヘッダーの文字配置
	private String align = ID_ALIGN_CENTER;

	// ヘッダーの属性追加、指定。
	private String attr = null;

	/**
	 * コンストラクタ
	 */
	public ListHeaderObject() {}

	/**
	 * コンストラクタ
	 * ヘッダーのIDと表示名を指定するタイプ。
	 * "sortLink" = true(ソート用のhrefは自動的にセットされるため)
	 * @param id		ヘッダーID
	 * @param name		表示する名前
	 */
	public ListHeaderObject(String id, String name) {
		this.id = id;
		this.name = name;

		// このコンストラクタの場合ソート用リンクにする
		sortLink = true;
		// Builds a sort link such as javascript:onSortHeadClick('no'); for id "no". The id
		// "checkbox" gets no link. A null id throws NullPointerException.
		href = !id.equals("checkbox") ?
				"javascript:" + ID_SORT_HEAD_FUNC + "('" + id + "');" : null;
	}

	/**
	 * コンストラクタ
	 * ヘッダーのIDと表示名を指定するタイプ。
	 * @param id		ヘッダーID
	 * @param name		表示する名前
	 * @param sortLink	ソートさせたいものはtrueを入れる。ソート用hrefは自動的に作られる
	 */
	public ListHeaderObject(String id, String name, boolean sortLink) {
		this.id = id;
		this.name = name;

		// ソートさせるかどうか
		this.sortLink = sortLink;

		// sortLinkがtrueの場合はsortの分を作るようにする
		this.href = sortLink && !id.equals("checkbox") ?
				"javascript:" + ID_SORT_HEAD_FUNC + "('" + id + "');" : null;
	}

	/**
	 * コンストラクタ
	 * ヘッダーのIDと表示名を指定するタイプ。
	 * "sortLink" = true
	 * @param id		ヘッダーID
	 * @param name		表示する名前
	 * @param href		リンクホルダー
	 */
	public ListHeaderObject(String id, String name, String href) {
		this.id = id;
		this.name = name;

		// ソートさせるかどうか
		this.sortLink = true;

		// hrefを登録
		this.href = href;
	}

	/**
	 * プロパティ: id
	 */
	public String getId() {
		return id;
	}

	/**
	 * プロパティ: name
	 */
	public String getName() {
		return name;
	}

	/**
	 * プロパティ: sortLink
	 */
	public boolean isSortLink() {
		return sortLink;
	}

	public void setSortLink(boolean sortLink) {
		this.sortLink = sortLink;
	}

	/**
	 * プロパティ: href
	 */
	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	/**
	 * プロパティ: align
	 */
	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		// Values other than center, left or right are ignored without error, and the previous
		// alignment is kept. A null argument throws NullPointerException.
		if( align.equals(ID_ALIGN_CENTER ) ||
			align.equals(ID_ALIGN_LEFT ) ||
			align.equals(ID_ALIGN_RIGHT ) ) {

			this.align = align;
		}
	}

	/**
	 * プロパティ: attr
	 */
	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

}
