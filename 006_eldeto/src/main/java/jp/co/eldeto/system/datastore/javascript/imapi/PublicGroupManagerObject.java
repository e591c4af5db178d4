package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupManager;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * クラス PublicGroupManager を JavaScript に提供する JavaScript オブジェクトです.<br>
 */
public class PublicGroupManagerObject extends ScriptableObject implements Serializable {
	
	/** PublicGroupManager */
	private PublicGroupManager publicGroupManager = null;
	
	/** 国際化用メッセージキー */
	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";

	/**
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	@Override
	public String getClassName() {
		return "PublicGroupManager";
	}

	/**
	 * コンストラクタです.
	 */
	public PublicGroupManagerObject() {
	}
	
	/**
	 * コンストラクタです.
	 * 
	 * @param publicGroupManager PublicGroupManager
	 */
	private PublicGroupManagerObject(
			PublicGroupManager publicGroupManager) {
		
		// Every jsFunction_ method calls methods on this manager.
		this.publicGroupManager = publicGroupManager;
	}
	/**
	 * PublicGroupManager オブジェクトを作成します.<br>
	 * PublicGroupManager のインスタンスを取得して、JavaScript に返却します.<br>
	 * 
	 * @param cx コンテキスト
	 * @param args コンストラクタ引数
	 * @param ctorObj コンストラクタ・オブジェクト
	 * @param inNewExpr newによるの実行か否か
	 * @return {@link PublicGroupManagerObject} PublicGroupManager オブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		// Only a `new PublicGroupManager(...)` call builds an object; a plain function call
		// returns null to the script.
		if (!inNewExpr) {
			return null;
		}
		// Any failure here is written to the error report and the script gets null rather than an
		// exception.
		try {
			String user = null, group = null;
			// Exactly two arguments are accepted, user then group. Any other count or any
			// non-String argument returns null without calling the manager.
			if (args.length == 2) {
				if (!(args[0] instanceof String) || !(args[1] instanceof String)) {
					return null;
				}
				user = (String) args[0];
				group = (String) args[1];
			} else {
				return null;
			}

			// The wrapped manager is bound to this user and group, and every jsFunction_ call
			// below runs against it.
			PublicGroupManager manager = PublicGroupManager.getPublicGroupManager(user, group);

			// The field is set only here. Objects made through the public no-arg constructor hold
			// a null manager.
			return new PublicGroupManagerObject(manager);

		} catch (Exception e) {
			// 想定外のエラーが発生 
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * addGroupSet(PublicGroupSet)<br>
	 * 新規にグループセットを追加します.<br>
	 * 
	 * @param groupSet グループセット
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_addGroupSet(Object groupSet) {
		// The catch order is required. The most specific exception types must come before
		// Exception, or the later catch blocks would be unreachable and the class would not
		// compile.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.addGroupSet(
					toPublicGroupSet((Scriptable) groupSet));
		
		} catch (JsDtoConvertException e) {
			// Conversion failures go to the script as a cast error result instead of a thrown
			// exception.
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		// This is reached only when neither conversion nor the manager call threw.
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * addPublicGroup(PublicGroup)<br>
	 * グループセットに対し、パブリックグループを追加します.<br>
	 * 
	 * @param publicGroup 公開グループ
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_addPublicGroup(Object publicGroup) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.addPublicGroup(
					toPublicGroup((Scriptable) publicGroup));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * addVersion(PublicGroupVersion)<br>
	 * グループセットにバージョンを追加します.<br>
	 * 
	 * @param version 公開グループバージョン
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_addVersion(Object version) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.addVersion(
					toPublicGroupVersion((Scriptable) version));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * copyVersion(String, String, String, Date, Date)<br>
	 * 既存のバージョンから、指定バージョンを新規追加します.<br>
	 * 
	 * @param groupSet グループセットコード
	 * @param srcVersion コピー元バージョンコード
	 * @param destVersion コピー先バージョンコード
	 * @param startDate 開始日
	 * @param endDate 終了日
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_copyVersion(Object groupSet, Object srcVersion, Object destVersion, Object startDate, Object endDate) {
		// Every argument is checked before any conversion, so a bad type stops the call before the
		// manager is touched.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validStringType("groupSet", groupSet);
			JsDtoConverterUtil.validStringType("srcVersion", srcVersion);
			JsDtoConverterUtil.validStringType("destVersion", destVersion);
			JsDtoConverterUtil.validDateType("startDate", startDate);
			JsDtoConverterUtil.validDateType("endDate", endDate);

			/**
			 * ---------------------------------------------------------------------
			 * 型変換実行
			 * JavaScript -> Java
			 * ---------------------------------------------------------------------
			 */
			String convertedGroupSet = JsUtil.toString(groupSet);
			String convertedSrcVersion = JsUtil.toString(srcVersion);
			String convertedDestVersion = JsUtil.toString(destVersion);
			// Both dates are combined into one Term that is passed as the copied version's period.
			Term convertedTerm = new Term(JsUtil.toDate(startDate),JsUtil.toDate(endDate));
			
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.copyVersion(convertedGroupSet, convertedSrcVersion, convertedDestVersion, convertedTerm);
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * deleteGroupSet(PublicGroupSet)<br>
	 * グループセットを削除します.<br>
	 * 
	 * @param groupSet グループセット
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_deleteGroupSet(Object groupSet) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.deleteGroupSet(
					toPublicGroupSet((Scriptable) groupSet));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * deleteMember(PublicGroupAttach)<br>
	 * メンバー情報を削除します.<br>
	 * 
	 * @param publicGroupAttach 公開グループ所属情報
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_deleteMember(Object publicGroupAttach) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.deleteMember(
					toPublicGroupAttach((Scriptable) publicGroupAttach));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * deletePublicGroup(PublicGroup)<br>
	 * グループを削除します.<br>
	 * 
	 * @param publicGroup 公開グループ
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_deletePublicGroup(Object publicGroup) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.deletePublicGroup(
					toPublicGroup((Scriptable) publicGroup));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * deleteVersion(PublicGroupVersion)<br>
	 * バージョンを削除します.<br>
	 * 
	 * @param version 公開グループバージョン
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_deleteVersion(Object version) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.deleteVersion(
					toPublicGroupVersion((Scriptable) version));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * getPublicGroupStructs(String, String, Date, Locale)<br>
	 * パブリックグループ情報構造体を取得します.<br>
	 * 
	 * @param groupSet グループセットコード
	 * @param publicGroup パブリックグループコード
	 * @param date 対象日
	 * @param locale ロケール
	 * @return Scriptable <br>
	 * 	成功時 PublicGroupStruct[]  戻り値 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_getPublicGroupStructs(Object groupSet, Object publicGroup, Object date, Object locale) {
		// The value is returned inside the try block, so a failure in the array conversion is also
		// reported through the catch branches.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validStringType("groupSet", groupSet);
			JsDtoConverterUtil.validStringType("publicGroup", publicGroup);
			JsDtoConverterUtil.validDateType("date", date);
			// The locale arrives as a String and is checked as one, then turned into a Locale
			// below.
			JsDtoConverterUtil.validStringType("locale", locale);

			/**
			 * ---------------------------------------------------------------------
			 * 型変換実行
			 * JavaScript -> Java
			 * ---------------------------------------------------------------------
			 */
			String convertedGroupSet = JsUtil.toString(groupSet);
			String convertedPublicGroup = JsUtil.toString(publicGroup);
			Date convertedDate = JsUtil.toDate(date);
			// The locale string is parsed by LocaleUtil; its accepted formats are defined there.
			Locale convertedLocale = LocaleUtil.toLocale(JsUtil.toString(locale));
			
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			PublicGroupStruct[] publicGroupStructs = publicGroupManager.getPublicGroupStructs(convertedGroupSet, convertedPublicGroup, convertedDate, convertedLocale);
		
			return JsDtoConverterUtil.reportSuccess(toNativeArray(publicGroupStructs));

		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * joinPublicGroup(String, String, String, String)<br>
	 * パブリックグループへ親グループ配下に新規追加します.<br>
	 * 
	 * @param groupSet グループセットコード
	 * @param parentGroup 親パブリックグループコード
	 * @param publicGroup パブリックグループコード
	 * @param version バージョンコード
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_joinPublicGroup(Object groupSet, Object parentGroup, Object publicGroup, Object version) {
		// All four codes must pass the String check before any of them is converted.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validStringType("groupSet", groupSet);
			JsDtoConverterUtil.validStringType("parentGroup", parentGroup);
			JsDtoConverterUtil.validStringType("publicGroup", publicGroup);
			JsDtoConverterUtil.validStringType("version", version);

			/**
			 * ---------------------------------------------------------------------
			 * 型変換実行
			 * JavaScript -> Java
			 * ---------------------------------------------------------------------
			 */
			String convertedGroupSet = JsUtil.toString(groupSet);
			String convertedParentGroup = JsUtil.toString(parentGroup);
			String convertedPublicGroup = JsUtil.toString(publicGroup);
			String convertedVersion = JsUtil.toString(version);
			
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.joinPublicGroup(convertedGroupSet, convertedParentGroup, convertedPublicGroup, convertedVersion);
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * leavePublicGroup(String, String, String)<br>
	 * パブリックグループを離脱させます.<br>
	 * 
	 * @param groupSet グループセットコード
	 * @param publicGroup パブリックグループコード
	 * @param version バージョンコード
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_leavePublicGroup(Object groupSet, Object publicGroup, Object version) {
		// All three codes must pass the String check before any of them is converted.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validStringType("groupSet", groupSet);
			JsDtoConverterUtil.validStringType("publicGroup", publicGroup);
			JsDtoConverterUtil.validStringType("version", version);

			/**
			 * ---------------------------------------------------------------------
			 * 型変換実行
			 * JavaScript -> Java
			 * ---------------------------------------------------------------------
			 */
			String convertedGroupSet = JsUtil.toString(groupSet);
			String convertedPublicGroup = JsUtil.toString(publicGroup);
			String convertedVersion = JsUtil.toString(version);
			
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.leavePublicGroup(convertedGroupSet, convertedPublicGroup, convertedVersion);
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * movePublicGroup(String, String, String, String)<br>
	 * パブリックグループを親グループ配下に移動します.<br>
	 * 
	 * @param groupSet グループセットコード
	 * @param parentGroup 親パブリックグループコード
	 * @param publicGroup パブリックグループコード
	 * @param version バージョンコード
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_movePublicGroup(Object groupSet, Object parentGroup, Object publicGroup, Object version) {
		// All four codes must pass the String check before any of them is converted.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validStringType("groupSet", groupSet);
			JsDtoConverterUtil.validStringType("parentGroup", parentGroup);
			JsDtoConverterUtil.validStringType("publicGroup", publicGroup);
			JsDtoConverterUtil.validStringType("version", version);

			/**
			 * ---------------------------------------------------------------------
			 * 型変換実行
			 * JavaScript -> Java
			 * ---------------------------------------------------------------------
			 */
			String convertedGroupSet = JsUtil.toString(groupSet);
			String convertedParentGroup = JsUtil.toString(parentGroup);
			String convertedPublicGroup = JsUtil.toString(publicGroup);
			String convertedVersion = JsUtil.toString(version);

			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.movePublicGroup(convertedGroupSet, convertedParentGroup, convertedPublicGroup, convertedVersion);
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * removeCategoryDetail(PublicGroupCategory)<br>
	 * カテゴリに対しての詳細を削除します.<br>
	 * 
	 * @param category カテゴリ
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_removeCategoryDetail(Object category) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.removeCategoryDetail(
					toPublicGroupCategory((Scriptable) category));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * setCategoryDetail(PublicGroupCategory)<br>
	 * カテゴリに対しての詳細を登録します.<br>
	 * 
	 * @param category カテゴリ
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_setCategoryDetail(Object category) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.setCategoryDetail(
					toPublicGroupCategory((Scriptable) category));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * setMember(PublicGroupAttach)<br>
	 * メンバー情報を登録します.<br>
	 * 
	 * @param publicGroupAttach 公開グループ所属情報
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_setMember(Object publicGroupAttach) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.setMember(
					toPublicGroupAttach((Scriptable) publicGroupAttach));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * updatePublicGroup(PublicGroup)<br>
	 * グループを変更します.<br>
	 * 
	 * @param publicGroup 公開グループ
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_updatePublicGroup(Object publicGroup) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.updatePublicGroup(
					toPublicGroup((Scriptable) publicGroup));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * updateVersion(PublicGroupVersion)<br>
	 * バージョンを変更します.<br>
	 * 
	 * @param version 公開グループバージョン
	 * @return Scriptable <br>
	 * 	成功時 処理結果 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_updateVersion(Object version) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 本体処理実行
			 * ---------------------------------------------------------------------
			 */
			publicGroupManager.updateVersion(
					toPublicGroupVersion((Scriptable) version));
		
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
		
		return JsDtoConverterUtil.reportSuccess();
	}
	
	/**
	 * getVersion(String, Date)<br>
	 * 公開グループセットに割り当てられたバージョンデータを取得します.<br>
	 * 
	 * @param publicGroupSetCode 公開グループセットコード
	 * @param date 対象日（省略可）
	 * @return Scriptable <br>
	 * 	成功時 公開グループバージョンの JavaScript オブジェクト <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_getVersion(Object publicGroupSetCode, Object date) {
		// This method has no separate IllegalArgumentException branch. Such an exception falls to
		// the Exception branch and is reported as a processing error.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * String型チェック
			 * 日付型(Date)チェック
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validParameter("publicGroupSetCode", "String", publicGroupSetCode);
			// The parameter check runs first, then the String type check. Either can stop the call
			// before the conversion.
			JsDtoConverterUtil.validStringType("publicGroupSetCode", publicGroupSetCode);
			String groupSet = JsUtil.toString(publicGroupSetCode);
			PublicGroupVersion version = null;
			
			// An omitted argument arrives as Undefined and selects the manager overload that takes
			// no date. An explicit null is not Undefined, so it goes through the date check
			// instead.
			if(date instanceof Undefined) {
				version = publicGroupManager.getVersion(groupSet);
			} else {
				JsDtoConverterUtil.validDateType("date", date);
				Date targetDate = JsUtil.toDate(date);
				version = publicGroupManager.getVersion(groupSet, targetDate);
			}
			// The version found is converted into a script object and wrapped in the success
			// result.
			return JsDtoConverterUtil.reportSuccess(toScriptable(version));
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * getPublicGroup(String, String)<br>
	 * 公開グループデータを取得します.<br>
	 * 
	 * @param publicGroupSetCode 公開グループセットコード
	 * @param publicGroupCode 公開グループコード
	 * @return Scriptable <br>
	 * 	成功時 公開グループの JavaScript オブジェクト <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_getPublicGroup(Object publicGroupSetCode, Object publicGroupCode) {
		// Both codes are checked and converted one after the other. A failure on the first code
		// stops the call before the second is read.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * String型チェック
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validParameter("publicGroupSetCode", "String", publicGroupSetCode);
			JsDtoConverterUtil.validStringType("publicGroupSetCode", publicGroupSetCode);
			String groupSet = JsUtil.toString(publicGroupSetCode);
			
			JsDtoConverterUtil.validParameter("publicGroupCode", "String", publicGroupCode);
			JsDtoConverterUtil.validStringType("publicGroupCode", publicGroupCode);
			String publicGroup = JsUtil.toString(publicGroupCode);
			
			PublicGroup group = publicGroupManager.getPublicGroup(groupSet, publicGroup);
			
			return JsDtoConverterUtil.reportSuccess(toScriptable(group));
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * getMember(String, String, Date)<br>
	 * 所属メンバー情報を取得します.<br>
	 * 
	 * @param publicGroupSetCode 公開グループセットコード
	 * @param publicGroupCode 公開グループコード
	 * @param date 対象日時（省略可）
	 * @return Scriptable <br>
	 * 	成功時 ユーザの JavaScript 配列 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_getMember(Object publicGroupSetCode, Object publicGroupCode, Object date) {
		// The IllegalArgumentException case is not separated here either, so it is reported as a
		// processing error.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * String型チェック
			 * 日付型(Date)チェック
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validParameter("publicGroupSetCode", "String", publicGroupSetCode);
			JsDtoConverterUtil.validStringType("publicGroupSetCode", publicGroupSetCode);
			String groupSet = JsUtil.toString(publicGroupSetCode);
			
			JsDtoConverterUtil.validParameter("publicGroupCode", "String", publicGroupCode);
			JsDtoConverterUtil.validStringType("publicGroupCode", publicGroupCode);
			String publicGroup = JsUtil.toString(publicGroupCode);
			
			User[] users = null;
			// If the date was omitted (Undefined), the undated getMember overload is used.
			// Otherwise the value must pass the date check.
			if(date instanceof Undefined) {
				users = publicGroupManager.getMember(groupSet, publicGroup);
			} else {
				JsDtoConverterUtil.validDateType("date", date);
				Date targetDate = JsUtil.toDate(date);
				users = publicGroupManager.getMember(groupSet, publicGroup, targetDate);
			}
			
			// The User[] conversion may throw JsDtoConvertException, and that is reported as a
			// cast error.
			return JsDtoConverterUtil.reportSuccess(toNativeArray(users));
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * getAttachedPublicGroups(String, Date)<br>
	 * ユーザが所属しているパブリックグループを取得します.<br>
	 * 
	 * @param userCode ユーザーコード
	 * @param date 対象日時（省略可）
	 * @return Scriptable <br>
	 * 	成功時 公開グループの JavaScript 配列 <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_getAttachedPublicGroups(Object userCode, Object date) {
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * String型チェック
			 * 日付型(Date)チェック
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validParameter("userCode", "String", userCode);
			JsDtoConverterUtil.validStringType("userCode", userCode);
			String user = JsUtil.toString(userCode);
			
			PublicGroup[] groups = null;
			// If the date was omitted (Undefined), the undated overload is used. Otherwise the
			// value must pass the date check.
			if(date instanceof Undefined) {
				groups = publicGroupManager.getAttachedPublicGroups(user);
			} else {
				JsDtoConverterUtil.validDateType("date", date);
				Date targetDate = JsUtil.toDate(date);
				groups = publicGroupManager.getAttachedPublicGroups(user, targetDate);
			}
			
			return JsDtoConverterUtil.reportSuccess(toNativeArray(groups));
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * getPublicGroupAttach(String, String, String)<br>
	 * 所属情報を取得します.<br>
	 * 
	 * @param userCode ユーザーコード
	 * @param publicGroupSetCode 公開グループセットコード
	 * @param publicGroupCode 公開グループコード
	 * @return Scriptable <br>
	 * 	成功時 公開グループ所属情報の JavaScript オブジェクト <br>
	 *  失敗時 例外情報をセットします.<br>
	 * 変換エラー： IllegalArgumentException<br>
	 * 処理エラー： 詳しくはマニュアルを参照してください。<br>
	 * 
	 */
	public Scriptable jsFunction_getPublicGroupAttach(Object userCode, Object publicGroupSetCode, Object publicGroupCode) {
		// The three codes are validated in argument order, and the first invalid one ends the
		// call.
		try {
			/**
			 * ---------------------------------------------------------------------
			 * 型チェック実行
			 * String型チェック
			 * ---------------------------------------------------------------------
			 */
			JsDtoConverterUtil.validParameter("userCode", "String", userCode);
			JsDtoConverterUtil.validStringType("userCode", userCode);
			String user = JsUtil.toString(userCode);
			
			JsDtoConverterUtil.validParameter("publicGroupSetCode", "String", publicGroupSetCode);
			JsDtoConverterUtil.validStringType("publicGroupSetCode", publicGroupSetCode);
			String groupSet = JsUtil.toString(publicGroupSetCode);
			
			JsDtoConverterUtil.validParameter("publicGroupCode", "String", publicGroupCode);
			JsDtoConverterUtil.validStringType("publicGroupCode", publicGroupCode);
			String publicGroup = JsUtil.toString(publicGroupCode);
			
			PublicGroupAttach attach = publicGroupManager.getPublicGroupAttach(user, groupSet, publicGroup);
						
			return JsDtoConverterUtil.reportSuccess(toScriptable(attach));
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	/**
	 * Scriptable(JSON形式PublicGroupSetオブジェクト) を PublicGroupSet に変換します.<br>
	 * 
	 * @param object Scriptable
	 * @return {@link jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet}
	 * @exception JsDtoConvertException Scriptable を PublicGroupSet に変換できない場合
	 */
	private PublicGroupSet toPublicGroupSet(Scriptable object) throws JsDtoConvertException {
		// This delegates to the converter. A Scriptable that cannot be mapped raises
		// JsDtoConvertException.
		return PublicGroupSetJsDtoConverter.toPublicGroupSet(object);
	}
	
	/**
	 * Scriptable(JSON形式PublicGroupオブジェクト) を PublicGroup に変換します.<br>
	 * 
	 * @param object Scriptable
	 * @return {@link jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup}
	 * @exception JsDtoConvertException Scriptable を PublicGroup に変換できない場合
	 */
	private PublicGroup toPublicGroup(Scriptable object) throws JsDtoConvertException {
		return PublicGroupJsDtoConverter.toPublicGroup(object);
	}
	
	/**
	 * Scriptable(JSON形式PublicGroupVersionオブジェクト) を PublicGroupVersion に変換します.<br>
	 * 
	 * @param object Scriptable
	 * @return {@link jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion}
	 * @exception JsDtoConvertException Scriptable を PublicGroupVersion に変換できない場合
	 */
	private PublicGroupVersion toPublicGroupVersion(Scriptable object) throws JsDtoConvertException {
		return PublicGroupVersionJsDtoConverter.toPublicGroupVersion(object);
	}

	/**
	 * Scriptable(JSON形式PublicGroupAttachオブジェクト) を PublicGroupAttach に変換します.<br>
	 * 
	 * @param object Scriptable
	 * @return {@link jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach}
	 * @exception JsDtoConvertException Scriptable を PublicGroupAttach に変換できない場合
	 */
	private PublicGroupAttach toPublicGroupAttach(Scriptable object) throws JsDtoConvertException {
		return PublicGroupAttachJsDtoConverter.toPublicGroupAttach(object);
	}
	
	/**
	 * Scriptable(JSON形式PublicGroupCategoryオブジェクト) を PublicGroupCategory に変換します.<br>
	 * 
	 * @param object Scriptable
	 * @return {@link jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory}
	 * @exception JsDtoConvertException Scriptable を PublicGroupCategory に変換できない場合
	 */
	private PublicGroupCategory toPublicGroupCategory(Scriptable object) throws JsDtoConvertException {
		return PublicGroupCategoryJsDtoConverter.toPublicGroupCategory(object);
	}
	
	/**
	 * PublicGroupStruct[] を NativeArray に変換します.<br>
	 * 
	 * @param array {@link jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct} の配列
	 * @return NativeArray
	 */
	private NativeArray toNativeArray(PublicGroupStruct[] array) {
		// This overload is picked by the array's static type. The User[] and PublicGroup[]
		// overloads use other converters.
		return PublicGroupStructDtoJsConverter.toNativeArray(array);
	}
	
	/**
	 * User の配列を User の JSON構造を持つ JavaScript 配列に変換します.<br>
	 * 
	 * @param array User[]
	 * @return User の JSON構造を持つ JavaScript 配列
	 * @exception JsDtoConvertException User を Scriptable に変換できない場合
	 */
	 private Object toNativeArray(User[] array) throws JsDtoConvertException {
	     // This is the only array conversion here that declares JsDtoConvertException.
	     return UserDtoJsConverter.toNativeArray(array);
	 }
	 
	 /**
	  * PublicGroup の配列を PublicGroup の JSON構造を持つ JavaScript 配列に変換します.<br>
	  * 
	  * @param array PublicGroup の配列
	  * @return PublicGroup の JSON構造を持つ JavaScript 配列
	  */
	 private Object toNativeArray(PublicGroup[] array) {
		 return PublicGroupDtoJsConverter.toNativeArray(array);
	 }
	 
	 /**
	  * PublicGroupVersion を PublicGroupVersion の JSON構造を持つ JavaScript オブジェクトに変換します.<br>
	  * 
	  * @param version PublicGroupVersion
	  * @return PublicGroupVersion の JSON構造を持つ JavaScript オブジェクト
	  */
	 private Scriptable toScriptable(PublicGroupVersion version) {
		 return PublicGroupVersionDtoJsConverter.toScriptable(version);
	 }
	 
	 /**
	  * PublicGroup を PublicGroup の JSON構造を持つ JavaScript オブジェクトに変換します.<br>
	  * 
	  * @param publicGroup PublicGroup
	  * @return PublicGroup の JSON構造を持つ JavaScript オブジェクト
	  */
	 private Scriptable toScriptable(PublicGroup publicGroup) {
		 return PublicGroupDtoJsConverter.toScriptable(publicGroup);
	 }
	 
	 /**
	  * PublicGroupAttach を PublicGroupAttach の JSON構造を持つ JavaScript オブジェクトに変換します.<br>
	  * 
	  * @param attach PublicGroupAttach
	  * @return PublicGroupAttach の JSON構造を持つ JavaScript オブジェクト
	  */
	 private Scriptable toScriptable(PublicGroupAttach attach) {
		 return PublicGroupAttachDtoJsConverter.toScriptable(attach);
	 }
	 
}
