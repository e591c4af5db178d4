/*
 * A dialog where the user names an XSD model and edits its list of elements, each typed as a
 * primitive or as another XSD model, and then writes an XSD schema file from them. The caller may
 * call setModel and setViewMode before the dialog opens, because createDialogArea reads both.
 * initModel then either loads the elements of an existing model and locks its id field, or starts
 * a fresh model. Each edit to the id text or the element panel reruns changeValidation, which sets
 * the dialog status. On OK, createXsdFile rebuilds and saves the file, while Cancel clears the
 * model so getModel returns null.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeContentProvider;
import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceTreeLabelProvider;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * XSD編集ダイアログ
 */
public class XsdEditDialog extends StatusDialog {

	//ファイル管理ワークスペース
	private IProject project = null;

	//プロデューサID
	private String producerId = null;

	/**
	 * Holds the model that was passed in, or the fresh one made in initModel. changeValidation
	 * rewrites its id on every valid edit, and Cancel sets it back to null.
	 */
	private XSDModel model = null;

	//表示専用モード
	private boolean viewMode = false;

	/**
	 * Both widgets are created in createDialogArea and stay null until then; initModel and
	 * changeValidation rely on them existing.
	 */
	protected Text xsdText;
	protected MultiInterfaceComposite panel;

	/**
	 * コンストラクタ
	 */
	public XsdEditDialog(Shell parentShell , IProject project) {
		super(parentShell);
		this.project = project;
		this.producerId = ProjectUtil.getProducerId(project);
		setHelpAvailable(false);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.XsdEditDialog_title);
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout());

		// エレメント名入力エリアの構築
		createTextArea(composite);

		//インターフェース表組情報の構築
		panel = new MultiInterfaceComposite(composite , !viewMode , InterfaceType.TYPE_PRIMITIVE , InterfaceType.TYPE_XSD );
		// Width and height hints, in pixels, for the element table.
		panel.setLayoutData(new GridData(500,250));

		//変数名についてXSDローカルでの一意チェック
		panel.setXsdLocalScope(false);

		//変数名についてPlatform上での一意チェック
		panel.setPlatformLocalScope(true);

		//デフォルト変数名
		panel.setDefaultVarableName("element");

		//専用ラベルプロバイダ
		panel.setTreeLabelProvider(new XsdEditLabelProvider());

		// Must run after createTextArea and the panel are built, since it fills and wires both
		// widgets.
		initModel();

		return composite;

	}

	/**
	 * For an existing model, shows its id in a disabled field so the id cannot change, and loads
	 * its elements into the panel. Otherwise it makes an empty XSD model for this project's
	 * producer.
	 */
	private void initModel(){
		if(model != null){

			xsdText.setText(model.getId());
			xsdText.setBackground(xsdText.getDisplay().getSystemColor(SWT.COLOR_TITLE_INACTIVE_FOREGROUND));
			// A disabled field also makes changeValidation skip the id format and duplicate
			// checks.
			xsdText.setEnabled(false);
			panel.setInterfaces(this.loadXsd(model));

		} else {
			model = ModelFactory.eINSTANCE.createXSDModel();
			model.setFileExtension("xsd");
			model.setProducerId(producerId);
			panel.setInterfaces(new ArrayList<Interface>());
		}

		// Listeners are attached here, after the initial contents are set; create() runs the first
		// validation.
		xsdText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				changeValidation();
			}
		});

		panel.addListener(new InterfaceChangeListener(){
			public void changedInterface() {
				changeValidation();
			}
		});

	}

	/**
	 * Reads the first complex type in the model's schema and turns each element declaration under
	 * it into an Interface. Element types found by PlatformModelUtil become primitive interfaces.
	 * Any other type becomes a reference to an XSD model whose id is that type's target namespace.
	 */
	private List<Interface> loadXsd(XSDModel model){

		List<Interface> elements = new ArrayList<Interface>();

		if(model != null){
			InterfaceTreeContentProvider provider = new InterfaceTreeContentProvider();
			XSDResourceImpl xsd = model.getXSDResourceImpl();
			// Assumes the resource's first content is the schema.
			XSDSchema xsdSchema = (XSDSchema) xsd.getContents().get(0);

			// 最初の複合型定義のみを読み込む
			for( org.eclipse.xsd.XSDSchemaContent content : xsdSchema.getContents() ){

				if(content instanceof org.eclipse.xsd.XSDComplexTypeDefinition ){

					Object[] children = provider.getChildNodes((org.eclipse.xsd.XSDComplexTypeDefinition)content);
					for( Object child : children ){
						if( child instanceof org.eclipse.xsd.XSDElementDeclaration ){

							org.eclipse.xsd.XSDElementDeclaration xsdElement = (org.eclipse.xsd.XSDElementDeclaration)child;
							boolean isList = XSDUtil.isMultiElement(xsdElement);

							//プリミティブ型か否かで処理を分ける
							PlatformModel pModel = PlatformModelUtil.getPrimitiveType(xsdElement.getType().getName());

							// Nillable is restored only for primitive elements, since
							// createXsdFile always writes XSD-typed elements as non-nillable.
							if( pModel != null ){
								Interface inf = InterfaceCompositeUtil.createInterface(pModel);
								inf.setIsList(isList);
								inf.setVariableName(xsdElement.getName());
								inf.setNillable( xsdElement.isNillable() );

								elements.add(inf);

							} else {
								XSDModel xModel = ModelFactory.eINSTANCE.createXSDModel();
								xModel.setFileExtension("xsd");

								boolean isRefProjectXsd = false;

								// Looks for an import whose namespace equals the element type's
								// namespace. If one matches, the referenced model's producer id
								// comes from the project holding the imported file, resolved
								// relative to this model file's folder. If several match, the last
								// one wins.
								EList<XSDSchemaContent> schemaContents = xsdElement.getSchema().getContents();
								for (XSDSchemaContent schemaContent : schemaContents) {
									if (schemaContent instanceof XSDImport) {

										XSDImport xsdImport = (XSDImport) schemaContent;
										String targetNameSpace = xsdElement.getTypeDefinition().getTargetNamespace();
										// 保存しているインポート名前空間と同じ場合
										if (targetNameSpace != null && targetNameSpace.equals(xsdImport.getNamespace())) {
											IContainer container = InterfaceModelManager.getModelFile(model).getParent();
											if (container == null) {
												// Skips only this import; the other imports are
												// still checked.
												continue;
											}

											IFile refXsdFile = container.getFile(new Path(xsdImport.getSchemaLocation()));
											xModel.setProducerId(ProjectUtil.getProducerId(refXsdFile.getProject()));
											isRefProjectXsd = true;
										}
									}
								}

								if (!isRefProjectXsd){
									xModel.setProducerId(producerId);
								}

								// The namespace is the id, matching createXsdFile, which uses the
								// id as the schema's target namespace.
								xModel.setId(xsdElement.getType().getTargetNamespace());

								Interface inf = InterfaceCompositeUtil.createInterface(xModel);
								inf.setIsList(isList);
								inf.setVariableName(xsdElement.getName());

								elements.add(inf);
							}
						}
					}
					// Later complex types in the schema are ignored.
					break;
				}
			}
		}

		return elements;
	}

	/**
	 * エレメント名入力エリアの構築
	 */
	protected void createTextArea(Composite parent){
		Composite pageComponent = new Composite(parent, SWT.NONE);
		pageComponent.setLayout(new GridLayout(2, false));
		pageComponent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(pageComponent, SWT.NONE);
		label.setText(Messages.XsdEditDialog_id_label);
		xsdText = new Text(pageComponent, SWT.BORDER);
		xsdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// Clearing the model tells the caller that nothing was saved.
		if( buttonId == IDialogConstants.CANCEL_ID ){
			this.model = null;
		}
		else {
			// Any button other than Cancel writes the file. If the save set an error status, it
			// returns before super so the dialog stays open.
			model.setId(xsdText.getText());
			createXsdFile(model.getId() , panel.getInterfaces() );
			if( getStatus().matches(IStatus.ERROR) ){
				return;
			}
		}
		super.buttonPressed(buttonId);
	}

	public void setDataType( Interface retData ) {}

	public IProject getProject() {
		return this.project;
	}

	/**
	 * 指定されたコレクションをもとに、XSDファイルを作成します。
	 * @param id
	 * @param elements
	 */
	private void createXsdFile(String id , Collection<Interface> elements ){

		// Builds a separate model from the id only to locate the file. The root complex type is
		// named with the capitalized simple name that ModelUtil derives from the id.
		XSDModel model = ModelFactory.eINSTANCE.createXSDModel();
		model.setId(id);
		model.setFileExtension("xsd");
		model.setProducerId(ProjectUtil.getProducerId(project));

		IFile file = InterfaceModelManager.getModelFile(model);
		String rootElementName = ModelUtil.capitalize(ModelUtil.getSimpleName(id));

		XSDResourceImpl xsdResource = XSDUtil.createBlankXSDFile(file);
		XSDSchema xsdSchema = xsdResource.getSchema();
		xsdSchema.setTargetNamespace(id);

		XSDComplexTypeDefinition complexType = XSDUtil.createComplexTypeDefinition(rootElementName, xsdResource);

		for( Interface element : elements ){
			if(element.getType() == InterfaceType.TYPE_PRIMITIVE ){

				// A primitive element's model id is used as a built-in type name in the XML Schema
				// namespace.
				XSDSimpleTypeDefinition eType = xsdResource.getSchema()
					.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", element.getModel().getId());
				XSDUtil.addElementToComplexType(complexType, element.getVariableName(), eType, element.isIsList(), element.isNillable());

			}
			else if(element.getType() == InterfaceType.TYPE_XSD ){

				// An XSD-typed element adds an import of the child's namespace, using the path
				// from this file to the child's file. It then points at a simple type named after
				// the child's capitalized simple name in that namespace.
				String nameSpace = element.getModel().getId();
				IFile childPath = InterfaceModelManager.getModelFile(element.getModel());
				XSDUtil.addImport(xsdSchema, Messages.XsdEditDialog_xslns_im, nameSpace ,
						XSDUtil.getRelativePath(file.getFullPath(), childPath.getFullPath() ));

				XSDSimpleTypeDefinition eType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
				eType.setName(ModelUtil.capitalize(ModelUtil.getSimpleName(element.getModel().getId())));
				eType.setTargetNamespace(nameSpace);
				eType.updateElement();

				XSDUtil.addElementToComplexType(complexType, element.getVariableName(), eType, element.isIsList(), false);

			}
		}
		Map<String , Object> params = new HashMap<String, Object>();
		// Saves the schema as UTF-8.
		params.put( XSDResourceImpl.XSD_ENCODING , "UTF-8" );

		try {
			// Save errors are shown as the dialog status, and the dialog stays open.
			xsdResource.save(params);
			// Refreshes so the workspace sees the newly written file.
			file.refreshLocal( IResource.DEPTH_INFINITE , null );

		} catch (Exception e){
			e.printStackTrace();
			updateStatus(new Status( IStatus.ERROR , "jp.co.eldeto.app.producer.core.component", IStatus.ERROR, e.getMessage() , e));

		} finally {
			// Unloads the resource whether or not the save failed.
			xsdResource.unload();

		}
	}

	public XSDModel getModel() {
		return model;
	}

	public void setModel(XSDModel model) {
		this.model = model;
	}

	/**
	 * バリデーションを行います。
	 */
	private void changeValidation(){
		// Starts from an OK status. For a new model it checks the id format, copies the text into
		// the model, then checks that no model already has that id. It always requires at least
		// one element. The first check that throws turns its message into the error status.
		IStatus status = new Status( IStatus.OK , "jp.co.eldeto.app.producer.core.component", IStatus.OK, "", null);

		try {
			if( xsdText.getEnabled() ){
				ValidationUtil.validateXsdModelId(xsdText.getText(),Messages.XsdEditDialog_id_label);
				model.setId(xsdText.getText());
				ValidationUtil.duplicateModelId(model,Messages.XsdEditDialog_id_label);
			}
			ValidationUtil.validateCount(panel.getInterfaces() , 1, Messages.XsdEditDialog_element_label );

		} catch(Exception e){
			status = new Status( IStatus.ERROR , "jp.co.eldeto.app.producer.core.component", IStatus.ERROR, e.getMessage() , null);

		}

		updateStatus(status);
	}

	@Override
	public void create() {
		super.create();
		// Validates once the widgets exist, so the initial state, such as an empty id or no
		// elements, is reported before any edit.
		changeValidation();
	}

	/**
	 * 表示専用のラベルプロバイダクラスです。
	 * 「XSDの妥当性（実体）」を評価し、状態に応じたアイコンを返します。
	 */
	public class XsdEditLabelProvider extends MultiInterfaceTreeLabelProvider {

		/**
		 * Only column 0 gets an icon, and non-Interface rows use the parent's icon. A primitive
		 * shows the wrapper icon when it is nillable or XSDUtil sees a wrapper type name, and the
		 * primitive icon otherwise. An XSD reference shows the error icon when its model does not
		 * exist, and any other type gets no icon.
		 */
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			if( columnIndex == 0 ){

				if( !(element instanceof Interface) ){
					return super.getColumnImage(element, columnIndex);
				}

				Interface itf = (Interface)element;
				InterfaceType type = itf.getType();

				if(type.equals(InterfaceType.TYPE_PRIMITIVE)){
					if( itf.isNillable() || XSDUtil.isSimpleNameForWrapperType(itf) ){
						return Activator.getDefault().getImage("icons/wrapper_class.gif");

					} else {
						return Activator.getDefault().getImage("icons/primitive.gif");

					}
				} else if(type.equals(InterfaceType.TYPE_XSD)) {

					if(InterfaceModelManager.exist(((Interface)element).getModel())){
						return Activator.getDefault().getImage("icons/xsd.gif");
					} else {
						return  Activator.getDefault().getImage("icons/xsd_error.gif");
					}
				}
				else {
					return null;
				}

			} else {
				return null;
			}
		}

	}

	public boolean isViewMode() {
		return viewMode;
	}

	public void setViewMode(boolean viewMode) {
		this.viewMode = viewMode;
	}

	@Override
	protected Control createContents(Composite parent) {

		Control result = super.createContents(parent);
		// The button bar exists only after super.createContents, so OK is hidden here in view
		// mode.
		getButton(IDialogConstants.OK_ID).setVisible(!viewMode);

		return result;
	}

}
