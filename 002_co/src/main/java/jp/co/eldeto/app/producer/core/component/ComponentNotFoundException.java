package jp.co.eldeto.app.producer.core.component;

import org.eclipse.core.resources.IFile;

/**
 * Component が見つからない場合に発行
 */

@SuppressWarnings("serial")
public class ComponentNotFoundException extends RuntimeException {

    /**
     * @param aComponentFile 該当するファイル
     */
    public ComponentNotFoundException(IFile aComponentFile) {
        super("Component not found... : " + aComponentFile.toString());
    }
    /**
     * @param producerId 部品を提供している IProducer の ID
     * @param fileExtension 部品の拡張子
     * @param componentId 部品のID
     */
    public ComponentNotFoundException(String producerId , String fileExtension , String componentId) {
        // The message reads as id.extension in the given producer's project, for example 'p.C.x'
        // in 'P1'.
        super("Component not found... : '" + componentId + '.' + fileExtension + "' in '" + producerId + "' Application Producer Project");
    }

}
