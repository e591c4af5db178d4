package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.foundation.image.ImageIconInfo;
import jp.co.eldeto.foundation.image.ImageIconManager;
import jp.co.eldeto.foundation.image.NotExistImageIconException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * Script wrapper around ImageIconManager. Failures are written to Report.error and come back as
 * null or false, so scripts never see a Java exception.
 */
public class ImageIconManagerObject extends ScriptableObject{
    /**
     * 参照する ImageIconManger
     */
    private ImageIconManager imageIconManager = null;

    /**
     * ValueObject の imageIconCd プロパティ名。
     */
    private static final String IMAGE_ICON_CD = "imageIconCd";

    /**
     * ValueObject の src プロパティ名。
     */
    private static final String SRC = "src";

    /**
     * ValueObject の sortKey プロパティ名。
     */
    private static final String SORT_KEY = "sortKey";


    /**
     * コンストラクタ。
     */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		// Called as a plain function rather than with new, it yields null.
		if(! inNewExpr) {
			return null;
		}

        try {
            // Exactly one string argument is required; anything else yields null instead of an
            // error.
            if (! (args.length == 1 && args[0] instanceof String)) {
                return null;
            }

            return new ImageIconManagerObject(new ImageIconManager((String)args[0]));
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
        }
        return null;
    }

    /**
     * コンストラクタ。
     * intra-mart内部で使う。
     *
     * @param imageIconManager 基礎のImageIconManager
     */
	ImageIconManagerObject(ImageIconManager imageIconManager) {
        // The no-argument constructor leaves imageIconManager null, so instance functions on such
        // an object throw; most of them catch this and report it.
        this.imageIconManager = imageIconManager;
	}

    /**
     * コンストラクタ
     */
    public ImageIconManagerObject() {
    }

    /**
     * ValueObjectをImageIconInfoへ変換する。
     *
     * @param object ValueObject。
     * @return ImageIconInfo。
     */
    private ImageIconInfo toImageIconInfo(Scriptable object) {
        // A null object passes null on to the manager, which may then throw.
        if (object == null) {
            return null;
        }
        
        // Missing properties are read as null; sortKey goes through JsUtil.toInt, so the value it
        // gets for an absent key decides the sort order.
        String imageIconCd = JsUtil.toString(object.get(IMAGE_ICON_CD, null));
        String src = JsUtil.toString(object.get(SRC, null));
        int sortKey = JsUtil.toInt(object.get(SORT_KEY, null));

        ImageIconInfo result;
        // Without imageIconCd the two-argument ImageIconInfo constructor is used, leaving the code
        // to the manager.
        if (imageIconCd == null) {
            result = new ImageIconInfo(src, sortKey);
        } else {
            result = new ImageIconInfo(imageIconCd, src, sortKey);
        }

        return result;
    }

    /**
     * ImageIconInfoをValueObjectへ変換する。
     *
     * @param imageIconInfo ImageIconInfo。
     * @return ValueObject。
     */
    private Scriptable toImageIconInfoObject(ImageIconInfo imageIconInfo) {
        if (imageIconInfo == null) {
            return null;
        }

        // The property names here must match the ones toImageIconInfo reads, so values round-trip
        // between script and Java.
        ValueObject result = new ValueObject();

        result.defineProperty(IMAGE_ICON_CD, imageIconInfo.getImageIconCd(), ScriptableObject.EMPTY);
        result.defineProperty(SRC, imageIconInfo.getSrc(), ScriptableObject.EMPTY);
        result.defineProperty(SORT_KEY, new Integer(imageIconInfo.getSortKey()), ScriptableObject.EMPTY);

        return result;
    }

    /**
     * Java側からのこのスクリプトオブジェクトのクラス名を返す。
     */
    public String getClassName() {
        return "ImageIconManager";
    }

    /**
     * Returns ImageIconInfo.getSrc() which is duplication or not
     * 
     * @return The judged value
     */
	public boolean jsFunction_isDuplicateSrc() {
        // This throws if the manager is null, since no try block surrounds it.
        return imageIconManager.isDuplicateSrc();
	}

    /**
     * Switches whether ImageIconInfo.getSrc() permit duplication or not.
     * 
     * @param duplicateSrc If this turns to be <code>true</code>, then, duplication
     *            becomes to be permitted.
     */
    public void jsFunction_setDuplicateSrc(boolean duplicateSrc) {
        imageIconManager.setDuplicateSrc(duplicateSrc);
    }

    /**
     * Acquires Information about ImageIcon which is used by the whole intra-mart.
     * 
     * @return Scriptable[]
     *              If not exists, then blank array is returned.
     *              On error, <code>null</code> is returned.
     */
    public Scriptable jsFunction_getGroupImageIcons() {
        try {
           	ImageIconInfo[] imageIconInfos = imageIconManager.getGroupImageIcons();

    		Scriptable[] imageIconInfoArray = new Scriptable[imageIconInfos.length];
    		for (int i = 0; i < imageIconInfos.length; i++) {
    			imageIconInfoArray[i] = toImageIconInfoObject(imageIconInfos[i]);
    		}
        
            return RuntimeObject.newArrayInstance(imageIconInfoArray);
        } catch (NotExistImageIconException e) {
            return RuntimeObject.newArrayInstance(new Scriptable[0]);
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Acquires Information about ImageIcon of user.
     * 
     * The json structure of ImageIconInfo is as follows.
     * 
     * <pre>
     * [
     *     {
     *         imageIconCd: "b60diqtkeli3dxkxzg757b3sp",
     *         src: "/ImageIconServlet/b60diqtkeli3dxkxzg757b3sp",
     *         sortKey: 0
     *     }
     * ]
     * </pre>
     *  
     * @param userCd User ID
     * @return Scriptable[]
     *             If not exists, it returns blank array.
     *             On error, <code>null</code> is returned.
     */
    public Scriptable jsFunction_getUserImageIcons(String userCd) {
        try {
           	ImageIconInfo[] imageIconInfos = imageIconManager.getUserImageIcons(JsUtil.toString(userCd));

    		Scriptable[] imageIconInfoArray = new Scriptable[imageIconInfos.length];
    		for (int i = 0; i < imageIconInfos.length; i++) {
    			imageIconInfoArray[i] = toImageIconInfoObject(imageIconInfos[i]);
    		}
        
            return RuntimeObject.newArrayInstance(imageIconInfoArray);
        } catch (NotExistImageIconException e) {
            return RuntimeObject.newArrayInstance(new Scriptable[0]);
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Acquires ImageIcon information about imageIconCd.
     * 
     * @param imageIconCd imageIconCd
     * @return Scriptable: ImageIconInfo If not exists or on error, <code>null</code> is returned.
     */
    public Scriptable jsFunction_getImageIcon(String imageIconCd) {
        try {
            ImageIconInfo imageIconInfo = imageIconManager.getImageIcon(JsUtil.toString(imageIconCd));
        
            return toImageIconInfoObject(imageIconInfo);
        } catch (NotExistImageIconException e) {
            return null;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Adds Information about ImageIcon used by the whole intra-mart.
     * 
     * @param object ImageIconInfo
     *              The format of ImageIconInfo is as follows.
     * 
     *              <code>
     * {
     *     imageIconCd: "Specified if specification is possible"
     *     src: "src",
     *     sortKey: sort order
     * }
     *              </code>
     *              When only 'src' is specified, the related imageIconCd is
     *              automatically decided.
     * @return <code>true</code> if added, otherwise <code>false</code>.
     */
    public boolean jsFunction_addGroupImageIcon(Scriptable object) {
        try {
            ImageIconInfo imageIconInfo = toImageIconInfo(object);
            imageIconManager.addGroupImageIcon(imageIconInfo);
        
            return true;
        } catch (NotExistImageIconException e) {
            return false;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Adds ImageIcon Information to the user.
     * 
     * @param object ImageIconInfo
     *              The format of ImageIconInfo is as follows.
     * 
     *              <code>
     * {
     *     imageIconCd: "Specified if specification is possible"
     *     src: "src",
     *     sortKey: sort order
     * }
     *              </code>
     * 
     *              When only 'src' is specified, the related imageIconCd is
     *              automatically decided.
     * @param userCd User ID
     * @return <code>true</code> if added, otherwise <code>false</code>.
     */
    public boolean jsFunction_addUserImageIcon(Scriptable object, String userCd) {
        try {
            ImageIconInfo imageIconInfo = toImageIconInfo(object);
            imageIconManager.addUserImageIcon(imageIconInfo, JsUtil.toString(userCd));
        
            return true;
        } catch (NotExistImageIconException e) {
            return false;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * @param imageIconCd imageIconCd
     * @return When the specified <TT>ImageIconCd</TT> exists<TT>true</TT>，
     *         otherwise <TT>false</TT>
     */
    public boolean jsFunction_existImageIcon(String imageIconCd) {
        // Errors are reported and come back as false, the same value as "does not exist".
        try {
            return imageIconManager.existImageIcon(JsUtil.toString(imageIconCd));
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Checks existence of ImageIcon by the whole intra-mart whose
     * ImageIconInfo #src is the src specified.
     * 
     * @param src src
     * @return When the merthod with specified <TT>src</TT> exists <TT>true</TT>,
     *         otherwise <TT>false</TT>
     */
    public boolean jsFunction_existGroupImageIconBySrc(String src) {
        try {
            return imageIconManager.existGroupImageIconBySrc(JsUtil.toString(src));
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Checks whether the user has ImageIcon Information.
     * 
     * @param userCd User ID
     * @param src SRC
     * @return When an image specified by the user exists <TT>true</TT>,
     *         otherwise <TT>false</TT>
     */
    public boolean jsFunction_existUserImageIconBySrc(String userCd, String src) {
        try {
            return imageIconManager.existUserImageIconBySrc(JsUtil.toString(userCd), JsUtil.toString(src));
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Deletes Information about ImageIcon used by the whole intra-mart.
     * 
     * @return If already deleted or on error, <code>false</code> is returned.
     */
    public boolean jsFunction_deleteGroupImageIcons() {
        try {
            imageIconManager.deleteGroupImageIcons();
        
            return true;
        } catch (NotExistImageIconException e) {
            return false;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Deletes all ImageIcon registered by the user.
     * 
     * @param userCd User ID
     * @return If already deleted or on error, <code>false</code> is returned.
     */
    public boolean jsFunction_deleteUserImageIcons(String userCd) {
        try {
            imageIconManager.deleteUserImageIcons(JsUtil.toString(userCd));
        
            return true;
        } catch (NotExistImageIconException e) {
            return false;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Deletes ImageIcon Information about imageIconCd.
     * 
     * @param imageIconCd imageIconCd
     * @return If already deleted or on error, <code>false</code> is returned.
     */
    public boolean jsFunction_deleteImageIcon(String imageIconCd) {
        try {
            imageIconManager.deleteImageIcon(JsUtil.toString(imageIconCd));
        
            return true;
        } catch (NotExistImageIconException e) {
            return false;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Checks existence of ImageIcon Information by the whole intra-mart.
     * 
     * @return When imageIconCd exists <code>true</code>，otherwise
     *         <code>false</code>.
     */
    public boolean jsFunction_existGroupImageIcons() {
        try {
            return imageIconManager.existGroupImageIcons();
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Checks existence of user's ImageIcon Information.
     * 
     * @param userCd User ID
     * @return The imageICon of User exists <code>true</code>，otherwise
     *         <code>false</code>.
     */
    public boolean jsFunction_existUserImageIcons(String userCd) {
        try {
            return imageIconManager.existUserImageIcons(JsUtil.toString(userCd));
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Updates ImageIcon Information used by the whole intra-mart
     * 
     * @param object ImageIconInfo
     *            The format of ImageIconInfo is as follows.
     * 
     *            <code>
     * {
     *     imageIconCd: imageIconCd,
     *     src: "src",
     *     sortKey: sort order
     * }
     *            </code>
     *            When only 'src' is specified, the related
     *            imageIconCd is automatically decided.
     * @return For if no registered or on error <code>false</code>，otherwise
     *         <code>true</code>
     */
    public boolean jsFunction_updateGroupImageIcon(Scriptable object) {
        try {
            ImageIconInfo imageIconInfo = toImageIconInfo(object);
            imageIconManager.updateGroupImageIcon(imageIconInfo);

            return true;
        } catch (NotExistImageIconException e) {
            return false;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Updates Informaiton of ImageIcon registered by the user.
     * 
     * @param object ImageIconInfo 引数のJSONの構造は次のようになります。
     *            JSON structure is as follows.
     * 
     *            <code>
     * {
     *     imageIconCd: "Specified if specification is possible"
     *     src: "src",
     *     sortKey: sort order
     * }
     *            </code>
     * 
     *            When only 'src' is specified, the related imageIconCd is
     *            automatically decided.
     * @param userCd User ID
     * @return If not updated or on error, <code>false</code> is
     *         returned.
     */
    public boolean jsFunction_updateUserImageIcon(Scriptable object, String userCd) {
        try {
            ImageIconInfo imageIconInfo = toImageIconInfo(object);
            imageIconManager.updateUserImageIcon(imageIconInfo, JsUtil.toString(userCd));

            return true;
        } catch (NotExistImageIconException e) {
            return false;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return false;
        }
    }

}
