/*
 * Exposes an ItemCategoryManager to scripts as a host object whose class name is
 * "ItemCategoryManager". A script creates it with `new` and a user string and a group string,
 * which select the manager. Each write function turns its script argument into a category or
 * attachment DTO, forwards it to the manager and returns a result object from JsDtoConverterUtil.
 * Each read function asks the manager and converts the answer back to script values; the category
 * structure becomes a nested tree built recursively. In every function, JsDtoConvertException and
 * IllegalArgumentException become cast-error results and any other Exception becomes a
 * processing-error result, so no Exception propagates to the script.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryManager;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryStruct;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ItemCategoryManagerObject
 *
 */
public class ItemCategoryManagerObject extends ScriptableObject implements Serializable {
	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";


	/**
	 * スクリプトの ObjectId
	 */
	@Override
	public String getClassName() {
		// Class name this host object reports to the script runtime.
		return "ItemCategoryManager";
	}


	/**
	 * マネージャクラス
	 */
	private ItemCategoryManager categoryManager = null;

	/**
	 * コンストラクタ(Dummy)
	 */
	@SuppressWarnings("unused")
	public ItemCategoryManagerObject() {
		// 何もしない
	}

	/**
	 * コンストラクタ
	 * @param categoryManager ItemCategoryManager
	 */
	private ItemCategoryManagerObject(ItemCategoryManager categoryManager) {
		// Only this constructor sets the manager. An instance made with the no-argument
		// constructor keeps categoryManager null.
		this.categoryManager = categoryManager;
	}

