/*
 * Base wizard for creating or editing the interface mapping attached to a diagram connection. The
 * constructor resolves the edge's model object, its source and target elements and its mapping
 * file, then asks subclass hooks three things: whether a data-selection page is needed, whether a
 * mapping page is needed, and whether the page must show a needs-save message. addPages adds only
 * the pages those flags call for. When the mapping page is shown, pageChanged applies any new
 * selection through setDirectLeftData and loads the shared fileManager's IFM data into it.
 * performFinish applies a still-pending selection, saves the mapping data and the IFM file, then
 * calls afterFinishOperation; performCancel drops the cache entry for the file.
 */
package jp.co.eldeto.app.producer.mapping.wizard;

import jp.co.eldeto.app.producer.core.component.cache.ComponentCacheManager;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.wizard.Wizard;

/**
 *
 * IFM関係のWizardのすべてのスーパークラス
 *
 */

public abstract class MappingComponentCreateAndEditWizard extends Wizard
    implements IPageChangedListener {

    private Element source;

    private Element target;

    private MappingDataSelectionWizardPage formSelectionPage;

    private MappingEditWizardPage mappingPage;

    protected IFMFileManager fileManager;

    protected IFMUtil util;

    private Object edgeEditPart;

    private EObject edgeElement;

    /**
     * Computed once in init: needSelectData adds the selection page, needMapping adds the mapping
     * page, and needSave (or needSelectData) makes the mapping page show its needs-save message.
     */
    private boolean needSelectData;

    private boolean needMapping;

    private boolean needSave;

    /**
     * Selection last applied through setDirectLeftData in pageChanged; it starts null, so the
     * first selection always counts as different and is applied.
     */
    private Object lastSelect;

    private Object selectObject;

    private IProject project;

    private String mappingTitle;

    private String fileExtension;

    /**
     *
    * Constructor
    * @param selectObject
    * @param mappingTitle
    * @param fileExtension
     */
    public MappingComponentCreateAndEditWizard(Object selectObject, String mappingTitle,
        String fileExtension) {
        // Both fields are set before init because subclass hooks called from init, such as
        // getMappingFile, read getFileExtension.
        this.mappingTitle = mappingTitle;
        this.fileExtension = fileExtension;
        init(selectObject);
    }

    private void init(Object selectObject) {
        this.util = new IFMUtil();
        edgeEditPart = selectObject;
        // The selected edit part must be a ConnectionEditPart; the abstract hooks receive its
        // model EObject, not the edit part itself.
        ConnectionEditPart edgePart = (ConnectionEditPart) selectObject;
        this.edgeElement = (EObject) edgePart.getAdapter(EObject.class);
        this.source = getSourceElement(edgeElement);
        this.target = getTargetElement(edgeElement);

        // specialInit and the abstract hooks run inside the superclass constructor, before
        // subclass field initializers; fileManager is still null here, so specialInit must not use
        // it.
        this.specialInit();

        needMapping = ifNeedMapping(source, target);

        // getMappingFile must return a file at this point, since its name and project are used
        // directly.
        IFile mappingFile = getMappingFile(edgeElement);
        this.setWindowTitle(mappingFile.getName());
        this.project = mappingFile.getProject();

        // fileManager is created before the two compare hooks because subclass implementations
        // read and rewrite the IFM model through it.
        this.fileManager = new IFMFileManager(mappingFile);
        this.needSelectData = compareDirectLeftData(source);
        this.needSave = compareAndResetData(source, target);
    }

    /**
     *
    * mapping対象
    * @param selectObject
    * @return
     */
    public abstract IFile getMappingFile(Object selectObject);

    /**
     *
    * sourceのコンポネント取得
    * @param selectObject
    * @return
     */
    public abstract Element getSourceElement(Object selectObject);

    /**
     **
     * targetのコンポネント取得
     * @param selectObject
     * @return
     */
    public abstract Element getTargetElement(Object selectObject);

    /**
     *
    * Sourceの値とTargetの値に対して、修正処理をする。
    * @param source
    * @param target
    * @return
     */
    public abstract boolean compareAndResetData(Element source, Element target);

    /**
     *
    * Mapping前に左側のコンポネント(Source）の値を修正処理をする。
    * @param source
    * @return
     */
    public abstract boolean compareDirectLeftData(Element source);

    /**
     *
    * Mappingが必要かどうか判断する
    * @param source
    * @param target
    * @return
     */
    public abstract boolean ifNeedMapping(Element source, Element target);

    /**
     *
    * 左コンポネント（下位モジュール）の設置をする。
    * @param selectObject
     */
    public abstract void setDirectLeftData(Object selectObject);

    /*
     * 親クラスメソッドのオーバライド
     */
    public boolean performFinish() {
        // The selection is applied only if it differs from what pageChanged already applied; after
        // that, mappings are saved, then the IFM file, then the subclass hook runs.
        if (needSelectData) {
            selectObject = formSelectionPage.getSelectData();
            if (!selectObject.equals(lastSelect)) {
                setDirectLeftData(selectObject);
            }
        }
        if (needMapping) {
            mappingPage.getUtil().saveMappingData();
        }
        fileManager.saveIFMFile();
        afterFinishOperation();
        return true;
    }

    public abstract void afterFinishOperation();

    /*
     * 親クラスメソッドのオーバライド
     */
    @Override
    public void addPages() {
        if (needSelectData) {
            formSelectionPage = addDataSelectWizardPage(source, edgeElement);
            addPage(formSelectionPage);
        }
        if (needMapping) {
            mappingPage = new MappingEditWizardPage(project, mappingTitle, fileExtension);
            addPage(mappingPage);
        }
    }

    public abstract MappingDataSelectionWizardPage addDataSelectWizardPage(Element source,
        EObject edgeElement);

    public void pageChanged(PageChangedEvent event) {
        // Reacts only when the mapping page becomes visible; mappingPage is null when no mapping
        // is needed, so the comparison is then false.
        if (event.getSelectedPage().equals(mappingPage)) {
            if (this.needSelectData) {
                selectObject = formSelectionPage.getSelectData();
                // With a selection page, the IFM data is reloaded only when the choice changed, so
                // going back and forth without a new choice keeps the page's state; without one,
                // it is reloaded on every visit.
                if (!selectObject.equals(lastSelect)) {
                    setDirectLeftData(selectObject);
                    lastSelect = selectObject;
                    mappingPage.setIFMData(fileManager);
                }
            }
            else {
                mappingPage.setIFMData(fileManager);
            }
            if (needSave || needSelectData) {
                mappingPage.setNeedSaveStatus();
            }
            mappingPage.getUtil().firstOperation();
            // A page count of one means the mapping page is the only page, so the shell is
            // recentred around it.
            if (getPageCount() == 1) {
                mappingPage.resetLocation();
            }
        }
    }

    public Object getSelectData() {
        return this.formSelectionPage.getSelectData();
    }

    public String getSelectName() {
        return this.formSelectionPage.getSelectName();
    }

    public EObject getEdgeElement() {
        return this.edgeElement;
    }

    public Object getEdgeEditPart() {
        return edgeEditPart;
    }

    public Element getSource() {
        return source;
    }

    public Element getTarget() {
        return target;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public boolean isNeedSelectData() {
        return needSelectData;
    }

    protected void specialInit() {
    }

    /*
     * (非 Javadoc)
     *
     * @see org.eclipse.jface.wizard.Wizard#performCancel()
     */
    @Override
    public boolean performCancel() {
        // Removes ComponentCacheManager's entry for the mapping file, but only when that file
        // exists.
        IFile mappingFile = getMappingFile(edgeElement);
        if (mappingFile != null && mappingFile.exists()) {
            ComponentCacheManager.deleteCache(mappingFile);
        }
        return super.performCancel();
    }
}
