package jp.co.eldeto.app.producer.core.component.composite;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

/**
 * インターフェース設定コンポジットで共通に使うユーティリティです。
 */
public class InterfaceCompositeUtil {

	/** 新しいインターフェースの既定のデータ型 */
	private static final String DEFAULT_PRIMITIVE_TYPE = "string"; //$NON-NLS-1$

	/**
	 * モデルを型とするインターフェースを生成します。
	 * プラットフォーム(プリミティブ)型はプリミティブ型またはプラットフォーム型、XSD モデルは XSD 型になります。
	 * モデルが null の場合は void 型です。
	 * @param model モデル
	 * @return インターフェース
	 */
	public static Interface createInterface(Model model) {
		if (model == null) {
			return createInterfaceVoid();
		}
		// Platform models are checked before the generic path and are built by DAOUtil instead.
		if (model instanceof PlatformModel) {
			return DAOUtil.createInterface((PlatformModel) model);
		}
		Interface result = ModelFactory.eINSTANCE.createInterface();
		result.setIsList(false);
		result.setVariableName("");
		// Interfaces built here are always single, nillable and start with an empty variable name.
		result.setNillable(true);
		result.setModel(model.toRefModel());
		if (model instanceof XSDModel) {
			result.setType(InterfaceType.TYPE_XSD);
		} else {
			result.setType(InterfaceType.TYPE_PLATFORM);
		}
		return result;
	}

	/**
	 * void 型のインターフェースを生成します。
	 * @return void 型のインターフェース
	 */
	public static Interface createInterfaceVoid() {
		return DAOUtil.createPrimitiveInterface(false, "", "void"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * 新しく追加するインターフェースの既定値(単一の文字列型)を生成します。
	 * @return インターフェース
	 */
	public static Interface getDefaultInterface() {
		return DAOUtil.createInterface(PlatformModelUtil.getPrimitiveType(DEFAULT_PRIMITIVE_TYPE));
	}

	/**
	 * アクティブなプロジェクトを返します。
	 * @return プロジェクト。無い場合は null
	 */
	public static IProject getActiveProject() {
		return WorkbenchUtil.getActiveProject();
	}

	/**
	 * 変数名がインターフェースのリストで使われているかを返します。
	 * @param models インターフェースのリスト
	 * @param variableName 変数名
	 * @return 使われている場合 true
	 */
	public static boolean containsVariableName(List<Interface> models, String variableName) {
		// A null list or a null name counts as unused; null entries in the list are skipped.
		if (models == null || variableName == null) {
			return false;
		}
		for (Interface model : models) {
			if (model != null && variableName.equals(model.getVariableName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 基になる名前の後ろに 0 からの番号を付け、リストで使われていない変数名を返します。
	 * 例: arg が与えられ、arg0 が使われていれば arg1。
	 * @param baseName 基になる名前
	 * @param models インターフェースのリスト
	 * @return 重複しない変数名
	 */
	public static String getUniqueVariableName(String baseName, List<Interface> models) {
		// Numbering starts at 0, so an empty or null list gives baseName + "0". The first free
		// number wins: if arg0 and arg2 are used, the result is arg1.
		int index = 0;
		String name = baseName + index;
		while (containsVariableName(models, name)) {
			index++;
			name = baseName + index;
		}
		return name;
	}

	/**
	 * デバッグモードで起動している場合のみ、メッセージを標準出力に出力します。
	 * @param message メッセージ
	 */
	public static void debugPrintln(String message) {
		if (Platform.inDebugMode()) {
			System.out.println(message);
		}
	}
}
