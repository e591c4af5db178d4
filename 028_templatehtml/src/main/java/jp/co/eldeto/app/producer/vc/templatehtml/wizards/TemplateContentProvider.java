/*
 * Supplies templates to a structured viewer by reading the XML files in a project template folder.
 * The template type chooses both the folder ID and the context ID that entries must match.
 * getTemplates gathers the XML files that are direct members of the folder, parses each one, and
 * keeps the enabled, non-deleted template elements whose context matches. A file that fails to
 * parse is logged and skipped, so the other files still contribute.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
*
* Template用ContentProvider
*
*/
public class TemplateContentProvider implements IStructuredContentProvider
{
	private int templateType = 0;
	/**
	 * Type codes: 0 and 1 read the same template folder but differ in context ID, and 2 reads
	 * another folder.
	 */
	public static int TEMP_TEMPLATEHTML = 0;								//テンプレートタイプ：テンプレートHTML
	public static int TEMP_MASKAT_HTML = 1;								//テンプレートタイプ：なりきりHTML
	public static int TEMP_MASKAT_LAYOUT = 2;								//テンプレートタイプ：なりきりレイアウト

	/**
	 * Set by the constructor and cleared by dispose; every lookup starts from this project.
	 */
	private IProject selectedProject = null;

	/**
	 * dispose処理
	 */
	public void dispose()
	{
		this.selectedProject = null;
	}

