/*
 * Builds the new project's folder layout from the wizard's resource-info XML after emptying the
 * Java classpath. documentTravse collects the tag names of elements with exactly one child node,
 * and each such leaf's text becomes the last path segment, prefixed by one segment per ancestor up
 * to but not including the document element. createFolder then creates that folder along with any
 * missing parent folders.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CreateFolder implements IWizardAfterProcess{

    @Override
    public void run(IProjectWizard wizard, IProgressMonitor monitor) throws CoreException {
        try {
            createApplicationProjectFolder(wizard.getNewProject(),
                    wizard.getProjectResourceInfo());
        } catch (JavaModelException e) {
            // JavaModelException extends CoreException, so it has to be caught first to be
            // rethrown with its own status.
            throw new CoreException(e.getStatus());
        } catch (CoreException e) {
            throw e;
        }
    }
    
    private void createApplicationProjectFolder(IProject newProject, Document document) throws CoreException {

        // クラスパスを一旦空にする
        IJavaProject javaProject = JavaCore.create(newProject);
        javaProject.setRawClasspath(new IClasspathEntry[] {}, null);

        List<String> list = new ArrayList<String>();
        
        documentTravse(document.getDocumentElement(),list);
        
        for(String tagName : list){
            // Only the first element with each tag name is used, so leaf tag names need to be
            // unique in the document.
            Node tmpNode = document.getElementsByTagName(tagName).item(0);
            String leafValue = ((Element)tmpNode).getFirstChild().getNodeValue();
            // A collected element whose single child is an element rather than text has a null
            // value and produces no folder.
            if(leafValue == null){
                continue;
            }
            String path = leafValue.trim();
            while(tmpNode.getParentNode() != tmpNode.getOwnerDocument().getDocumentElement()){
                tmpNode = tmpNode.getParentNode();
                String nodeValue = ((Element)tmpNode).getFirstChild().getNodeValue();
                // Example: in <program name="program">, newline, <bin>bin</bin>, program's first
                // child is whitespace text, so its name attribute supplies the segment and the
                // path becomes program/bin.
                if(nodeValue == null || nodeValue.trim().equals("")){
                    nodeValue = ((Element)tmpNode).getAttribute("name");
                }
                path = nodeValue.trim() + "/" + path;
            }
            
            IFolder folder = newProject.getFolder(new Path(path));
            createFolder(folder);
        }
    }

    private void createFolder(IFolder folder) throws CoreException{
        IContainer container = folder.getParent();
        // Missing parents are created first by recursion, top-down, because a folder can only be
        // created inside an existing container.
        if(container != null && !container.exists() && container instanceof IFolder){
            createFolder((IFolder)container);
        }
        folder.create(true, true,new NullProgressMonitor());
    }
    
    private void documentTravse(Node node,List<String> list){
        Element element = (Element) node;
        if(element.getChildNodes().getLength() == 1){
            list.add(element.getNodeName());
        }
        for(Node child = node.getFirstChild() ; child != null; child = child.getNextSibling()){
            if(child.getNodeType() == Node.ELEMENT_NODE){
                documentTravse(child,list);
            }
        }
    }
}
