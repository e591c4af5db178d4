/*
 * Keeps the editor's global Paste action enabled only while the graph scene reports that it can
 * paste, and forwards each invocation to the scene's own paste. initialize sets the starting state
 * and attaches a clipboard flavor listener that re-checks the scene. dispose detaches that same
 * listener, so it should run only after initialize has stored it.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;

import jp.co.eldeto.system.bpw.designer.graph.EditableBPWGraphScene;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.actions.ActionFactory;

public class PasteActionHandler extends AbstractSceneAction {
    
    private FlavorListener flavorListener;

    public PasteActionHandler(IAdaptable adapatable, IEditorSite site){
        super(adapatable, site);
    }

    @Override
    protected void initialize(final EditableBPWGraphScene scene) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The starting state is set here because flavor events only report changes made after the
        // listener is attached.
        setEnabled( scene.isPastable() );
        // The listener stays registered on the system clipboard until dispose, so enablement
        // tracks content copied from any application, not only from this scene.
        clipboard.addFlavorListener(flavorListener = new FlavorListener(){
            @Override
            public void flavorsChanged(FlavorEvent event) {
                setEnabled(scene.isPastable());
            }
            
        });
    }

    public void dispose() {
        Toolkit.getDefaultToolkit().getSystemClipboard().removeFlavorListener(flavorListener);
    }
    
    @Override
    protected void invoke(EditableBPWGraphScene scene) {
        scene.paste();
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The handler is bound to the workbench paste ID while enabled and null is passed
        // otherwise, so the enabled flag and the global binding always change together.
        setGlobalAction(ActionFactory.PASTE.getId(), enabled ? this : null);
    }
}
