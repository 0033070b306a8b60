/*
 * Component interface whose argument-free inject() the external player list injector calls.
 */
package app.ui2;

public interface ShowExternalPlayerListInjector {
    void inject();
}
