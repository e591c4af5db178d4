package jp.co.eldeto.foundation.utility;

import java.io.File;

import jp.co.eldeto.system.common.Messenger;

/**
 *  <div lang="ja">
 *  MIMEタイプを表すクラスです。
 *  </div>
 *  <div lang="en">
 *  This is the class that represents MINE types.
 *  </div>
 */
public class MultipurposeInternetMailExtensions {

    /*
     *  <div lang="ja">文字列形式のMIMEタイプ。</div>
     *  <div lang="en">MINE type in string.</div>
     */
    private String mimeType = "application/octet-stream";

    /**
     *  <div lang="ja">
     *  <i>filename</i> ファイル名に関連づけられているMIMEタイプを表す
     *  MultipurposeInternetMailExtensions を作成します。
     *  このコンストラクタは現在のマシンのレジストリを使うため、このアプリケーションを実行しているマシンで利用可能な
     *  MIMEタイプのみの情報をサポートする事ができます。
     *  </div>
     *  <div lang="en">
     *  This method creates MultipurposeInternetMailExtensions that represents MINE types associated to
     *  filename <i>filename</i>. The information of the only MINE type available at the machine where
     *  this application runs can be supported, because this constructor uses the registry of the current
     *  machine.
     *  </div>
     *  <br><br>
     *
     *  @param filename <div lang="ja">ファイル名</div>
     *                  <div lang="en">filename</div>
     *
     *  @see #getType()
     */
    public MultipurposeInternetMailExtensions(String filename) {

        // Only the last dot counts, so "a.tar.GZ" is looked up by ".gz". A name with no dot keeps
        // the octet-stream default, and a null name throws.
        int dot = filename.lastIndexOf(".");
        if (dot != -1) {
            // The lookup key includes the leading dot and is lower-cased, so ".PDF" and ".pdf" map
            // to the same entry.
            mimeType = Messenger.getMessage("mimeType", filename.substring(dot).toLowerCase(),
                                            "application/octet-stream");
        }
    }

    /**
     *  <div lang="ja">
     *  <i>path</i> ファイルまでのパスに関連づけられているMIMEタイプを表す
     *  MultipurposeInternetMailExtensions を作成します。
     *  このコンストラクタは現在のマシンのレジストリを使うため、このアプリケーションを実行しているマシンで利用可能な
     *  MIMEタイプのみの情報をサポートすることができます。
     *  </div>
     *  <div lang="en">
     *  This method creates MultipurposeInternetMailExtensions that represents MINE types associated to
     *  the path to <i>path</i> filename. The information of the only MINE type available at the machine
     *  where * this application runs can be supported, because this constructor uses the registry of the
     *  current machine.
     *  </div>
     *  <br><br>
     *
     *  @param path <div lang="ja">ファイルまでのパス</div>
     *              <div lang="en">path leading to a file</div>
     *
     *  @see #getType()
     */
    public MultipurposeInternetMailExtensions(File path) {
        this(path.getName());
    }

    /**
     *  <div lang="ja">
     *  メディアタイプとサブタイプで表されているMIMEタイプを表す MultipurposeInternetMailExtensions
     *  を作成します。
     *  レジストリは参照しません。
     *  </div>
     *  <div lang="en">
     *  This creates MultipurposeInternetMailExtensions that represents MIME type specified by media type
     *  and sub-type. No registry is referred to.
     *  </div>
     *  <br><br>
     *
     *  @param mediaType <div lang="ja">メディアタイプ</div>
     *                   <div lang="en">media type</div>
     *  @param subType <div lang="ja">サブタイプ</div>
     *                 <div lang="en">sub-type</div>
     *
     *  @see #getType()
     */
    public MultipurposeInternetMailExtensions(String mediaType, String subType) {

        // No validation is done, so a null part throws and a part containing "/" makes
        // getMediaType and getSubType split at the first slash.
        mimeType = mediaType.concat("/").concat(subType);
    }

    /**
     *  <div lang="ja">
     *  MIMEタイプのメディアタイプを返します。
     *  </div>
     *  <div lang="en">
     *  This method returns media types of MINE type.
     *  </div>
     *
     *  @return <div lang="ja">MIMEタイプのメディアタイプ</div>
     *          <div lang="en">media types of MIME type</div>
     *
     *  @see #getType()
     */
    public String getMediaType() {
        // If the value has no "/", indexOf returns -1 and this substring call throws.
        return mimeType.substring(0, mimeType.indexOf("/"));
    }

    /**
     *  <div lang="ja">
     *  MIMEタイプのサブタイプを返します。
     *  </div>
     *  <div lang="en">
     *  This method returns sub-types of MIME type.
     *  </div>
     *
     *  @return <div lang="ja">MIMEタイプのサブタイプ</div>
     *          <div lang="en">sub-types of MIME type</div>
     *
     *  @see #getType()
     */
    public String getSubType() {
        // If the value has no "/", this returns the whole string because -1 + 1 is 0.
        return mimeType.substring(mimeType.indexOf("/") + 1);
    }

    /**
     *  <div lang="ja">
     *  MIMEタイプを返します。
     *  </div>
     *  <div lang="en">
     *  This method returns MIME types.
     *  </div>
     *
     *  @return <div lang="ja">MIMEタイプ</div>
     *          <div lang="en">MIME type</div>
     */
    public String getType() {
        return mimeType;
    }

    /**
     *  <div lang="ja">
     *  この MultipurposeInternetMailExtensions を、MIMEタイプとしての文字列形式で返します。
     *  </div>
     *  <div lang="en">
     *  This method returns this MultipurposeInternetMailExtensions in string format as MIME type.
     *  </div>
     *
     *  @return <div lang="ja">
     *               MIMEタイプとしての MultipurposeInternetMailExtensions の文字列形式。
     *               {@link #getType()} が呼び出され、結果が返されます。
     *          </div>
     *          <div lang="en">
     *               MultipurposeInternetMailExtensions in string format as MIME type.
     *               {@link #getType()} is called and the result is returned.
     *          </div>
     *
     *  @see #getType()
     */
    public String toString() {
        return getType();
    }
}
