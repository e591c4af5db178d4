/*
 * Controls in-place editing of interface rows in a tree viewer, for the "name" and "type" columns.
 * canModify decides per element and column whether a cell may be edited, and as a side effect
 * looks up the matching domain definition and points the domain definition view at it. getValue
 * supplies the editor's starting value. modify writes the edited value back into the Interface
 * objects held in the viewer's input list, then refreshes the viewer and notifies listenerSupport.
 * The list helpers change only the list passed in and leave any refresh to the caller.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.ddf.DomainAutoFinder;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Item;
import org.eclipse.ui.IViewPart;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * 変数I/Fを編集するためのモディファイアクラスです。
 * 
 */
public class InterfaceTreeModifier implements ICellModifier {
    // ddf-ui
    private static String DOMAIN_DEF_VIEWER_ID = "jp.co.eldeto.app.producer.ddf.views.DomainDefViewer";

    /** オーナーコンポジット */
    private InterfaceCompositeSetting owner;

    /** ビューア */
    private TreeViewer viewer;

    /** リスナーサポートオブジェクト */
    private InterfaceChangeListenerSupport listenerSupport;

    /** 変数名の入力補助（インテフェリーズドメインデータタイプ利用） */
    private boolean usedDomainDataType = Boolean.FALSE;

    /**
     * <p>コンストラクタ。</p>
     * 
     * @param owner オーナーコンポジット
     * @param listenerSupport リスナーサポートオブジェクト
     */
    public InterfaceTreeModifier(
        InterfaceCompositeSetting owner,
        InterfaceChangeListenerSupport listenerSupport) {

        this.owner = owner;
        // The viewer is read from the owner once, here; modify later casts this viewer's input to
        // a List of Interface, so that input must be such a list whenever editing happens.
        this.viewer = owner.getTreeViewer();
        this.listenerSupport = listenerSupport;
    }