	/**
	 * コンストラクタ
	 *
	 * <pre>
	 * @param | Context cx | - Contextのインスタンス
	 * @param |   Object[] args | - 引数(実行条件:引数配列が2要素の文字列でない場合はnull)
	 * @param |   Function ctorObj | - コンストラクタ関数
	 * @param |   boolean inNewExpr | - "new"経由かを判定する(実行条件:falseの場合はnull).
	 * </pre>
	 *
	 * @return Object objRef - このクラスのインスタンス(実行条件:処理中のエラー時はnull).
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A plain function call without `new` yields null and creates nothing.
		if (!inNewExpr) return null;
		try {
			// Exactly two String arguments are required, otherwise null is returned without
			// logging. For example ("u", "g") passes, while ("u") or ("u", 1) returns null.
			if ((args.length != 2) || !(args[0] instanceof String) || !(args[1] instanceof String)) return null;
			String user = (String) args[0];
			String group = (String) args[1];
			// The manager is looked up for the given user and group pair on each construction.
			ItemCategoryManager manager = ItemCategoryManager.getItemCategoryManager(user, group);
			return new ItemCategoryManagerObject(manager);
		} catch(Exception e) {
			// A failure during lookup is written to the error report, and the script receives null
			// instead of an exception.
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	//
	//	Function
	//

	/**
	 * カテゴリを登録する。
	 *
	 * @param category - カテゴリ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_addCategory(Object category) {
		try {
			// A non-Scriptable argument fails this cast with ClassCastException. That exception
			// falls through to the generic catch and is reported as a processing error, not a cast
			// error.
			ItemCategory categoryDto = ItemCategoryJsDtoConverter.toItemCategory((Scriptable) category);
			// The manager's own IllegalArgumentException is also reported as a cast error, because
			// it is caught in the same place as the converter's.
			this.categoryManager.addCategory(categoryDto);
			// Write functions report success with no payload.
			return JsDtoConverterUtil.reportSuccess();

		} catch(JsDtoConvertException e) {
			// Cast errors cover both conversion failures and IllegalArgumentException, whether the
			// converter or the manager threw it.
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			// Any other exception, including one from the manager or a failed cast, is reported as
			// a processing error.
			return JsDtoConverterUtil.reportProcError(e);
		}
	}

	/**
	 * カテゴリを更新する。
	 *
	 * @param category - カテゴリ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_updateCategory(Object category) {
		try {
			ItemCategory categoryDto = ItemCategoryJsDtoConverter.toItemCategory((Scriptable) category);
			// Same convert, forward and report order as addCategory; only the manager call
			// differs.
			this.categoryManager.updateCategory(categoryDto);
			return JsDtoConverterUtil.reportSuccess();

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}

	/**
	 * カテゴリを削除する。
	 *
	 * @param category - カテゴリ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deleteCategory(Object category) {
		try {
			ItemCategory categoryDto = ItemCategoryJsDtoConverter.toItemCategory((Scriptable) category);
			// Deletion also takes a full category object, which is converted the same way as for
			// add and update.
			this.categoryManager.deleteCategory(categoryDto);
			return JsDtoConverterUtil.reportSuccess();

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}

	/**
	 * 品目とカテゴリとの紐付を行う。
	 *
	 * @param attach - 割当情報
	 * @return 処理結果
	 */
	public Scriptable jsFunction_setItem(Object attach) {
		try {
			// Attachment data goes through ItemAttachJsDtoConverter rather than the category
			// converter.
			ItemAttach attachDto = ItemAttachJsDtoConverter.toItemAttach((Scriptable) attach);
			this.categoryManager.setItem(attachDto);
			return JsDtoConverterUtil.reportSuccess();

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}

	/**
	 * 品目とカテゴリとの紐付を解除する。
	 *
	 * @param attach - 割当情報
	 * @return 処理結果
	 */
	public Scriptable jsFunction_removeItem(Object attach) {
		try {
			ItemAttach attachDto = ItemAttachJsDtoConverter.toItemAttach((Scriptable) attach);
			// Detaching mirrors setItem, using the same attachment conversion.
			this.categoryManager.removeItem(attachDto);
			return JsDtoConverterUtil.reportSuccess();

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}

	/**
	 * カテゴリのタイプを取得する。
	 *
	 */
	public Scriptable jsFunction_getCategoryTypes() {
		try {
			ItemCategory[] categories = this.categoryManager.getCategoryTypes();
			// Category types come back as ItemCategory entries and are converted by the category
			// converter.
			NativeArray array = ItemCategoryJsDtoConverter.toNativeArray(categories);
			return JsDtoConverterUtil.reportSuccess(array);

		} catch(JsDtoConvertException e) {
			// Read functions use the two-argument report overloads, passing null as the extra
			// argument on every error path.
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}

	/**
	 * カテゴリの構造を取得する。
	 *
	 */
	public Scriptable jsFunction_getCategoryStruct(Object categoryTypeCode) {
		try {
			String categoryTypeCodeString = null;
			// A null type code skips validation and reaches the manager as null; any non-null
			// value must pass the String check. For example, null is passed through, "A" is
			// accepted and 5 is rejected as a cast error.
			if (categoryTypeCode != null) {
				JsDtoConverterUtil.validStringType("categoryTypeCode", categoryTypeCode);
				categoryTypeCodeString = (String) categoryTypeCode;
			}

			// If the manager returns null, structToScriptable returns null, and that null is
			// reported as a success value.
			Scriptable value = structToScriptable(this.categoryManager.getCategoryStruct(categoryTypeCodeString));
			return JsDtoConverterUtil.reportSuccess(value);

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}

	/**
	 * Scriptable に変換
	 *
	 * @param structDto - 構造
	 * @return Scriptable Scriptable
	 */
	private Scriptable structToScriptable(ItemCategoryStruct structDto) throws JsDtoConvertException {
		// Null yields null, both for the root and for any null child in the array.
		if (structDto == null) return null;

		Scriptable value = new ValueObject();
		// Each node is an object holding "itemCategory" and "children"; the getter is called under
		// its own spelling.
		value.put("itemCategory", value, ItemCategoryJsDtoConverter.toScriptable(structDto.getItemCateogry()));
		NativeArray children = RuntimeObject.newArrayInstance(0);
		// The children array is attached to the node before it is filled, and entry i mirrors
		// childrenDto[i].
		value.put("children", value, children);  // 子要素

		ItemCategoryStruct[] childrenDto = structDto.getChildren();
		for (int i = 0; i < childrenDto.length; i++) {

			// Recursion depth equals tree depth. For example, a root with two leaf children gives
			// {itemCategory, children:[{..., children:[]}, {..., children:[]}]}.
			Scriptable child = this.structToScriptable(childrenDto[i]);
			children.put(i, children, child);
		}
		return value;
	}

	/**
	 * カテゴリを取得する。
	 *
	 * @param categoryTypeCode - カテゴリタイプコード
	 * @param categoryCode - カテゴリコード
	 * @return 品目カテゴリ
	 */
	public Scriptable jsFunction_getCategory(Object categoryTypeCode, Object categoryCode) {
		try {
			String categoryTypeCodeString = null;
			String categoryCodeString = null;
			// Unlike getCategoryStruct, both codes are validated with no null shortcut before the
			// casts.
			JsDtoConverterUtil.validStringType("categoryTypeCode", categoryTypeCode);
			JsDtoConverterUtil.validStringType("categoryCode", categoryCode);
			categoryTypeCodeString = (String) categoryTypeCode;
			categoryCodeString = (String) categoryCode;

			// The manager's category is converted by ItemCategoryJsDtoConverter.toScriptable.
			Scriptable value = ItemCategoryJsDtoConverter.toScriptable(this.categoryManager.getCategory(categoryTypeCodeString,categoryCodeString));
			return JsDtoConverterUtil.reportSuccess(value);

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}

	/**
	 * 指定カテゴリに登録されている品目を取得する。
	 *
	 * @param categoryTypeCode - カテゴリタイプコード
	 * @param categoryCode - カテゴリコード
	 * @return 品目
	 */
	public Scriptable jsFunction_getCategorizedItems(Object categoryTypeCode, Object categoryCode) {
		try {
			String categoryTypeCodeString = null;
			String categoryCodeString = null;
			JsDtoConverterUtil.validStringType("categoryTypeCode", categoryTypeCode);
			JsDtoConverterUtil.validStringType("categoryCode", categoryCode);
			categoryTypeCodeString = (String) categoryTypeCode;
			categoryCodeString = (String) categoryCode;

			// Items for one category are converted with ItemJsDtoConverter into an array.
			NativeArray array = ItemJsDtoConverter.toNativeArray(this.categoryManager.getCategorizedItems(categoryTypeCodeString,categoryCodeString));
			return JsDtoConverterUtil.reportSuccess(array);

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}

	/**
	 * 指定カテゴリと子カテゴリに登録されている品目を取得する。
	 *
	 * @param categoryTypeCode - カテゴリタイプコード
	 * @param categoryCode - カテゴリコード
	 * @return 品目
	 */
	public Scriptable jsFunction_getAllCategorizedItems(Object categoryTypeCode, Object categoryCode) {
		try {
			String categoryTypeCodeString = null;
			String categoryCodeString = null;
			JsDtoConverterUtil.validStringType("categoryTypeCode", categoryTypeCode);
			JsDtoConverterUtil.validStringType("categoryCode", categoryCode);
			categoryTypeCodeString = (String) categoryTypeCode;
			categoryCodeString = (String) categoryCode;

			// Same validation and conversion as getCategorizedItems; only the manager method
			// differs.
			NativeArray array = ItemJsDtoConverter.toNativeArray(this.categoryManager.getAllCategorizedItems(categoryTypeCodeString,categoryCodeString));
			return JsDtoConverterUtil.reportSuccess(array);

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}

	/**
	 * 有効(行き止まり)なカテゴリか否かを取得する。
	 *
	 * @param categoryTypeCode - カテゴリタイプコード
	 * @param categoryCode - カテゴリコード
	 * @return 有効(行き止まり)なカテゴリの場合 true/それ以外の場合 false
	 */
	public Scriptable jsFunction_isEndCategory(Object categoryTypeCode, Object categoryCode) {
		try {
			String categoryTypeCodeString = null;
			String categoryCodeString = null;
			JsDtoConverterUtil.validStringType("categoryTypeCode", categoryTypeCode);
			JsDtoConverterUtil.validStringType("categoryCode", categoryCode);
			categoryTypeCodeString = (String) categoryTypeCode;
			categoryCodeString = (String) categoryCode;

			boolean data = this.categoryManager.isEndCategory(categoryTypeCodeString, categoryCodeString);
			// The primitive boolean is handed to the reportSuccess overload as the result value.
			return JsDtoConverterUtil.reportSuccess(data);

		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
}
