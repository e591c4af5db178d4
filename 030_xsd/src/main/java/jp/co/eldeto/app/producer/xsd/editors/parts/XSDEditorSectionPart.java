/*
 * Builds an Eclipse Forms section that shows one XSD model: a read-only ID, a name field, the
 * backing file's last-modified time and a description text. The constructor stores the model,
 * toolkit and mode first and then builds the widgets; the last build step loads the model's name
 * and description into them. Model values are written through setLogicalNameValue and
 * setDescriptionText, which raise the shared settingModelText flag so the listeners call markDirty
 * only for user edits. refreshSectionPart reloads the widgets from an updated model, and
 * getLogicalName and getDescription read the current widget text back.
 */
package jp.co.eldeto.app.producer.xsd.editors.parts;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.parts.IInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.xsd.editors.XSDEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * XSDエディタセクションパート
 */
public class XSDEditorSectionPart extends SectionPart{
	private InputItem logicalName;
	private Text description;
	private XSDEditor editor;
	private InputItem xsdIdInputItem;
	private InputItem lastModified;
	private IManagedForm managedForm;
	private FormToolkit toolKit;

	// モデル
	private XSDModel xsdModel; 
	
	/**
	 * Decides whether the name and description accept input; the constructor assigns it before any
	 * widget is built, so this initial value is always replaced.
	 */
	private boolean isEditMode=Boolean.TRUE;
	
	/**
	 * True only while setDescriptionText or setLogicalNameValue is writing model values; both
	 * change listeners test it and skip markDirty while it is set.
	 */
	private boolean settingModelText = false;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親のコンポジット
	 * @param managedForm マネージドフォーム
	 * @param editor XSDファイルエディタ
	 * @param xsdModel モデル
	 * @param isEditMode 編集モード
	 */
	public XSDEditorSectionPart(Composite parent, IManagedForm managedForm, XSDEditor editor, XSDModel xsdModel,boolean isEditMode) {
		super(parent, managedForm.getToolkit(), 458);
		// Registers this part with the managed form before any content is created, so markDirty
		// from the listeners reaches the form.
		initialize(managedForm);
		this.editor = editor;
		this.xsdModel = xsdModel;
		this.toolKit = managedForm.getToolkit();
		this.isEditMode = isEditMode;
		// Runs last because widget creation reads xsdModel, isEditMode and the toolKit field
		// (createSection uses the field, not its parameter); moving it above the assignments would
		// fail on null fields.
		createContents(getSection(), toolKit);
	}
	
	/**
	 * コンテンツを生成する処理
	 * 
	 * @param section
	 * @param toolkit
	 */
	private void createContents(Section section, FormToolkit toolkit) {
		section.setText("\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u60c5\u5831");
		section.setDescription("\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306b\u95a2\u3059\u308b\u8aac\u660e\u3092\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");

		Composite composite = toolkit.createComposite(section);
		section.setClient(composite);
		
		// Two columns hold the two child sections side by side: attributes on the left,
		// description on the right.
		composite.setLayout(new GridLayout(2, false));

		// コンポーネントの属性セクションを生成
		createComponentPropertiesSection(composite, toolkit);
		// コンポーネント定義の説明セクションを生成
		createComponentDescriptionSection(composite, toolkit);
	}
	
	/**
	 * コンポーネントの属性セクションを生成する処理
	 * 
	 * @param parent 親コンポジット
	 * @param toolkit フォームツールキット
	 */
	private void createComponentPropertiesSection(Composite parent, FormToolkit toolkit) {

		// Gives the attribute column a preferred width of 300 pixels and keeps it aligned to the
		// top of its cell.
		GridData gridData = new GridData();
		gridData.widthHint=300;
		
		gridData.verticalAlignment = SWT.TOP;
		Section section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR);
		section.setText("\u5c5e\u6027");
		section.setDescription("\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306e\u5c5e\u6027\u3092\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
		section.setLayoutData(gridData);

		Composite composite = toolkit.createComposite(section);
		section.setClient(composite);
		
		// ID
		xsdIdInputItem = InputItemUtil.createViewItem(composite, toolkit, "ID",xsdModel.getId()); //$NON-NLS-1$
		
		// 論理名
		this.logicalName = InputItemUtil.createInputItem(composite, toolkit, "\u540d\u524d" , ""); //$NON-NLS-1$
		this.logicalName.setFormEntryListener(new IInputItemListener() {
			public void textDirty(InputItem input) {
				// Fires for each edit of the name; only typing by the user marks the part dirty,
				// and the other callbacks deliberately do nothing.
				if (!settingModelText) {
					markDirty();
				}
			}
			public void textValueChanged(InputItem input) {
				// do nothing.
			}
			public void selectionChanged(InputItem input) {
				// do nothing.
			}
			public void focusGained(InputItem input) {
				// do nothing.
			}
			public void browseButton1Selected(InputItem input) {
				// do nothing.
			}
			public void browseButton2Selected(InputItem input) {
				// do nothing.
			}
		
		});
		// In view mode the name field is read-only, but the listener stays attached so
		// programmatic setValue calls behave the same in both modes; model text set through
		// setLogicalNameValue does not mark the part dirty.
		this.logicalName.setInputEditable(isEditMode);
		
		// 最終更新日
		this.lastModified = InputItemUtil.createViewItem(composite, toolkit, "\u6700\u7d42\u66f4\u65b0\u65e5", getLastModified());
	}
	
