/*
 * Models a constant value node in the mapping diagram and keeps its text, its inferred kind and
 * its validation result in step. setName normalizes the entered text through nameManage, which
 * picks a ConstantType. Except for a null name, validate then records an IFMValidateType and a
 * message and fires a "color" event. When the name changes, each outgoing connection that has a
 * mapping gets its source set to the caret-prefixed text and its source type set to the constant's
 * type, and is then revalidated.
 */
package jp.co.eldeto.app.producer.mapping.gef.model;

import java.text.MessageFormat;

import jp.co.eldeto.app.producer.mapping.gef.I18N.Messages;
import jp.co.eldeto.app.producer.mapping.util.IFMMappingUtil;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * 固定値のMapping用モデル
 *
 */
public class ConstantModel extends MappingNodeModel{

    private static final long serialVersionUID = -1012697887207947779L;

    /**
     * Message templates that MessageFormat fills with the offending constant text in place of {0}.
     */
    private static final String ErrorNumTipMesssage = "’{0}’は認識できない数値の固定値です。";

    private static final String ErrorStrTipMesssage = "’{0}’は認識できない文字列の固定値です。";

    private static final String ErrorConstantTipMesssage = "’{0}’は認識できない固定値です。";

    private static enum ConstantType {
        NULL, BOOLEAN, STRING, NUMBER, ERROR
    }

    /**
     * Starts as STRING and is overwritten by every nameManage call. getConstantType turns it into
     * the type string that is stored on mappings.
     */
    private ConstantType constantType = ConstantType.STRING;

    /* エラー確認用のメッセージ */
    private IFMValidateType type;

    private String message;

    /**
     * @param name 固定値
     */
    public ConstantModel(Point location, String name) {
        super(Messages.ConstantModel_ConstantText, location, new Dimension(80, 20));
        // With a null name the node keeps the Messages text and no validation runs, so getType and
        // getMessage return null until setName or validate is called.
        if (name != null) {
            setName(name);
        }
    }

    @Override
    public void setName(String newName) {
        String name = nameManage(newName);
        // nameManage has already run by this point and updated constantType and the validation
        // type, even when the name turns out to be unchanged.
        if (this.getName().equals(name)) {
            return;
        }
        super.setName(name);
        if (!getOutputs().isEmpty()) {
            for (MConnectionModel model : getOutputs()) {
                if (model.getMapping() != null) {
                    model.getMapping().setSource("^" + name);
                    String contantType = this.getConstantType();
                    // getConstantType returns null only for a null literal. In that case the
                    // mapping's target type is reused as its source type.
                    if (contantType != null) {
                        model.getMapping().setSourceType(this.getConstantType());
                    } else {
                        model.getMapping().setSourceType(model.getMapping().getTargetType());
                    }

                    model.validate();
                }
            }
        }
        this.firePropertyChangeListener("ConstantChange", null, this);
    }

    // 名前のチェックと名前管理。
    private String nameManage(String newName) {
        // nameをnullに設定する場合
        if (newName == null) {
            // A null name becomes an empty quoted string and is marked NORMAL directly, without
            // calling validate, so no color event fires on this path.
            String finalName = "\"\"";
            this.constantType = ConstantType.STRING;
            this.type = IFMValidateType.NORMAL;
            return finalName;
        }

        String finalName = newName.trim();
        // 名前が空文字列の場合
        if (finalName.length() == 0) {
            finalName = "\"\"";
            this.constantType = ConstantType.STRING;
        } else if (finalName.equalsIgnoreCase("null")) {
            finalName = finalName.toLowerCase();
            this.constantType = ConstantType.NULL;
        } else if (finalName.equalsIgnoreCase("true") || finalName.equalsIgnoreCase("false")) {
            finalName = finalName.toLowerCase();
            this.constantType = ConstantType.BOOLEAN;
        } else if (finalName.startsWith("\"")) {
            this.constantType = ConstantType.STRING;
        } else {
            int charValue;
            // A leading minus is skipped so that the digit check looks at the next character. A
            // lone "-" is tested as itself and falls to ERROR.
            if (finalName.startsWith("-") && finalName.length() > 1) {
                charValue = finalName.charAt(1);
            } else {
                charValue = finalName.charAt(0);
            }
            if (charValue >= '0' && charValue <= '9') {
                this.constantType = ConstantType.NUMBER;
                // Integers outside the int range get an L suffix. For example, "3000000000" parses
                // to 3000000000, which is above Integer.MAX_VALUE (2147483647), so it becomes
                // "3000000000L"; "12" stays as it is. Text that Long.parseLong rejects, such as
                // "1.5", is left unchanged here and checked in validate.
                if (!finalName.endsWith("L")&&!finalName.endsWith("l")) {
                    try {
                        long parseLong = Long.parseLong(finalName);
                        if (parseLong > Integer.MAX_VALUE || parseLong < Integer.MIN_VALUE) {
                            // Longの場合
                            finalName = finalName + "L";
                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                this.constantType = ConstantType.ERROR;
            }
        }

        // 固定値の検証
        validate(finalName);

        return finalName;
    }

    public String getConstantType() {
        String type ;
        switch (constantType) {
            case NULL :
                type = null;
                break;
            case BOOLEAN :
                type = "boolean";
                break;
            case ERROR :
                type = "error";
                break;
            case NUMBER :
                type = "number";
                break;
            case STRING :
                type = "string";
                break;
            default  :
                type = null;
                ;
        }

        return type;
    }

    /**
     * 数値とStringのチェックを行う
     */
    public void validate(String name) {
        switch (constantType) {
            case NULL :
                type = IFMValidateType.NORMAL;
                message = "";
                break;
            case BOOLEAN :
                type = IFMValidateType.NORMAL;
                message = "";
                break;
            case ERROR :
                type = IFMValidateType.ERROR;
                message = MessageFormat.format(ErrorConstantTipMesssage, name);
                break;
            case NUMBER :
                // A dot selects double parsing; otherwise a trailing L or l is stripped and the
                // rest must fit in a long. For example, "99999999999999999999" overflows a long,
                // so it is marked ERROR with the number message.
                try {
                    if (name.contains(".")) {
                        Double.parseDouble(name);
                    } else { // 整数の場合
                        if(name.endsWith("L")||name.endsWith("l")){
                            Long.parseLong(name.substring(0, name.length()-1));
                        }else{
                            Long.parseLong(name);
                        }
                    }
                    type = IFMValidateType.NORMAL;
                    message = "";
                } catch (NumberFormatException e) {
                    type = IFMValidateType.ERROR;
                    message = MessageFormat.format(ErrorNumTipMesssage, name);
                }

                break;
            case STRING :
                if (IFMMappingUtil.checkConstantString(name)) {
                    type = IFMValidateType.NORMAL;
                    message = "";
                } else {
                    type = IFMValidateType.ERROR;
                    message = MessageFormat.format(ErrorStrTipMesssage, name);
                }
                break;
            default  :
                type = IFMValidateType.NORMAL;
                message = "";
        }

        // 色変更用
        this.firePropertyChangeListener("color", null, null);
    }

    /**
     * Revalidates the current name without normalizing it again.
     */
    public void validate() {
        validate(getName());
    }

    public IFMValidateType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
