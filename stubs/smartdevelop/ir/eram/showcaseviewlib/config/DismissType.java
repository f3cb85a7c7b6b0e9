/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (GuideView), written for
 * this project.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * What closes the guide. targetView: a tap on the highlighted view.
 */
public enum DismissType {
    targetView
}
