/*
 * Parses the XML file named by the first argument into one DOM Document and renders it several
 * times through XSL stylesheets loaded from the classpath, writing each result as an HTML file in
 * the directory named by the second argument. Three fixed pages come first, then one page per
 * imart-tag element, named after the text of its id child and given that id as the stylesheet
 * parameter target-tag-id. All pages share the parsed Document, but each gets its own stylesheet
 * stream and Transformer.
 */
package jp.co.eldeto.imarttagletdoc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * imart_tag.xmlからjavadocドキュメントを生成します。<br>
 * １．index.htmlを生成します。<br>
 * ２．imart_tag_menu.htmlを生成します。<br>
 * ３．imart_tag_main.htmlを生成します。（imartタグ一覧）<br>
 * ４．imart_tagの./id毎に〇〇.htmlを生成します。（imartタグの詳細）
 *
 * <br>
 * 使用方法：<br>
 * java jp.co.eldeto.imarttagletdoc.ImartTagletDoc <imart_tag.xmlのパス> <出力ディレクトリ><br>
 * 例：<br>
 * java -cp imarttagletdoc.jar jp.co.eldeto.imarttagletdoc.ImartTagletDoc /path/to/imart_tag.xml /path/to/output
 * 
 */
public class ImartTagletDoc {

	/**
	 * Reads args[1] before args[0], so a call with fewer than two arguments fails here and ends in
	 * the catch block.
	 */
	public static void main(String[] args) {
		try {
			String outDir = args[1];
			StringBuffer resourcePathBuffer = new StringBuffer();
			resourcePathBuffer.append("/");
			// The package name becomes a classpath directory, e.g. jp.co.eldeto.imarttagletdoc
			// gives /jp/co/eldeto/imarttagletdoc/resource/.
			resourcePathBuffer.append(ImartTagletDoc.class.getPackage().getName().replaceAll("\\.", "/"));
			resourcePathBuffer.append("/resource/");
			String resourcePath = resourcePathBuffer.toString();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 外部エンティティを読み込まない
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new File(args[0]));
	
			// Collects imart-tag elements at any depth in document order; the per-tag loop below
			// walks this list.
			NodeList tagNodeList = doc.getElementsByTagName("imart-tag");

			// imart_tag_index生成
			InputStream xsl = ImartTagletDoc.class.getResourceAsStream(resourcePath+"imart_tag_index.xsl");
			File outFile = new File(outDir,"index.html");
			generatePage(outFile,doc,xsl,null);

			// imart_tag_menu生成
			xsl = ImartTagletDoc.class.getResourceAsStream(resourcePath+"imart_tag_menu.xsl");
			outFile = new File(outDir,"imart_tag_menu.html");
			generatePage(outFile,doc,xsl,null);
			
			// imart_tag_main生成
			xsl = ImartTagletDoc.class.getResourceAsStream(resourcePath+"imart_tag_main.xsl");
			outFile = new File(outDir,"imart_tag_main.html");
			generatePage(outFile,doc,xsl,null);

			// imart_tagのid毎にhtmlを生成
			for(int i=0;i<tagNodeList.getLength();i++) {
				Node tagNode = tagNodeList.item(i);
				// If the element has no id child, this stays empty, so the page is written as
				// ".html" with an empty parameter.
				String targetTagId = "";
				for(Node ender=tagNode.getFirstChild();ender!=null;ender=ender.getNextSibling()) {
					if(ender.getNodeName().equals("id")) {
						// Takes the text of the first id child only; the break ignores any later
						// id siblings.
						targetTagId = ender.getFirstChild().getNodeValue();
						break;
					}
				}
				xsl = ImartTagletDoc.class.getResourceAsStream(resourcePath+"imart_tag.xsl");
				outFile = new File(outDir,targetTagId+".html");
				Map parameterMap = new HashMap();
				parameterMap.put("target-tag-id",targetTagId);
				generatePage(outFile,doc,xsl,parameterMap);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compiles the stylesheet, copies each map entry into a transformer parameter (a null map sets
	 * none), and transforms the whole Document into outFile.
	 */
	private static void generatePage(File outFile,Document node,InputStream xsl,Map parameterMap) throws IOException, TransformerException {
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer(new StreamSource(xsl));
		if(parameterMap!=null) {
			Iterator parameterKeys = parameterMap.keySet().iterator();
			while(parameterKeys.hasNext()) {
				String key = (String)parameterKeys.next();
				Object value = parameterMap.get(key);
				transformer.setParameter(key,value);
			}
		}
		transformer.transform(new DOMSource(node),new StreamResult(outFile));
	}
	
}
