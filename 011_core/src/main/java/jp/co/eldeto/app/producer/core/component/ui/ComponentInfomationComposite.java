/*
 * Shows a component's details in a titled group of six labelled, single-line text fields that
 * start read-only. The constructor builds a root composite first and then fills it, and the group,
 * labels and root come from the WidgetFactory, or plain SWT when the factory is null. The six
 * fields are also kept in an array so that setEditable can switch them all at once. setComponent
 * copies a Component's values into the fields, and isCompelete reports whether the ID and
 * package-name fields hold text.
 */
package jp.co.eldeto.app.producer.core.component.ui;

import jp.co.eldeto.app.producer.core.component.wizard.WidgetFactory;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * コンポーネント情報入力コンポジットクラス.
 * 
 */
public class ComponentInfomationComposite {

	/** WidgetFactory */
	private WidgetFactory factory;

	/**
	 * Outer container that every control hangs from; setLayoutData sizes this composite, not the
	 * inner group.
	 */
	private Composite root;

	/** groupコンポーネント */
	private Group group;
	/** このクラスが保持する RefComponentクラスのインスタンス */
	private RefComponent ref;

	private Text projectName;
	private Text id;
	private Text vesion;
	private Text name;
	private Text provider;
	private Text updateDate;

	/**
	 * The six text fields in creation order, from package name at index 0 to last-update date at
	 * index 5; createControl(Group) fills it during construction.
	 */
	private Text[] childrens = new Text[6];

	/**
	 * コンストラクタ.<br>
	 */
	public ComponentInfomationComposite(Composite parent, int style){
		// Supplies a new factory, so instances built this way always use the factory path.
		this(parent, style, new WidgetFactory());
	}
	public ComponentInfomationComposite(Composite parent, int style, WidgetFactory factory) {
		this.factory = factory;
		// The root must exist before createControl, because all later controls are parented to it.
		this.root = this.createRootComposite(parent, style);
		this.createControl(root, style);
	}


	/**
	 * このコンポジットが保持する RefComponent を取得します.<br>
	 *
	 * @return 保持しているRefComponentクラス
	 */
	public RefComponent getRef() {

		return ref;
	}

	/**
	 * このコンポジットに表示するコンポーネントの情報を設定します.<br>
	 * null の場合は各項目を空にします.
	 * @param component Component
	 */
	public void setComponent(Component component) {
		if(component != null) {
			// SWT's Text.setText rejects null, so each missing value becomes an empty string; the
			// package-name field shows the producer id.
			this.projectName.setText(component.getProducerId() == null ? "" : component.getProducerId());
			this.id.setText(component.getId() == null ? "" : component.getId());
			this.updateDate.setText(component.getLastUpdate() == null ? "" : component.getLastUpdate());
			this.provider.setText(component.getProvider() == null ? "" : component.getProvider());
			this.name.setText(component.getName() == null ? "" : component.getName());
			this.vesion.setText(component.getVersion() == null ? "" : component.getVersion());
		} else {
			this.projectName.setText("");
			this.id.setText("");
			this.updateDate.setText("");
			this.provider.setText("");
			this.name.setText("");
			this.vesion.setText("");
		}
	}


	public boolean isCompelete() {
		// Checks only the ID and package-name fields, so after setComponent(null) this returns
		// false, while a value of a single space counts as filled.
		return !"".equals(id.getText()) && !"".equals(projectName.getText());
	}

	/**
	 * コンポジットを生成する処理<br>
	 * テキストボックスなどの部品の生成を行う.<br>
	 *
	 * @param parent Composite
	 * @param style int
	 */
	protected void createControl(Composite parent, int style) {
		GridLayout gridLayout = new GridLayout();
		// One column, so the group fills the root's single row.
		parent.setLayout(gridLayout);

		group = this.createGroup(parent, style, "コンポーネント情報");
		createControl(group);
	}

	protected void createControl(Group group) {

		GridData gd;
		Label label;

		// This GridData instance belongs to the group only; each text field gets its own
		// instance.
		gd = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gd);
		GridLayout gridLayout = new GridLayout();
		// Each row holds a label and then its text field, which gives six rows of two cells.
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 5;
		group.setLayout(gridLayout);

		// パッケージ名
		label = this.createLabel(group, SWT.NONE, "パッケージ名");
		// Chained assignment stores the same Text both in its own field and in the array slot used
		// by setEditable.
		childrens[0] = projectName = createText(group, SWT.SINGLE | SWT.BORDER);
		projectName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projectName.setEditable(false);

		// ID
		label = this.createLabel(group, SWT.NONE, "ID");
		childrens[1] = id = createText(group, SWT.SINGLE | SWT.BORDER);
		id.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		id.setEditable(false);

		label = this.createLabel(group, SWT.NONE, "バージョン番号");
		childrens[2] = vesion = createText(group, SWT.SINGLE | SWT.BORDER);
		vesion.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		vesion.setEditable(false);

		label = this.createLabel(group, SWT.NONE, "名前");
		childrens[3] = name = createText(group, SWT.SINGLE | SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		name.setEditable(false);

		label = this.createLabel(group, SWT.NONE, "提供者");
		childrens[4] = provider = createText(group, SWT.SINGLE | SWT.BORDER);
		provider.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		provider.setEditable(false);

		label = this.createLabel(group, SWT.NONE, "最終更新日");
		childrens[5] = updateDate = createText(group, SWT.SINGLE | SWT.BORDER);
		updateDate.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		updateDate.setEditable(false);
	}

	/**
	 * RootCompositeを生成します.<br>
	 * 生成したコンポジットはこのオブジェクトの root にセットされます.<br>
	 *
	 * @param parent Composite
	 * @param style int
	 * @return 生成したコンポジット
	 */
	protected Composite createRootComposite(Composite parent, int style) {
		// The factory can only be null when the three-argument constructor is given null, and then
		// plain SWT widgets are used.
		if(this.getFactory() == null) {
			return new Composite(parent, style);
		}
		return this.getFactory().createComposite(parent, style);
	}

	/**
	 * Unlike labels and groups, text fields never go through the factory.
	 */
	protected Text createText(Group parent, int style) {
		return new Text(parent, style);
	}

	protected Label createLabel(Group parent, int style, String text) {
		if(this.getFactory() == null) {
			Label label = new Label(parent, style);
			label.setText(text);
			return label;
		}
		return this.getFactory().createLabel(parent, style, text);
	}

	protected Group createGroup(Composite parent, int style, String text) {
		if(this.getFactory() == null) {
			Group group = new Group(parent, style);
			group.setText(text);
			return group;
		}
		return this.getFactory().createGroup(parent, style, text);
	}


	public void setEditable(boolean b) {
		// Touches all six fields, so enabling editing applies to every field together.
		for (Text c : childrens) {
			c.setEditable(b);
		}
	}

	public WidgetFactory getFactory() {
		return factory;
	}


	/**
	 * The parent of the root is expected to use a GridLayout for this data to take effect.
	 */
	public void setLayoutData(GridData gd) {
		root.setLayoutData(gd);
	}

}
