/*
 * Supplies a wizard page for adding the project classpath container. The page shows no options; on
 * finish it produces a container entry whose path is the project initializer's container ID.
 */
package jp.co.eldeto.app.producer.core.project;

import jp.co.eldeto.app.producer.core.I18N.Messages;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Intra-mart Application Producerのクラスパスコンテナを設定するためのクラスパスコンテナページを提供します。
 *
 */
public class ApplicationProducerProjectClasspathContainerPage extends WizardPage implements IClasspathContainerPage {

    /** タイトル */
    private static final String TITLE = Messages.ApplicationProducerProjectClasspathContainerPage_TITLE;
    /** 説明 */
    private static final String DESCRIPTION = Messages.ApplicationProducerProjectClasspathContainerPage_Description;
    /** クラスパスエントリ */
    private IClasspathEntry     ContainerEntryResult;

    /**
     * デフォルトコンストラクタ
     */
    public ApplicationProducerProjectClasspathContainerPage() {
        // The title string also serves as the page name.
        this(TITLE);
    }

    /**
     * コンストラクタ
     *
     * @param pageName
     *            ページ名
     */
    public ApplicationProducerProjectClasspathContainerPage(final String pageName) {
        super(pageName);
        setTitle(pageName);
        setDescription(DESCRIPTION);
    }

    /**
     * コンストラクタ
     *
     * @param pageName
     *            ページ名
     * @param title
     *            タイトル
     * @param titleImage
     *            タイトル画像
     */
    public ApplicationProducerProjectClasspathContainerPage(final String pageName, final String title, final ImageDescriptor titleImage) {
        // Unlike the other two constructors, this one sets no description.
        super(pageName, title, titleImage);
    }

    @Override
    public boolean finish() {
        // finish always returns true. The entry's path is exactly the container ID, a single
        // segment with nothing appended.
        ContainerEntryResult = JavaCore.newContainerEntry(new Path(ApplicationProducerProjectClasspathContainerInitializer.CONTAINER_ID));
        return true;
    }

    /**
     * Returns null until finish has been called, because the entry is created only there.
     */
    public IClasspathEntry getSelection() {
        return ContainerEntryResult;
    }

    public void setSelection(final IClasspathEntry containerEntry) {

    }

    @Override
    public void createControl(final Composite parent) {
        // The empty composite must still be set as the page control, since a wizard page needs a
        // control before it can be shown.
        Composite pContainer = new Composite(parent, SWT.NONE);
        pContainer.setLayout(new GridLayout());
        setControl(pContainer);
    }
}
