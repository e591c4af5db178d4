/*
 * Formats Java source text with the JDT formatter, using the current JavaCore options, and writes
 * the result to a file in the given encoding. A multi-pass formatter applies
 * JavaFormattingStrategy to code and to javadoc, single-line comment and multi-line comment
 * partitions. A failure during formatting is ignored, so the text is written unformatted. Write
 * failures are printed and not rethrown.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import jp.co.eldeto.app.producer.core.util.FileUtil;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.text.java.JavaFormattingStrategy;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.formatter.FormattingContext;
import org.eclipse.jface.text.formatter.IFormattingContext;
import org.eclipse.jface.text.formatter.MultiPassContentFormatter;

@SuppressWarnings("restriction")
public class JavaFormatter {

    public static void doFormat(String filePath, String pageStr, String encode) {

        IDocument document = new Document(pageStr);
        Map<?, ?> options = JavaCore.getOptions();

        IFormattingContext context = new FormattingContext();
        try {
            context.setProperty("formatting.context.preferences", options);
            // Marks the run as formatting the whole document rather than a selected region.
            context.setProperty("formatting.context.document", Boolean.valueOf(true));

            MultiPassContentFormatter formatter = new MultiPassContentFormatter("___java_partitioning",
                    "__dftl_partition_content_type");

            formatter.setMasterStrategy(new JavaFormattingStrategy());
            formatter.setSlaveStrategy(new JavaFormattingStrategy(), "__java_javadoc");
            formatter.setSlaveStrategy(new JavaFormattingStrategy(), "__java_singleline_comment");
            formatter.setSlaveStrategy(new JavaFormattingStrategy(), "__java_multiline_comment");
            try {
                formatter.format(document, context);
            } catch (Exception e) {
            }
        } finally {
            // The context is disposed in the finally block even when formatter setup throws.
            context.dispose();
        }
        try {
            File file = new File(filePath);
            // Parent folders are created only for a new file. An existing file is overwritten,
            // because FileOutputStream opens it without append.
            if (!file.exists()) {
                FileUtil.createFolderByPath(file.getParentFile());
            }
            OutputStream outstream = new FileOutputStream(file);
            try {
                // The text is encoded with the given charset name, and the stream is closed in the
                // finally block even if writing fails.
                outstream.write(document.get().getBytes(encode));
            } finally {
                outstream.close();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
