// Stand-in for the game's ArmorStandEntityRenderer (class_877).
package net.minecraft;

public class class_877 extends class_922<class_1531, class_548> {
    public class_877(class_898 dispatcher) {
        // No feature renderers are added, unlike the game's.
        super(dispatcher, new class_551(0.0F), 0.0F);
    }
}
