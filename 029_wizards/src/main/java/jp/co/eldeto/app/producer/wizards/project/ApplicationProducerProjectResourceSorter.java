/*
 * Orders sibling folders inside projects with the application producer nature by an index
 * attribute stored in per-project XML, and keeps the default name order for everything else. The
 * map of XML documents, keyed by project name, is given at construction. compareNames looks up
 * both folders' project-relative paths in that document and compares their index values with the
 * comparator the superclass uses for names. A missing document or node, or a CoreException from
 * the nature check, falls back to the default comparison.
 */
package jp.co.eldeto.app.producer.wizards.project;

import java.util.Comparator;
import java.util.HashMap;

import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.views.navigator.ResourceComparator;
import org.w3c.dom.Node;

/**
 * アプリケーション プロデューサ プロジェクトリソースソーター
 */
@SuppressWarnings("restriction")
public class ApplicationProducerProjectResourceSorter extends ResourceComparator {

	HashMap<String,XMLDocumentImpl> thisMap = null;

	public ApplicationProducerProjectResourceSorter(int criteria,HashMap<String,XMLDocumentImpl> info2) {
		super(criteria);
		thisMap = info2;
	}

	@Override
	protected int compareNames(IResource resource1, IResource resource2) {

		if(resource1.getProject() != null
				&& resource1.getProject().isOpen()
				&& resource1.getProject() == resource2.getProject()){
			try{
				String pf = "jp.co.eldeto.app.producer.core.ApplicationProducerNature";
				// Projects without the nature, folders with different parents and non-folder
				// resources all fall through to the default comparison at the end.
				if(!resource1.getProject().hasNature(pf)){

				}else if(! resource1.getParent().equals(resource2.getParent())){
				//親が異なるので比較しない
			}else if(resource1.getType() == resource1.FOLDER && resource2.getType() == resource2.FOLDER){
				String path1 = resource1.getFullPath().toPortableString();
				String path2 = resource2.getFullPath().toPortableString();
				// Cuts the path so it starts at the project name, e.g. /Proj/src/main becomes
				// Proj/src/main, which is the form looked up in the XML.
				path1 = path1.substring(path1.indexOf(resource1.getProject().getName()));
				path2 = path2.substring(path2.indexOf(resource2.getProject().getName()));

					XMLDocumentImpl impl = thisMap.get(resource1.getProject().getName());
					if(impl == null){
						return super.compareNames(resource1, resource2);
					}
					Node item1 = impl.getFirstNodeByName(path1);
					Node item2 = impl.getFirstNodeByName(path2);
					if(item1 == null || item2 == null){
						return super.compareNames(resource1, resource2);
					}
					// Index values are compared as strings, not parsed.
					String str1 = item1.getAttributes().getNamedItem("index").getNodeValue();
					String str2 = item2.getAttributes().getNamedItem("index").getNodeValue();
					return getStringComparetor().compare(str1, str2);
				}
			}catch(CoreException e){
				e.printStackTrace();
				return super.compareNames(resource1, resource2);
			}
		}
		return super.compareNames(resource1, resource2);
	}

	@SuppressWarnings("unchecked")
	private Comparator<? super String> getStringComparetor(){

		return getComparator();

	}
}