	/**
	 * The viewer input is ignored; results come from the project and type given at construction,
	 * and an exception leaves the result null.
	 */
	public Object[] getElements(Object input)
	{
		Object[] result = null;

		try {
			result = getTemplates();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    	selectedProject = selectedProject;
	}

    /**
     * Private so that construction goes through the public three-argument constructor.
     */
    private TemplateContentProvider(IProject selectedPrj,int templateType){
    	this.selectedProject = selectedPrj;
		this.templateType = templateType;
    }

    /**
     * コンストラクタ。第1引数は使用しない。
     */
    public TemplateContentProvider(TemplateContentProvider provider, IProject selectedPrj, int templateType){
    	this(selectedPrj, templateType);
    }

	/**
	 * Templateを取得します。
	 * @return
	 */
	public Template[] getTemplates(){
	    List<Template> templates = new ArrayList<Template>();

	    List<IFile> templateFiles = getTemplateFiles();

	    for(IFile tempFile : templateFiles){
	        try{
	            List<Template> templates2 = getTemplate(tempFile);
                if(templates2 != null && templates2.size() > 0){
                    templates.addAll(templates2);
                }
	        }catch (CoreException coreEx){
	            coreEx.printStackTrace();
	            // Templates already collected from other files are kept.
	            continue;
	        }
	    }

	    return templates.toArray(new Template[templates.size()]);
	}

	private List<IFile> getTemplateFiles(){
	    List<IFile> templateFiles = new ArrayList<IFile>();

	    // Returns an empty list when there is no project, when the type code is not 0, 1 or 2, or
	    // when the folder cannot be found.
	    if(selectedProject == null){
	        return templateFiles;
	    }

        String templateDirConst = null;
        if(templateType == TEMP_TEMPLATEHTML || templateType == TEMP_MASKAT_HTML){
            templateDirConst = "template-html-template";
        }else if(templateType == TEMP_MASKAT_LAYOUT){
            templateDirConst = "maskat-template";
        }else{
            return templateFiles;
        }

        IApplicationProducerProjectInfo projectInfo =
            new ApplicationProducerProjectInfoImpl(selectedProject);
        IFolder templateFolder = (IFolder)projectInfo.getApplicaitonProjectDirectoryByID(templateDirConst);

        if(templateFolder == null){
            return templateFiles;
        }

        IResource[] templateResources = null;
        try{
            // Refreshing one level first lets the member listing see files changed outside the
            // workspace.
            templateFolder.refreshLocal(IResource.DEPTH_ONE, null);
            templateResources = templateFolder.members();

            for(IResource resource : templateResources){
                int memberType = resource.getType();

                // Only direct file members are taken; subfolders are not searched, and the
                // extension check ignores case, so "A.XML" is accepted.
                if(memberType == IResource.FILE && "xml".equalsIgnoreCase(resource.getFileExtension())){
                    templateFiles.add((IFile)resource);
                }
            }
        }catch (CoreException ex){
            ex.printStackTrace();
        }

	    return templateFiles;
	}

	private XMLDocumentImpl getXMLDocument(IFile xmlFile) throws CoreException{
	    InputStream in = null;
	    try{
	        in = xmlFile.getContents();

	        //ファイルをXML形式で読み込む。
	        return new XMLDocumentImpl(in);
	    }catch(Exception e){
	        // Any parse or read failure becomes a CoreException with ERROR severity, which
	        // getTemplates catches for each file.
	        IStatus status=new Status(Status.ERROR,"jp.co.eldeto.app.producer.vc.templatehtml",4,"",e);
	        throw new CoreException(status);
	    }finally{
	        // Closing failures are ignored, including the case where getContents threw and no
	        // stream was ever opened.
	        try{
	            in.close();
	        }catch (Exception e){
	            //消化する。
	        }
	    }
	}

	/**
	 * Templateを取得します。
	 * @return
	 */
	private List<Template> getTemplate(IFile templateXml) throws CoreException{
	    List<Template> templates = new ArrayList<Template>();

	    XMLDocumentImpl doc = getXMLDocument(templateXml);

	    //ルートタグ配下のtemplateタグを取得。
	    NodeList childNode = doc.getDocument().getDocumentElement().getChildNodes();

	    boolean deletedFlg;
	    boolean enabledFlg;

	    // テンプレートの種類より、所属するCTX IDを決める
	    String  selectedCtxTypeId = null;
	    // The context ID is picked from the same type code that chose the folder.
	    if( templateType == TEMP_TEMPLATEHTML ){
	    	selectedCtxTypeId = TemplatesSelectWizardPage.TEMP_TEMPLATEHTML;
	    }else if( templateType == TEMP_MASKAT_HTML ){
	    	selectedCtxTypeId = TemplatesSelectWizardPage.TEMP_MASKATHTML;
	    }else if( templateType == TEMP_MASKAT_LAYOUT ){
	    	selectedCtxTypeId = TemplatesSelectWizardPage.TEMP_MASKATLAYOUT;
	    }


	    // Only direct children of the root element are examined, so nested template elements are
	    // not seen.
	    for(int i = 0; i < childNode.getLength(); i++){
	        Node aChildNode = childNode.item(i);
	        Element aChildElement = null;

	        if(aChildNode instanceof Element){
	            aChildElement = (Element)aChildNode;
	            String childNodeName = aChildElement.getNodeName();

	            //Template要素の場合。
	            if("template".equals(childNodeName)){
     	        	String textContent = aChildElement.getTextContent();
     	        	// DOM returns "" for a missing attribute, which parseBoolean reads as false.
     	        	String autoInsert = aChildElement.getAttribute("autoinsert");
     	        	String contextTypeId = aChildElement.getAttribute("context");
     	        	String deleted = aChildElement.getAttribute("deleted");
     	        	String description = aChildElement.getAttribute("description");
     	        	String enabled = aChildElement.getAttribute("enabled");
     	        	String name = aChildElement.getAttribute("name");

     	        	deletedFlg = Boolean.parseBoolean(deleted);
     	        	enabledFlg = Boolean.parseBoolean(enabled);

     	        	//有効なTemplateを取得。
     	        	if(!deletedFlg && enabledFlg && selectedCtxTypeId.equalsIgnoreCase(contextTypeId) ){
         	        	Template template = new Template(name, description, contextTypeId, textContent, Boolean.parseBoolean(autoInsert));
         	            templates.add(template);
     	        	}
	            }
	        }
	    }

	    return templates;
	}
}
