/*
 * Writes a menu definition XML file into the application's storage folder from a
 * MenuGenerateModel. genXMLFile resolves the target file from the model's producer ID, file
 * location and file name, then calls genMenuInfo. genMenuInfo starts a user-menu document and
 * appends one menu element for a root folder entry, then one per MenuDocModel, each built by
 * createMenuNode. The finished document is written through XMLDocumentImpl and the storage folder
 * is refreshed. The model and progress monitor given to the constructor are shared by all three
 * methods, so neither may be null.
 */
package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class CreateMenuFileByContext {

    /**
     * Element names of the generated file; createMenuNode writes a menu's children in its own
     * statement order, not in the order declared here.
     */
    private static final String NODE_ROLE_ID = "role-id";
    private static final String NODE_MENU_ROLE = "menu-role";
    private static final String NODE_LOCALE = "locale";
    private static final String NODE_LOCALE_DISPLAY_NAME = "locale-display-name";
    private static final String NODE_DISPLAY_NAME = "display-name";
    private static final String NODE_SORT_NUMBER = "sort-number";
    private static final String NODE_IMAGE_PATH = "image-path";
    private static final String NODE_URL = "url";
    private static final String NODE_CONTENTS = "contents";
    private static final String NODE_CLIENT_TYPE = "client-type";
    private static final String NODE_DESCRIPTION = "description";
    private static final String NODE_MENU_ID = "menu-id";
    private static final String NODE_MENU_TYPE = "menu-type";
    private static final String NODE_PARENT_MENU_ID = "parent-menu-id";
    private static final String NODE_MENU = "menu";
    /**
     * Parsed by XMLDocumentImpl.newDocument to give the empty root element that every menu element
     * is appended to.
     */
    private static final String DOCUMENT_ROOT = "<user-menu></user-menu>";
    private static final String NODE_ARGUMENT = "argument";
    private static final String NODE_ARGUMENT_KEY = "key";
    private static final String NODE_ARGUMENT_VALUE = "value";
    /**
     * Menu type given to the root entry that genMenuInfo adds ahead of the model's menus.
     */
    private static final String TEXT_FOLDER = "folder";
    /**
     * Both are set once by the constructor and read by every method; the monitor receives the
     * task, a name for each menu and one work unit per menu.
     */
    private MenuGenerateModel model;
    private IProgressMonitor monitor;

    public CreateMenuFileByContext(final MenuGenerateModel model, final IProgressMonitor monitor) {
        this.model = model;
        this.monitor = monitor;
    }

    /**
     * Builds the whole menu document in memory before touching the file, so a failure while
     * building leaves any existing file unchanged. Any failure is thrown as a CoreException, which
     * the wizard's finish shows as an error.
     */
    public void genXMLFile() throws CoreException {
        try {
            // The storage directory is looked up by ID in the project tied to the model's producer
            // ID and cast to IFolder, so it must be a folder resource.
            IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(model.getProducerId());
            IFolder storageFolder= ((IFolder)info.getApplicaitonProjectDirectoryByID("storage-storage"));

            IFolder xmlFolder  = storageFolder.getFolder(model.getFileLocation());
            // The folder named by the file location is created before the file is resolved in it,
            // so the write below has a parent directory.
            FileUtil.createFolder(xmlFolder, true, true, monitor);
            IFile filePath = xmlFolder.getFile(model.getFileName());

            // The task total is the number of model menus, and genMenuInfo reports one unit per
            // menu: three menus give a total of 3 and three worked(1) calls. The root folder entry
            // is not counted.
            int count = model.getMenuDoc().size();
            monitor.beginTask("XMLファイルのエクスポート", count);
            //根据对象结构写出XML文件
            Document document = this.genMenuInfo();

            // The workspace file is mapped to its local file-system path because the write goes
            // through java.io rather than the workspace API.
            File menuFile = filePath.getLocation().toFile().getAbsoluteFile();
            // A missing file is created empty; an existing file is left for writeToFile to write
            // into.
            if(!menuFile.exists()){
                FileUtil.createNewFile(menuFile);
            }

            monitor.setTaskName(menuFile.toString() + "を書いておきます！");
            XMLDocumentImpl impl = new XMLDocumentImpl(document);
            // writeToFile reports failure through its boolean result, which is turned into an
            // IOException here so the catch below wraps it like any other failure.
            if(!impl.writeToFile(menuFile)){
                throw new IOException(menuFile.toString() + "に書き込めませんでした。");
            }

            // The refresh is needed because the file was written outside the workspace API;
            // without it the workspace would not see the new or changed file. DEPTH_INFINITE
            // reaches the nested export folder.
            storageFolder.refreshLocal(IFolder.DEPTH_INFINITE, monitor);
            monitor.done();
        }catch(Exception e){
            throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e));
        }
    }

    /**
     * 封装menu.xml文件的信息
     * @return Document
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    private Document genMenuInfo() throws IOException, SAXException, ParserConfigurationException{
        // Each call starts a fresh document, so the output holds only this model's menus.
        XMLDocumentImpl impl = XMLDocumentImpl.newDocument(DOCUMENT_ROOT);
        final Document doc = impl.getDocument();
        //创建根菜单
        MenuDocModel folderDocModel = new MenuDocModel();
        // The root entry carries only a type, the model's root ID and root name; its other fields
        // are whatever a new MenuDocModel returns.
        folderDocModel.setMenuType(TEXT_FOLDER);
        folderDocModel.setMenuId(model.getRootMenuId());
        folderDocModel.setLocaleDisplayName(model.getRootMenuName());
        createMenuNode(doc, folderDocModel);

        // Model menus are appended after the root entry in list order, so the root is always the
        // first menu element.
        for(MenuDocModel docModel : model.getMenuDoc()){
            monitor.setTaskName(docModel.getLocaleDisplayName() + "を生成します！");
            createMenuNode(doc, docModel);
            monitor.worked(1);
        }
        return doc;
    }

    /**
     * Appends one menu element to the document root. Its children follow statement order:
     * menu-type, parent-menu-id, menu-id, display-name, description, sort-number, client-type,
     * contents, roles, arguments, url, image-path. Reordering the statements changes the file
     * layout.
     */
    private void createMenuNode(final Document doc, MenuDocModel docModel){
        Element root = doc.getDocumentElement();

        Element menu = doc.createElement(NODE_MENU);
        root.appendChild(menu);

        Element menuType = doc.createElement(NODE_MENU_TYPE);
        menu.appendChild(menuType) ;

        Text menuTypeValue = doc.createTextNode(docModel.getMenuType());
        menuType.appendChild(menuTypeValue);

        Element parentMenuId = doc.createElement(NODE_PARENT_MENU_ID);
        menu.appendChild(parentMenuId);

        Text parentMenuIdValue = doc.createTextNode(docModel.getParentMenuId());
        parentMenuId.appendChild(parentMenuIdValue);

        Element menuId = doc.createElement(NODE_MENU_ID);
        menu.appendChild(menuId);

        Text menuIdValue = doc.createTextNode(docModel.getMenuId());
        menuId.appendChild(menuIdValue);

        Element displayName = doc.createElement(NODE_DISPLAY_NAME);
        menu.appendChild(displayName);

        // display-name holds no text of its own; it nests locale-display-name and then locale.
        Element localeDisplayName  = doc.createElement(NODE_LOCALE_DISPLAY_NAME);
        displayName.appendChild(localeDisplayName);

        Text localeDisplayNameValue  = doc.createTextNode(docModel.getLocaleDisplayName());
        localeDisplayName.appendChild(localeDisplayNameValue);

        Element locale  = doc.createElement(NODE_LOCALE);
        displayName.appendChild(locale);

        Text localeValue  = doc.createTextNode(docModel.getLocale());
        locale.appendChild(localeValue);

        Element description = doc.createElement(NODE_DESCRIPTION);
        menu.appendChild(description);

        Text descriptionValue = doc.createTextNode(docModel.getDescription());
        description.appendChild(descriptionValue);

        Element sortNumber = doc.createElement(NODE_SORT_NUMBER);
        menu.appendChild(sortNumber);

        Text sortNumberValue = doc.createTextNode(docModel.getSortNumber());
        sortNumber.appendChild(sortNumberValue);

        Element clientType = doc.createElement(NODE_CLIENT_TYPE);
        menu.appendChild(clientType);

        Text clientTypeValue = doc.createTextNode(docModel.getClientType());
        clientType.appendChild(clientTypeValue);

        Element contents = doc.createElement(NODE_CONTENTS);
        menu.appendChild(contents);

        Text contentsValue = doc.createTextNode(docModel.getContents());
        contents.appendChild(contentsValue);

        // One menu-role wrapper is written per role ID, in list order, so a role ID listed twice
        // is written twice.
        List<String> menuRoleList = docModel.getRoleId();
        for(String strRoleId : menuRoleList){
            Element menuRole = doc.createElement(NODE_MENU_ROLE);
            menu.appendChild(menuRole);

            Element roleId = doc.createElement(NODE_ROLE_ID);
            menuRole.appendChild(roleId);

            Text roleIdValue = doc.createTextNode(strRoleId);
            roleId.appendChild(roleIdValue);
        }

        // Each map is read as one pair from its first key and first value in iteration order, so a
        // map {"mode": "edit"} becomes an argument with key mode and value edit. An empty map
        // makes toArray()[0] throw ArrayIndexOutOfBoundsException, which genXMLFile reports as a
        // CoreException.
        List<Map<String, String>> parameterList = docModel.getArguments();
        for(Map<String, String> param : parameterList){
            String key = (String) param.keySet().toArray()[0];
            String value = (String) param.values().toArray()[0];

            Element argumentElement = doc.createElement(NODE_ARGUMENT);
            menu.appendChild(argumentElement);
            Element keyElement = doc.createElement(NODE_ARGUMENT_KEY);
            argumentElement.appendChild(keyElement);
            Text txtKey = doc.createTextNode(key);
            keyElement.appendChild(txtKey);
            Element valueElement = doc.createElement(NODE_ARGUMENT_VALUE);
            argumentElement.appendChild(valueElement);
            Text txtValue = doc.createTextNode(value);
            valueElement.appendChild(txtValue);
        }

        // url and image-path come after all roles and arguments.
        Element url = doc.createElement(NODE_URL);
        menu.appendChild(url);

        Text urlValue= doc.createTextNode(docModel.getUrl());
        url.appendChild(urlValue);

        Element imagePath = doc.createElement(NODE_IMAGE_PATH);
        menu.appendChild(imagePath);

        Text imagePathValue = doc.createTextNode(docModel.getImagePath());
        imagePath.appendChild(imagePathValue);

    }
}
