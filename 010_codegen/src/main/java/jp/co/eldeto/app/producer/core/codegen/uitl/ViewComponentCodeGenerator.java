/*
 * Generates Java EE source for view components by handing each one to a generator chosen by its
 * content type. loadGenerators instantiates the generators contributed to an Eclipse extension
 * point and stores them in a static map keyed by content type. genJavaEE and
 * genJavaEEXMLHTTPRequestEventController read that map, so loadGenerators must run before either
 * is called. Both entry points take the screen-transition component from the model and stop with a
 * warning when it is absent. The remaining static helpers derive names and paths from a view
 * component's content path and model.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * 
 * VCコンポーネントコードジェネレータ。
 * 
 *
 */
public class ViewComponentCodeGenerator {

	/** 拡張ポイントID */
	private static final String GENERATOR_EXTENSION_ID = "jp.co.eldeto.app.producer.core.codegen.ViewComponentCodeGen";

	/**
	 * Shared by every caller and filled only by loadGenerators; each content type holds one
	 * generator, and a later registration for the same type replaces the earlier one.
	 */
	private static final Map<ViewContentType, IViewComponentCodeGenerator> generators;
	static {
		generators = new HashMap<ViewContentType, IViewComponentCodeGenerator>();
	}

	/**
	 * ソースコードを生成します。
	 * 
	 * @param utilCodeGen 出力先の設定
	 * @param model モデル
	 * @param viewComponent VCコンポーネント
	 * @param isSourceGen 既存のソースコードを無視して常に新規コードを生成する場合は true
	 * @throws CoreException コード生成に失敗した場合
	 */
	public static void genJavaEE(UtilCodeGen utilCodeGen, ParmModelGenSource model, ViewComponent viewComponent, boolean isSourceGen) throws CoreException {
		// Computed before the null check only so the warning message can name the component.
		RefComponent viewRefComponent = viewComponent.toRefComponent();
		// ユーザが選択したVCコンポーネントを使用しているSTコンポーネントを取得
		ScreenTransitionComponent stComponent = (ScreenTransitionComponent) model.getPModelLoadST().getStComponent();
		// A missing screen-transition component is logged as a warning and generation is skipped
		// without throwing.
		if(stComponent == null) {
    		// VCコンポーネントを使用しているコンポーネントがない場合は警告し、無視する。
			LogUtil.logWarning("jp.co.eldeto.app.producer.core.codegen",  "選択されたVCコンポーネント " + viewRefComponent.toString() + " はSTで利用されていないため、ソースコードが生成されませんでした...");
    		return;
    	}

		// CoreException passes through unchanged, while any other exception is wrapped in an ERROR
		// status, so callers only ever see CoreException.
		try {
			// コード生成処理
			genJavaEE(utilCodeGen, model, stComponent, viewComponent, isSourceGen);
		} catch(CoreException e) {
			throw e;
		} catch(Exception e) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", "VCコンポーネントの生成に失敗...", e);
			throw new CoreException(status);
		}
	}

	/**
	 * コードを生成します。
	 * 
	 * @param utilCodeGen 出力先の設定
	 * @param model モデル
	 * @param stComponent 生成対象のSTコンポーネント
	 * @param viewComponent 生成対象のVCコンポーネント
	 * @param isSourceGen 既存のソースコードを無視して常に新規コードを生成する場合は true
	 * @throws CoreException 
	 */
	private static void genJavaEE(UtilCodeGen utilCodeGen, ParmModelGenSource model, ScreenTransitionComponent stComponent, ViewComponent viewComponent, boolean isSourceGen) throws CoreException {

		// The view component's content type selects which contributed generator does the work.
		IViewComponentCodeGenerator viewComponentCodeGenerator = generators.get(viewComponent.getContentType());

		// ＪＳＰ（コンテンツの種類に応じて、HTMLオプション、JSPテンプレートが、ラップされる）のソース生成
		// -> 常に上書き
		try {
			// The realtime log brackets only the JSP step: start, then success or fail.
			CodeGenRealtimeLogUtil.startGenFile("JSP");
			viewComponentCodeGenerator.genJavaEEJSP(utilCodeGen, stComponent, viewComponent, model, isSourceGen);
			CodeGenRealtimeLogUtil.successGenFile();
		} catch (CoreException e) {
			// The failure is logged before rethrowing, so the XMLHTTPRequest step below does not
			// run when JSP generation fails.
			CodeGenRealtimeLogUtil.failGenFile();
			throw e;
		}

		// XMLHTTPRequest（JSON呼び出し時）用のイベントコントローラ、イベント処理基底クラスのソース生成
		// -> 常に上書き
		viewComponentCodeGenerator.genJavaEEXMLHTTPRequestEvent(utilCodeGen, stComponent, viewComponent, model, isSourceGen);

	}
	
	/**
	 * XMLHTTPRequest用のイベントコントローラのソースコードを生成します。
	 * 
	 * @param utilCodeGen 出力先の設定
	 * @param model モデル
	 * @param targetEventComponent 生成対象のEVTコンポーネント
	 * @param isSourceGen 既存のソースコードを無視して常に新規コードを生成する場合は true
	 * @throws CoreException 
	  */
	public static void genJavaEEXMLHTTPRequestEventController(UtilCodeGen utilCodeGen, ParmModelGenSource model, EventComponent targetEventComponent, boolean isSourceGen) throws CoreException {
		// A null event component is logged as a warning and ignored rather than raising an error.
		if(targetEventComponent == null) {
			LogUtil.logWarning("jp.co.eldeto.app.producer.core.codegen",  "選択されたEVTコンポーネントは null です...");
			return;
		}
		RefComponent viewRefComponent = targetEventComponent.getRefVC();
		// An event that references no view component, or one that does not exist, produces no
		// code.
		if(viewRefComponent == null || viewRefComponent.exist() == false) {
			// コンポーネントが存在しない単体VCを参照しているEVTコンポーネントは出力しない（利用されないコードを生成しない）
			LogUtil.logWarning("jp.co.eldeto.app.producer.core.codegen",  "選択されたEVTコンポーネント " + targetEventComponent.toRefComponent().toString() + " は利用されていないコンポーネントのため、ソースコードが生成されませんでした...");
			return;
		}
		// The referenced component is cast on the assumption that it is a view component.
		ViewComponent viewComponent = (ViewComponent)viewRefComponent.getComponent();

		// As in genJavaEE, the screen-transition component comes from the model, not from the
		// event.
		ScreenTransitionComponent stComponent = (ScreenTransitionComponent) model.getPModelLoadST().getStComponent();
		if(stComponent == null) {
    		// VCコンポーネントを使用しているコンポーネントがない場合は警告し、無視する。
			LogUtil.logWarning("jp.co.eldeto.app.producer.core.codegen",  "選択されたVCコンポーネント " + viewRefComponent.toString() + " はSTで利用されていないため、ソースコードが生成されませんでした...");
    		return;
    	}

		IViewComponentCodeGenerator viewComponentCodeGenerator = generators.get(viewComponent.getContentType());
		viewComponentCodeGenerator.genJavaEEXMLHTTPRequestEventController(
				utilCodeGen,
				stComponent,
				viewComponent,
				targetEventComponent,
				model,
				isSourceGen
		);
	}

	/**
	 * VCコンテンツ種別に対するコントローラーソースコード生成機構を取得します。
	 * 
	 * @param viewContentType VCコンテンツ種別
	 * @return コントローラーソースコード生成機構
	 */
	public static IViewComponentCodeGenerator getViewComponentCodeGenerator(ViewContentType viewContentType) {
		// HashMap lookup, so this returns null when no generator is registered for the type.
		return generators.get(viewContentType);
	}

	/**
	 * コントローラージェネレーターの読み込みを行います。
	 */
	public static void loadGenerators() {
		// 全拡張を取得
		final IExtensionRegistry registry = Platform.getExtensionRegistry();
		final IExtensionPoint point = registry.getExtensionPoint(GENERATOR_EXTENSION_ID);
		// Without the extension point the map is left as it is and no error is reported.
		if(point == null) {
			// 拡張ポイントエラー
			return;
		}
		final IExtension[] extensions = point.getExtensions();

		// 定義からジェネレーターを読み込む
		for(IExtension extension: extensions) {
			final IConfigurationElement[] cfgElements = extension.getConfigurationElements();

			for(IConfigurationElement cfgElement: cfgElements) {
				// Only configuration elements named "generator" are considered.
				if("generator".equals(cfgElement.getName())) {
					try {
						// This instantiates the class named in the element's "class" attribute;
						// objects that do not implement the generator interface are dropped.
						final Object object = cfgElement.createExecutableExtension("class");
						if(object instanceof IViewComponentCodeGenerator) {
							final IViewComponentCodeGenerator viewComponentCodeGenerator = (IViewComponentCodeGenerator) object;
							// The key comes from the generator itself rather than from the
							// extension definition.
							generators.put(viewComponentCodeGenerator.getViewContentType(), viewComponentCodeGenerator);
						}
					} catch(CoreException e) {
						// なにもしない
					}
				}
			}
		}
	}

	/**
	 * JavaScriptから使用されるVC用のモデル変数名を取得します。
	 * 
	 * <p>
	 * <blockquote><pre>
	 * say.hello
	 * </pre></blockquote>
	 * 
	 * @param viewComponent 変数名を取得するVCコンポーネント
	 * @return モデル変数名
	 */
	public static String getViewModelName(ViewComponent viewComponent) {
		// An empty string is returned when the view has no model.
		RefModel model = viewComponent.getViewModel().getModel();
		if(model == null) {
			return "";
		}
		// For example, producer id "say" and model id "hello" give "say.hello".
		return viewComponent.getProducerId() +"." + model.getId();
	}

	/**
	 * 生成するJSPファイルのファイルパスを返します。
	 * @return
	 */
	public static String getJSPFilePath(ViewComponent viewComponent) {
		String contentPath = viewComponent.getContentPath();

		// For example, "pages/top.html" becomes "pages/top.jsp". With no dot in the path the
		// result is just ".jsp".
		return removeFileExtension(contentPath) + ".jsp";
	}

	/**
	 * コンテンツのファイル名を返します。
	 * @param contentPath
	 * @return
	 */
	private static String getContentFileName(String contentPath) {
		// For example, "pages/top.html" loses its extension to give "pages/top", then the "pages/"
		// prefix is removed, leaving "top". The replace call removes every occurrence of that
		// prefix, not only the leading one.
		return removeFileExtension(contentPath).replace(getSubPath(contentPath) + "/", "");
	}

	/**
	 * 指定したパスのディレクトリ部分を返します。
	 * @param contentPath
	 * @return
	 */
	private static String getSubPath(String contentPath) {

		// For example, "a/b/c.html" gives "a/b", and a path with no slash gives an empty string.
		int lastIndexOfSlash = contentPath.lastIndexOf("/");
		if(lastIndexOfSlash < 0) {
			return "";
		}
		return contentPath.substring(0, lastIndexOfSlash);
	}

	/**
	 * 先頭の文字を大文字に変換して返します。
	 * @param str
	 * @return 
	 */
	private static String toUpperFirstChar(String str) {
		// null and "" both give "", "a" gives "A", and "abc" gives "Abc".
		if(str == null) {
			return "";
		}
		if(str.length() <= 1) {
			return str.toUpperCase();
		}
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}

	/**
	 * ファイルの拡張子を削除します。
	 * @param contentPath
	 * @return
	 */
	private static String removeFileExtension(String contentPath) {
		// The last dot anywhere in the path is used, so the directory part is kept, for example
		// "pages/top.html" gives "pages/top". With no dot the result is an empty string.
		int lastIndexOfDot = contentPath.lastIndexOf(".");
		if(lastIndexOfDot < 0) {
			return "";
		}
		return contentPath.substring(0, lastIndexOfDot);
	}

	/**
	 * 値をパッケージ名に変換して返します。
	 * @return
	 */
	public static String toPackageName(String value) {
		// Delegates entirely to ModelUtil.
		return ModelUtil.toPackageName(value);
	}

	/**
	 * Prints the package-name conversion of a sample value to standard output.
	 */
	public static void main(String[] args) {
		System.out.println(toPackageName("SamPle.TxtName"));
	}

}