    /**
     * {@inheritDoc}
     */
    public boolean canModify(Object element, String property) {
        // 単純型の XSD 要素が選択された場合も、ドメイン定義ビューを同期する
        if(element instanceof XSDElementDeclaration &&
           ((XSDElementDeclaration)element).getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
            // For a simple-typed XSD element, the schema location is resolved to a workspace file
            // only to find the producer ID of the project holding it; the element's alias name is
            // then looked up as a domain physical name.
            XSDElementDeclaration e = (XSDElementDeclaration)element;
            XSDSchema ownerXSDSchema = e.getRootContainer().getSchema();
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            IFile xsdFile = root.getFile(new Path(ownerXSDSchema.getSchemaLocation())); // ex. /xsd/com/example/xsd.xsd
            // 該当する xsd の producerID
            // ApplicationProducerProjectManager#getProducerId(IProject project)
            String producerId = ApplicationProducerProjectManager.getProducerId(xsdFile.getProject());
            IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, e.getAliasName());
            if(domain != null){
                synchronizedDomainDefViewer(domain);
            }
        }
        // XSD element declarations fall through to the final else and return false, so they only
        // sync the domain view and are never editable.
        if (element instanceof Interface) {
            Interface oldInterface = (Interface) element;
            // XSD-typed interfaces return before any domain lookup, so every column of such a row
            // is editable, including name.
            if(oldInterface.getType() == InterfaceType.TYPE_XSD){
                // リソース系はドメイン定義を見ることなし
                return true;
            }
            IProject activeProject = InterfaceCompositeUtil.getActiveProject();
            IDomain domain = null;
            // A producer ID stored on the interface's own model takes precedence; only when there
            // is none is the active project's producer ID used.
            if(oldInterface.getModel() != null && oldInterface.getModel().getProducerId() != null) {
                // プラットホームサービス系の場合、そのプラットホームのプロデューサIDと比較しなければならない
                domain = DomainDefComponentManager.getElementByPhysicalName(
                        oldInterface.getModel().getProducerId(),
                        oldInterface.getVariableName());
            } else {
                domain = DomainDefComponentManager.getElementByPhysicalName(
                        ApplicationProducerProjectManager.getProducerId(activeProject),
                        oldInterface.getVariableName());
            }
            // ドメイン定義ビューも一応、同期する。
            if(domain != null){
                synchronizedDomainDefViewer(domain);
            }

            if("type".equals(property)){
                // 変数名にドメイン定義が存在しない場合も、タイプ変更は可能
                return true;
            }
            // A void interface has no variable name, so its name cell is locked while its type
            // cell stays editable.
            if("name".equals(property) && InterfaceType.TYPE_VOID.equals(((Interface) element).getType())){
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when the view is not open; when it is, the view is cast to DomainAutoFinder, so
     * the view registered under DOMAIN_DEF_VIEWER_ID must implement that type.
     */
    private void synchronizedDomainDefViewer(IDomain domain){
        String domainItemId = domain.getItemId();
        IViewPart viewer = PluginUtil.findView(DOMAIN_DEF_VIEWER_ID);
        if(viewer != null){
            DomainAutoFinder finder = (DomainAutoFinder)viewer;
            finder.setDomain(domainItemId);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object getValue(Object element, String property) {
        Interface model = (Interface) element;
        if ("name".equals(property)) {
            // A null name becomes an empty string, so the text editor never receives null.
            return model.getVariableName() != null ? model.getVariableName() : new String();
        }
        if ("type".equals(property)) {
            // The type column hands the whole Interface to its editor, which is why modify expects
            // an Interface back as the value for "type".
            return element;
        }
        return "";
    }

    /**
     * {@inheritDoc}
     */
    public void modify(Object element, String property, Object value) {
        if (value == null) {
            return;
        }

        Item node = null;
        // The element may arrive as the tree Item rather than the model, so the model is taken
        // from the item's data; the item is kept so the type branch can rebind it.
        if (element instanceof Item) {
            node = (Item) element;
            element = node.getData();
        }

        @SuppressWarnings("unchecked")
        List<Interface> models = (List<Interface>) viewer.getInput();
        Interface oldModel = (Interface) element;

        if ("name".equals(property)) {
            //変数名変更
            String newValue = ((String) value).trim();

            // A validation failure is thrown before the rename, so the model stays unchanged; any
            // exception is printed and swallowed, and no refresh or listener call happens.
            try {
                // 変数名としては正しい形式か？
                ValidationUtil.validateVariableName(newValue, "\u5909\u6570\u540d");
                // When containsVariableName reports the name as present, the edit is dropped
                // silently.
                if (!InterfaceCompositeUtil.containsVariableName(models, newValue)) {

                    // 変数名が変更された場合、名前変更のみを反映する。
                    updateVriableName(oldModel, newValue);

                    IProject activeProject = InterfaceCompositeUtil.getActiveProject();
                    String producerId = ApplicationProducerProjectManager.getProducerId(activeProject);
                    // ドメインデータタイプを利用する場合
                    if(usedDomainDataType && oldModel.getType() != InterfaceType.TYPE_XSD) {
                        IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, newValue);
                        if(domain != null) {
                            // モデルの型をドメインのデータタイプに合わせる
                            String xsdDataType = domain.getModelDataType(); // 型ID
                            oldModel.getModel().setId(xsdDataType);
                        }
                    }

                    viewer.refresh();
                    listenerSupport.changedInterface();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("type".equals(property)) {
            // 変数の型変更

            if (element == null || element.equals(value)) {
                // Receiving the same Interface that getValue supplied means the type was not
                // changed, so nothing is updated or notified.
                return;
            }

            if (!(value instanceof Interface)) {
                return;
            }

            Interface newModel = (Interface) value;

            // Choosing void replaces the entire list with the new model, so a void interface is
            // always the sole entry, and the selection moves to it.
            if (InterfaceType.TYPE_VOID.equals(newModel.getType())) {

                // Void は他の型を消して、変数名も消す。
                setInterface(models, newModel);

                viewer.refresh();

                viewer.setSelection(new StructuredSelection(newModel));

            } else {

                // A void interface carries no name, so switching away from void needs a fresh
                // unique name from the owner; otherwise the old name is carried over.
                if (InterfaceType.TYPE_VOID.equals(oldModel.getType())) {
                    // 変数名重複チェックをして、一意になるようにする
                    newModel.setVariableName(owner.getUniqueVariableName());
                } else {
                    newModel.setVariableName(oldModel.getVariableName());
                }

                // The new model's fields are copied into the existing object instead of swapping
                // objects in the list, so the list position and tree identity stay the same. The
                // item is then rebound to that object.
                updateInterfaceType(oldModel, newModel);

                node.setData(oldModel);

                viewer.refresh(oldModel);

                viewer.setSelection(new StructuredSelection(oldModel));
            }

            // Listeners are notified for both the void and the non-void branch.
            listenerSupport.changedInterface();
        }
    }

    /**
     * I/Fリストに追加します
     * 
     * @param models I/Fリスト
     * @param model 変数I/Fオブジェクト
     */
    public void addInterface(List<Interface> models, Interface model) {
        models.add(model);
    }

    /**
     * I/Fリストから削除します
     * 
     * @param models I/Fリスト
     * @param model 変数I/Fオブジェクト
     */
    public void deleteInterface(List<Interface> models, Interface model) {
        models.remove(model);

    }

    /**
     * I/Fリストを上に移動します
     * 
     * @param models I/Fリスト
     * @param model 変数I/Fオブジェクト
     */
    public void upInterface(List<Interface> models, Interface model) {
        // Precondition: the model is present and not first. For example, at index 2 it is removed
        // and reinserted at index 1.
        int index = models.indexOf(model);
        models.remove(model);
        index--;
        models.add(index, model);
    }

    /**
     * I/Fリストを下に移動します
     * 
     * @param models I/Fリスト
     * @param model 変数I/Fオブジェクト
     */
    public void downInterface(List<Interface> models, Interface model) {
        // Precondition: the model is present and not last. For example, at index 1 of 3 it is
        // removed, leaving 2 entries, and reinserted at index 2, the new end.
        int index = models.indexOf(model);
        models.remove(model);
        index++;
        models.add(index, model);
    }

    /**
     * I/Fリストに1件のみ設定します
     * 
     * @param models I/Fリスト
     * @param model 変数I/Fオブジェクト
     */
    public void setInterface(List<Interface> models, Interface model) {
        // Clearing first guarantees the list ends with exactly this one model.
        models.clear();
        models.add(model);
    }

    /**
     * <p>
     * 選択されたI/Fモデルのタイプを変更します。
     * </p>
     * @param model 変更対象I/F
     * @param newModel 新定義I/F
     */
    public void updateInterfaceType(Interface model, Interface newModel) {
        model.setVariableName(newModel.getVariableName());
        model.setIsList(newModel.isIsList());
        model.setType(newModel.getType());
        model.setModel(newModel.getModel());
        // List-typed interfaces are always made nillable. Otherwise the flag is copied, so
        // isList=false with nillable=false stays false.
        model.setNillable(newModel.isIsList() ? Boolean.TRUE : newModel.isNillable());
    }

    /**
     * I/Fの変数名を更新する
     * 
     * @param model 選択されたI/F
     * @param variableName 変数名
     */
    public void updateVriableName(Interface model, String variableName) {
        model.setVariableName(variableName);
    }

    /**
     * Despite its name, this returns the tree viewer, not the owner composite.
     */
    public TreeViewer getOwner() {
        return viewer;
    }

    public InterfaceChangeListenerSupport getListenerSupport() {
        return listenerSupport;
    }

    /**
     * 
     * 変数名の入力補助（インテフェリーズドメインデータタイプ利用）
     * 
     * @return flag
     */
    public boolean usedDomainDataType() {
        return usedDomainDataType;
    }

    /**
     * 
     * 変数名の入力補助（インテフェリーズドメインデータタイプ利用）
     * 
     * @param usedDomainDataType flag
     */
    public void setUsedDomainDataType(boolean usedDomainDataType) {
        // Read by modify on each name edit, so a change takes effect from the next edit.
        this.usedDomainDataType = usedDomainDataType;
    }
}
