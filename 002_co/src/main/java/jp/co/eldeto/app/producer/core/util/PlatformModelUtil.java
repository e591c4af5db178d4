/*
 * Primitive-type lookups are forwarded to ApplicationProducerDatatypeManager, and platform models
 * are gathered from workspace projects. Resolving a property type tries three matches in turn:
 * platform ID, then Java class name, then model name. Collecting platform data reads each project
 * separately and joins the results in the order the projects were given.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

import org.eclipse.core.resources.IProject;

/**
 * PlatformModelのデータ処理のUtilityクラス
 *
 */
public class PlatformModelUtil {

	/**
	 * プリミティブタイプ リスト取得
	 * @return プリミティブタイプ(モデル)リスト
	 */
	@Deprecated
	public static List<PlatformModel> getPrimitiveType(){
		return ApplicationProducerDatatypeManager.getPrimitivePlatformModelList();
	}

	/**
	 * プリミティブタイプ判定
	 * @param platformModelId チェック対象プラットフォームID
	 * @return 引数が、プリミティブタイプのプラットフォームIDの場合にtrue
	 */
	@Deprecated
	public static boolean isPrimitiveType(String platformModelId){
		return ApplicationProducerDatatypeManager.isPrimitiveTypeByPlatformModelId(platformModelId);
	}

	/**
	 * プリミティブタイプ 取得
	 * @param platformModelId プラットフォームID
	 * @return プラットフォームIDが、プリミティブタイプの場合のPlatformModelを返す
	 */
	@Deprecated
	public static PlatformModel getPrimitiveType(String platformModelId){
		return ApplicationProducerDatatypeManager.getPrimitivePlatformModel(platformModelId);
	}

	/**
	 * プリミティブタイプ 取得.
	 * 引数のプロパティ型の、PlatformModelを取得する
	 * @param propertyType プロパティの型
	 */
	public static PlatformModel getPrimitiveTypeByPropertyName(String propertyType){
		// Treat the string as a platform ID first; the list scan below runs only when this lookup
		// returns null.
		PlatformModel pm = getPrimitiveType(propertyType);
		if(pm != null){
			return pm;
		}
		// For each model the Java class name is compared before the name, and the first match in
		// list order wins. Null comes back if nothing matches. The scan calls equals on
		// propertyType, so it needs a non-null argument.
		for(PlatformModel model : getPrimitiveType()){
			if(propertyType.equals(model.getJavaClassName())){
				return model;
			}
			else if(propertyType.equals(model.getName())){
				return model;
			}
		}
		return null;
	}


	/**
	 * Model(Module)情報のリストを取得する
	 * @param projects 情報の取得対象のプロジェクトリスト
	 * @return 取得したModel(Module)情報リスト
	 * @see ICoreModelOperator
	 */
	public static List<PlatformModel> getPlatformData(List<IProject> projects) {
		// An empty project list yields an empty list. Models that appear in several projects are
		// not merged.
		List<PlatformModel> data = new ArrayList<PlatformModel>();
		for (IProject project : projects) {
			// A new operator is created for every project, so no state is carried from one project
			// to the next.
			ICoreModelOperator modelImpl = new CoreModelOperatorImpl();
			List<PlatformModel> models = modelImpl.readPlatformModel(project);
			data.addAll(models);
		}
		return data;
	}

}
