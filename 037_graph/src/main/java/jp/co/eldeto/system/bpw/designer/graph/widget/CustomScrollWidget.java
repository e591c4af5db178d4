package jp.co.eldeto.system.bpw.designer.graph.widget;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.ScrollWidget;

/**
 * The scroll widget that shows an annotation's text rows; scroll bars appear only when the rows
 * do not fit the annotation's area.
 */
public class CustomScrollWidget extends ScrollWidget {

    /**
     * Adds no behaviour to ScrollWidget; all scrolling comes from the superclass.
     */
    public CustomScrollWidget(Scene scene) {
        super(scene);
    }
}
