// Stand-in for the game's EntityRenderer (class_897): a supertype only.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_898 dispatcher) {
    }
}
