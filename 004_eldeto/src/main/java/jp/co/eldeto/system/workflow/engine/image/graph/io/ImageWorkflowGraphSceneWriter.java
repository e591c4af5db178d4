/*
 * Renders a built graph scene off-screen and writes the result as a PNG file. getByte lays the
 * scene out twice: first against a 1x1 image's graphics to compute widget bounds, then with the
 * view resized to its preferred size plus a margin, before painting onto a full-size ARGB image.
 * write passes those bytes to the file manager and rethrows I/O and workflow runtime failures as
 * EngineException with one message key.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.io;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JComponent;

import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.image.WorkflowImageUtil;
import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowGraphScene;

/**
 * Workflow情報(アノテーションによる注釈を含む)から生成されるイメージ情報をファイルに書き出すクラス.<br>
 * 
 */
public class ImageWorkflowGraphSceneWriter {
    /**
     * グラフ領域の周囲に余白として追加する範囲
     */
    private static final int imageBlank = 50;

    /**
     * WorkflowGraphSceneの情報を第２引数のファイル名で書き出し.
     * 
     * @param scene WorkflowGraphScene
     * @param outputPath イメージファイルの書き出し先ファイルフルパス文字列
     * @throws EngineException エンジン例外
     */
    public void write(WorkflowGraphScene scene, String outputPath)
            throws IOException, EngineException {

        WorkflowFileManager wfManager = new WorkflowFileManager();

        try {
            // Both failure kinds are wrapped with the same key, so callers receive only
            // EngineException from the write step itself.
            wfManager.writeOutPngImageFile(getByte(scene), outputPath);
        } catch (IOException e) {
            throw new EngineException("IMW.SRV.ERR.0630", e);
        } catch (WorkflowRuntimeException e) {
            throw new EngineException("IMW.SRV.ERR.0630", e);
        }
    }

    public byte[] getByte(WorkflowGraphScene scene) throws IOException, EngineException {
        JComponent view = new HeadlessSceneComponent(scene);

        // ノード、コネクションの座標計算
        BufferedImage img = new BufferedImage(1, 1,
                BufferedImage.TYPE_INT_ARGB);
        // The 1x1 image only supplies a Graphics2D for the first validation pass, which needs font
        // metrics to measure labels; nothing is drawn on it.
        Graphics2D g2 = img.createGraphics();

        scene.validate(g2);
        g2.dispose();

        // 画像全体のサイズ計算
        Dimension dim = view.getPreferredSize();
        // The margin is added once to each total dimension, not once per side; for example, a
        // preferred size of 800x600 becomes 850x650. It also keeps both sizes positive, as
        // BufferedImage requires, even for an empty scene.
        dim.setSize(dim.getWidth() + imageBlank, dim.getHeight() + imageBlank);

        // パネル全体に対して再計算を促す
        view.setSize(dim);
        // Marks the scene for layout again so the next validate runs against the enlarged view
        // size.
        scene.revalidate();

        // 実際の画像書き込み
        img = new BufferedImage(view.getWidth(), view.getHeight(),
                BufferedImage.TYPE_INT_ARGB);

        g2 = img.createGraphics();
        // Validation is repeated on the real graphics, so the layout is final before painting.
        scene.validate(g2);
        scene.paint(g2);
        g2.dispose();
        
        return WorkflowImageUtil.getBytesFromPngImage(img);
    }

}