	/**
	 * コンポーネント定義文書セクションパートを生成する処理
	 * 
	 * @param parent 親コンポジット
	 * @param toolkit フォームツールキット
	 */
	private void createComponentDescriptionSection(Composite parent, FormToolkit toolkit) {
		// Expanded from the start; the returned client composite is where the description text is
		// placed.
		Composite sectionClient = createSection(parent, "\u8aac\u660e", true);
		sectionClient.setLayout(new GridLayout());

		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.verticalAlignment = SWT.TOP;
		layoutData.heightHint = 40;
		// Text set by initEntityInfomation and refreshSectionPart goes through setDescriptionText,
		// which this listener ignores, so loading model text does not mark the part dirty.
		description = new Text(sectionClient, 68352);
		description.setLayoutData(layoutData);
		description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!settingModelText) {
					markDirty();
				}
			}
		});
		// The modify listener stays attached in view mode, so programmatic text changes are
		// handled the same way in both modes.
		description.setEditable(isEditMode);
		
		// Must follow creation of both the name item and the description text, because it writes
		// into both.
		initEntityInfomation(this.xsdModel);
	}
	
	/** 
	 * エンティティ定義の情報で一覧セクションパートを初期化する処理
	 * 
	 * @param xsdModel モデル
	 */
	public void initEntityInfomation(XSDModel xsdModel) {
		// A null model changes nothing: the widgets keep their text and the previously stored
		// model stays in the field.
		if (xsdModel != null) {
			this.xsdModel = xsdModel;
			// A null name or description is shown as an empty field, clearing any earlier value;
			// refreshSectionPart instead leaves the field untouched on null.
			if (xsdModel.getName() != null) {
				setLogicalNameValue(xsdModel.getName());
			} else {
				setLogicalNameValue(""); //$NON-NLS-1$
			}
			if (xsdModel.getDescription() != null) {
				setDescriptionText(xsdModel.getDescription());
			} else {
				setDescriptionText(""); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * 最終更新日を取得する処理
	 * 
	 * @return 最終更新日
	 */
	public String getLastModified() {
		IFile xsdFile = InterfaceModelManager.getModelFile(xsdModel);
		String lastModified = "";
		// Returns an empty string when no model file is found for the model.
		if (xsdFile != null) {
			
			long lastModify = xsdFile.getLocalTimeStamp();
			
			Date modifyDate = new Date(lastModify);
			// Renders the stamp as year/month/day and 24-hour time in the default time zone,
			// zero-padded, with a new formatter on each call.
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			
			lastModified = format.format(modifyDate);
		}
		return lastModified;
	}
	
	/**
	 * セクションを生成する処理
	 * 
	 * @param parent 親コンポジット
	 * @param sectionName セクション名
	 * @param isExpanded 展開状態
	 * @return セクションクライアントコンポジット
	 */
	private Composite createSection(Composite parent, String sectionName, boolean isExpanded) {
		Section section = toolKit.createSection(parent, 330);
		section.setText(sectionName);
		section.setLayout(new FillLayout());
		section.setLayoutData(new GridData(784));
		section.setExpanded(isExpanded);

		Composite composite = toolKit.createComposite(section);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(784));

		// The client composite is created as a child of the section and then attached, so the
		// section controls its expansion.
		section.setClient(composite);
		return composite;
	}

	private void setDescriptionText(String text) {
		settingModelText = true;
		try {
			this.description.setText(text);
		} finally {
			// The finally block clears the flag even if setText throws; otherwise later user edits
			// would never mark the part dirty.
			settingModelText = false;
		}
	}

	private void setLogicalNameValue(String value) {
		settingModelText = true;
		try {
			// setValue may raise textDirty on the name listener, which the raised flag turns into
			// a no-op.
			this.logicalName.setValue(value);
		} finally {
			settingModelText = false;
		}
	}

	/**
	 * 説明文を取得する処理
	 * 
	 * @return 説明文
	 */
	public String getDescription() {
		// Reads the widget rather than xsdModel, so unsaved user edits are included.
		return this.description.getText();
	}
	
	/**
	 * 論理名の入力文字列を取得する処理
	 * 
	 * @return 論理名の入力文字列
	 */
	public String getLogicalName() {
		return this.logicalName.getValue();
	}

	public void updateLastModifiedInputItem() {
		// Re-reads the file timestamp, so calling this after the file is written shows the new
		// time.
		this.lastModified.setValue(getLastModified());
	}
	
	/**
	 * セクションパートを更新する処理
	 * 
	 * @param xsdModel 更新後のモデル
	 */
	public void refreshSectionPart(XSDModel xsdModel) {
		// xsdModel must be non-null here; each null property is skipped, leaving the widget's
		// previous text in place.
		if (xsdModel.getId() != null) {
			xsdIdInputItem.setValue(xsdModel.getId());
		}
		if (xsdModel.getName() != null) {
			setLogicalNameValue(xsdModel.getName());
		}
		if (xsdModel.getDescription() != null) {
			setDescriptionText(xsdModel.getDescription());
		}
		// The timestamp comes from the stored xsdModel field, which this method does not replace
		// with its argument.
		updateLastModifiedInputItem();
	}
	
}
