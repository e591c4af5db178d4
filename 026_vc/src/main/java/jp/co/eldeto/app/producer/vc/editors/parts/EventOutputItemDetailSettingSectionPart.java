/*
 * Shows the output item details of the event chosen elsewhere in the same form as an editable
 * eleven-column table, with delete, up and down buttons beside it. When the form passes an
 * ExtendedEventDetail to selectionChanged, the part builds one ExtendedOutputItemDetail row per
 * item. It attaches EMF adapters that forward changes to viewComponent, mark the part dirty and
 * refresh the table, and remembers the event's EventDetail in currentEventDetail. The buttons
 * change that EventDetail's output item list and the table rows side by side, matched by row
 * index. Selecting a row also points an open domain definition view at that row's domain.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ddf.DomainAutoFinder;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.vc.Activator;
import jp.co.eldeto.app.producer.vc.I18N.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IPartSelectionListener;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * 出力項目詳細のセクション定義.
 *
 *
 */
public class EventOutputItemDetailSettingSectionPart extends SectionPart
        implements IPartSelectionListener {

    /**
     * null表示用.
     */
    private final static String NULL_LABEL = "-";

    /** 親モデル */
    private ViewComponent viewComponent;

    /** ボタン */
    private Button sectionDeleteButton;
    /**
     * Enabled by updateButtonEnable only when the selected row is not the first; the down button
     * follows the same rule for rows other than the last.
     */
    private Button sectionUpButton;
    private Button sectionDownButton;

    /** 現在表示されているイベント詳細. */
    private EventDetail currentEventDetail;

    /** ビューア. */
    private TableViewer viewer;

    /**
     * フォーマットのコンボボックスアイテム.
     */
    private String[] formatPatternComboItems = null;

    /**
     * 選択プロジェクトのフォーマット一覧.
     */
    private List<FormatPattern> formatsOfSelectedPrj = null;

    // 出力項目詳細アダプター (変更検知用)
    private OutputItemDetailAdapter outputItemDetailAdapter = null;
    /**
     * One shared instance is added to the domain of every listed item, so a SET on any of those
     * domains refreshes the whole table.
     */
    private DomainChangeAdapter domainChangeAdapter = null;

    /**
     * コンストラクタ.
     * @param parent 親コンポジット.
     * @param managedForm 親のフォーム
     * @param input 親モデル
     */
    public EventOutputItemDetailSettingSectionPart(Composite parent,
            IManagedForm managedForm,
            ViewComponent input) {
        // DESCRIPTION must be in the style for the setDescription call below to show its text
        // under the title bar.
        super(parent, managedForm.getToolkit(), Section.TITLE_BAR | Section.DESCRIPTION);

        // Assigned before setFormatPatterns and the table build, because both read the producer id
        // from it.
        viewComponent = input;

        // 初期化
        initialize(managedForm);
        // Must run before createEventListSettingComposite, because setCellEditors builds the
        // format combo from formatPatternComboItems, which stays null until this call fills it.
        setFormatPatterns();

        // セクション設定.
        Section section = getSection();
        section.setText("出力項目詳細");
        section.setDescription("イベントの出力項目に関する詳細情報を設定してください。");
        // Mouse clicks on the section are handed to a listener built from the managed form.
        section.addMouseListener(new ScreenDefinitionFormPageMouseListener(managedForm));

        // セクションクライアント作成.
        FormToolkit toolkit = managedForm.getToolkit();
        // The client holds one child, the composite with the table and the button column, laid out
        // in a single grid column.
        Composite client = toolkit.createComposite(section);

        GridLayout rootLayout = new GridLayout();
        rootLayout.numColumns = 1;
        client.setLayout(rootLayout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // The list composite stretches across the client's width.
        Composite eventListSettingComposite
                = createEventListSettingComposite(toolkit, client);
        eventListSettingComposite.setLayoutData(gridData);

        // 出力項目詳細アダプター作成
        outputItemDetailAdapter = new OutputItemDetailAdapter();
        // Created after the table but before any selection reaches this part, because
        // createExtendedOutputItemDetails adds this instance to each item's domain.
        domainChangeAdapter = new DomainChangeAdapter();

        // リスナーを設定
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // ボタンの活性・非活性を制御
                updateButtonEnable();

                // ドメイン定義ビューを取得.
                IViewPart domainDefViewPart
                        = PluginUtil.findView("jp.co.eldeto.app.producer.ddf.views.DomainDefViewer");
                // When the domain definition view is not open, the domain lookup is skipped; the
                // buttons above are still updated.
                if (domainDefViewPart != null) {

                    // イベント詳細を取得.
                    ISelection selection = event.getSelection();
                    if (!(selection instanceof IStructuredSelection))  {
                        return;
                    }
                    Object element = ((IStructuredSelection) selection).getFirstElement();
                    // Only the first selected element is used, which matches the table's SINGLE
                    // selection style.
                    if (!(element instanceof ExtendedOutputItemDetail)) {
                        return;
                    }
                    ExtendedOutputItemDetail selectedExtendedOutputItemDetail
                            = (ExtendedOutputItemDetail) element;

                    // ドメインを取得.
                    IDomain domainIf = selectedExtendedOutputItemDetail.getOutputItemDetail().getDomainIF();
                    // Rows whose item has no domain leave the domain view unchanged.
                    if (domainIf == null) {
                        return;
                    }

                    // 選択状態にする.
                    DomainAutoFinder finder = (DomainAutoFinder) domainDefViewPart;
                    // The view is cast to DomainAutoFinder and asked to select the domain by its
                    // item id.
                    finder.setDomain(domainIf.getItemId());
                }
            }
        });

        // セクションにクライアントを設定
        section.setClient(client);
    }

    /**
     * 破棄.
     */
    @Override
    public void dispose() {
        // 出力項目詳細シートを保持しているならば全て出力項目アダプタを削除する
        if (currentEventDetail != null) {
            // Only the items of the event currently shown are handled here; the item adapters of
            // events shown earlier were already cleared in selectionChanged.
            EList<OutputItemDetail> outputItemDetails
                    = currentEventDetail.getOutputItemDetails();
            for (OutputItemDetail outputItemDetail : outputItemDetails) {
                // 出力項目詳細のアダプタを削除
                outputItemDetail.eAdapters().remove(outputItemDetailAdapter);
                // ドメインのアダプタを除去.
                if (outputItemDetail.getDomainIF() != null) {
                    // clear() drops every adapter on the domain, including the shared
                    // domainChangeAdapter.
                    outputItemDetail.getDomainIF().eAdapters().clear();
                }
            }
        }

        // SectionPart's own disposal runs only after the model adapters are removed.
        super.dispose();
    }

    /**
     * イベント一覧を構築.
     *
     * @param toolkit FormToolkit
     * @param client contents上に配置されたパート
     * @return 構築したComposite
     */
    private Composite createEventListSettingComposite(FormToolkit toolkit,
            Composite client) {
        // クライアントを生成.
        Composite eventListSettingComposite = toolkit.createComposite(client);
        // Two grid columns: the table on the left and the button column on the right.
        eventListSettingComposite.setLayout(new GridLayout(2, false));
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.verticalAlignment = SWT.TOP;
        // Fixed table height of 150 pixels; rows beyond it scroll through V_SCROLL.
        gridData.heightHint = 150;

        // テーブルを構築.
        final Table table = toolkit.createTable(eventListSettingComposite,
                SWT.BORDER | SWT.V_SCROLL | SWT.FULL_SELECTION
                | SWT.SINGLE);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.setLayoutData(gridData);

        TableLayout tableLayout = new TableLayout();
        // Eleven column layouts, one per header created below and in the same order, each with
        // weight 1 and resizable; the icon column has minimum width 5 and the others 100.
        tableLayout.addColumnData(new ColumnWeightData(1, 5, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        tableLayout.addColumnData(new ColumnWeightData(1, 100, true));
        table.setLayout(tableLayout);


        // テーブルのヘッダカラムを構築.
        this.createTableHeaderColumn(table, ""); // アイコン用
        // The header order fixes the column indices; the label provider compares them with the
        // EventOutputItemListSettingCellModifier column constants, and setCellEditors lists its
        // editors in the same order, so all three must change together.
        this.createTableHeaderColumn(table, "グループ名");
        this.createTableHeaderColumn(table, "論理項目名");
        this.createTableHeaderColumn(table, "物理項目名");
        this.createTableHeaderColumn(table, "論理項目種別");
        this.createTableHeaderColumn(table, "型");
        this.createTableHeaderColumn(table, "桁数");
        this.createTableHeaderColumn(table, "形式");
        this.createTableHeaderColumn(table, "タブ");
        this.createTableHeaderColumn(table, "表示タイミング");
        this.createTableHeaderColumn(table, "備考");

        // ビューワ生成.
        viewer = new TableViewer(table);
        // The input is the List returned by createExtendedOutputItemDetails, or null to empty the
        // table.
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new ITableLabelProvider() {

            @Override
            public Image getColumnImage(Object element, int columnIndex) {
                // Non-row elements get no image and empty text.
                if (element == null) {
                    return null;
                }
                if (!(element instanceof ExtendedOutputItemDetail)) {
                    return null;
                }

                // Only the exists column carries an image, and only for rows flagged as not
                // existing, such as leftover items that match no interface definition.
                if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_EXISTS) {
                    ExtendedOutputItemDetail extendedDetail
                            = (ExtendedOutputItemDetail) element;
                    if (!extendedDetail.exists()) {
                        //　存在しない場合
                        return Activator.getImage("icons/nothing.gif");
                    }
                }

                return null;
            }

            @Override
            public String getColumnText(Object element, int columnIndex) {
                if (element == null) {
                    return "";
                }
                if (!(element instanceof ExtendedOutputItemDetail)) {
                    return "";
                }

                ExtendedOutputItemDetail extendedDetail
                        = (ExtendedOutputItemDetail) element;
                OutputItemDetail outputItemDetail = extendedDetail.getOutputItemDetail();
                // The exists column shows only its icon, never text.
                if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_EXISTS) {
                    return "";

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_GROUPNAME) {
                    return getValue(outputItemDetail.getGroupName());

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_LOGICALNAME) {
                    return getValue(outputItemDetail.getLogicalName());

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_PHYSICALNAME) {
                    // 物理名(リストの場合は*付き)
                    String physicalName = outputItemDetail.getPhysicalName();
                    // List items show their physical name with a trailing asterisk, e.g. code
                    // becomes code*.
                    if (outputItemDetail.isIsList() == true) {
                        physicalName += "*";
                    }
                    return getValue(physicalName);

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_CONTROLLERNAME) {
                    return getValue(outputItemDetail.getControllerName());

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_DATATYPE) {
                    return getValue(outputItemDetail.getDataType());

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_DIGIT) {
                    return getValue(outputItemDetail.getDigit());

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_FORMAT) {

                    //  リストの場合は表示しない
                    if (getValue(outputItemDetail.getDataType())
                            .equalsIgnoreCase("list")) {
                        // A data type whose text is list, in any letter case, shows the
                        // not-settable placeholder; a null data type becomes "-" through getValue
                        // and goes on to the category check.
                        return "-- 設定不可 --";
                    }

                    // データ型から形式を設定可能かを取得.
                    XSDDatatypeCategory category
                            = DataTypeUtil.getDataCategoryByModelType(
                                        outputItemDetail.getDataType());
                    // Only the DateTime, Decimal and Number categories show a format; any other
                    // category, or a type with no category, shows an empty cell.
                    if (category != null) {
                        if (category.getName().equals("DateTime")
                                || category.getName().equals("Decimal")
                                || category.getName().equals("Number")) {

                            // 形式 はIDで保持しているため、変換して表示する
                            String formatId = outputItemDetail.getFormat();
                            // The item stores a format id, so the pattern is looked up by producer
                            // id and that id and shown as name(pattern), e.g. a pattern named Date
                            // with text yyyy/MM/dd shows Date(yyyy/MM/dd).
                            FormatPattern formatPattern
                                    = ApplicationProducerProjectManager
                                            .getFormatPattern(viewComponent.getProducerId(),
                                                              formatId);
                            // If the looked-up pattern lacks either its name or its pattern text,
                            // the cell stays empty.
                            if (formatPattern.getName() != null
                                    && formatPattern.getPattern() != null) {
                                return formatPattern.getName()
                                        + "(" + formatPattern.getPattern() + ")";
                            } else {
                                // idに該当するフォーマットが存在しない場合
                                return "";
                            }

                        } else {
                            return "";

                        }

                    } else {
                        return "";
                    }
                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_TABTRANSITONORDER) {
                    return getValue(outputItemDetail.getTabTransitionOrder());

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_DISPLAYTIMING) {
                    return getValue(outputItemDetail.getDisplayTiming());

                } else if (columnIndex == EventOutputItemListSettingCellModifier.COLUMNIDX_REMARK) {
                    return getValue(outputItemDetail.getRemark());

                }

                // Any column index not matched above shows an empty cell.
                return "";
            }

            @Override
            public void addListener(ILabelProviderListener listener) {
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean isLabelProperty(Object element, String property) {
                // No property change triggers a label update through this method, so changed
                // labels show only on refresh.
                return false;
            }

            @Override
            public void removeListener(ILabelProviderListener listener) {
            }

            private String getValue(Object obj) {
                // null becomes NULL_LABEL, so missing values show as a dash instead of an empty
                // cell.
                return obj == null ? NULL_LABEL : obj.toString();
            }
        });

        // セルエディタ、セルモディファイア構築.
        this.setCellEditors(table);

        // テーブルのカラム幅調整
        for (TableColumn tc : table.getColumns()) {
            // The viewer has no input yet, so pack sizes each column to its header;
            // selectionChanged later repacks the two name columns to fit the rows.
            tc.pack();
        }

        // ボタン領域を構築.
        gridData = new GridData();
        // The button column sits in the second grid cell of eventListSettingComposite.
        Composite buttonComposite = toolkit.createComposite(eventListSettingComposite);
        GridLayout gl = new GridLayout(1, false);
        buttonComposite.setLayout(gl);
        buttonComposite.setLayoutData(gridData);

        // ボタンを定義.
        gridData = new GridData();
        sectionDeleteButton = toolkit.createButton(buttonComposite, "削除", SWT.NONE);
        // All three buttons start disabled; updateButtonEnable turns them on once a row is
        // selected.
        sectionDeleteButton.setEnabled(false);
        sectionDeleteButton.setLayoutData(gridData);
        gridData = new GridData();
        sectionUpButton = toolkit.createButton(buttonComposite, "上へ", SWT.NONE);
        sectionUpButton.setEnabled(false);
        sectionUpButton.setLayoutData(gridData);
        gridData = new GridData();
        sectionDownButton = toolkit.createButton(buttonComposite, "下へ", SWT.NONE);
        sectionDownButton.setEnabled(false);
        sectionDownButton.setLayoutData(gridData);

        // リスナーを定義.
        // 削除ボタン
        sectionDeleteButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // The table row index is also used as the index into currentEventDetail's output
                // item list, so this handler relies on rows and model items being in the same
                // order.
                int selectionIndex = viewer.getTable().getSelectionIndex();

                // モデルから選択項目を削除.
                OutputItemDetail deletedOutputItemDetail
                        = currentEventDetail.getOutputItemDetails().get(selectionIndex);
                // The item is removed from the model before its adapters are cleared and before
                // its row is removed.
                currentEventDetail.getOutputItemDetails().remove(selectionIndex);

                // 削除された要素に登録した変更監視アダプターを削除
                deletedOutputItemDetail.eAdapters().clear();

                viewer.getTable().remove(selectionIndex);

                // 選択状態の整理
                int itemCount = viewer.getTable().getItemCount();
                if (itemCount > 0) {
                    // Keeps the selection at the same position, or on the new last row when the
                    // last row was deleted: with 3 rows, deleting index 2 leaves 2 rows and
                    // selects index 1, while deleting index 0 selects index 0, the former second
                    // row.
                    if (selectionIndex == itemCount) {
                        viewer.getTable().select(selectionIndex - 1);
                    } else {
                        viewer.getTable().select(selectionIndex);
                    }
                }

                // ボタンの活性・非活性を制御
                updateButtonEnable();
                // ダーティ
                markDirty();
            }
        });

        // 上へボタン
        sectionUpButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                int selectionIndex = viewer.getTable().getSelectionIndex();
                // 一覧上で選択項目と一つ上のものを入れ替え
                Object adjacentElement = viewer.getElementAt(selectionIndex - 1);
                // The row above was read into adjacentElement first because this replace
                // overwrites it; together the two replace calls swap the rows in the viewer.
                viewer.replace(viewer.getElementAt(selectionIndex), selectionIndex - 1);
                viewer.replace(adjacentElement, selectionIndex);
                // Table.select fires no selection event, so the explicit updateButtonEnable call
                // below refreshes the buttons. replaceOutputItemDetail(2, 1) on items [A, B, C]
                // takes B, removes it and reinserts it at index 2, giving [A, C, B], the same swap
                // as in the table.
                viewer.getTable().select(selectionIndex - 1);

                // 出力項目詳細シートの出力項目詳細情報を移動する
                replaceOutputItemDetail(selectionIndex, (selectionIndex - 1));

                // ボタンの活性・非活性を制御
                updateButtonEnable();

                // ダーティ
                markDirty();
            }
        });

        // 下へボタン
        sectionDownButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                int selectionIndex = viewer.getTable().getSelectionIndex();
                // 一覧上で選択項目と一つ下のものを入れ替え
                Object adjacentElement = viewer.getElementAt(selectionIndex + 1);
                // Mirror of the up button; it is enabled only when the selected row is not the
                // last, so selectionIndex + 1 is a valid row.
                viewer.replace(viewer.getElementAt(selectionIndex), selectionIndex + 1);
                viewer.replace(adjacentElement, selectionIndex);
                // replaceOutputItemDetail(1, 2) on [A, B, C] removes B and reinserts it at index
                // 2, giving [A, C, B]; in both directions the indices differ by one, so each move
                // swaps two neighbours.
                viewer.getTable().select(selectionIndex + 1);

                // 出力項目詳細シートの出力項目詳細情報を移動する
                replaceOutputItemDetail(selectionIndex, (selectionIndex + 1));

                // ボタンの活性・非活性を制御
                updateButtonEnable();

                // ダーティ
                markDirty();

            }
        });

        return eventListSettingComposite;
    }

    /**
     * 出力EIFから拡張クラス(ExtendedOutputItemDetail)を構築します。<br/>
     * このとき、出力EIFとEventDetailのOutputItemDetailsを比較し、存在しない項目については、
     * 拡張フラグを下げて設定します。
     *
     * @param extendedEventDetail 拡張イベントクラス
     * @return 拡張クラスのリスト
     */
    private List<ExtendedOutputItemDetail> createExtendedOutputItemDetails(ExtendedEventDetail extendedEventDetail) {
        // Counts definitions whose format was cleared; a non-zero count marks the part dirty and
        // shows one information dialog at the end.
        int changedCountOfItemsFormat = 0;      // 形式をクリアした項目数

        List<ExtendedOutputItemDetail> extendedOutputItemDetails = new ArrayList<ExtendedOutputItemDetail>();

        // モデル上のEIF.
        Interface eventInterface = extendedEventDetail.getInputInterface();
        // With no input interface, every item already on the event becomes a row flagged as not
        // existing, which makes each one deletable.
        if (eventInterface == null) {
            EList<OutputItemDetail> outputItemDetails
                    = extendedEventDetail.getEventDetail().getOutputItemDetails();
            for (OutputItemDetail outputItemDetail : outputItemDetails) {
                // 拡張クラスを構築.
                extendedOutputItemDetails.add(new ExtendedOutputItemDetail(outputItemDetail, false));
            }
        } else {
            // When the interface has no model, neither branch adds rows, so the table is empty,
            // though adapters are still attached below.
            if (eventInterface.getModel() != null) {

                // 入力項目定義の該当イベント情報を取得
                EList<EventDetail> allEvents = viewComponent
                        .getInputItemDocument().getEventDetails();

                // Keeps the selected event's own detail if no event in the input item document has
                // the same id and type, so getOutputItemsOfEvent further down gets the same keys.
                EventDetail currEventDetail = extendedEventDetail.getEventDetail();
                // The first event matching both event id and event type wins.
                for (EventDetail eventDetail: allEvents) {
                    if (eventDetail.getEventId().equals(extendedEventDetail.getEventDetail().getEventId())
                            && eventDetail.getEventType()
                            .equals(extendedEventDetail.getEventDetail().getEventType()))
                    {
                        currEventDetail = eventDetail;
                        break;
                    }
                }

                // ソースイベントのOutputItemDetails
                EList<OutputItemDetail> outputItemDetails
                    = extendedEventDetail.getEventDetail().getOutputItemDetails();
                // Copy of the event's items; the loop below iterates this copy while it adds to
                // the live list, which iterating the live list directly would not allow.
                List<OutputItemDetail> beforeItems = new ArrayList<OutputItemDetail>();
                beforeItems.addAll(outputItemDetails);

                // 画面構成要素を参照して自動設定
                List<OutputItemDetail> outputItemDetailsDef
                        = viewComponent.getOutputItemsOfEvent(currEventDetail.getEventId(),
                                ViewComponentUtil.getInterfaceTypeFromLabel(currEventDetail.getEventType()));

                // Each definition becomes a row flagged as existing; when isValidateFormat returns
                // a non-empty message, its format is set to null and counted.
                for (OutputItemDetail outputItemDetail: outputItemDetailsDef) {
                    // 拡張クラスを構築.
                    extendedOutputItemDetails.add(new ExtendedOutputItemDetail(outputItemDetail, true));

                    // 形式のチェック
                    String errMssg = ViewComponentUtil.isValidateFormat(viewComponent, outputItemDetail);

                    if (errMssg != null && errMssg.length() > 0) {
                        changedCountOfItemsFormat++;

                        // 形式を変更する
                        outputItemDetail.setFormat(null);

                    }
                }

                // Earlier items whose physical name matches no definition are added to the event
                // detail's list and listed after the definitions as not existing. Example:
                // definitions a and b with earlier items b and c give rows a and b (existing) and
                // c (not existing).
                for (OutputItemDetail outputItemDetail: beforeItems) {
                    int index = getIndexOfOutputItemDetailByKeys(
                                    outputItemDetailsDef, outputItemDetail.getPhysicalName());
                    if (index == -1) {
                        extendedEventDetail.getEventDetail().
                                    getOutputItemDetails().add(outputItemDetail);
                        extendedOutputItemDetails.add(
                                    new ExtendedOutputItemDetail(outputItemDetail, false));
                    }
                }
            }
        }

        // 出力項目詳細アダプター作成
        for (OutputItemDetail outputItemDetail
                : extendedEventDetail.getEventDetail().getOutputItemDetails()) {
            // 出力項目詳細のアダプタを追加
            outputItemDetail.eAdapters().add(new OutputItemDetailAdapter());
            // ドメインのアダプタを追加.
            if (outputItemDetail.getDomainIF() != null) {
                // Each item of the event detail, appended ones included, gets its own new
                // OutputItemDetailAdapter, while all their domains share domainChangeAdapter.
                outputItemDetail.getDomainIF().eAdapters().add(domainChangeAdapter);
            }
        }

        // 形式に関する変更があった場合
        if (changedCountOfItemsFormat > 0) {
            // 状態を更新
            markDirty();

            // 情報を表示
            MessageDialog.openInformation(
                    viewer.getTable().getShell(),
                    Messages.getString("ItemFormatIsInvalidTitle"),
                    Messages.getString("ItemFormatIsInvalidMessage"));
        }

        // Rows come definitions first, then leftover items, and the viewer shows them in that
        // order.
        return extendedOutputItemDetails;
    }

    /**
     * 出力項目定義の中で一致する物理項目名の出力項目Detailのインデックス<br/>
     *
     * @param outputItemDetails 対象リスト
     * @param physicalName 物理項目名
     * @return インデックス
     */
    private int getIndexOfOutputItemDetailByKeys(List<OutputItemDetail> outputItemDetails,
            String physicalName) {
        // Linear scan that returns the first index whose physical name equals the given one, or
        // -1; equals is called on each listed item's physical name, so it must not be null.
        int index = 0;

        for (index = 0; index < outputItemDetails.size(); index++) {
            OutputItemDetail outputItemDetail = outputItemDetails.get(index);

            if (outputItemDetail.getPhysicalName().equals(physicalName)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * テーブルのカラムを生成:
     * @param table カラムを追加するテーブル
     * @param headerName カラム名
     */
    private void createTableHeaderColumn(Table table, String headerName) {
        // Columns are left-aligned; widths come from the TableLayout and the pack calls made
        // later.
        TableColumn column = new TableColumn(table, SWT.LEFT);
        column.setText(headerName);
    }

    /**
     * フォーマットのコンボボックスアイテムを構築&設定.
     */
    private void setFormatPatterns() {
        // 画面要素編集の選択プロジェクトを取得
        String producerId = viewComponent.getProducerId();
        // The producer id of the edited view component selects the project whose format patterns
        // fill the combo.
        IProject selectedPrj = ApplicationProducerProjectManager
                                    .getProjectByProducerId(producerId);

        // パターン一覧を取得.
        formatsOfSelectedPrj = ApplicationProducerProjectManager
                .getFormatPatterns(selectedPrj);

        // Combo items follow the order of formatsOfSelectedPrj, so combo index i names pattern i,
        // shown as name(pattern); an empty pattern list gives an empty combo.
        formatPatternComboItems = new String[formatsOfSelectedPrj.size()];
        // 配列にセットする
        int index = 0;
        for (FormatPattern pattern : formatsOfSelectedPrj) {
            formatPatternComboItems[index++]
                    = pattern.getName() + "(" + pattern.getPattern() + ")";
        }
    }

    /**
     * セルエディタ、セルモディファイアを構築します。
     *
     * @param table セルエディタを設定するテーブル
     */
    private void setCellEditors(Table table) {
        // カラムプロパティ設定.
        viewer.setColumnProperties(EventOutputItemListSettingCellModifier.COLUMN_PROPERTIES);

        // セルエディタ構築.
        CellEditor uneditableEditor = new TextCellEditor(table);
        // One disabled text editor is shared by every read-only column, so those cells cannot be
        // edited.
        uneditableEditor.getControl().setEnabled(false);

        // パターンコンボボックス
        ComboBoxCellEditor formatPatternCombo
                = new ComboBoxCellEditor(table, formatPatternComboItems);

        // The array order must match the header columns: group name, logical item kind, tab order,
        // display timing and remark take free text, format uses the combo, and the rest are
        // read-only.
        CellEditor[] cellEditors = new CellEditor[]{
                uneditableEditor,           // # (先頭カラム)
                new TextCellEditor(table),  // グループ名
                uneditableEditor,           // 論理項目名
                uneditableEditor,           // 物理項目名
                new TextCellEditor(table),  // 論理項目種別
                uneditableEditor,           // 型
                uneditableEditor,           // 桁数
                formatPatternCombo,         // 形式
                new TextCellEditor(table),  // タブ遷移順
                new TextCellEditor(table),  // 表示タイミング
                new TextCellEditor(table),  // 備考
        };

        // セルエディタ設定.
        viewer.setCellEditors(cellEditors);

        // セルモディファイア構築.
        viewer.setCellModifier(new EventOutputItemListSettingCellModifier(
                viewComponent.getProducerId(), viewer));
    }

    /**
     * ボタンの活性・非活性制御.
     */
    private void updateButtonEnable() {
        // Recomputes all three button states from the current selection and row count; called
        // after every selection change and after each button action.
        int selectionIndex = viewer.getTable().getSelectionIndex();

        // 選択行が判別可能なフラグ
        boolean removedItemFlg = false;
        // 選択行の拡張クラスを取得::
        if (selectionIndex != -1) { // 未選択じゃなければ
            // The row's data is the ExtendedOutputItemDetail element that the viewer set for it.
            TableItem item = viewer.getTable().getItem(selectionIndex);
            Object data = item.getData();
            if (data != null && data instanceof ExtendedOutputItemDetail) {
                ExtendedOutputItemDetail eod = (ExtendedOutputItemDetail) data;
                // The flag holds exists(), so it is true for rows flagged as existing.
                removedItemFlg = eod.exists();
            }
        }

        int itemCount = viewer.getTable().getItemCount();
        if (0 <= selectionIndex && selectionIndex < itemCount) {
            // 削除ボタンは存在する項目に対しては不活性化
            if (removedItemFlg) {
                sectionDeleteButton.setEnabled(false);
            } else {
                sectionDeleteButton.setEnabled(true);
            }

            // Example: with 1 row, row 0 gets both arrows off; with 3 rows, row 0 gets only down,
            // row 2 only up, and row 1 both.
            if (selectionIndex == 0) {
                sectionUpButton.setEnabled(false);
                sectionDownButton.setEnabled(itemCount > 1);
            } else if (selectionIndex == (itemCount - 1)) {
                sectionUpButton.setEnabled(true);
                sectionDownButton.setEnabled(false);
            } else {
                sectionUpButton.setEnabled(true);
                sectionDownButton.setEnabled(true);
            }
        } else {
            // No selection (index -1) disables all three buttons.
            sectionDeleteButton.setEnabled(false);
            sectionUpButton.setEnabled(false);
            sectionDownButton.setEnabled(false);
        }
    }

    /**
     * EventDetailの出力項目詳細情報を置き換えます。<br/>
     * 一覧の上下移動に合わせてモデル側の並びも入れ替えます。
     *
     * @param frompIndex 置き換え元のインデックス
     * @param toIndex 置き換え先のインデックス
     */
    private void replaceOutputItemDetail(int frompIndex, int toIndex) {
        // 既存の出力項目定義を取得
        List<OutputItemDetail> outputItemDetails
                = currentEventDetail.getOutputItemDetails();

        // 下へ移動
        if (frompIndex < toIndex) {
            //  対象indexを取得し、一時的にに退避
            OutputItemDetail fromOutputItemDetail = outputItemDetails.get(frompIndex);

            // 対象indexを削除
            outputItemDetails.remove(frompIndex);

            // 入替先に差し込み
            outputItemDetails.add(toIndex, fromOutputItemDetail);

        // 上へ移動
        } else if (frompIndex > toIndex) {
            // 対象indexを取得し、一時的にに退避
            OutputItemDetail toOutputItemDetail = outputItemDetails.get(toIndex);

            // 対象indexを削除
            outputItemDetails.remove(toIndex);

            // 入替先に差し込み
            outputItemDetails.add(frompIndex, toOutputItemDetail);
        }
    }

    /**
     * 出力項目Detail変更アダプター
     */
    private class OutputItemDetailAdapter implements Adapter {

        /**
         * Set by EMF when this adapter is added to an item's adapter list.
         */
        private Notifier target;

        @Override
        public Notifier getTarget() {
            return target;
        }

        @Override
        public boolean isAdapterForType(Object notifier) {
            // Returning false means lookups of adapters by type never find this adapter.
            return false;
        }

        @Override
        public void notifyChanged(Notification notification) {
            // 親モデルにも通知する
            viewComponent.eNotify(notification);

            // Every notification is first forwarded to viewComponent so its listeners see item
            // changes; only SET also marks this part dirty, while other kinds such as add and
            // remove do not.
            int eventType = notification.getEventType();
            switch (eventType) {
            case Notification.SET: {   // 変更に対応
                markDirty();    // ダーティ
                break;
            }
            default:
                break;
            }
        }

        @Override
        public void setTarget(Notifier newTarget) {
            // A new instance is created per item, so each instance keeps its own item as target.
            this.target = newTarget;
        }
    }

    /**
     * ドメインの変更に対応するためのアダプター.
     */
    private class DomainChangeAdapter implements Adapter {
        /** 対象. */
        private Notifier target;

        /**
         * 対象を取得.
         * @return 対象
         */
        public Notifier getTarget() {
            // One instance serves many domains, so this returns whichever domain set it last.
            return target;
        }

        /**
         * 対象型チェック.
         * @param notifier 対象
         * @return 結果
         */
        public boolean isAdapterForType(Object notifier) {
            return false;
        }

        /**
         * 通知時の処理.
         * @param notification 通知
         */
        public void notifyChanged(Notification notification) {
            int eventType = notification.getEventType();
            switch (eventType) {
            case Notification.SET:
                // テーブルを更新.
                viewer.refresh();
                // A SET on any watched domain refreshes every row, recomputing all labels from the
                // items.
                break;
            default:
            }
        }

        /**
         * 対象を設定.
         * @param newTarget 対象
         */
        public void setTarget(Notifier newTarget) {
            this.target = newTarget;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void selectionChanged(IFormPart part, ISelection selection) {
        // A non-structured selection is ignored and keeps the current rows; a structured one whose
        // first element is not an ExtendedEventDetail empties the table.
        if (!(selection instanceof IStructuredSelection)) {
            return;
        }
        Object element = ((IStructuredSelection) selection).getFirstElement();
        if (!(element instanceof ExtendedEventDetail)) {
            viewer.setInput(null);
            return;
        }
        ExtendedEventDetail selectedExtendedEventDetail = (ExtendedEventDetail) element;

            // 出力項目詳細シートを保持しているならば全て出力項目アダプタを削除する
            if (currentEventDetail != null) {
                EList<OutputItemDetail> outputItemDetails
                        = currentEventDetail.getOutputItemDetails();
                for (OutputItemDetail outputItemDetail : outputItemDetails) {
                    // clear() removes every adapter on the previous event's items before new ones
                    // are attached, so reselecting the same event does not stack adapters on its
                    // items.
                    outputItemDetail.eAdapters().clear();
                }
            }
            // ビューワ更新
            viewer.setInput(createExtendedOutputItemDetails(selectedExtendedEventDetail));

        // Assigned after the rows are built; the button handlers and dispose read it as the event
        // whose list the table shows.
        currentEventDetail = selectedExtendedEventDetail.getEventDetail();

        // カラムサイズ変更.
        viewer.getTable().getColumn(2).pack();
        // Columns 2 and 3 are the logical and physical name columns, repacked to fit the new rows.
        viewer.getTable().getColumn(3).pack();
    }

    @Override
    public void setFocus() {
        super.setFocus();
        // テーブル更新
        if (viewer != null) {
            // Redraws every row's labels from the current model whenever the section gains focus.
            viewer.refresh();
        }
    }

    @Override
    public void commit(boolean onSave) {
        // 保存時のみコミットする
        if (onSave) {
            // Only a save passes the commit on to SectionPart, which clears the dirty state; other
            // commits leave the part dirty.
            super.commit(onSave);
        }
    }

}
