package jp.co.eldeto.app.producer.core.component.model;

import jp.co.eldeto.app.producer.core.model.RefModel;

import org.eclipse.core.resources.IFile;

/**
 * モデルファイルが見つからない場合にスローする例外。<br/>
 * プロダクトＩＤ とモデルファイル拡張子、モデルＩＤを合わせて例外メッセージのパラメータとしている。
 *
 */
public class InterfaceModelNotFoundException extends RuntimeException
{

  /**
   * 指定されたアプリケーションプロジェクトのモデルファイルが見つからない場合に
   * 利用するコンストラクタ。
   * @param modelFile モデルファイル
   */
  public InterfaceModelNotFoundException(IFile modelFile){

    super("Model not found... : " + modelFile.toString());
  }

  /**
   * 指定されたアプリケーションプロジェクトのモデルファイルが見つからない場合に
   * 利用するコンストラクタ。
   * @param refModel RefModel
   */
  public InterfaceModelNotFoundException(RefModel refModel){

    // The message takes the form "'<modelId>.<ext>' in '<producerId>'".
    this(refModel.getProducerId(), refModel.getFileExtension(), refModel.getId());
  }

  /**
   * 指定されたプロダクトＩＤ＋モデルＩＤのモデルファイルが見つからない場合に
   * 利用するコンストラクタ。
   * @param producerId プロダクトＩＤ
   * @param fileExt 拡張子
   * @param modelId モデルＩＤ
   */
  public InterfaceModelNotFoundException(String producerId, String fileExt, String modelId){

    // For example, "Model not found... : 'Order.xsd' in 'p1' Application Producer Project".
    super("Model not found... : '" + modelId + "." + fileExt +
        "' in '" + producerId + "' Application Producer Project");
  }
}
