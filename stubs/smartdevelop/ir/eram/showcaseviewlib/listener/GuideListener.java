/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener (GuideView), written
 * for this project.
 */
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {

    /**
     * Called once the guide has closed, with the view it highlighted.
     */
    void onDismiss(View view);
}
