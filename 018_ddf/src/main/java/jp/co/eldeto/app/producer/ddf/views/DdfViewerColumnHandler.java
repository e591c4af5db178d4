/*
 * Keeps the list of DdfViewerField columns that the domain-definition viewer shows and persists it
 * through an IMemento. The constructor restores the list from "visible" child entries whose ids
 * are field names, falling back to six defaults. saveState writes one such child per visible
 * field, and the setters replace the list when the columns change. Hidden fields are worked out as
 * all fields minus the visible ones.
 */
package jp.co.eldeto.app.producer.ddf.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import jp.co.eldeto.app.producer.ddf.DdfViewerField;

import org.eclipse.ui.IMemento;

/**
 * <p>ドメイン定義ビューアーのカラム表示・非表示を制御するクラスです。</p>
 *
 */
class DdfViewerColumnHandler {

	/** 可視フィールド */
	private DdfViewerField[] visibleFields = null;
	/** メメント */
	private IMemento memento;
	/** カラム可視性タグ */
	private static final String TAG_COLUMN_VISIBILITY = "visible";

	/**
	 * コンストラクタです。
	 * 前回終了時点の状態でViewを初期化（カラム表示を復元）します。
	 *
	 * @param memento メメント
	 */
	public DdfViewerColumnHandler( IMemento memento ) {
		this.memento = memento;
		initVisibleFields();
	}

	/**
	 * 前回終了時に記憶されたカラム表示・非表示を復元します。
	 *
	 */
	void initVisibleFields() {
		// 前回値なし
		if( memento == null || memento.getChildren( TAG_COLUMN_VISIBILITY ).length == 0 ) {
			// The defaults apply both when there is no memento and when it holds no visibility
			// entries.
			visibleFields = getInitialVisibleFields();
		}
		// 前回値あり
		else {
			IMemento[] visible = memento.getChildren( TAG_COLUMN_VISIBILITY );
			List<DdfViewerField> newVisible = new ArrayList<DdfViewerField>();
			for ( int i = 0; i < visible.length; i++ ) {
				String key = visible[i].getID();
				// Names that match no field are skipped, and the remaining fields keep the
				// memento's order.
				if ( DdfViewerField.getByName( key ) != null ){
					newVisible.add( DdfViewerField.getByName( key ) );
				}
			}
			visibleFields = newVisible.toArray( new DdfViewerField[0] );
		}
	}

	/**
	 * 前回値もしくは現在変更されたカラム表示値フィールド群を返します。
	 *
	 * @return 表示フィールド群
	 */
	DdfViewerField[] getVisibleFields() {
		return visibleFields;
	}

	/**
	 * 非表示フィールド群を返します。
	 *
	 * @return 非表示フィールド群
	 */
	DdfViewerField[] getHiddenFields() {
		//すべてのフィールド
		DdfViewerField[] all = DdfViewerField.values();

		//非表示フィールドに格納
		Collection<DdfViewerField> hidden = new HashSet<DdfViewerField>();
		for ( int i = 0; i < all.length; i++ ) {
			hidden.add( all[i] );
		}
		//表示フィールドと相殺
		for ( int i = 0; i < visibleFields.length; i++ ) {
			// The result follows HashSet iteration order, not enum order.
			hidden.remove( visibleFields[i] );
		}
		return hidden.toArray( new DdfViewerField[0] );
	}

	/**
	 * カラム項目デフォルト：表示サブタイトル群を返します。
	 *
	 * @return カラム項目デフォルト
	 */
	DdfViewerField[] getInitialVisibleFields() {
		DdfViewerField[] initialVisibleFields = {
				DdfViewerField.LOGICAL_NAME,
				DdfViewerField.PHYSICAL_NAME,
				DdfViewerField.REMARK,
				DdfViewerField.DATA_CATEGORY,
				DdfViewerField.LENGTH,
				DdfViewerField.SCALE
		};
		return initialVisibleFields;
	}
	/**
	 * カラム項目デフォルト：非表示サブタイトル群を返します。
	 *
	 * @return 非表示サブダイトル群
	 */
	DdfViewerField[] getInitialHiddenFields() {
		DdfViewerField[] initialHiddenFields = {
				DdfViewerField.MODEL_DATA_TYPE,
				DdfViewerField.COLUMN_DATA_TYPE,
				DdfViewerField.COLUMN_NAME
		};
		return initialHiddenFields;
	}

	/**
	 * カラム表示項目をViewに保存します。
	 *
	 * @param memento 保存先メメント
	 */
	void saveState( IMemento memento ) {
		try {
			for ( int i = 0; i < visibleFields.length; i++ ) {
				// Each child's id is the field name, which getID reads back when the list is
				// restored.
				memento.createChild( TAG_COLUMN_VISIBILITY, visibleFields[i].getName() );
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
	/**
	 * カラム表示項目を設定します。
	 *
	 * @param visible 表示カラム群
	 */
	public void setVisibleFields( Collection<DdfViewerField> visible ) {

		DdfViewerField[] newFields = new DdfViewerField[visible.size()];
		this.visibleFields = visible.toArray( newFields );
	}

	/**
	 * カラム表示項目を設定します。
	 *
	 * @param visible 表示カラム群
	 */
	public void setVisibleFields( DdfViewerField[] visible ) {
		// The given array itself is stored as the visible list.
		this.visibleFields = visible;
	}

}
