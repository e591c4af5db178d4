/*
 * Collects the screen capture images listed in a view component's document and exposes each one as
 * a row of name, remark and image bytes. executeQuery resolves the view in the same way as the
 * other screen queries, but it reads images only when a project was also supplied through
 * setupFromContext under the PROJECT key. Image files are looked up in the project folder with ID
 * "page-layout-image", read whole by readImage, and held in ScreenCaptureImageInternal objects.
 * The result set serves columns 1 and 2 through getString and column 3 through getBlob.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentGeneratorException;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ScreenDefineImagesQuery extends AbstractScreenDefineQuery {

    private static final List<Column> COLUMNS = Arrays.asList(
        new Column("画面名", Types.CHAR),
        new Column("画面概要", Types.CHAR),
        new Column("画面構成図", Types.BLOB)
    );

    /**
     * Context key under which callers put the IProject; setupFromContext casts the stored value to
     * IProject, so a value of another type fails there with ClassCastException.
     */
    public static final String PROJECT = ScreenDefineImagesQuery.class.getName() + ".project";

    private IProject project;

    @Override
    protected void setupFromContext(Map<String, Object> context) {
        super.setupFromContext(context);
        project = (IProject) context.get(PROJECT);
    }

    @Override
    public IResultSet executeQuery() throws OdaException {
        ViewComponent viewComponent;
        // Follows the same selection order as the other screen queries: first the injected view,
        // then a view loaded from the queryText workspace path, else no view.
        if (this.viewComponent != null) {
            viewComponent = this.viewComponent;
        } else if (queryText != null && queryText.length() != 0) {

            @SuppressWarnings("restriction")
            IFile file = ResourceUtil.getWorkspaceFile(queryText);
            viewComponent = ComponentUtil.loadView(file);
        } else {
            viewComponent = null;
        }

        List<ScreenCaptureImageInternal> screenCaptureImageInternals = new ArrayList<ScreenDefineImagesQuery.ScreenCaptureImageInternal>();

        // Without a project or a view, the list stays empty and the query returns zero rows
        // instead of failing.
        if (project != null && viewComponent != null) {
            // プロジェクトから画面構成図が格納されたフォルダを取得
            IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
            // Image file paths taken from the view are resolved relative to this folder.
            IFolder imageFileFolder = (IFolder) projectInfo.getApplicaitonProjectDirectoryByID("page-layout-image");

            // ビューコンポーネントから指定されている画像ファイル名・概要を取得
            ViewComponentDocument inputItemDocument = viewComponent.getInputItemDocument();
            // A view without an input item document also yields zero rows.
            if (inputItemDocument != null) {
                List<ScreenCaptureImage> screenCaptureImages = inputItemDocument.getScreenCaptureImages();
                for (ScreenCaptureImage screenCaptureImage: screenCaptureImages) {
                    // 各種データの取得
                    String imageName = screenCaptureImage.getImageName();
                    String imageRemark = screenCaptureImage.getImageRemark();
                    String imageFilePath = screenCaptureImage.getImageFilePath();
                    IFile file = imageFileFolder.getFile(imageFilePath);

                    // 画像ファイルが存在しなければエラー
                    if (!file.exists()) {
                        throw new OdaException("ビューコンポーネント(ID:" + viewComponent.getId() + ")に指定された画像ファイル  "
                                               + file.getName() + " が存在しません。");
                    }
                    // 画像ファイルの読込
                    byte[] imageBytes = readImage(file);
                    // Images keep the order of the document, which becomes the row order of the
                    // result set.
                    ScreenCaptureImageInternal screenCaptureImageInternal = new ScreenCaptureImageInternal(imageName, imageRemark, imageBytes);
                    screenCaptureImageInternals.add(screenCaptureImageInternal);
                }
            }
        }

        return new ScreenDefineImagesResultSet(screenCaptureImageInternals);
    }

    /**
     * 指定したファイルを読み込み、結果をバイト配列で返す。
     * @param file 読み込むファイル
     * @return ファイルの内容
     */
    protected byte[] readImage(IFile file) {
        // Sizes the buffer from available() and fills it with one read call. Both CoreException
        // and IOException are rethrown as DocumentGeneratorException. The stream is closed in
        // finally, and failures on close are ignored so they cannot replace the result or the
        // exception already being thrown.
        InputStream input = null;
        try {
            input = new BufferedInputStream(file.getContents());
            byte[] bytes = new byte[input.available()];
            input.read(bytes);
            return bytes;
        } catch (CoreException e) {
            throw new DocumentGeneratorException("ファイル[" + file.toString() + "]の読み込みに失敗しました", e);
        } catch (IOException e) {
            throw new DocumentGeneratorException("ファイル[" + file.toString() + "]の読み込みに失敗しました", e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public IResultSetMetaData getMetaData() throws OdaException {
        return new ResultSetMetaData(COLUMNS);
    }

    private static class ScreenDefineImagesResultSet extends AbstractResultSet {
        /**
         * Rows are read through current() at the inherited cursor position; the no-argument
         * constructor leaves this field null.
         */
        private List<ScreenCaptureImageInternal> screenCaptureImages;

        /**
         * コンストラクター
         */
        ScreenDefineImagesResultSet() {
            super(COLUMNS);
        }

        /**
         * コンストラクター
         * @param screenCaptureImages
         * @throws OdaException
         */
        ScreenDefineImagesResultSet(List<ScreenCaptureImageInternal> screenCaptureImages) throws OdaException {
            super(COLUMNS);

            this.screenCaptureImages = screenCaptureImages;
            // A null list is treated as zero rows.
            if (screenCaptureImages == null) {
                setMaxRows(0);
            } else {
                setMaxRows(screenCaptureImages.size());
            }
        }

        @Override
        public String getString(int index) throws OdaException {
            // Only text columns 1 and 2 are served here; the image column must be read through
            // getBlob.
            switch (index) {
                case 1: return current().getName();
                case 2: return current().getRemark();
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        @Override
        public IBlob getBlob(int index) throws OdaException {
            if (index == 3) {
                // The raw bytes of the current row are wrapped in a ByteArrayImageType for the
                // BLOB column.
                return new ByteArrayImageType(current().getImageBytes());
            } else {
                throw new UnsupportedOperationException();
            }
        }

        private ScreenCaptureImageInternal current() throws OdaException {
            return screenCaptureImages.get(getRow());
        }
    }

    /**
     * Value holder for one image row; the byte array is stored and returned as the same reference,
     * so all holders of it share one array.
     */
    private static class ScreenCaptureImageInternal {
        private final String name;
        private final String remark;
        private final byte[] imageBytes;

        private ScreenCaptureImageInternal(String name, String remark, byte[] imageBytes) {
            this.name = name;
            this.remark = remark;
            this.imageBytes = imageBytes;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public byte[] getImageBytes() {
            return imageBytes;
        }
    }
}
