/*
 * Declares how generated class files are named and placed: a target class file name and package,
 * the directory for generated output, the superclass and interfaces of the generated class, and
 * the ClassOutput that supplies streams. reset clears the inheritance and interface settings and
 * reinitialises the output class file name.
 */
package jp.co.eldeto.system.javascript;

/**
 *  クラス名の取得方法を変更したい場合
 * 
 */
public interface ClassNameHelper {

    public String getTargetClassFileName();

    public void setTargetClassFileName(String shortClassName);

    public String getTargetPackage();

    public void setTargetPackage(String targetPackage);
    
    /**
     *  筆記するクラスファイルのフルパス名を指定するメッソドです。
     *
     *  @param  fullClassFileName クラスファイルのフルパス名 ( binary name )
     *  @return クラスファイル名
     */
    public String getTargetClassFileName(String fullClassFileName);

    public String getGeneratingDirectory();
    
    /**
     *  自動生成するクラスの継承を設定する
     */
    public void setTargetExtends(Class extendsClass);

    /**
     *  自動生成するクラスの提供インターフェイスを設定する
     */
    public void setTargetImplements(Class[] interfaces);

    public ClassOutput getClassOutput();

    public void setClassOutput(ClassOutput out);

    /**
     *  継承設定およびインターフェイス生成設定をクリアし、コンパイルファイルの出力先クラスファイル名を初期化するメソッドです。
     */
    public void reset();
    
}
