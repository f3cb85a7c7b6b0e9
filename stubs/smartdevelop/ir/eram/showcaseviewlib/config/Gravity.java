/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.Gravity (GuideView), written for this
 * project.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * Where the guide's message goes. auto: below the target when the target is in the upper half of
 * the screen, else above it.
 */
public enum Gravity {
    auto
}
