package jp.co.eldeto.system.javascript;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  クラスファイルの出力先を提供します。
 */
public interface ClassOutput {

    /**
     *  getOutputStream
     * @param  name  取り出すクラスファイルのフルパス名 ( binary name )
     * @param  topLevel トップのクラスファイルを取り出したい場合は true
     */
    public OutputStream getOutputStream(String name, boolean topLevel) throws IOException;

}
