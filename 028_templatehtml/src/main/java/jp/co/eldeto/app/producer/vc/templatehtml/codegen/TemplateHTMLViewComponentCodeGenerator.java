/*
 * Produces the JavaEE JSP output for a view component whose content is a template HTML file.
 * genJavaEEJSP first deletes any copy already written to the webapp output folder. It then fills a
 * ParamJavaEEBean from the generation model, the project's page-layout folder, the component's
 * form names and its screen transition mapping, and hands it to UtilCompleteJavaEEGen. Mockup page
 * transition data is added only when isSourceGen is false. Both XMLHTTPRequest hooks do nothing.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.codegen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.codegen.uitl.IViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.codegen.uitl.ViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.templatehtml.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamJavaEEBean;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamJavaEEFormTagBean;
import jp.co.eldeto.app.producer.vc.templatehtml.generator.TemplateHTMLGeneration;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilCompleteJavaEEGen;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;

public class TemplateHTMLViewComponentCodeGenerator implements IViewComponentCodeGenerator {

	/**
	 * Every view component gets this same class name as its helper bean class path.
	 */
	private static final String E_HELPERBEAN_PATH = "jp.co.eldeto.product.eb.javaee.extension.EHelperBean";

	@Override
	public void genJavaEEJSP(UtilCodeGen utilCodeGen, ScreenTransitionComponent stComponent, ViewComponent viewComponent, ParmModelGenSource model, boolean isSourceGen) throws CoreException {

		//JavaEE用の出力先フォルダ
		IFolder iFolderForJavaEE = model.getDirectTempWebappFolder();

		//出力済みのテンプレートHTMLを削除する
		removeTemplateHtmlFile(iFolderForJavaEE, viewComponent);

		//中間ファイルの出力パスを作成
		IPath middileFilePath = getMidileFilePathForJavaEE(viewComponent.getProducerId(), viewComponent.getContentPath(), ViewComponentCodeGenerator.getJSPFilePath(viewComponent));

		// The project is resolved from the producer id, and template HTML sources are read from
		// its directory registered as "page-layout". The cast assumes that entry is a folder.
		ApplicationProducerProjectInfoImpl impl = new ApplicationProducerProjectInfoImpl(ApplicationProducerProjectManager.getProjectByProducerId(viewComponent.getProducerId()));
		IFolder templateHTMLStoredRootFolder = (IFolder) impl.getApplicaitonProjectDirectoryByID("page-layout");

		// The content path is relative to the page-layout folder. The file's own workspace charset
		// is passed on separately from the output charset and page encoding.
		IFile templateHtmlContentFile = templateHTMLStoredRootFolder.getFile(new Path(viewComponent.getContentPath()));

		ParamJavaEEBean javaEE4JspBean = new ParamJavaEEBean();
		javaEE4JspBean.setCharset(model.getCharset());
		javaEE4JspBean.setPageEncoding(model.getEncoding());
		javaEE4JspBean.setMiddleFilePath(middileFilePath);
		javaEE4JspBean.setHelperBeanClassPath(E_HELPERBEAN_PATH);
		javaEE4JspBean.setIFolderForJavaEE(iFolderForJavaEE);
		javaEE4JspBean.setVcContentPath(viewComponent.getContentPath());
		javaEE4JspBean.setDynamicTransitionUrl(getDynamicTransitionUrl(viewComponent));
		// The flag is true only when the view model holds a model object. getViewModel itself must
		// not return null.
		javaEE4JspBean.setHasViewModel(viewComponent.getViewModel().getModel() == null ? Boolean.FALSE : Boolean.TRUE);
		javaEE4JspBean.setJavaEEFormTagBeanList(getJavaEEFormTagBean(model, stComponent, viewComponent));

		//テンプレートHTMLファイルの文字セットを取得
		javaEE4JspBean.setTemplateHtmlFileCharset(templateHtmlContentFile.getCharset());

		//モック用データのみ設定
		if (!isSourceGen) {
			javaEE4JspBean.setMockupPageTransition(getMockupPageTransition(viewComponent));
		}

		//コード生成を行う
		UtilCompleteJavaEEGen generator = new UtilCompleteJavaEEGen(javaEE4JspBean, isSourceGen);
		// The bean must be fully populated before this call, because generation reads it with the
		// same isSourceGen flag.
		generator.genJavaEEJSP();
	}

	/**
	 * モック用のページ遷移情報を返す
	 * モック参照用の情報のみ作成
	 *
	 * @param viewComponent ビューコンポーネント
	 * @return ページ遷移情報
	 */
	//FIXME 暫定対応。ViewElement前提の実装になっているので、エンド要素等には未対応。
	private Map<String, Map<String, String>> getMockupPageTransition(ViewComponent viewComponent) {

		// Returns an empty map, never null, when no transition is mapped, no ViewElement matches,
		// or the edge check below skips filling.
		Map<String, Map<String, String>> pageTransitionMap = new HashMap<String, Map<String, String>>();

		RefComponent vcRef = viewComponent.getMappedScreenTransitionRefComponent();

		//ビューコンポーネントに画面遷移要素がマッピングされていない場合は処理終了
		if (vcRef != null) {

			//マッピング元の画面遷移を取得
			ScreenTransitionComponent st = ((ScreenTransitionComponent) vcRef.getComponent());

			//画面遷移要素一覧を取得
			EList<ScreenTransitionElement> elements = st.getElements();

			String vcId = viewComponent.getId();

			//ビューコンポーネントに該当する最初の要素を検索
			for (ScreenTransitionElement element : elements) {
				// Only ViewElement entries that have a component are compared by id. The break
				// after the first match stops the search even if no map was filled.
				if (element instanceof ViewElement) {
					if (element.getComponent() != null) {
						if (vcId.equals(element.getComponent().getId())) {

							//ビューコンポーネントに該当する画面遷移要素から、遷移元のエッジ一覧を取得
							EList<DirectedEdgeElement> edgeElements = ((ViewElement) element).getSourceEdges();

							//ページ遷移情報を作成
							if ((!edgeElements.isEmpty())
									&& !((edgeElements.size() == 1)
									&& (edgeElements.get(0).getTarget() instanceof ViewElement))) {
								// The map is filled when the element has outgoing edges, unless
								// there is exactly one edge and it leads straight to another
								// ViewElement. For example, a single edge to a ViewElement leaves
								// the map empty, while two edges fill it.
								MockupDataUtil.getPageTransitionMap(pageTransitionMap, edgeElements, null);
							}
							break;
						}
					}
				}
			}
		}

		return pageTransitionMap;
	}

	/**
	 * 動的遷移用のURL情報を返す
	 *
	 * @param viewComponent
	 * @return 動的遷移用のURL情報（JavaScript文字列）
	 */
	private String getDynamicTransitionUrl(ViewComponent viewComponent) {
		// Only TEMPLATE_HTML_WITH_MASKAT content gets a script; any other content type returns
		// null.
		if(ViewContentType.TEMPLATE_HTML_WITH_MASKAT.equals(viewComponent.getContentType())) {
			String transitionXmlPath = "";
			String contentPath = viewComponent.getContentPath();
			int endIndex = contentPath.lastIndexOf("/");
			// transition.xml is placed in the content file's directory. For example,
			// "pages/a/index.html" has its last slash at 7, giving "pages/a/transition.xml".
			// "index.html" (-1) and "/index.html" (0) both give "transition.xml".
			if(endIndex <= 0) {
				transitionXmlPath = "transition.xml";
			} else {
				transitionXmlPath = contentPath.subSequence(0, endIndex) + "/" + "transition.xml";
			}

			// Emits a script element that declares the global variable dynamic_transition_url with
			// the computed path.
			return "<script type=\"text/javascript\">var dynamic_transition_url =\"" + transitionXmlPath + "\";</script>";
		}

		return null;
	}


	/**
	 * 出力済みのテンプレートHTMLファイルを削除する
	 * @param folderForJavaEE
	 * @param viewComponent
	 */
	private void removeTemplateHtmlFile(IFolder folderForJavaEE, ViewComponent viewComponent) {
		// Joins the output folder's filesystem location with the content path. For example,
		// "/ws/tmp" and "pages/a.html" give "/ws/tmp/pages/a.html".
		File templateHtmlFile = new File(
				new StringBuilder(folderForJavaEE.getLocation().toString())
				.append("/")
				.append(viewComponent.getContentPath())
				.toString());
		if (templateHtmlFile.exists()) {
			templateHtmlFile.delete();
		}
	}

	/**
	 * Builds one bean per form name, in the order returned by getFormNames. No form names gives an
	 * empty list.
	 */
	private List<ParamJavaEEFormTagBean> getJavaEEFormTagBean(ParmModelGenSource model, ScreenTransitionComponent stComponent, ViewComponent viewComponent) {
		String applicationId = model.getApplicationId();
		List<String> formTagNameList = viewComponent.getFormNames();
		List<ParamJavaEEFormTagBean> javaEEFormTagBeanList = new ArrayList<ParamJavaEEFormTagBean>();
		for (String formTagName : formTagNameList) {
			ParamJavaEEFormTagBean javaEEFormTagBean = new ParamJavaEEFormTagBean();
			// Application id format: producer id "p1" and application id "app" become
			// "p1.conf.app".
			javaEEFormTagBean.setApplicationId(viewComponent.getProducerId() + ".conf." + applicationId);
			javaEEFormTagBean.setFormTagName(formTagName);
			// The service id comes from ModelUtil with the flag false and the screen transition
			// id, view component id and form name. The same value is also used as the transition
			// id.
			String serviceId = ModelUtil.generatorServiceId(false, stComponent.getId(), viewComponent.getId(), formTagName);
			javaEEFormTagBean.setServiceId(serviceId);
			javaEEFormTagBean.setTransitionId(serviceId);
			javaEEFormTagBeanList.add(javaEEFormTagBean);
		}
		return javaEEFormTagBeanList;
	}

	@Override
	public void genJavaEEXMLHTTPRequestEvent(UtilCodeGen utilCodeGen, ScreenTransitionComponent stComponent, ViewComponent viewComponent, ParmModelGenSource model, boolean isSourceGen) throws CoreException {
		//何もしない
	}

	@Override
	public void genJavaEEXMLHTTPRequestEventController(UtilCodeGen utilCodeGen, ScreenTransitionComponent stComponent, ViewComponent viewComponent, EventComponent eventComponent, ParmModelGenSource model, boolean isSourceGen) throws CoreException {
		//何もしない
	}

	@Override
	public ViewContentType getViewContentType() {
		// The generator reports this content type.
		return ViewContentType.TEMPLATE_HTML;
	}

	/**
	 * 中間ファイルの出力パスを作成する
	 * @param producerId プロデューサID
	 * @param contentPath コンテンツパス
	 * @param jspFilePath 中間ファイルのファイルパス
	 * @return 中間ファイルの出力パス
	 */
	private IPath getMidileFilePathForJavaEE(String producerId, String contentPath, String jspFilePath) {
		// The path is the plugin state location, then "TemplateHTMLGeneration", then the producer
		// id, then the JSP path. For example, "p1" and "view/a.jsp" give
		// <state>/TemplateHTMLGeneration/p1/view/a.jsp.
		return Activator.getDefault().getStateLocation().append(TemplateHTMLGeneration.class.getSimpleName()).append(producerId).append(jspFilePath);
	}
}
