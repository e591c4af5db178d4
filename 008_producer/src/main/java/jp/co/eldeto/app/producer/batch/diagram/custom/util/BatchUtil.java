/*
 * Collects static helpers for batch diagrams. They generate element IDs, check identifier names,
 * save a component model to a workspace file through a fresh ResourceSet, and hand out sequential
 * IDX values. setIDX and setIDX4Edge both read and advance the component's largest-IDX counter, so
 * elements and edges draw numbers from one shared sequence.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * バッチ、アプリケーションで使用する共通関数
 * 
 */
public class BatchUtil {

	/** 正規表現 */
	private static String regVar = "[a-zA-Z_][a-zA-Z0-9_]*";
	/**
	 * Compiled once and reused. matches() needs the whole string to fit, so "a1" and "_x" pass
	 * while "1a", "a-b" and "" fail.
	 */
	private static Pattern varPattern = Pattern.compile(regVar);

	/**
	 * バッチ設計図のエレメントに対するIDを生成する<br>
	 * 
	 * @return ID文字列
	 */
	public static String createBSElementID() {
		DiagramUtilImpl diaUtil = new DiagramUtilImpl();
		return diaUtil.getAutoGenerateID();
	}

	/**
	 * 変数名としてふさわしいか否かチェック
	 * 
	 * @param varName 変数名
	 * @return 結果
	 */
	public static boolean checkVariableName(String varName) {
		Matcher matcher = varPattern.matcher(varName);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 作成したコンポーネントモデルを指定したパスのファイルに保存します。<br>
	 * ファイルのエンコードはUTF－8、スキーマの場所が指定されたファイルに保存します。<br>
	 * 
	 * @param file 保存ファイル
	 * @param component 保存するコンポーネントモデル
	 * @throws IOException 出力エラー
	 */
	public static void saveComponent(IFile file,Component component) throws IOException {
		Resource resource = getResource(file);

		// The component becomes the content of a new, empty resource, and save then writes it to
		// the file.
		resource.getContents().add(component);
		Map<String, Object> params = new HashMap<String, Object>();

		params.put(XMLResource.OPTION_ENCODING, "UTF8");
		// Setting this option to TRUE asks the XMI writer to emit schema location attributes.
		params.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

		resource.save(params);
	}

	/**
	 * ファイル情報からリソースを生成します。<br>
	 * 
	 * @param file ファイル情報
	 * @return リソース情報
	 */
	public static Resource getResource( IFile file ) {
		// Builds a platform resource URI from the workspace-relative full path; the true argument
		// percent-encodes the path.
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toPortableString(),true);

		ResourceSet resourceSet = new ResourceSetImpl();
		// The package is registered only in this new ResourceSet's registry under that namespace
		// string.
		resourceSet.getPackageRegistry().put(
				"jp.co.melmelor.app.producer.core.batch",
				ProcessPackage.eINSTANCE);

		// The resource is created but not loaded; its factory is picked from the URI.
		return resourceSet.createResource(uri);
	}

	/**
	 * エレメントモデルのIDXを決めます
	 * 
	 * @param component バッチ・コントローラーコンポーネント
	 * @param element エレメントモデル
	 */
	public static void setIDX(AbstractComponent component, AbstractElement element) {
		String largestIDX = component.getLargestIDX();
		Integer IDX = 0;
		// An empty counter means nothing is numbered yet, so the first IDX is "0". A counter of
		// "4" gives "5".
		if(!"".equals(largestIDX)){
			int idx = Integer.parseInt(largestIDX);
			IDX = idx + 1;
		}
		// Elementに対してIDXを設定
		element.setIdx(IDX.toString());
		// 利用元コンポーネントに対して最終IDXを設定
		component.setLargestIDX(IDX.toString());
	}

	/**
	 * 矢印モデルに対しIDXを設定します。<br>
	 * 
	 * @param component バッチ・コントローラーコンポーネント
	 * @param edge 矢印モデル
	 */
	public static void setIDX4Edge(AbstractComponent component, DirectedEdge edge) {
		// This uses the same counter as setIDX, so if an element gets "5", the next edge gets "6".
		String largestIDX = component.getLargestIDX();
		Integer IDX = 0;
		if(!"".equals(largestIDX)){
			int idx = Integer.parseInt(largestIDX);
			IDX = idx + 1;
		}
		// DirectedEdgeに対してIDXを設定
		edge.setIdx(IDX.toString());
		// 利用元コンポーネントに対して最終IDXを設定
		component.setLargestIDX(IDX.toString());
	}

}
