package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts;

/**
 * An empty marker interface without methods; implementing it only tags a type.
 */
public interface NeedReferenceFunctionComponent {
}
