/*
 * Builds report rows that list the descriptions of the components a business process controller
 * references. addList keeps only function component, controller component and DAO elements and
 * sorts them with ElementSort. createInterfaceList then turns each element into rows of six
 * strings held in values, which getString serves by row and column. A resolved component gives one
 * row per description. A missing or unset reference gives a single row carrying a placeholder
 * message.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;

import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

class DescriptionsDetailsResultSet extends AbstractResultSet {
    /**
     * getString reads position index - 1 of a row, so this order fixes what each 1-based column
     * index returns.
     */
    static final List<Column> COLUMNS = Arrays.asList(//

    new Column("参照名", Types.CHAR), //

    new Column("コンポーネントの種類", Types.CHAR), //
    new Column("プロデューサID", Types.CHAR), //
    new Column("コンポーネントID", Types.CHAR), //

    new Column("セクション", Types.CHAR), //
    new Column("セクションの内容", Types.CHAR) //

    );
    /**
     * Each inner list holds six strings in COLUMNS order; the first four are shared by every row
     * of one element.
     */
    private List<List<String>> values = new ArrayList<>();
    /**
     * Filled by addList, then sorted in place by createInterfaceList before any rows are built.
     */
    private List<BizProcessControllerElement> bizProcessControllerElementList = new ArrayList<>();

    DescriptionsDetailsResultSet() {
        super(COLUMNS);
    }

    DescriptionsDetailsResultSet(final BizProcessControllerComponent ctrComponent) throws OdaException {
        super(COLUMNS);
        // addList must run before setMaxRows so the row count covers every built row; the no-arg
        // constructor adds none.
        addList(ctrComponent);
        setMaxRows(this.values.size());
    }

    private void addList(final BizProcessControllerComponent ctrComponent) {
        final EList<BizProcessControllerElement> elements = ctrComponent.getElements();
        // FC、BC、DAO以外は除外
        for (final BizProcessControllerElement element : elements) {
            // Only these three element types are reported; any other element is skipped.
            if (((element instanceof FunctionComponentElement) || (element instanceof BizProcessControllerComponentElement) || (element instanceof DaoComponentElement))) {
                this.bizProcessControllerElementList.add(element);
            }
        }
        createInterfaceList();
    }

    /**
     * 帳票に出力するListを作成します
     */
    private void createInterfaceList() {
        // Sorting before building rows makes the report order follow ElementSort.
        Collections.sort(this.bizProcessControllerElementList, new ElementSort());
        for (final BizProcessControllerElement element : this.bizProcessControllerElementList) {
            // Three cases: no reference set, reference set but component absent, or component
            // present.
            if (element.getComponent() != null) {
                final List<String> list = createBizElemet(element);
                if (element.getComponent().exist()) {
                    final EList<Description> description = element.getComponent().getComponent().getDescriptions();
                    // One row per description; a component with no descriptions adds no rows.
                    for (final Description desc : description) {
                        this.values.add(createRowData(list, desc));
                    }
                } else {
                    // The reference is set but the component cannot be found, so one row is added
                    // whose content column holds a message.
                    this.values.add(createRowDataErrorRefComponent(list));
                }
            } else {
                this.values.add(createRowDataNoRefComponent(createBizElemetNotRefComponent(element)));
            }
        }
    }

    /**
     * コンポーネントの情報を作成します。
     * @param element 対象の要素
     * @return コンポーネントの情報を持つリスト
     */
    private List<String> createBizElemet(final BizProcessControllerElement element) {
        final List<String> list = new ArrayList<String>();
        list.add(element.getName());
        // The file extension is upper-cased to fill the component kind column.
        list.add(element.getComponent().getFileExtension().toUpperCase());
        list.add(element.getComponent().getProducerId());
        list.add(element.getComponent().getId());

        return list;
    }

    /**
     * コンポーネントの情報を作成します。
     * @param element 対象の要素
     * @return コンポーネントの情報を持つリスト
     */
    private List<String> createBizElemetNotRefComponent(final BizProcessControllerElement element) {
        final List<String> list = new ArrayList<String>();
        list.add(element.getName());
        // With no resolved component, the kind comes from the extension the element expects to
        // reference.
        list.add(element.getRefComponentFileExtension().toUpperCase());
        // プロデューサー等も出力はするが、コンポーネント自体が取得できていないため空にしておく。
        list.add(""); // プロデューサーID
        list.add("<参照設定されていません>"); // コンポーネント
        return list;
    }

    private List<String> createRowData(final List<String> bizComponentList, final Description description) {
        // Copies the shared prefix so that rows for several descriptions of one element do not
        // share one list.
        final List<String> list = new ArrayList<String>(bizComponentList);
        list.add(description.getSection());
        list.add(description.getContents());
        return list;
    }

    private List<String> createRowDataNoRefComponent(final List<String> bizComponentList) {
        final List<String> list = new ArrayList<String>(bizComponentList);
        list.add("");
        list.add("");
        return list;
    }

    private List<String> createRowDataErrorRefComponent(final List<String> bizComponentList) {
        final List<String> list = new ArrayList<String>(bizComponentList);
        list.add("");
        list.add("<参照しているコンポーネントが見つかりません>");
        return list;
    }

    /* (非 Javadoc)
     * @see org.eclipse.datatools.connectivity.oda.IResultSet#getString(int)
     */
    @Override
    public String getString(final int index) throws OdaException {
        // The column index is 1-based: column 1 maps to list position 0.
        return this.values.get(getRow()).get(index - 1);
    }

    /**
     * Orders elements by extension, then producer ID, then component ID, placing fc before dao.
     */
    public class ElementSort implements Comparator<Object> {

        @Override
        public int compare(final Object o1, final Object o2) {
            final BizProcessControllerElement element1 = (BizProcessControllerElement) o1;
            final BizProcessControllerElement element2 = (BizProcessControllerElement) o2;

            // If either element has no component, only reference names are compared.
            if ((element1.getComponent() == null) || (element2.getComponent() == null)) {
                final String referenceName1 = element1.getName();
                final String referenceName2 = element2.getName();
                return referenceName1.compareTo(referenceName2);
            }

            // For fc against dao, "fc".compareTo("dao") is 2 because 'f' exceeds 'd' by 2;
            // negating it gives -2, which puts fc first.
            final String fileExtension1 = element1.getComponent().getFileExtension();
            final String fileExtension2 = element2.getComponent().getFileExtension();

            if (fileExtension1.equals(fileExtension2)) {
                final String producerId1 = element1.getComponent().getProducerId();
                final String producerId2 = element2.getComponent().getProducerId();
                if (producerId1.equals(producerId2)) {
                    final String componentId1 = element1.getComponent().getId();
                    final String componentId2 = element2.getComponent().getId();
                    return componentId1.compareTo(componentId2);
                }
                return producerId1.compareTo(producerId2);
            } else if ((("fc".equals(fileExtension1) && "dao".equals(fileExtension2)) || ("dao".equals(fileExtension1) && "fc".equals(fileExtension2)))) {
                // FCをDAOより前に並べる
                return -fileExtension1.compareTo(fileExtension2);
            } else {
                // Any other pair of differing extensions sorts in plain ascending order.
                return fileExtension1.compareTo(fileExtension2);
            }
        }
    }
}
